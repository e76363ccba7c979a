package com.example.obs.player.model

/** A page of one type's messages (`/plr/grcen/message/get/list/{type}/{page}/{size}`) and their [total]. */
data class NotificationDetailModel(val records: List<Record> = emptyList(), val total: Int = 0) {
    /** A message: its [type] (as HomeNewsBean.type), text, and the page [url] that tells more. */
    data class Record(
        val type: Int = 0,
        val title: String = "",
        val content: String = "",
        val url: String = "",
        val amount: String = "",
        val sid: String = "",
    )
}
