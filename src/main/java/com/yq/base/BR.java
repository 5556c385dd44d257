package com.yq.base;

/**
 * DataBinder 映射数据
 */
public class BR {
  /**
   * Id 0 stands for all properties; InnerBrLookup maps it back to "_all".
   */
  public static final int _all = 0;
}
