/*
 * Holds a connecting IP and its country, each null by default.
 */
package com.example.obs.player.model

data class IpAndCountryModel(val cfConnectIp: String? = null, val cfIpCountry: String? = null)
