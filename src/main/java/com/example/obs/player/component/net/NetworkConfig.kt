package com.example.obs.player.component.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The device's network: its type, and whether a VPN or a proxy is on. */
class NetworkConfig private constructor() {
    private fun capabilities(context: Context) = context.getSystemService(ConnectivityManager::class.java)?.let { it.getNetworkCapabilities(it.activeNetwork) }

    fun getNetworkType(context: Context): String {
        val caps = capabilities(context) ?: return "NONE"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "OTHER"
        }
    }

    fun checkVpn(context: Context) = capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true

    fun isProxyEnabled(context: Context) = !System.getProperty("http.proxyHost").isNullOrEmpty()

    companion object {
        private val instance = NetworkConfig()

        fun getInstance() = instance
    }
}
