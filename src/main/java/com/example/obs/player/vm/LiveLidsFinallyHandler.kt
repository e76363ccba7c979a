/*
 * A finally callback that always replaces the swiper's temporary id list with lids, even when an
 * error is passed, then runs block.
 */
package com.example.obs.player.vm

import com.drake.net.scope.AndroidScope
import com.example.obs.player.component.data.LiveLidsBean
import kotlin.jvm.internal.Ref

@Suppress("DEPRECATION")
internal class LiveLidsFinallyHandler(
    private val lids: Ref.ObjectRef<List<LiveLidsBean>>,
    private val block: () -> Unit
) : (AndroidScope, Throwable?) -> Unit {
    override fun invoke(scope: AndroidScope, error: Throwable?) {
        LiveSwiperProvider.mLiveLidsTemp.clear()
        LiveSwiperProvider.mLiveLidsTemp.addAll(lids.element)
        block()
    }
}
