/*
 * Carries the server's maintenance and update answer, whose defaults fill any absent field, and is
 * Serializable so it can be passed whole. needDialog decides from versionCode alone.
 */
package com.example.obs.player.model

import com.example.obs.player.utils.AppUtil
import java.io.Serializable

/** Answer of /plr/app-versions/client/latest: maintenance state and the newest version. */
data class AppUpdateModel(
    val status: Boolean = false,
    val maintainContent: String = "",
    val customerService: String = "",
    val versionCode: Long = 0,
    val versionName: String = "",
    val forceUpdate: Boolean = false,
    val content: String = "",
    val downloadUrl: String = "",
) : Serializable {
    /**
     * Strictly greater, so an equal versionCode shows no dialog, and forceUpdate is not read here.
     */
    fun needDialog() = versionCode > AppUtil.getVersionCode()
}
