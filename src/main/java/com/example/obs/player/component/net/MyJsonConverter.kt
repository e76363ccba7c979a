package com.example.obs.player.component.net

import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.example.obs.player.model.gson
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONObject

/** Reads the API's answer `{"code": 200, "msg": "…", "data": …}`: the `data` as the asked type, any other code thrown. */
object MyJsonConverter : NetConverter {
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        try {
            return NetConverter.onConvert<R>(succeed, response)
        } catch (e: ConvertException) {
            val code = response.code
            when {
                code in 200..299 -> {
                    val json = JSONObject(response.body!!.string())
                    val srvCode = json.optInt("code")
                    if (srvCode == 200) return gson.fromJson<R>(json.opt("data")?.toString() ?: "null", succeed)
                    val msg = json.optString("msg")
                    throw ResponseException(response, msg, ResponseThrowable(srvCode, msg), srvCode.toString())
                }
                code in 400..499 -> throw RequestParamsException(response, code.toString())
                code >= 500 -> throw ServerResponseException(response, code.toString())
                else -> throw ConvertException(response, cause = e)
            }
        }
    }
}
