package com.yq.base.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RootUtilTest {
    /** No Android su files on a build host; its own su succeeds only for root. Must not hang. */
    @Test(timeout = 20_000)
    fun rootedOnlyWhereSuRunsAsRoot() {
        val suAsRoot = System.getProperty("user.name") == "root" &&
            (File("/bin/su").exists() || File("/usr/bin/su").exists())
        assertEquals(suAsRoot, RootUtil.isRooted())
    }
}
