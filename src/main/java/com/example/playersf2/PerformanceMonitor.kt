/*
 * Shows a live performance readout in a TextView. start() posts a main-looper runnable that, every
 * 500 ms, reads the audio engine's CPU load from the application object and the app's Java plus
 * native heap use, then writes both as text colored by load. stop() clears the running flag and
 * removes pending callbacks, and start() does nothing while already running, so the loop is never
 * posted twice.
 */
package com.example.playersf2

import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.widget.TextView

class PerformanceMonitor(
        private val context: Context,
        private val textView: TextView
) {
    /**
     * The main looper keeps every TextView update on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val memoryInfo = ActivityManager.MemoryInfo()

    private var isRunning = false
    private var lastCpuTime = 0L
    private var lastAppTime = 0L

    private val updateRunnable =
            object : Runnable {
                override fun run() {
                    // The flag stops a run that was already dequeued before stop() from
                    // rescheduling itself.
                    if (isRunning) {
                        updateStats()
                        handler.postDelayed(this, 500) // Update every 500ms
                    }
                }
            }

    fun start() {
        if (!isRunning) {
            isRunning = true
            lastCpuTime = getTotalCpuTime()
            lastAppTime = getAppCpuTime()
            handler.post(updateRunnable)
        }
    }

    fun stop() {
        isRunning = false
        handler.removeCallbacks(updateRunnable)
    }

    private fun updateStats() {
        // CPU (audio engine load)
        val engineLoad =
                (context.applicationContext as PlayerSf2Application)
                        .audioEngine
                        .getCpuLoad() * 100
        // The scaled load is truncated and clamped, e.g. 0.734 becomes 73 and any value above 1.0
        // shows 100.
        val cpuLoad =
                engineLoad.toInt().coerceIn(0, 100)

        // Memory
        val memMB = getMemoryUsageMB()

        // Color coding
        val color =
                when {
                    // Above 75 is red, 51 to 75 is orange, and 0 to 50 is green.
                    cpuLoad > 75 -> Color.RED
                    cpuLoad > 50 -> 0xFFFFAA00.toInt() // Orange
                    else -> Color.GREEN
                }
        textView.setTextColor(color)

        textView.text = String.format("CPU:%2d%% | MEM:%dM", cpuLoad, memMB)
    }

    private fun getMemoryUsageMB(): Int {
        val runtime = Runtime.getRuntime()
        val usedMem = runtime.totalMemory() - runtime.freeMemory()
        // Also count the native heap
        val nativeAlloc = Debug.getNativeHeapAllocatedSize()
        // Each part is cut to whole MiB before summing, so 1.9 MiB plus 1.9 MiB shows 2.
        val totalUsed = (usedMem / 1048576L) + (nativeAlloc / 1048576L)
        return totalUsed.toInt()
    }

    private fun getTotalCpuTime(): Long {
        return 0 // Placeholder
    }

    private fun getAppCpuTime(): Long {
        return 0 // Placeholder
    }

    private fun getCpuUsage(): Int {
        return 0
    }
}
