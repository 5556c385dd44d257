/*
 * Holds the binding property id table, containing only catch-all id 0.
 */
package com.dallevan.moude;

public class BR {
  public static final int _all = 0;
}
