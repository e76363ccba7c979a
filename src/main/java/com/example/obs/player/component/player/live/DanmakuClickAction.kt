/*
 * Handles a tap on a danmaku chat line by choosing an action from the sender uid. The anchor opens
 * the anchor info dialog, and the logged-in member's own lines do nothing. Three fixed uids open
 * the input dialog, open the promotion dialog or follow the anchor, and any other uid opens the
 * player info dialog with the room's anchor id.
 */
package com.example.obs.player.component.player.live

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.obs.player.R
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.danmu.LiveChatBean
import com.example.obs.player.ui.fragment.mine.PromotionDialogFragment

class DanmakuClickAction(
  val liveChat: LiveChatBean,
  val liveManager: LiveManager,
  private val view: View,
) : () -> Unit {
  override fun invoke() {
    // Taps with an empty uid, or taps rejected by noMoreClick, are ignored.
    if (TextUtils.isEmpty(liveChat.uid) || liveManager.noMoreClick()) return
    // Branches are tested in order, so the anchor match wins, and roomInfoNew must be non-null
    // here or the !! throws.
    when {
      (liveChat.uid == liveManager.roomInfoNew!!.anchorId) -> liveManager.showAnchorInfoDialog(
        liveChat
      )

      (liveChat.uid == "${UserConfig.loginData.memberId}") -> return
      (liveChat.uid == "1001") -> liveManager.showInputDialog()
      (liveChat.uid == "1002") -> PromotionDialogFragment().show(
        liveManager.childFragmentManager,
        "PromotionDialogFragment"
      )

      (liveChat.uid == "1003") -> {
        // This runs only when the anchor is not yet followed: the tapped row is restyled as
        // followed and the debounced follow toggle fires, and a null roomInfoNew skips it.
        if (liveManager.roomInfoNew?.focusOn == false) {
          view.setBackgroundResource(R.drawable.bg_corner_translucent)
          view.findViewById<ImageView>(R.id.iv)
            ?.setImageResource(R.drawable.ic_danmaku_tip_followed)
          view.findViewById<TextView>(R.id.tv)
            ?.text = liveManager.languageString("live.room.you.followed")
          liveManager.changeAnchorFollowDebounce.invoke(Unit)
        }
      }
      else -> {
        // Without room data from the view model, the tap is ignored.
        val response = liveManager.mViewModel.intoRoomDataNew.value ?: return
        val data = response.data ?: return
        liveManager.showPlayerInfoDialog(
          liveChat,
          liveChat.uid,
          data.anchorId
        )
      }
    }
  }

}
