/*
 * Concrete binding over DialogPhotoBinding; its constructor passes the component and root view
 * straight on to PlainBinding's setup.
 */
package com.yq.base.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DialogPhotoBindingImpl extends DialogPhotoBinding {
  public DialogPhotoBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
