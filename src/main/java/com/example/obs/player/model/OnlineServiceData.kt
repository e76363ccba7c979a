/*
 * Customer-service URL with its link method, a number defaulting to 0.
 */
package com.example.obs.player.model

data class OnlineServiceData(val customerUrl: String = "", val linkMethod: Int = 0)
