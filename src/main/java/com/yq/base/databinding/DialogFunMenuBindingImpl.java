package com.yq.base.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogFunMenuBindingImpl extends DialogFunMenuBinding {
  public DialogFunMenuBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
