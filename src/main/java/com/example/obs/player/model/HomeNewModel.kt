package com.example.obs.player.model

/** The home page's start-up data (/plr/v3/aggregates/startup-data/index): its notices and its page set-up. */
data class HomeNewModel(
    val homeNoticeDTOS: List<HomeModel.HomeNoticeDTOS> = emptyList(),
    val frontPageConfigViewDTO: FrontPageConfigViewDTO? = null,
)

/** The home page's set-up: its background, the shortcuts' icon style and the shortcuts. */
data class FrontPageConfigViewDTO(
    val backgroundUrl: String? = null,
    val backgroundColor: String? = null,
    val iconType: Int = 0,
    val functionList: List<PageFunctionModel> = emptyList(),
)

/** The home page's notices, shown as one strip. */
data class HomeNoticeDataList(val list: List<HomeModel.HomeNoticeDTOS>)
