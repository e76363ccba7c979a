package com.example.obs.player.ui.fragment.mine.recharge.channel

import com.drake.net.reflect.TypeToken
import com.example.obs.player.model.PayChannelData

/**
 * Description:支付渠道列表
 */
class PayChannelListTypeToken : TypeToken<ArrayList<PayChannelData>>()
