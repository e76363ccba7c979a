package com.example.obs.player.component.net

import com.drake.net.convert.NetConverter
import com.drake.net.exception.ResponseException
import com.example.obs.player.model.gson
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONObject

/** Reads the API's answer `{"code": 200, "msg": "…", "data": …}`: the `data` as the asked type, any other code thrown. */
object MyJsonConverter : NetConverter {
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        NetConverter.onConvert<R>(succeed, response)?.let { return it }
        val json = JSONObject(response.body!!.string())
        val code = json.optInt("code")
        if (code == 200) return gson.fromJson<R>(json.opt("data")?.toString() ?: "null", succeed)
        val msg = json.optString("msg")
        throw ResponseException(response, msg, ResponseThrowable(code, msg), code.toString())
    }
}
