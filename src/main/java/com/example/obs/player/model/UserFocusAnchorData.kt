package com.example.obs.player.model

import androidx.databinding.BaseObservable

/** A page of the member's followed anchors (/plr/grcen/anchor-fans/search) and their total. */
data class UserFocusAnchorData(val records: List<Record> = emptyList(), val total: Int = 0) {
    /** A followed anchor; the row follows [isFocus] on notifyChange. [lastClickTime] spaces follow taps. */
    class Record(
        val id: Long = 0,
        val nickname: String = "",
        val avatar: String = "",
        var isFocus: Boolean = true,
        var lastClickTime: Long = 0,
    ) : BaseObservable()
}
