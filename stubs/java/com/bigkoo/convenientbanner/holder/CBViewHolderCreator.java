// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written for this project.
package com.bigkoo.convenientbanner.holder;

/** Makes a new holder for each banner page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
