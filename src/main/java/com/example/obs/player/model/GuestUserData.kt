/*
 * Carries a guest user's merchant id, platform flag and id as JSON-serializable, Parcelable data.
 */
package com.example.obs.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing JSON fields decode to 0 or false.
 */
@Serializable
@Parcelize
data class GuestUserData(
    var merchantId: Long = 0L,
    var isPlatform: Boolean = false,
    var id: Long = 0L
) : Parcelable
