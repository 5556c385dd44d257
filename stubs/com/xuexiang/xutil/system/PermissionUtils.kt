// Stand-in for XUtil's PermissionUtils: only the activity type the app passes around.
package com.xuexiang.xutil.system

import android.app.Activity

class PermissionUtils {
    /** The activity that asks the system for permissions (Activity.requestPermissions). */
    class PermissionActivity : Activity()
}
