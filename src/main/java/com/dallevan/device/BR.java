package com.dallevan.device;

/**
 * A generated class to help keep track of resources for data binding. Resources are given integer
 * IDs in compiled apps.
 */
@SuppressWarnings("all")
public class BR {
  /**
   * Only the default _all ID exists here; no other binding properties are declared.
   */
  public static final int _all = 0;
}
