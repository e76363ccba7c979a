package com.example.obs.player.component.data

import com.drake.net.Get
import kotlinx.coroutines.CoroutineScope

/** The PK's other anchor as a member sees them: name, avatar, followed by the member ([care] 1) or not, fans. */
data class PkAnchorInfo(val nickname: String = "", val avatarUrl: String = "", val care: Int = 0, val fansNum: Long = 0)

/** The anchor [anchorId] connected to the room, as the member [memberId] sees them. */
fun CoroutineScope.getPkAnchorInfo(anchorId: Long, memberId: Long) = Get<PkAnchorInfo>("/zbliv/live/pk/anchor-info") {
    param("anchorId", anchorId)
    param("memberId", memberId)
}
