/*
 * Handles a click on an activity entity by branching on its hover button's jump module, all inside
 * the showLoginTips block. Module 1 opens the jump URL in a WebViewDialog. Module 6 passes the
 * entity to the activity's red-packet check, and module 7 builds a mini-game URL. Module 8 opens
 * an activity game and module 9 sends the URL to a browser. Every other value does nothing.
 */
package com.example.obs.player.ui.activity.live

import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.showLoginTips
import com.example.obs.player.model.jumpToBrowser
import com.example.obs.player.model.toastResource
import com.example.obs.player.ui.widget.dialog.WebViewDialog
import com.example.obs.player.vm.ActivityEntity
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ActivitySummerAdapterEntityClick(private val activity: PlayerVideoSlideActivity) :
    (ActivityEntity) -> Unit {
    override fun invoke(entity: ActivityEntity) {
        showLoginTips {
            when (entity.hoverButton.jumpModule.toInt()) {
                0 -> {
                }

                1/*"自定义h5活动"*/ -> {
                    WebViewDialog(
                        activity,
                        entity.hoverButton.jumpUrl
                    ).show()
                }

                2 -> {}
                3 -> {}
                4 -> {}
                5 -> {}
                6 -> {
                    //判断是否参与红包雨
                    activity.checkRedPacketForShown(entity)
                }

                7 -> {
                    //彩金小游戏
                    var jumpUrl = entity.hoverButton.jumpUrl
                    if (!(jumpUrl.startsWith("http://") || jumpUrl.startsWith("https://"))) {
                        jumpUrl = "http://$jumpUrl"
                    }
                    val urlBuilder = jumpUrl.toHttpUrlOrNull()?.newBuilder()
                    // A URL that still fails to parse shows the network-error toast and leaves the
                    // block without opening anything.
                    if (urlBuilder == null) {
                        toastResource("toast.net.error")
                        return@showLoginTips
                    }
                    val region = AppConfig.currentRegion.abbr
                    // The dialog opens only when the current region abbreviation is listed in the
                    // button's areas; otherwise the click does nothing.
                    val containsAny = entity.hoverButton.areas.contains(region)
                    if (containsAny) {
                        val value = activity.mViewModel?.intoRoomDataNew?.value
                        val data = value?.data
                        // Without room data the URL opens without the lotteryId parameter.
                        if (data != null) {
                            urlBuilder.addQueryParameter("lotteryId", data.gameId)
                        }
                        val url = urlBuilder.build()
                        WebViewDialog(activity, url.toString()).show()
                    }
                }

                8 -> {
                    activity.openActivityGame(entity)
                }

                9 -> {
                    activity.jumpToBrowser(entity.hoverButton.jumpUrl)
                }
            }
        }
    }
}
