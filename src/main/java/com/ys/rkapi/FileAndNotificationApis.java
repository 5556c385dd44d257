/*
 * Static helpers that each build one platform object or forward one call: a notification style,
 * java.nio file-system exceptions and a permission request. Three of them have empty bodies. None
 * of them keeps state, so they can be called in any order.
 */
package com.ys.rkapi;

import android.app.Notification;

import com.xuexiang.xutil.system.PermissionUtils;

import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.NoSuchFileException;

public final class FileAndNotificationApis {

    /**
     * The style only has an effect once it is applied to a Notification.Builder, and the class
     * needs API level 24 or later.
     */
    public static Notification.DecoratedCustomViewStyle newDecoratedCustomViewStyle() {
        return new Notification.DecoratedCustomViewStyle();
    }

    /**
     * Returns the exception without throwing it, so the caller decides whether to throw it.
     */
    public static FileSystemException newFileSystemException(String file, String other,
                                                             String reason) {
        return new FileSystemException(file, other, reason);
    }

    public static FileSystemException newFileSystemException(String file) {
        return new FileSystemException(file);
    }

    public static FileSystemLoopException newFileSystemLoopException(String file) {
        return new FileSystemLoopException(file);
    }

    /**
     * NoSuchFileException extends FileSystemException, so a catch of the broader type also catches
     * this one.
     */
    public static NoSuchFileException newNoSuchFileException(String file, String other,
                                                             String reason) {
        return new NoSuchFileException(file, other, reason);
    }

    /**
     * The body is empty, so a call has no effect.
     */
    public static void noOp() {
    }

    public static void noOp2() {
    }

    public static void noOp3() {
    }

    /**
     * Passes the permissions and the request code to the activity unchanged and adds no check of
     * its own.
     */
    public static void requestPermissions(PermissionUtils.PermissionActivity permissionActivity,
                                          String[] permissions, int requestPermissionsCode) {
        permissionActivity.requestPermissions(permissions, requestPermissionsCode);
    }
}
