package com.example.obs.player.model.danmu

/** A line of the live room's chat, from the member [uid] (the anchor's id, one's own, or a tip's 1001-1003). */
data class LiveChatBean(val uid: String = "", val nickName: String = "", val content: String = "") {
    /** The line as shown: who said it, and what. */
    val text get() = if (nickName.isEmpty()) content else "$nickName: $content"
}
