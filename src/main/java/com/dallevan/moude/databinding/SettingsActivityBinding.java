/*
 * Holds typed references to the seventeen child views of the settings_activity layout, with the
 * root as a RelativeLayout. inflate builds the layout and passes its root to bind, which searches
 * for each child by id in a fixed order and creates the binding only after all are found. The
 * first missing child ends the search and raises a NullPointerException naming its resource, so
 * later missing children are not reported. Unlike the main screen binding, the root is not also
 * exposed as a named child field, only through getRoot.
 */
package com.dallevan.moude.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevan.moude.R;

public final class SettingsActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout root, not one of the looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addressEt;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView cloudAdressTv;

  @NonNull
  public final LinearLayout cloudModeLl;

  /**
   * cloudRb and singleRb are looked up separately from rgMode, so each must exist under the root
   * even though they belong to one choice.
   */
  @NonNull
  public final RadioButton cloudRb;

  @NonNull
  public final RelativeLayout dialogRl;

  @NonNull
  public final TextView modeStateTv;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final RelativeLayout settingRl;

  @NonNull
  public final LinearLayout singelModeLl;

  @NonNull
  public final RadioButton singleRb;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so an instance exists only when bind has found every one of the seventeen views.
   */
  private SettingsActivityBinding(@NonNull RelativeLayout rootView, @NonNull EditText addressEt,
      @NonNull ImageView backIv, @NonNull ImageView closeIv, @NonNull TextView cloudAdressTv,
      @NonNull LinearLayout cloudModeLl, @NonNull RadioButton cloudRb,
      @NonNull RelativeLayout dialogRl, @NonNull TextView modeStateTv, @NonNull RadioGroup rgMode,
      @NonNull TextView saveTv, @NonNull TextView scanTv, @NonNull ImageView settingIv,
      @NonNull RelativeLayout settingRl, @NonNull LinearLayout singelModeLl,
      @NonNull RadioButton singleRb, @NonNull TextView titleTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.backIv = backIv;
    this.closeIv = closeIv;
    this.cloudAdressTv = cloudAdressTv;
    this.cloudModeLl = cloudModeLl;
    this.cloudRb = cloudRb;
    this.dialogRl = dialogRl;
    this.modeStateTv = modeStateTv;
    this.rgMode = rgMode;
    this.saveTv = saveTv;
    this.scanTv = scanTv;
    this.settingIv = settingIv;
    this.settingRl = settingRl;
    this.singelModeLl = singelModeLl;
    this.singleRb = singleRb;
    this.titleTv = titleTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are ignored until the caller attaches it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind receives the layout root itself;
    // a true attachToParent needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labelled block, leaving id set to the view that was not
    // found.
    missingId: {
      // Lookups run in this order, so with several views missing only the earliest one in this
      // list is named in the error.
      id = R.id.address_et;
      EditText addressEt = ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.cloud_adress_tv;
      TextView cloudAdressTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudAdressTv == null) {
        break missingId;
      }

      id = R.id.cloud_mode_ll;
      LinearLayout cloudModeLl = ViewBindings.findChildViewById(rootView, id);
      if (cloudModeLl == null) {
        break missingId;
      }

      id = R.id.cloud_rb;
      RadioButton cloudRb = ViewBindings.findChildViewById(rootView, id);
      if (cloudRb == null) {
        break missingId;
      }

      id = R.id.dialog_rl;
      RelativeLayout dialogRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogRl == null) {
        break missingId;
      }

      id = R.id.mode_state_tv;
      TextView modeStateTv = ViewBindings.findChildViewById(rootView, id);
      if (modeStateTv == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.scan_tv;
      TextView scanTv = ViewBindings.findChildViewById(rootView, id);
      if (scanTv == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.setting_rl;
      RelativeLayout settingRl = ViewBindings.findChildViewById(rootView, id);
      if (settingRl == null) {
        break missingId;
      }

      id = R.id.singel_mode_ll;
      LinearLayout singelModeLl = ViewBindings.findChildViewById(rootView, id);
      if (singelModeLl == null) {
        break missingId;
      }

      id = R.id.single_rb;
      RadioButton singleRb = ViewBindings.findChildViewById(rootView, id);
      if (singleRb == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      return new SettingsActivityBinding((RelativeLayout) rootView, addressEt, backIv, closeIv,
          cloudAdressTv, cloudModeLl, cloudRb, dialogRl, modeStateTv, rgMode, saveTv, scanTv,
          settingIv, settingRl, singelModeLl, singleRb, titleTv, tvTitle);
    }
    // Example: if only save_tv is absent, the lookups from address_et through rg_mode succeed, id
    // stays R.id.save_tv, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
