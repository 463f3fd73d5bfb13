// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written for this project.
package com.bigkoo.convenientbanner.listener;

/** Told the position, in the list given to setPages, of a tapped banner page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
