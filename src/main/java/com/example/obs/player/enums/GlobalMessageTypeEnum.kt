package com.example.obs.player.enums

/** Kind of a push message that carries a reward: one to collect, or one already granted. */
enum class GlobalMessageTypeEnum { CollectReward, Reward }
