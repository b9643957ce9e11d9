package com.example.playersf2

/**
 * Stand-in for the app's native synthesizer engine (a renderer and an audio device), which can't
 * run here. It only holds the load that a run or a test gives it.
 */
class AudioEngine {
    var load = 0f

    fun getCpuLoad(): Float {
        return load
    }
}
