/*
 * Holds a custom permission name as a compile-time string constant, nested under permission.
 */
package com.gartatro.winmall.app.c;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.gartatro.winmall.app.c.permission.JPUSH_MESSAGE";
  }
}
