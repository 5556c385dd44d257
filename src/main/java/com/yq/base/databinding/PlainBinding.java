package com.yq.base.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of this module's bindings: their layouts declare no variables, so there is nothing to bind
 * beyond the views found by id.
 */
public abstract class PlainBinding extends ViewDataBinding {
  protected PlainBinding(DataBindingComponent component, View root) {
    super(component, root, 0);
    root.setTag(null);
    setRootTag(root);
  }

  /** Finds the views of {@code ids} under root; index i + 1 of the result holds ids[i]'s view. */
  protected static Object[] views(DataBindingComponent component, View root, int... ids) {
    android.util.SparseIntArray withIds = new android.util.SparseIntArray(ids.length);
    for (int i = 0; i < ids.length; i++) {
      withIds.put(ids[i], i + 1);
    }
    return mapBindings(component, root, ids.length + 1, null, withIds);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
