/*
 * Fills a preload pull-info request's JSON body with the bean's aid as anchorId and tp fixed at 4.
 */
package com.example.obs.player.vm

import com.drake.net.request.BodyRequest
import com.example.obs.player.component.data.LiveLidsBean
import com.example.obs.player.component.data.safeJson

@Suppress("DEPRECATION")
internal class PreLoadFirstPullInfo(private val bean: LiveLidsBean) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.run { safeJson("anchorId" to bean.aid, "tp" to 4) }
    }
}
