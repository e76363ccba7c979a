/*
 * Requests swiper data for the activity's current room, reading aid and area from roomBean at call
 * time and also passing roomBean itself.
 */
package com.example.obs.player.ui.activity.live

import com.example.obs.player.component.data.LiveLidsBean
import com.example.obs.player.vm.LiveSwiperProvider

class FetchLiveRoomSwiperAction(private val activity: PlayerVideoSlideActivity) : () -> Unit{
    override fun invoke() {
        LiveSwiperProvider.fetchLiveRoomSwiper(
            activity.roomBean.aid,
            LiveLidsBean(activity.roomBean.aid, activity.roomBean.area),
            roomBean = activity.roomBean
        )
    }
}
