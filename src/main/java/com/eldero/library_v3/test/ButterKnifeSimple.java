/*
 * Empty placeholder class with no members or behaviour.
 */
package com.eldero.library_v3.test;

public class ButterKnifeSimple {
}
