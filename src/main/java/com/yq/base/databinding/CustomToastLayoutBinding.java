package com.yq.base.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class CustomToastLayoutBinding extends PlainBinding {
  protected CustomToastLayoutBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
