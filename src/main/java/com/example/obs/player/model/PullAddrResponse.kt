package com.example.obs.player.model

/**
 * The room's pull (stream) address from get-room-token, with its code rate and the ones offered. [nvfy]: the
 * room asks a captcha first (with the site keys for it), and no address is given until it is passed. The
 * address is empty for a paid room whose fee is not paid.
 */
data class PullAddrResponse(
    val nvfy: Boolean = false,
    val googleVerify: String = "",
    val cloudflareSiteKey: String = "",
    val pullUrl: String = "",
    val codeRate: String = "",
    val codeRates: List<LiveStreamRateModel> = emptyList(),
)
