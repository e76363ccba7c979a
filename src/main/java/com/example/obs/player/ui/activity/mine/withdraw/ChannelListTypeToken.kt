/*
 * Keeps the full generic list type so the converter can parse channel entries.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.reflect.TypeToken
import com.example.obs.player.model.WithdrawalListModel

class ChannelListTypeToken : TypeToken<List<WithdrawalListModel.WithdrawChannel>>()
