package com.yq.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.yq.base.R;

public abstract class DialogFunMenuBinding extends PlainBinding {
  public final TextView goSettingBtn;
  public final TextView clearBtn;
  public final TextView remoteHelpBtn;
  public final TextView cancleBtn;

  protected DialogFunMenuBinding(DataBindingComponent component, View root) {
    this(component, root, views(component, root, R.id.go_setting_btn, R.id.clear_btn,
        R.id.remote_help_btn, R.id.cancle_btn));
  }

  private DialogFunMenuBinding(DataBindingComponent component, View root, Object[] views) {
    super(component, root);
    goSettingBtn = (TextView) views[1];
    clearBtn = (TextView) views[2];
    remoteHelpBtn = (TextView) views[3];
    cancleBtn = (TextView) views[4];
  }
}
