package com.example.obs.player.utils

import android.media.MediaCodecList

object H265Utils {
    /** Whether the device can decode H.265 (HEVC) streams; known after [initH265Config]. */
    var isSupportH265 = false
        private set

    fun initH265Config() {
        isSupportH265 = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            .any { !it.isEncoder && it.supportedTypes.any { type -> type.equals("video/hevc", true) } }
    }
}
