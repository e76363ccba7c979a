/*
 * Checks the JSON "code" field in each API response and, on 401, tries to get a fresh token and
 * send the request again. Logged-in users refresh their token under the class monitor. Guests, or
 * users whose refresh fails, get a guest token from fetchGuestTokenSync, which runs one fetch at a
 * time under GUEST_LOCK. isFetchingGuestToken and GUEST_CONDITION let waitForGuestToken block
 * other threads until that fetch ends. IPRestrictionActivity.isLocked is checked repeatedly so
 * that a restricted state stops token work early.
 */
package com.example.obs.player.component.net

import android.util.Log
import com.drake.logcat.LogCat
import com.drake.net.Net
import com.drake.net.NetConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.GuestTokenData
import com.example.obs.player.model.LoginData
import com.example.obs.player.model.showToast
import com.example.obs.player.ui.activity.main.IPRestrictionActivity
import com.example.obs.player.utils.LogHelper
import com.example.obs.player.utils.ResourceUtils
import com.example.obs.player.utils.toastLanguage
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class TokenInterceptor : Interceptor {

    companion object {
        /**
         * Each logged-in 401 sets this to true before entering the synchronized block, and the
         * block clears it. A thread that enters after another thread has cleared it reuses that
         * thread's refresh instead of calling the server again.
         */
        var needRefreshToken: Boolean = true

        @Volatile
        var isFetchingGuestToken: Boolean = false
            private set

        private val GUEST_LOCK = ReentrantLock()
        /**
         * The finally block of fetchGuestTokenSync signals this condition after every fetch,
         * whether it succeeded or failed.
         */
        private val GUEST_CONDITION = GUEST_LOCK.newCondition()

        fun waitForGuestToken() {
            GUEST_LOCK.withLock {
                // The loop re-checks the flag after each wake-up, so a spurious wake-up does not
                // end the wait early.
                while (isFetchingGuestToken) {
                    try {
                        GUEST_CONDITION.await()
                    } catch (e: InterruptedException) {
                        // Interruption restores the thread's flag and returns without waiting for
                        // the fetch to finish.
                        Thread.currentThread().interrupt()
                        break
                    }
                }
            }
        }

        /**
         * 同步阻塞获取游客 Token，并确保内部单例状态同步
         */
        fun fetchGuestTokenSync(oldToken: String = "", showErrorToast: Boolean = true): String {
            if (IPRestrictionActivity.isLocked) return ""
            GUEST_LOCK.withLock {
                if (IPRestrictionActivity.isLocked) return ""
                // If the caller's token differs from the current one, another thread has already
                // refreshed it, so the current token is returned without a network call. For
                // example, a request sent with token A, while another fetch stored B, gets B back.
                if (oldToken.isNotBlank() && oldToken != UserConfig.token && UserConfig.unloginTokenData.accessToken.isNotBlank()) {
                    return UserConfig.token
                }
                isFetchingGuestToken = true
                try {
                    var token = ""
                    // When the stored refresh token is non-blank, the refresh_token grant is used;
                    // otherwise the password grant is used.
                    var refreshTokenStr = UserConfig.unloginTokenData.refreshToken
                    var finalErr: Exception? = null
                    var result: GuestTokenData? = null
                    // There are three attempts at most, with a one-second sleep after attempts 0
                    // and 1 only. A failed refresh grant uses up an attempt but skips the sleep.
                    for (attempt in 0 until 3) {
                        if (IPRestrictionActivity.isLocked) return ""
                        var loopErr: Exception? = null
                        try {
                            val data = Net.post("/auth-service/oauth/getToken") {
                                if (refreshTokenStr.isNotBlank()) {
                                    param("loginType", "11")
                                    param("grant_type", "refresh_token")
                                    param("refresh_token", refreshTokenStr)
                                } else {
                                    param("loginType", "11")
                                    param("grant_type", "password")
                                }
                            }.execute<GuestTokenData>()
                            result = data
                            // A reply with a blank access token does not break the loop. It is
                            // kept in result and the request is tried again after the sleep.
                            if (data.accessToken.isNotBlank()) {
                                break
                            }
                        } catch (e: Exception) {
                            loopErr = e
                        }

                        if (loopErr != null) {
                            finalErr = loopErr
                            loopErr.printStackTrace()
                            if (IPRestrictionActivity.isLocked || loopErr is CancellationException) {
                                LogHelper.d("devuser", "检测到 IP 受限或请求取消，立即终止游客 Token 重试")
                                break
                            }
                            if (refreshTokenStr.isNotBlank()) {
                                LogHelper.d("devuser", "游客 refresh_token 刷新失败，立刻降级为 password 模式")
                                refreshTokenStr = ""
                                // The stored guest token is cleared so that later attempts, and
                                // later calls, start with the password grant.
                                UserConfig.clearUnloginToken()
                                continue
                            }
                        }

                        if (attempt < 2) {
                            try {
                                Thread.sleep(1000)
                            } catch (ie: InterruptedException) {
                                // An interrupted wait ends the retries as a cancellation, the flag kept for the caller.
                                Thread.currentThread().interrupt()
                                finalErr = CancellationException(ie.message)
                                break
                            }
                        }
                    }

                    if (result != null && result.accessToken.isNotBlank()) {
                        UserConfig.unloginTokenData = result
                        // The value returned is read back from UserConfig.token after storing
                        // result, not taken from result directly.
                        token = UserConfig.token
                    } else {
                        val isCancellation = IPRestrictionActivity.isLocked || finalErr is CancellationException
                        if (!isCancellation) {
                            // Only failures that are not cancellations throw here. The catch below
                            // turns them into a blank return.
                            throw finalErr ?: RuntimeException("Fetch guest token failed after 3 retries")
                        }
                    }
                    return token
                } catch (e: Exception) {
                    LogHelper.d("devuser", "刷新未登录 Token 失败 ${e.message}")
                    // 清除未登录 Token
                    UserConfig.clearUnloginToken()
                    if (!IPRestrictionActivity.isLocked && e !is CancellationException && showErrorToast) {
                        toastLanguage("network.error")
                    }
                    return ""
                } finally {
                    // This runs while the lock is still held, so waiting threads wake only after
                    // the flag is false.
                    isFetchingGuestToken = false
                    GUEST_CONDITION.signalAll()
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Requests tagged ORIGINAL, and CDN URLs, are passed through without their body being
        // read.
        if (originalRequest.tag() == HttpFlags.ORIGINAL || originalRequest.url.toString().contains("res.cdn.example")) {
            return chain.proceed(originalRequest)
        }
        val url = originalRequest.url.toString()
        // Token endpoints are excluded from the retry, so a 401 from a token call does not start
        // another token call.
        val isAuthRequest = url.contains("/auth-service/oauth/token") || url.contains("/auth-service/oauth/getToken")

        val chainIntercept = chain.proceed(originalRequest)
        try {
            // peekBody buffers a copy, so the response returned later still has an unread body.
            val bodyString = chainIntercept.peekBody(Long.MAX_VALUE).string()
            // A body that is not JSON, or has no integer "code", throws JSONException. The catch
            // at the end then returns the response unchanged.
            val srvCode = JSONObject(bodyString).getInt("code")
            Log.d(NetConfig.TAG, "TokenInterceptor srvCode = $srvCode , url = $url")
            
            val needRetry = srvCode == 401 && !isAuthRequest

            if (needRetry) {
                if (NetConfig.debug) {
                    Log.d(NetConfig.TAG, "触发 401 自动刷新 Token 流程: $url")
                }

                if (UserConfig.isLogin()) {
                    needRefreshToken = true
                    var tokenReady = false
                    synchronized(TokenInterceptor::class.java) {

                        if (needRefreshToken) {
                            try {
                                val loginData = Net.post("/auth-service/oauth/token") {
                                    param("grant_type", "refresh_token")
                                    param("refresh_token", UserConfig.loginData.refreshToken)
                                    param("loginType", "1")
                                    param("phoneAreaCode", UserConfig.phoneRegion.phoneCode)
                                }.execute<LoginData>()
                                // A failed refresh logs the user out. tokenReady stays false, so
                                // the code falls through to the guest-token path below.
                                UserConfig.login(loginData)
                                tokenReady = true
                            } catch (e: Exception) {
                                // 登录 token 刷新失败，按登出处理
                                UserConfig.appSeemLogout()
                                ResourceUtils.getString("app.logintoken.expired").showToast()
                                tokenReady = false
                            }
                        } else {

                            tokenReady = true
                        }
                        needRefreshToken = false
                    }

                    if (tokenReady) {
                        // 丢弃当前请求，使用新 Token 重新发起
                        chainIntercept.close()
                        val newRequestBuilder = originalRequest.newBuilder()
                        // Only non-GET requests get the new Bearer header. GET requests are sent
                        // again with their original headers.
                        if (originalRequest.method != "GET") {
                            newRequestBuilder.header("Authorization", "Bearer ${UserConfig.loginData.accessToken}")
                        }
                        val request = newRequestBuilder.build()
                        return chain.proceed(request)
                    }
                }
                
                // 走到这里说明: 1. 未登录 或 2. 登录 Token 刷新彻底失败
                val oldToken = originalRequest.header("Authorization") ?: ""
                val newToken = fetchGuestTokenSync(oldToken)
                
                // A blank token means the guest fetch failed or was stopped. In that case the
                // original 401 response is returned below.
                if (newToken.isNotBlank()) {
                    // 丢弃当前请求，使用新 Token 重新发起
                    chainIntercept.close()
                    val newRequestBuilder = originalRequest.newBuilder()
                    // The header value is the token exactly as fetchGuestTokenSync returned it,
                    // with no prefix added.
                    newRequestBuilder.header("Authorization", newToken)
                    return chain.proceed(newRequestBuilder.build())
                }
            }
            
            // This returns responses whose code is not 401, 401 responses from auth endpoints, and
            // 401s that could not be recovered.
            return chainIntercept
        } catch (e: JSONException) {
            LogCat.e("token" + e.cause + " --/-- " + e.message)
            return chainIntercept
        }
    }

}
