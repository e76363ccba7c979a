/*
 * Groups the start-up answer's four parts, each defaulting to an empty instance.
 */
package com.example.obs.player.model

/** Start-up information from /plr/v3/aggregates/startup-info/new. */
data class SplashData(
    val clientDTO: ClientDTO = ClientDTO(),
    val splashScreenDTO: SplashScreenDTO = SplashScreenDTO(),
    val clientLanguageConfig: ClientLanguageConfig = ClientLanguageConfig(),
    val clientWinAnmConfig: ClientLanguageConfig = ClientLanguageConfig(),
) {
    /**
     * Client status, maintenance text and customer-service value; status defaults to false.
     */
    data class ClientDTO(val status: Boolean = false, val maintainContent: String = "", val customerService: String = "")
    data class SplashScreenDTO(val displaySeconds: Int = 0)
    /**
     * Shared by both clientLanguageConfig and clientWinAnmConfig.
     */
    data class ClientLanguageConfig(val luujy: String = "")
}
