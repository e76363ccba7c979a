// Stand-in for Net's NetErrorHandler (com.drake.net.interfaces): what a Net scope does with an error
// that no catch took. The default logs it and shows its message.
package com.drake.net.interfaces

import android.util.Log
import android.widget.Toast
import com.drake.net.NetConfig

interface NetErrorHandler {
    fun onError(e: Throwable) {
        Log.e(NetConfig.TAG, e.message, e)
        NetConfig.app?.let { Toast.makeText(it, e.message, Toast.LENGTH_SHORT).show() }
    }

    companion object DEFAULT : NetErrorHandler
}
