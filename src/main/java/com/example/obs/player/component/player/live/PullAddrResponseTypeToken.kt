package com.example.obs.player.component.player.live

import com.drake.net.reflect.TypeToken
import com.example.obs.player.model.PullAddrResponse

/**
 * 拉流地址响应的类型
 */
class PullAddrResponseTypeToken : TypeToken<PullAddrResponse>()
