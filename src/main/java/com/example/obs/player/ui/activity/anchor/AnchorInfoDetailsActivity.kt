/*
 * The follow state lives in focusOn, which only showFollow writes: first from the intent extra,
 * then from each loadAnchor answer. changeFollow picks DELETE or POST from that state, toasts,
 * then reloads, so the button ends on the server's state.
 */
package com.example.obs.player.ui.activity.anchor

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.drake.net.Delete
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.component.player.live.LiveManager
import com.example.obs.player.model.UserInfoBean
import com.example.obs.player.model.resourceFormat
import com.example.obs.player.model.setDebounceListener
import com.example.obs.player.utils.toastLanguage

/**
 * An anchor's details: extras "anchorId" and "focusOn" (whether the member follows the anchor). Its name, fans and
 * follow state come from the anchor info the live room's anchor dialog asks for; the follow button follows or unfollows.
 */
class AnchorInfoDetailsActivity : AppCompatActivity() {
    /**
     * A missing extra gives 0, which is still shown and sent as both uid and aid.
     */
    private val anchorId by lazy { intent.getLongExtra("anchorId", 0) }
    private val tvFollow by lazy { findViewById<TextView>(R.id.tvFollow)!! }
    private var focusOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_info_details)
        findViewById<TextView>(R.id.tvAnchorId)!!.text = "ID $anchorId"
        // Shown from the extra at once, so the button reads right before loadAnchor answers.
        showFollow(intent.getBooleanExtra("focusOn", false))
        tvFollow.setDebounceListener { changeFollow() }
        loadAnchor()
    }

    private fun loadAnchor() = scopeNetLife {
        val anchor = Get<UserInfoBean>(LiveManager.USER_INFO) {
            param("uid", anchorId)
            param("aid", anchorId)
        }.await()
        findViewById<TextView>(R.id.tvName)!!.text = anchor.nickname
        findViewById<TextView>(R.id.tvFans)!!.text = "live.room.anchor.fans".resourceFormat(anchor.fansNum)
        showFollow(anchor.focusOn)
    }

    private fun showFollow(on: Boolean) {
        focusOn = on
        tvFollow.setText(if (on) R.string.follow_following else R.string.follow_follow)
    }

    private fun changeFollow() = scopeNetLife {
        val path = LiveManager.ANCHOR_FANS + anchorId
        if (focusOn) Delete<Any?>(path).await() else Post<Any?>(path).await()
        // focusOn still holds the state from before the request, since only showFollow sets it, so
        // unfollowing toasts follow.cancel.
        toastLanguage(if (focusOn) "follow.cancel" else "follow.success")
        // Reloading takes the new follow state and fan count from the server rather than flipping
        // focusOn here.
        loadAnchor()
    }
}
