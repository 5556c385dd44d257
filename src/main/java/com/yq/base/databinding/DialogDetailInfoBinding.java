package com.yq.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.yq.base.R;

public abstract class DialogDetailInfoBinding extends PlainBinding {
  public final TextView detailTv;
  public final TextView sureBtn;

  protected DialogDetailInfoBinding(DataBindingComponent component, View root) {
    this(component, root, views(component, root, R.id.detail_tv, R.id.sure_btn));
  }

  private DialogDetailInfoBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root);
    detailTv = (TextView) views[1];
    sureBtn = (TextView) views[2];
  }
}
