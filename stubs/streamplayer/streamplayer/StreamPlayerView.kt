// Stand-in for the live stream player (a renderer and a device, not rebuilt): a view that shows the address of
// the stream it was given to play and reports it playing; it decodes and draws nothing.
package streamplayer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class StreamPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    var url = ""
        private set
    val isPlaying get() = url.isNotEmpty()

    /** Told the address once the stream plays. */
    var onPlaying: ((String) -> Unit)? = null

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
    }

    fun play(url: String) {
        this.url = url
        text = if (url.isEmpty()) "" else "▶ $url"
        if (url.isNotEmpty()) post { if (this.url == url) onPlaying?.invoke(url) }
    }

    fun stop() = play("")
}
