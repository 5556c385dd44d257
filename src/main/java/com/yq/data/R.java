package com.yq.data;

public final class R {

  private R() {}
}
