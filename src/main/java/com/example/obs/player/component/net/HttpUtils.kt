/*
 * HttpUtils gathers the app's startup network calls and writes what they return into the shared
 * AppConfig and UserConfig settings. checkIpAndCountry and the two resource updaters start their
 * own scopeNet coroutines and return at once. The suspend getters switch to the IO dispatcher with
 * withIO, hand the caller's error callback to fetch helpers, and return the parsed model.
 */
package com.example.obs.player.component.net

import com.drake.net.Post
import com.drake.net.utils.scopeNet
import com.drake.net.utils.withIO
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.AppUpdateModel
import com.example.obs.player.model.GuestTokenData
import com.example.obs.player.model.IpAndCountryModel
import com.example.obs.player.model.MigrateConfigModel
import com.example.obs.player.model.ServerStatusData
import com.example.obs.player.utils.Region
import com.example.obs.player.utils.Security

object HttpUtils {

    /**
     * 获取当前网络 ip 地址以及对应的国家
     */
    fun checkIpAndCountry() {
        scopeNet {
            try {
                // Up to three attempts; stops after the first successful response
                for (i in 0 until 3) {
                    try {
                        val ipAndCountryModel = Post<IpAndCountryModel>("/plr/ip/get").await()
                        ipAndCountryModel?.cfConnectIp?.takeIf { it.isNotEmpty() }?.let {
                            // The IP is stored only in encrypted form. A null or empty IP keeps
                            // the earlier value.
                            AppConfig.ipAddress = Security.encryptComId(it)
                        }
                        ipAndCountryModel?.cfIpCountry?.takeIf { it.isNotEmpty() && !UserConfig.isLogin() }?.let {
                            // Only the first non-empty country is applied, and only while logged
                            // out. Current, game and phone regions then all get the same
                            // Region.get result.
                            if (AppConfig.countryCodeFromNetwork.isNullOrEmpty()) {
                                AppConfig.countryCodeFromNetwork = it
                                AppConfig.currentRegion = Region.get(it)
                                AppConfig.gameRegion = AppConfig.currentRegion
                                UserConfig.phoneRegion = AppConfig.currentRegion
                            }
                        }
                        // A response whose fields are null still counts as success and ends the
                        // retries.
                        break
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // After the error is recorded, the loop moves on to the next attempt.
                        MyErrorHandler.recordException(e)
                    }
                }
            } catch (e: Exception) {
                // A failure while reporting an error ends the retries
                e.printStackTrace()
            }
        }
    }

    suspend fun fetchUnloginToken(): GuestTokenData {
        // Nothing here catches errors, so a failed request reaches the caller.
        return withIO {
            // 发起表单请求，并将响应映射到指定数据类
            Post<GuestTokenData>("") {
                param("loginType", "11")
                param("grant_type", "password")
            }.await()
        }
    }

    suspend fun getAppUpdate(onUpdateHost: (Exception) -> Unit): AppUpdateModel? {
        return withIO {
            fetchAppUpdate(onUpdateHost)
        }
    }

    suspend fun getConfig(onUpdateHost: (Exception) -> Unit): ServerStatusData {
        return withIO {
            fetchConfig(onUpdateHost)
        }
    }

    suspend fun getMigrateConfig(onError: (Exception) -> Unit): MigrateConfigModel? {
        return withIO {
            fetchMigrateConfig(onError)
        }
    }

    /**
     * The expression body returns the launched scope.
     */
    fun updateLanguageRes() = scopeNet {
        updateLanguageResources()
    }

    fun updateWinAnmRes() = scopeNet {
        updateWinAnmResources()
    }

}
