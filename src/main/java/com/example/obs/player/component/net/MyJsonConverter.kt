package com.example.obs.player.component.net

import com.drake.net.convert.NetConverter
import com.drake.net.exception.ResponseException
import com.drake.net.request.kType
import com.example.obs.player.model.gson
import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import okhttp3.Response
import org.json.JSONObject

/**
 * Reads the API's answer `{"code": 200, "msg": "…", "data": …}`: the `data` as the asked type (a String gets its
 * text, "" for none). Any other code, or no data where the type can't be null, is thrown as a [ResponseException]
 * tagged with the code. An [HttpFlags.ORIGINAL] request gets the body as it came.
 */
object MyJsonConverter : NetConverter {
    /** Reads the app's @Serializable messages, skipping the keys they don't hold. */
    val jsonDecoder = Json { ignoreUnknownKeys = true }

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        val text = succeed == String::class.java && response.request.tag() != HttpFlags.ORIGINAL
        if (!text) NetConverter.onConvert<R>(succeed, response)?.let { return it }
        val json = JSONObject(response.body!!.string())
        val code = json.optInt("code")
        val data = json.opt("data")?.takeIf { it != JSONObject.NULL }
        if (code == 200 && text) return (data?.toString() ?: "") as R
        if (code == 200 && (data != null || response.request.kType?.isMarkedNullable == true)) {
            // a kotlinx JSON tree (JsonObject …) is read as one: Gson can't build its elements
            if (succeed is Class<*> && JsonElement::class.java.isAssignableFrom(succeed)) return data?.let { Json.parseToJsonElement(it.toString()) } as R
            return gson.fromJson<R>(data?.toString() ?: "null", succeed)
        }
        val msg = json.optString("msg")
        throw ResponseException(response, msg, ResponseThrowable(code, msg), code.toString())
    }
}
