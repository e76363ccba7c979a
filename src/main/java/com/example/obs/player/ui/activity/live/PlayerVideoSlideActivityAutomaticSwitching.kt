/*
 * Moves the live-room pager one page forward when isUp is true, or one page back otherwise. If
 * there is no page in that direction, it asks LiveSwiperProvider to add head or tail data and
 * preload rooms with a callback for that end. It may first launch a banner delay. If needSwitch is
 * set and the page did not change, it waits a second and calls automaticSwitching again.
 */
package com.example.obs.player.ui.activity.live

import com.drake.net.utils.scope
import com.example.obs.player.vm.LiveSwiperProvider
import kotlinx.coroutines.delay

//切换上一个、下一个
suspend fun PlayerVideoSlideActivity.runAutomaticSwitching(
    needSwitch: Boolean,
    isUp: Boolean
) {
    // A requested switch waits 500 ms, otherwise 100 ms, before reading the pager position.
    delay(if (needSwitch) 500L else 100L)

    var currentItem = playerVideoBinding.viewPager.currentItem
    var adapterItemSuccess = false
    if (isUp) {
        if (LiveSwiperProvider.hasNext()) {
            currentItem += 1
            playerVideoBinding.viewPager.setCurrentItem(currentItem, true)
            adapterItemSuccess = true
        } else {
            if (addHeadOrTail) {
                scope { OnTailBannerDelay()() }
            }
            LiveSwiperProvider.addHeadOrTailData(false, roomBean)
            LiveSwiperProvider.preLoadLiveRoom(this, OnTailPreload(this))
        }
    } else {
        if (LiveSwiperProvider.hasPrevious()) {
            currentItem -= 1
            playerVideoBinding.viewPager.setCurrentItem(currentItem, true)
            adapterItemSuccess = true
        } else {
            if (addHeadOrTail) {
                scope { OnHeadBannerDelay()() }
            }
            LiveSwiperProvider.addHeadOrTailData(true, roomBean)
            LiveSwiperProvider.preLoadLiveRoom(this, OnHeadPreload(this))
        }
    }
    if (needSwitch && !adapterItemSuccess) {
        delay(1000)
        automaticSwitching(isUp)
    }
}
