package com.example.obs.player.component.data.dto

import com.example.obs.player.model.RewardGameHistoryData

/** The last periods of a game (GoodsHisDialog), drawn in the result row [layout] (user_lottery_his_<layout>). */
data class GoodsHisDto(val layout: String = "", val records: List<Record> = emptyList()) {
    class Record : RewardGameHistoryData.Record()
}
