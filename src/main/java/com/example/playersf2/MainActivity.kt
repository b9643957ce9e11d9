/*
 * Puts a single TextView on screen and hands it to a PerformanceMonitor, which is started in
 * onResume and stopped in onPause.
 */
package com.example.playersf2

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class MainActivity : Activity() {
    private lateinit var performanceMonitor: PerformanceMonitor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(this)
        setContentView(textView)
        // Built after setContentView, and before onResume, which calls start on this lateinit
        // field.
        performanceMonitor = PerformanceMonitor(this, textView)
    }

    override fun onResume() {
        super.onResume()
        performanceMonitor.start()
    }

    override fun onPause() {
        super.onPause()
        performanceMonitor.stop()
    }
}
