/*
 * Covers the base extension functions: the debounced onClick, File.copy with its delete option,
 * directory clearing by age, JSON round trips and float formatting.
 */
package com.yq.base.ext

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class BaseExtTest {
    data class P(val a: Int)

    @Test
    fun onClickDropsTapsWithinTheDelayUnlessQuickly() {
        val app = RuntimeEnvironment.getApplication()
        var slow = 0
        var quick = 0
        /**
         * onClick returns the view, so the listener is set and the view kept in one expression.
         */
        val v = View(app).onClick { slow++ }
        val q = View(app).onClick(quickly = true) { quick++ }
        /**
         * The second tap on v falls within the delay and is dropped, while quickly lets both taps
         * on q through.
         */
        v.performClick(); v.performClick(); q.performClick(); q.performClick()
        /**
         * After 250 ms the delay has passed, so this tap counts and slow ends at two.
         */
        Thread.sleep(250)
        v.performClick()
        assertEquals(listOf(2, 2), listOf(slow, quick))
    }

    @Test
    fun copyAndClearFiles() {
        val dir = Files.createTempDirectory("ext").toFile()
        val src = File(dir, "a.txt").apply { writeText("hi") }
        assertTrue(src.copy("b.txt", dir.path))
        // Copying into a directory that does not exist fails, and the source survives even with
        // isDel, as the next copy shows.
        assertFalse(src.copy("d.txt", File(dir, "missing").path, isDel = true))
        assertTrue(src.copy("c.txt", dir.path, isDel = true))
        assertEquals(listOf("hi", "hi"), listOf(File(dir, "b.txt").readText(), File(dir, "c.txt").readText()))
        assertFalse(src.exists())
        // b.txt is aged two days and c.txt stays new; clear is expected to remove only the old
        // one.
        File(dir, "b.txt").setLastModified(System.currentTimeMillis() - 2 * 86_400_000L)
        dir.clear()
        // Waits up to 40 rounds of 50 ms for b.txt to disappear, in case clear finishes later.
        for (i in 0 until 40) if (File(dir, "b.txt").exists()) Thread.sleep(50)
        assertFalse(File(dir, "b.txt").exists())
        assertTrue(File(dir, "c.txt").exists())
    }

    @Test
    fun jsonAndNumberText() {
        assertEquals(P(3), P(3).toJson().json<P>())
        // Malformed JSON yields null rather than an exception.
        assertNull("{".json<P>())
        // 3.14159 becomes 3.14 with f2s, 3.1 with f1s and 3.1416 with f4s.
        assertEquals(listOf("3.14", "3.1", "3.1416"), listOf(3.14159f.f2s(), 3.14159f.f1s(), 3.14159f.f4s()))
    }
}
