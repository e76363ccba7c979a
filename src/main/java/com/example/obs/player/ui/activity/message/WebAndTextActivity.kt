package com.example.obs.player.ui.activity.message

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.example.obs.player.R

/** A message in full: extras `title`, `text`, and the page `url` that tells more. */
class WebAndTextActivity : AppCompatActivity(R.layout.layout_web_and_text) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.showWebAndText(intent.getStringExtra("title"), intent.getStringExtra("text"), intent.getStringExtra("url"))
    }
}

/** Fills layout_web_and_text: the title, the text when there is one, the page when there is one. */
internal fun View.showWebAndText(title: String?, text: String?, url: String?) {
    findViewById<TextView>(R.id.tvTitle)!!.text = title
    findViewById<TextView>(R.id.tvText)!!.apply {
        this.text = text
        isVisible = !text.isNullOrEmpty()
    }
    findViewById<WebView>(R.id.webView)!!.apply {
        isVisible = !url.isNullOrEmpty()
        if (isVisible) loadUrl(url!!)
    }
}
