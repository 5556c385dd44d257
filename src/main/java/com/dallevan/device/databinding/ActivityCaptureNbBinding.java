/*
 * Binds the capture layout's fifteen required child views to final fields so callers reach them
 * without repeated lookups. Either inflate path builds the view tree and hands it to bind, which
 * finds each child by resource ID in a fixed order and stops at the first that is absent. Success
 * yields an instance whose root and field references never change; a missing child instead throws
 * with that view's resource name.
 */
package com.dallevan.device.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevan.device.R;

/**
 * class directly grants your code access to the views defined in a layout file.
 */
@SuppressWarnings("all")
public final class ActivityCaptureNbBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so the layout's top view must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShadowLeft;

  @NonNull
  public final ImageView ivShadowRight;

  @NonNull
  public final ImageView ivShadowTop;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llShadowBottom;

  @NonNull
  public final ImageView scanLine;

  @NonNull
  public final ToggleButton tbLight;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvLight;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private ActivityCaptureNbBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull SurfaceView capturePreview, @NonNull ImageView ivAlbum, @NonNull ImageView ivBack,
      @NonNull ImageView ivShadowLeft, @NonNull ImageView ivShadowRight,
      @NonNull ImageView ivShadowTop, @NonNull LinearLayout llAlbum, @NonNull LinearLayout llLight,
      @NonNull LinearLayout llShadowBottom, @NonNull ImageView scanLine,
      @NonNull ToggleButton tbLight, @NonNull TextView tvDevice, @NonNull TextView tvLight) {
    this.rootView = rootView;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.capturePreview = capturePreview;
    this.ivAlbum = ivAlbum;
    this.ivBack = ivBack;
    this.ivShadowLeft = ivShadowLeft;
    this.ivShadowRight = ivShadowRight;
    this.ivShadowTop = ivShadowTop;
    this.llAlbum = llAlbum;
    this.llLight = llLight;
    this.llShadowBottom = llShadowBottom;
    this.scanLine = scanLine;
    this.tbLight = tbLight;
    this.tvDevice = tvDevice;
    this.tvLight = tvLight;
  }

  /**
   * Returns the same view that bind received, which is the one inflate added to the parent when
   * asked to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ActivityCaptureNbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityCaptureNbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build layout params from the parent while
    // leaving the attach to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_capture_nb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it contains every ID looked up below.
   */
  @NonNull
  public static ActivityCaptureNbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id naming the first absent view. For example, if the first eleven views are found but
    // scan_line is not, the twelfth check breaks with id set to R.id.scan_line, the error below
    // reports that name, and the later views are never looked up.
    missingId: {
      id = R.id.capture_container;
      RelativeLayout captureContainer = ViewBindings.findChildViewById(rootView, id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = ViewBindings.findChildViewById(rootView, id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      SurfaceView capturePreview = ViewBindings.findChildViewById(rootView, id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_shadow_left;
      ImageView ivShadowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowLeft == null) {
        break missingId;
      }

      id = R.id.iv_shadow_right;
      ImageView ivShadowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowRight == null) {
        break missingId;
      }

      id = R.id.iv_shadow_top;
      ImageView ivShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowTop == null) {
        break missingId;
      }

      id = R.id.ll_album;
      LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.ll_shadow_bottom;
      LinearLayout llShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (llShadowBottom == null) {
        break missingId;
      }

      id = R.id.scan_line;
      ImageView scanLine = ViewBindings.findChildViewById(rootView, id);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.tb_light;
      ToggleButton tbLight = ViewBindings.findChildViewById(rootView, id);
      if (tbLight == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast throws ClassCastException
      // instead if rootView is not a RelativeLayout.
      return new ActivityCaptureNbBinding((RelativeLayout) rootView, captureContainer,
          captureCropView, capturePreview, ivAlbum, ivBack, ivShadowLeft, ivShadowRight,
          ivShadowTop, llAlbum, llLight, llShadowBottom, scanLine, tbLight, tvDevice, tvLight);
    }
    // getResourceName turns the stored ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a mismatch between the layout and this binding; nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
