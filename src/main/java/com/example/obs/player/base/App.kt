package com.example.obs.player.base

import com.drake.brv.BRV
import com.drake.engine.base.BaseApplication
import com.drake.net.NetConfig
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.setConverter
import com.drake.net.setErrorHandler
import com.drake.net.setRequestInterceptor
import com.drake.net.request.BaseRequest
import com.example.obs.player.component.net.MyErrorHandler
import com.example.obs.player.component.net.MyJsonConverter
import com.example.obs.player.component.net.TokenInterceptor
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.interfaces.MyActivityLifecycleCallbacks

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        application = this
        registerActivityLifecycleCallbacks(MyActivityLifecycleCallbacks())
        // list items get their model as binding variable m (id 22 in the item bindings)
        BRV.modelId = 22
        NetConfig.initialize(AppConfig.domain + AppConfig.merchantId + "/api", this) {
            addInterceptor(TokenInterceptor())
            // a GET goes out with the current token, so one that TokenInterceptor resends with its original headers carries the renewed one
            addInterceptor { it.proceed(it.request().run { if (method == "GET" && UserConfig.token.isNotEmpty()) newBuilder().header("Authorization", UserConfig.token).build() else this }) }
            setConverter(MyJsonConverter)
            setErrorHandler(MyErrorHandler)
            setRequestInterceptor(object : RequestInterceptor {
                // each request carries the token it is made with, which TokenInterceptor compares with the current one on a 401
                override fun interceptor(request: BaseRequest) {
                    UserConfig.token.takeIf { it.isNotEmpty() }?.let { request.addHeader("Authorization", it) }
                }
            })
        }
    }

    companion object {
        @JvmStatic
        lateinit var application: App
            private set
    }
}
