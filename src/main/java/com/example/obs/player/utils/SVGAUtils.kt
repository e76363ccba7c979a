/*
 * Plays SVGA animations on an SVGAImageView and fills their dynamic layers. Every loader goes
 * through one lazily built parser: a name that is not an http(s) URL is decoded from assets. A URL
 * is first looked up in cacheDir under its last path segment, downloaded only if missing, then
 * decoded from the file. Each parse callback wraps the result in an SVGADrawable and starts
 * playback. View tags carry the current detach listener and the asset name a view last asked for,
 * and a lock guards the shared asset cache and pending-waiter map.
 */
package com.example.obs.player.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.engine.utils.dp
import com.drake.logcat.LogCat
import com.drake.net.Get
import com.drake.net.utils.scopeNet
import com.example.obs.player.R
import com.example.obs.player.base.App
import com.example.obs.player.component.net.HttpFlags
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.io.File
import java.io.FileInputStream
import java.net.URL
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CompletableDeferred

import kotlin.math.abs

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Built on first use with the application context and shared by every loader below, so parser
 * state is process-wide.
 */
private val mSharedParser by lazy { SVGAParser(App.application) }

fun SVGAImageView.loadFromAssets(
    assetName: String,
    playAfterLoad: Boolean = false,
    onComplete: ((SVGAVideoEntity) -> Unit)? = null
) {
    // Decode failures are swallowed: neither the view nor onComplete hears about them.
    mSharedParser.decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            this@loadFromAssets.setVideoItem(videoItem)
            if (playAfterLoad) {
                this@loadFromAssets.startAnimation()
            } else {
                // Without autoplay the view still shows the first frame, held still.
                this@loadFromAssets.stepToFrame(0, false)
            }
            onComplete?.invoke(videoItem)
        }

        override fun onError() {}
    }, null)
}

/**
 * 播放
 * @param name 本地路径或者URL地址
 * @param dynamicEntity 动态图层，为空时使用空的 SVGADynamicEntity
 * @param onComplete 解析完成回调
 */
@JvmOverloads
fun SVGAImageView.playAnimation(
    name: String,
    dynamicEntity: SVGADynamicEntity? = null,
    onComplete: ((SVGAVideoEntity) -> Unit)? = null
) {
    val callback = object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // A view detached before parsing ends gets nothing, and onComplete is not called
            // either.
            if (!isAttachedToWindow) return // 视图已脱离窗口时不再播放

            val drawable = SVGADrawable(videoItem, dynamicEntity ?: SVGADynamicEntity())

            fillMode = SVGAImageView.FillMode.Clear
            onComplete?.invoke(videoItem)
            setImageDrawable(drawable)
            // 再开始播放
            startAnimation()
        }

        override fun onError() {}
    }
    if (name.toHttpUrlOrNull() == null) {// 本地文件
        mSharedParser.decodeFromAssets(name, callback)
    } else { // 网络文件
        try {
                val scope = scopeNet {
                    val tag = name.substringAfterLast("/")
                    // 优先读取下载缓存
                    var file = File(context.cacheDir, tag)
                    // 检查文件是否已下载
                    if (!file.exists()) {
                        // Only a missing file triggers a download, so a cached file is never
                        // refreshed.
                        file = Get<File>(
                            name, HttpFlags.ORIGINAL
                        ) {
                            setDownloadDir(this@playAnimation.context.cacheDir)
                        }.await()
                    }
                    val fileIS = FileInputStream(file)
                    mSharedParser.decodeFromInputStream(fileIS, tag, callback, true)
                }
                // The listener of this view's previous call gives way to this one.
                (getTag(R.id.svga_detach_tag) as? View.OnAttachStateChangeListener)?.let { removeOnAttachStateChangeListener(it) }
                // Detaching cancels the download or parse and blanks the view, so a late result
                // cannot play on a view that left the window.
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    // The tag lets the next call on this view find and remove this listener.
                    init { setTag(R.id.svga_detach_tag, this) }

                    override fun onViewDetachedFromWindow(v: View) {
                        scope.cancel()
                        if (v is SVGAImageView) {
                            v.stopAnimation()
                            v.setImageDrawable(null)
                            v.clearAnimation()
                        }
                    }

                    override fun onViewAttachedToWindow(v: View) {}
                })

        } catch (e: Exception) {
            LogCat.e("playAnimation SVGA错误: ${e.message}")
        }
    }
}

/**
 * Loads like playAnimation but suspends the caller until playback ends. It replaces any
 * SVGACallback already set on the view.
 */
suspend fun SVGAImageView.playAnimationAwait(
    name: String,
    dynamicEntity: SVGADynamicEntity? = null,
    onComplete: ((SVGAVideoEntity) -> Unit)? = null
) {
    val deferred = CompletableDeferred<Boolean>()
    this.setCallback(object : SVGACallback {
        override fun onFinished() {
            // Only a natural finish yields true.
            deferred.complete(true)
        }

        override fun onPause() {
        }

        override fun onRepeat() {
        }

        override fun onStep(frame: Int, percentage: Double) {
        }

    })
    val callback = object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (!isAttachedToWindow) { // 视图已脱离窗口时不再播放
                // The caller is released with false, because the view detached while parsing and
                // there is nothing to wait for.
                deferred.complete(false)
                return
            }

            val drawable = SVGADrawable(videoItem, dynamicEntity ?: SVGADynamicEntity())

            onComplete?.invoke(videoItem)

            setImageDrawable(drawable)

            fillMode = SVGAImageView.FillMode.Clear
            // 再开始播放
            startAnimation()
        }

        override fun onError() {
            // Unlike playAnimation, a parse error here releases the waiting caller.
            deferred.complete(false)
        }
    }
    if (name.toHttpUrlOrNull() == null) {// 本地文件
        mSharedParser.decodeFromAssets(name, callback)
    } else { // 网络文件
        try {
                val scope = scopeNet {
                    val tag = name.substringAfterLast("/")
                    // 优先读取下载缓存
                    var file = File(context.cacheDir, tag)
                    // 检查文件是否已下载
                    if (!file.exists()) {
                        file = Get<File>(name, HttpFlags.ORIGINAL) {
                            setDownloadDir(this@playAnimationAwait.context.cacheDir)
                        }.await()
                    }
                    val fileIS = FileInputStream(file)
                    mSharedParser.decodeFromInputStream(fileIS, tag, callback, true)
                }.finally { throwable ->
                    if (throwable != null) {
                        // A download failure or a cancel from the detach listener ends the wait
                        // with false. A normal end leaves the deferred open for onFinished.
                        deferred.complete(false)
                    }
                }
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    // The listener goes once the call ends.
                    init { deferred.invokeOnCompletion { removeOnAttachStateChangeListener(this) } }

                    override fun onViewDetachedFromWindow(v: View) {
                        scope.cancel()
                        if (v is SVGAImageView) {
                            v.stopAnimation()
                            v.setImageDrawable(null)
                            v.clearAnimation()
                        }
                    }

                    override fun onViewAttachedToWindow(v: View) {}
                })
        } catch (e: Exception) {
            LogCat.e("playAnimationAwait SVGA错误: ${e.message}")
            // Completing twice is harmless, but the check keeps a result already reported from
            // being overwritten in intent.
            if (deferred.isActive)
                deferred.complete(false)
        }
    }
    // Suspends until onFinished (true), onError, a failed scope or a view detached once parsed (false).
    deferred.await()
}

// Asset SVGA 内存缓存：相同资源只解析一次，多处使用复用同一 SVGAVideoEntity（解码后的数据）。
// 仅用于 assets 中的静态资源（不使用动态图层）；需要下载与动态图层的场景走 playAnimation。
// 并发去重：同一 name 正在解析时，后续调用挂回调等待同结果、不重复解码；
// 渲染前用 View.setTag 记录的当下意图校验，滚动复用时不给错位的 view 设图。
private val svgaAssetCache = ConcurrentHashMap<String, SVGAVideoEntity>()
/**
 * A plain HashMap, so every read and write happens under svgaAssetLock; only the cache is read
 * without the lock.
 */
private val svgaAssetPending = HashMap<String, MutableList<(SVGAVideoEntity) -> Unit>>()
private val svgaAssetLock = Any()
fun SVGAImageView.playAssetAnimationCached(name: String) {
    // The latest request wins. If a view asks for "a.svga" and then "b.svga" before "a.svga" is
    // parsed, a's render sees tag "b.svga" and skips.
    setTag(R.id.svga_intent_tag, name)
    val render: (SVGAVideoEntity) -> Unit = { videoItem ->
        if (getTag(R.id.svga_intent_tag) == name) {
            val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
            fillMode = SVGAImageView.FillMode.Clear
            setImageDrawable(drawable)
            startAnimation()
        }
    }
    // Lock-free fast path for names already decoded.
    svgaAssetCache[name]?.let { return render(it) }
    val isFirst = synchronized(svgaAssetLock) {
        // Checked again under the lock, because a decode may have finished between the fast path
        // and taking the lock.
        svgaAssetCache[name]?.let { return render(it) }
        // A name already being decoded just queues this render and returns false. Otherwise this
        // caller creates the list and becomes the only decoder.
        svgaAssetPending[name]?.let { it.add(render); false } ?: run {
            svgaAssetPending[name] = mutableListOf(render)
            true
        }
    }
    if (!isFirst) return
    mSharedParser.decodeFromAssets(name, object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // The cache is filled before the waiters are removed. A caller that takes the lock
            // afterwards hits the cache, and one that took it earlier is in the list, so no
            // request is lost.
            svgaAssetCache[name] = videoItem
            val waiters = synchronized(svgaAssetLock) { svgaAssetPending.remove(name) }
            // Renders run outside the lock, so view work never blocks other callers.
            waiters?.forEach { it(videoItem) }
        }

        override fun onError() {
            // Queued renders are dropped without drawing. Nothing is cached, so the next request
            // for this name decodes again.
            synchronized(svgaAssetLock) { svgaAssetPending.remove(name) }
        }
    })
}

// 用 Glide 加载图片，并设置为 forKey 对应的动态图层
fun SVGADynamicEntity.setDynamicImageCatch(url: String, forKey: String, isHeadPortrait: Boolean = true) {
    try {// 校验 URL 格式是否合法
        // A malformed string throws here, so Glide never sees it and only the warning is logged.
        URL(url)
        // Loading against the application context ties the request to no screen lifecycle.
        Glide.with(App.application).asBitmap()
            .load(url)
            .placeholder((if (isHeadPortrait) R.drawable.ic_default_avatar else R.drawable.ic_default_pic))  // Default Avatar
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(drawable: Drawable?) {
                    super.onLoadFailed(drawable)
                    // Only a bitmap-backed drawable handed over on failure can fill the layer; any
                    // other kind leaves it unchanged.
                    if (drawable is BitmapDrawable) {
                        drawable.bitmap?.let { setDynamicImage(it, forKey) }
                    }
                }

                override fun onLoadStarted(placeholderDrawable: Drawable?) {
                    super.onLoadStarted(placeholderDrawable)
                    (placeholderDrawable as? BitmapDrawable)?.bitmap?.let { setDynamicImage(it, forKey) }
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    setDynamicImage(resource, forKey)
                }

                // Nothing is removed on clear, so the layer keeps the last bitmap it received.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    } catch (e: Exception) {
        LogCat.w("(SVGAUtils.kt:237)    動畫地址錯誤 url = $url")
    }
}

// 用内联 StaticLayout 模拟跑马灯效果
fun SVGADynamicEntity.setMarqueeSpan(text: CharSequence, key: String, startOffset: Int = 100, offsetSpeed: Int = 5) {

    val textPaint = TextPaint()
    // Variables captured by the drawer persist across frames: xPos is the text's left edge, and it
    // starts startOffset pixels to the right.
    var xPos = startOffset

    var textLength = 0
    var staticLayout: StaticLayout? = null

    // This margin is subtracted from the layer width when deciding whether the text needs to
    // scroll.
    var widthOffset = dp(16)

    // Runs on every frame with the layer's canvas size. The text layout is built once, on the
    // first call, because the text size depends on the layer height.
    setDynamicDrawerSized({ canvas, _, width, height ->

        if (staticLayout == null) {// 首次绘制时创建文字布局
            // The text fits the box height. For example, height 40 gives min(36, dp(10)).
            textPaint.textSize = kotlin.math.min(height.toFloat() * 0.9f, dp(10 as Number))
            textPaint.isAntiAlias = true
            textPaint.color = Color.WHITE
            textPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textLength = textPaint.measureText(text.toString()).toInt()
            // The layout is exactly as wide as the measured text, so it stays on one line.
            staticLayout = StaticLayout(text, textPaint, textLength, Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
        }
        // For example, with width 200, a margin of 48 and text measuring 180: 180 > 152, so the
        // text scrolls. Text measuring 150 is drawn fixed at x 0.
        val enableMarquee = textLength > (width - widthOffset)// 文字超出可用宽度时才滚动
        with(canvas) {
            save()
            // For example, with textLength 180, xPos -185 means the text has fully left on the
            // left, so it re-enters from the right edge.
            if (xPos <= 0 && abs(xPos) > textLength) {// 文字完全移出左侧后从右侧重新进入
                xPos = width
            }
            clipRect(RectF(0f, 0f, width.toFloat(), height.toFloat()))
            // The ascent-to-descent span, used to centre the line vertically: height 40 with span
            // 28 shifts it down 6.
            val actualHeight: Int = textPaint.fontMetricsInt.descent - textPaint.fontMetricsInt.ascent

            if (enableMarquee) {
                translate(xPos.toFloat(), ((height - actualHeight) / 2.0).toFloat())
            } else {
                translate(0f, ((height - actualHeight) / 2.0).toFloat())
            }

            staticLayout?.draw(this)
            restore()
            if (enableMarquee) {
                // Speed is in pixels per drawn frame, so the scroll rate follows the animation
                // frame rate.
                xPos -= offsetSpeed
            }
        }
        false
    }, key)
}
