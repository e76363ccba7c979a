/*
 * Acts on reaching an end of the live list held by LiveSwiperProvider. At the head, it fetches the
 * swiper for a random live taken from the middle of the list. At the tail, it sets the first item
 * as next and reposts the list size after a delay.
 */
package com.example.obs.player.vm

import com.drake.net.utils.scope
import com.example.obs.player.component.data.LiveLidsBean
import kotlinx.coroutines.delay

class HeadOrTailAction(
    private val head: Boolean,
    private val current: LiveLidsBean
) : () -> Unit {

    //头顶 头部 从中间位置随机取一个直播跳转
    //尾顶 尾部 下一个设为列表第一个 延迟后更新列表数量
    override fun invoke() {
        // 头部
        if (head) {
            val randomLiveFromMiddle = LiveSwiperProvider.getRandomLiveFromMiddle(current.aid)
            // getOrNull turns an index outside mLiveLidsTemp into null, so no fetch happens.
            val toLive = LiveSwiperProvider.mLiveLidsTemp.getOrNull(randomLiveFromMiddle)
            toLive?.let {
                LiveSwiperProvider.fetchLiveRoomSwiper(it.aid)
            }
        } else {
            // 尾部
            val liveRoomSwiper = LiveSwiperProvider.mLiveLidsTemp.getOrNull(0)
            // When mLiveLidsTemp is empty, setNext receives null.
            LiveSwiperProvider.setNext(liveRoomSwiper)

            scope {
                // 延迟一点
                delay(200)
                LiveSwiperProvider.mLiveLidsSize.postValue(LiveSwiperProvider.mLiveLidsTemp.size)
            }
        }
    }
}
