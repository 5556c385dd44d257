/*
 * Abstract binding that adds nothing to PlainBinding; its constructor only hands the component and
 * root view upward.
 */
package com.yq.base.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class DialogPhotoBinding extends PlainBinding {
  protected DialogPhotoBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
