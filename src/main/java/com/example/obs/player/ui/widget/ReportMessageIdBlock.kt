/*
 * Posts the bean's messageId as a JSON body to path and suspends until the request finishes,
 * discarding the String response.
 */
package com.example.obs.player.ui.widget

import com.drake.net.Post
import com.example.obs.player.model.SocketBannerBean
import kotlinx.coroutines.CoroutineScope

/**  上报消息id
 *   @param path String
 *   @param bean SocketBannerBean
 */
 internal suspend fun  CoroutineScope.reportMessageIdBlock(path: String, bean: SocketBannerBean) {
    Post<String>(path) {
        json("messageId" to bean.messageId)
    }.await()
}
