/*
 * Checks under Robolectric that FileAndNotificationApis.requestPermissions hands the permission
 * array and request code to the given activity, read back through the activity's shadow rather
 * than through a real permission dialog.
 */
package com.ys.rkapi

import android.Manifest
import com.xuexiang.xutil.system.PermissionUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FileAndNotificationApisTest {
    @Test
    fun requestPermissionsReachesTheActivity() {
        // setup() runs the activity through create, start and resume, so it is live when the
        // request is made.
        val activity = Robolectric.buildActivity(PermissionUtils.PermissionActivity::class.java).setup().get()
        FileAndNotificationApis.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 7)
        // The shadow keeps the last requestPermissions call, which lets the asserts below check
        // the code 7 and the CAMERA array.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(7, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
    }
}
