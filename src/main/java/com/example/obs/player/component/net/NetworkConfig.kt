/*
 * Reports connection facts from the active network's capabilities and the JVM proxy property, and
 * exposes the device model and ANDROID_ID. One shared instance comes from getInstance.
 */
package com.example.obs.player.component.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import com.example.obs.player.base.App

/** The device: its network type, whether a VPN or a proxy is on, its model and id. */
class NetworkConfig private constructor() {
    /**
     * Null when there is no ConnectivityManager or no active network, so the callers treat it as
     * no connection.
     */
    private fun capabilities(context: Context) = context.getSystemService(ConnectivityManager::class.java)?.let { it.getNetworkCapabilities(it.activeNetwork) }

    fun getNetworkType(context: Context): String {
        val caps = capabilities(context) ?: return "NONE"
        // The order decides for networks with several transports: one with both Wi-Fi and cellular
        // reports WIFI.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    /**
     * False when there is no active network.
     */
    fun checkVpn(context: Context) = capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    /**
     * Reads only the JVM http.proxyHost property; context is not used.
     */
    fun isProxyEnabled(context: Context) = !System.getProperty("http.proxyHost").isNullOrEmpty()

    /** The device's model and its Android id. */
    val dev_type: String = Build.MODEL
    /**
     * Read again on every access; a null setting becomes an empty result.
     */
    val deviceId: String get() = Settings.Secure.getString(App.application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    companion object {
        private val instance = NetworkConfig()

        fun getInstance() = instance
    }
}
