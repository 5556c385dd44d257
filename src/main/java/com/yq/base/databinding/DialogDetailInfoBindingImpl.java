package com.yq.base.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogDetailInfoBindingImpl extends DialogDetailInfoBinding {
  public DialogDetailInfoBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
