package com.welrarex.cloudxr.htc;

/**
 * A generated class to help linking the resources with the corresponding layouts.
 */
public class BR {
  /**
   * Id 0 stands for all bindable properties at once.
   */
  public static final int _all = 0;

  public static final int data = 1;

  public static final int model = 2;
}
