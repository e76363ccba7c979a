/*
 * Shows one notice at full size through showWebAndText, reading its title, content and url from
 * the arguments that newInstance sets.
 */
package com.example.obs.player.ui.dialog.live

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.drake.serialize.intent.withArguments
import com.example.obs.player.R
import com.example.obs.player.ui.activity.message.showWebAndText

/** A live-room notice in full, over the room: arguments `url`, `title`, `content`. */
class LiveNoticeWebViewDialog : DialogFragment(R.layout.layout_web_and_text) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // If the dialog was created without newInstance, any of the three values may be null here;
        // they are passed on unchanged.
        view.showWebAndText(args.getString("title"), args.getString("content"), args.getString("url"))
    }

    companion object {
        fun newInstance(url: String, title: String, content: String) =
            LiveNoticeWebViewDialog().withArguments("url" to url, "title" to title, "content" to content)
    }
}
