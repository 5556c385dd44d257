/*
 * Robolectric tests for the registerUMAlias bridge call. When notification permission is granted,
 * the user id becomes the push alias. When the user denies it in the reason dialog, the page gets
 * an error and the alias stays unset. Each test builds its H5Page through the registerUMAlias
 * helper, which keeps it for stop to shut down. The helper idles the main looper between the call
 * and the reply, so that the permission request and any dialog have run.
 */
package com.dallevan.device

import android.Manifest
import android.content.pm.PermissionGroupInfo
import com.dallevan.moude.H5Page
import com.permissionx.guolindev.dialog.RationaleDialog
import com.umeng.message.PushAgent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RegisterUMAliasTest {
    private var page: H5Page? = null

    @After
    fun stop() = page!!.server.shutdown()

    /** Calls registerUMAlias as the page does; [answer] acts on the UI before the reply is read. */
    private fun registerUMAlias(userId: String, answer: () -> Unit = {}): JSONObject {
        val h5 = H5Page().also { page = it }
        val id = h5.send("registerUMAlias", """{"userId":"$userId"}""")
        // Lets the permission request run and any dialog show before answer acts on it.
        ShadowLooper.idleMainLooper()
        answer()
        return h5.reply(id)
    }

    @Test
    fun grantedRegistersUserIdAsAlias() {
        // With the permission already granted, no dialog appears and the default answer does
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val reply = registerUMAlias("u42")
        assertEquals("""{"code":10000,"msg":"成功"}""", reply.toString())
        assertEquals("u42", PushAgent.getInstance(null).alias)
        // Data that is not JSON, or JSON without userId, is refused with 20000.
        for (data in listOf("x", "{}")) assertEquals(20000, page!!.call("registerUMAlias", data).getInt("code"))
    }

    @Test
    fun deniedRepliesErr() {
        // the system's notification permission group, which the reason dialog shows
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
            // The reason dialog looks up this group's label and icon, so the shadow package
            // manager must know it.
            name = "android.permission-group.NOTIFICATIONS"
            labelRes = android.R.string.ok
            icon = android.R.drawable.ic_dialog_info
        })
        val reply = registerUMAlias("u7") {
            (ShadowDialog.getLatestDialog() as RationaleDialog).negativeButton!!.performClick()
        }
        assertEquals(20000, reply.getInt("code"))
        assertEquals("请给予通知权限,否则无法使用通知功能", reply.getString("msg"))
        // The denied path must not have set the alias to this user id.
        assertNotEquals("u7", PushAgent.getInstance(null).alias)
    }
}
