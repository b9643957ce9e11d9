/*
 * Holds the process-wide AudioEngine whose load the test sets.
 */
package com.example.playersf2

import android.app.Application

class PlayerSf2Application : Application() {
    val audioEngine = AudioEngine()
}
