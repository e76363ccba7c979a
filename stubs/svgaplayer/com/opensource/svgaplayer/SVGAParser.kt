// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer, not served): reads the animation
// stream and reports on the main thread; it decodes nothing, so an entity holds no frames.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.io.InputStream

class SVGAParser(context: Context) {
    private val context = context.applicationContext ?: context
    private val main = Handler(Looper.getMainLooper())

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    interface PlayCallback

    fun decodeFromAssets(name: String, callback: ParseCompletion?, playCallback: PlayCallback? = null) {
        val stream = try { context.assets.open(name) } catch (e: IOException) { null }
        if (stream == null) main.post { callback?.onError() }
        else decodeFromInputStream(stream, name, callback, true)
    }

    /** onComplete once the stream reads through with some bytes, else onError. */
    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean) {
        val bytes = try { inputStream.readBytes() } catch (e: IOException) { null } finally { if (closeInputStream) inputStream.close() }
        main.post { if (bytes == null || bytes.isEmpty()) callback?.onError() else callback?.onComplete(SVGAVideoEntity()) }
    }
}
