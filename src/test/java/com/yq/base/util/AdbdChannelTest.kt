package com.yq.base.util

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdbdChannelTest {

    @Test
    fun stopThenStartDoNotThrowWithoutAndroidSu() {
        val channel = AdbdChannel(RuntimeEnvironment.getApplication())
        channel.stop()
        channel.start()
    }
}
