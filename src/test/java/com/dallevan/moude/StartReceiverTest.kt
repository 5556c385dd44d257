/*
 * Checks StartReceiver: the boot-completed broadcast must start MainActivity in a new task, and
 * any other action starts nothing. The boot case goes through a real broadcast, so it also relies
 * on the receiver's manifest registration. The other case calls onReceive directly.
 */
package com.dallevan.moude

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartReceiverTest {
    @Test
    fun bootStartsMainActivityAsNewTaskOtherActionsNothing() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        StartReceiver().onReceive(app, Intent(Intent.ACTION_POWER_CONNECTED))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
