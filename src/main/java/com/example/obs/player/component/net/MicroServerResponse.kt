package com.example.obs.player.component.net

/** The outcome of a request that a view model hands on as LiveData: its data, or the error that stopped it. */
data class MicroServerResponse<T>(val data: T?, val isSuccess: Boolean, val error: Throwable?)
