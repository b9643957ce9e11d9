/*
 * Drives MainActivity under Robolectric: each check sets the engine's load through the
 * application, runs half a second of main-looper time, then reads the readout's text or colour,
 * including across pause and resume.
 */
package com.example.playersf2

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val textView =
            activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView

    private fun show(load: Float): String {
        (activity.application as PlayerSf2Application).audioEngine.load = load
        // Runs main-looper tasks due within 500 ms of simulated time before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return textView.text.toString()
    }

    @Test
    fun readoutShowsLoadAndColour() {
        // 0.873 must read 87%, so the percentage is truncated rather than rounded.
        assertTrue(show(0.873f).matches(Regex("CPU:87% \\| MEM:\\d+M")))
        // 0.76 expects red, exactly 0.75 still amber, and 0.5 green.
        for ((load, color) in listOf(0.76f to 0xFFFF0000, 0.75f to 0xFFFFAA00, 0.5f to 0xFF00FF00)) {
            show(load)
            assertEquals(color.toInt(), textView.currentTextColor)
        }
        assertTrue(show(1.5f).startsWith("CPU:100%"))
    }

    @Test
    fun pauseStopsAndResumeRestarts() {
        show(0.25f)
        controller.pause()
        // While paused the text stays at 25% though the load is now 0.5.
        assertTrue(show(0.5f).startsWith("CPU:25%"))
        controller.resume()
        assertTrue(show(0.5f).startsWith("CPU:50%"))
    }
}
