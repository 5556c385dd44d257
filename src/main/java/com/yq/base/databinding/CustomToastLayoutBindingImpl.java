package com.yq.base.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class CustomToastLayoutBindingImpl extends CustomToastLayoutBinding {
  public CustomToastLayoutBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
