/*
 * Shows a bottom sheet offering camera, album and cancel choices for picking a photo, after first
 * asking for camera and image-storage permissions through PermissionX. showDialog drops repeat
 * calls using a shared timestamp, picks the permission set for the running OS level, and in the
 * result callback calls showAlertDialog whether or not anything was granted. showAlertDialog
 * builds the dialog, wires each button to the PhotoCallback and hides the camera or album row
 * according to the flags set in the constructor. isShowing reports only on the most recently built
 * dialog.
 */
package com.dallevan.device.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dallevan.device.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public class PhotoDialog4WebView {
    /**
     * Starts at -1 so the first call always passes the 500 ms check, since now minus -1 is far
     * above 500.
     */
    private long timeStamp = -1;
    PhotoCallback mCallback;
    private AlertDialog mAlertDialog;
    private boolean needAlbum;
    private boolean needCamera;

    /**
     * Leaves needAlbum and needCamera false, so showAlertDialog hides both rows and only the
     * cancel button remains.
     */
    public PhotoDialog4WebView(final PhotoCallback callback) {
        mCallback = callback;
    }

    public PhotoDialog4WebView(final PhotoCallback callback, boolean needAlbum, boolean needCamera) {
        mCallback = callback;
        this.needAlbum = needAlbum;
        this.needCamera = needCamera;
    }

    public boolean isShowing() {
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

    /**
     * The context must be a FragmentActivity, because it is cast to one for PermissionX; any other
     * context throws ClassCastException.
     */
    public void showDialog(Context context) {
        if (isTimeStampRight()) {
            String[] permissionList = null;
            // Android 13 and later use READ_MEDIA_IMAGES, while older versions ask for the legacy
            // external storage pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionList = new String[]{READ_MEDIA_IMAGES, CAMERA};
            } else {
                permissionList = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};
            }
            PermissionX.init((FragmentActivity) context).permissions(permissionList)
                    .explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                @Override
                public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                    scope.showRequestReasonDialog(deniedList, "即将申请以下权限用于上传图片", "我已明白", "取消");
                }
            }).request(new RequestCallback() {
                @Override
                public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    // Runs regardless of allGranted, so the sheet still appears when some or all
                    // permissions were refused.
                    showAlertDialog(context);

                }

            });
        }

    }

    private void showAlertDialog(Context context) {
        mAlertDialog = new AlertDialog.Builder(context, R.style.BottomDialog).setView(R.layout.dialog_photo)
                .create();
        // Back and outside taps are both disabled, so the dialog closes only through one of the
        // three buttons and onCancel fires only from the cancel button.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
        // Window and view lookups come after show(), because the dialog installs its content when
        // first shown and findViewById would return null before that.
        Window window = mAlertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mAlertDialog.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            // Camera and album notify the callback before dismissing, while cancel dismisses first
            // and then notifies.
            mCallback.onCamera();
            mAlertDialog.dismiss();
        });
        mAlertDialog.findViewById(R.id.tv_album).setOnClickListener(v -> {
            mCallback.onAlbum();
            mAlertDialog.dismiss();
        });
        mAlertDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            mAlertDialog.dismiss();
            mCallback.onCancel();
        });

        // Rows are hidden after their listeners are set; a hidden row keeps its listener but
        // cannot be tapped.
        if (!needCamera) {
            mAlertDialog.findViewById(R.id.tv_camera).setVisibility(View.GONE);
        }
        if (!needAlbum) {
            mAlertDialog.findViewById(R.id.tv_album).setVisibility(View.GONE);
        }
    }

    // Ignores calls that come within 500 ms of the last accepted one.
    private boolean isTimeStampRight() {
        long timeNow = System.currentTimeMillis();
        // Example: last accepted at 1000 ms, a call at 1400 gives 400 and is rejected without
        // moving the timestamp, and a call at 1500 gives 500 and is accepted.
        if (timeNow - timeStamp < 500) return false;
        timeStamp = timeNow;
        return true;
    }


    /**
     * Receives exactly one of these calls for each button press in the sheet.
     */
    public interface PhotoCallback {
        void onCamera();

        void onAlbum();

        void onCancel();
    }


}
