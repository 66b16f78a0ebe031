package com.google.android.gms.internal.firebase_auth_api

import android.os.Handler
import android.os.Looper

/** The main thread: [a] posts a task to it. */
class a6_2 {

    private val handler = Handler(Looper.getMainLooper())

    fun a(task: () -> Any?) {
        handler.post { task() }
    }
}
