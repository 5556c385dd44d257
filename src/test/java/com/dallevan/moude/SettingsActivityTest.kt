/*
 * Exercises SettingsActivity's mode form. The single-deployment radio shows the address field, and
 * save writes privateUrl and isSingleMode to Kv and finishes. The cloud radio clears both values.
 * State carries through Kv from one opened instance to the next, so each open shows what the last
 * save stored. A blank address is refused with a toast and leaves Kv as it was.
 */
package com.dallevan.moude

import android.view.View
import android.view.ViewGroup
import com.dallevan.moude.databinding.SettingsActivityBinding
import com.yq.base.util.kv.Kv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * Binds the layout found as the first child of the content frame, so the test reaches views
     * through the generated binding's fields.
     */
    private fun open(): Pair<SettingsActivity, SettingsActivityBinding> {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        return activity to SettingsActivityBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
    }

    @Test
    fun singleModeStoresTheAddressAndCloudModeClearsIt() {
        val (activity, bind) = open()
        assertEquals("膳管汇系统模式配置", bind.titleTv.text.toString())
        assertEquals("云端模式", bind.modeStateTv.text.toString())
        // Choosing single mode swaps the visible panel from the cloud part to the address part.
        bind.singleRb.performClick()
        assertEquals(View.GONE, bind.cloudModeLl.visibility)
        assertEquals(View.VISIBLE, bind.singelModeLl.visibility)
        bind.addressEt.setText("http://localhost:8080/h5/")
        bind.saveTv.performClick()
        assertEquals("http://localhost:8080/h5/", Kv.getString("privateUrl"))
        assertTrue(Kv.getBoolean("isSingleMode"))
        // A successful save finishes the activity.
        assertTrue(activity.isFinishing)

        // reopened in single mode, a new address is saved without touching the mode
        val (kept, bindKept) = open()
        assertEquals(View.VISIBLE, bindKept.singelModeLl.visibility)
        bindKept.addressEt.setText("http://localhost:8081/h5/")
        bindKept.saveTv.performClick()
        assertEquals("http://localhost:8081/h5/", Kv.getString("privateUrl"))
        assertTrue(Kv.getBoolean("isSingleMode") && kept.isFinishing)

        // The third open reads the saved state: the mode label shows single deployment, and the
        // address field is pre-filled with the last saved address.
        val (again, bind2) = open()
        assertEquals("独立部署", bind2.modeStateTv.text.toString())
        assertEquals("http://localhost:8081/h5/", bind2.addressEt.text.toString())
        bind2.cloudRb.performClick()
        bind2.saveTv.performClick()
        // Saving in cloud mode stores an empty address, and the mode label flips back without
        // reopening the activity.
        assertEquals("", Kv.getString("privateUrl"))
        assertFalse(Kv.getBoolean("isSingleMode"))
        assertEquals("云端模式", bind2.modeStateTv.text.toString())
        assertTrue(again.isFinishing)
    }

    @Test
    fun blankAddressIsRefusedAndNothingIsStored() {
        // An earlier address is stored first, so the test can see it survive the refused save.
        Kv.put("privateUrl", "http://old/")
        val (activity, bind) = open()
        bind.singleRb.performClick()
        // Spaces only: whitespace counts as blank, so this save must be refused like an empty one.
        bind.addressEt.setText("   ")
        bind.saveTv.performClick()
        // Idles the looper so any posted toast is shown before it is read.
        ShadowLooper.idleMainLooper()
        // The toast uses a custom layout, so its text is read from the toast_text view.
        assertEquals("服务器地址不能为空", (ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(com.yq.base.R.id.toast_text)).text.toString())
        assertEquals("http://old/", Kv.getString("privateUrl"))
        assertFalse(Kv.getBoolean("isSingleMode"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun panelToggleAndBack() {
        val (activity, bind) = open()
        // The close icon hides the settings panel, and tapping the setting area shows it again.
        bind.closeIv.performClick()
        assertEquals(View.GONE, bind.dialogRl.visibility)
        bind.settingRl.performClick()
        assertEquals(View.VISIBLE, bind.dialogRl.visibility)
        bind.cloudRb.performClick()
        assertEquals(View.VISIBLE, bind.cloudModeLl.visibility)
        assertEquals(View.GONE, bind.singelModeLl.visibility)
        bind.backIv.performClick()
        assertTrue(activity.isFinishing)
    }
}
