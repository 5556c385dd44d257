/*
 * Holds typed references to the views of the activity_main layout. inflate builds the layout and
 * hands its root to bind, which looks up each required child by id, reuses the root as flRoot, and
 * creates the binding only when every lookup succeeds. A missing child stops the lookups and
 * raises a NullPointerException naming that child's resource. The instance exposes the root
 * through getRoot and the children as final fields.
 */
package com.dallevan.moude.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallevan.moude.R;
import com.yq.base.widgets.X5WebView.X5WebView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The same object as flRoot, held under the ViewBinding contract for getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView apngView;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final FrameLayout flFaceCamera;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout flSplash;

  @NonNull
  public final RelativeLayout lySplash;

  @NonNull
  public final TextView reConnectTv;

  @NonNull
  public final View settingView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvInfo;

  /**
   * Typed as the base library's X5WebView, so the layout's webView must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final X5WebView webView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView apngView,
      @NonNull FrameLayout flCamera, @NonNull FrameLayout flFaceCamera, @NonNull FrameLayout flRoot,
      @NonNull LinearLayout flSplash, @NonNull RelativeLayout lySplash,
      @NonNull TextView reConnectTv, @NonNull View settingView, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvInfo, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.apngView = apngView;
    this.flCamera = flCamera;
    this.flFaceCamera = flFaceCamera;
    this.flRoot = flRoot;
    this.flSplash = flSplash;
    this.lySplash = lySplash;
    this.reConnectTv = reConnectTv;
    this.settingView = settingView;
    this.surfaceView = surfaceView;
    this.tvInfo = tvInfo;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so bind always gets the layout root rather
    // than the parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the missing view's
    // id, which the error path below reports.
    missingId: {
      id = R.id.apngView;
      ImageView apngView = ViewBindings.findChildViewById(rootView, id);
      if (apngView == null) {
        break missingId;
      }

      id = R.id.flCamera;
      FrameLayout flCamera = ViewBindings.findChildViewById(rootView, id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.flFaceCamera;
      FrameLayout flFaceCamera = ViewBindings.findChildViewById(rootView, id);
      if (flFaceCamera == null) {
        break missingId;
      }

      // flRoot is the root itself, not a lookup; the cast fails if the layout root is not a
      // FrameLayout.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.flSplash;
      LinearLayout flSplash = ViewBindings.findChildViewById(rootView, id);
      if (flSplash == null) {
        break missingId;
      }

      id = R.id.ly_splash;
      RelativeLayout lySplash = ViewBindings.findChildViewById(rootView, id);
      if (lySplash == null) {
        break missingId;
      }

      id = R.id.reConnect_tv;
      TextView reConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (reConnectTv == null) {
        break missingId;
      }

      id = R.id.setting_view;
      View settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root is passed twice, as rootView and as
      // flRoot.
      return new ActivityMainBinding((FrameLayout) rootView, apngView, flCamera, flFaceCamera,
          flRoot, flSplash, lySplash, reConnectTv, settingView, surfaceView, tvInfo, webView);
    }
    // Example: if tv_info is absent, lookups through surfaceView succeed, id is left at
    // R.id.tv_info, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
