package com.example.obs.player.component.net

/** An API answer whose `code` is not success, with its `msg` ([localizedValue]). */
class ResponseThrowable(val code: Int, val localizedValue: String?) : Throwable(localizedValue)
