// Stand-in for Net's request builders (com.drake.net.request): a path resolved against NetConfig.host,
// query, form or JSON parameters, headers and tags, built into an OkHttp Request and executed.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import java.io.File
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

enum class Method { GET, POST, DELETE }

/** The group a call belongs to, kept as a typed tag of its Request. */
internal class Group(val id: Any?)

abstract class BaseRequest {
    var method = Method.GET
    var okHttpRequest: Request.Builder = Request.Builder()
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient
    var converter: NetConverter = NetConfig.converter
    private var path = ""
    private val query = ArrayList<Pair<String, String>>()
    private val extras = HashMap<String, Any?>()

    fun setPath(path: String?) {
        this.path = path.orEmpty()
    }

    fun setGroup(group: Any?) {
        okHttpRequest.tag(Group::class.java, Group(group))
    }

    fun tag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    fun setExtra(name: String, value: Any?) {
        extras[name] = value
        okHttpRequest.tag(HashMap::class.java, extras)
    }

    /** Adds a parameter; a null value adds none. */
    abstract fun param(name: String, value: Any?)

    fun setQuery(name: String, value: Any?) {
        value?.let { query += name to it.toString() }
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    /** Where a File response is saved. */
    fun setDownloadDir(dir: File) {
        okHttpRequest.tag(File::class.java, dir)
    }

    fun setDownloadDir(dir: String) = setDownloadDir(File(dir))

    protected open fun body(): RequestBody? = null

    fun buildRequest(): Request {
        val url = (path.toHttpUrlOrNull() ?: (NetConfig.host + path).toHttpUrl()).newBuilder()
        query.forEach { url.addQueryParameter(it.first, it.second) }
        return okHttpRequest.url(url.build()).method(method.name, body()).build()
    }

    /** Runs the request on this thread and converts the response to [R]. */
    inline fun <reified R> execute(): R {
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<R>())
        val response = okHttpClient.newCall(buildRequest()).execute()
        return try {
            converter.onConvert<R>(typeTokenOf<R>(), response) as R
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
}

/** Parameters go into the URL query. */
class UrlRequest : BaseRequest() {
    override fun param(name: String, value: Any?) = setQuery(name, value)
}

/** Parameters go into a form body, or [json] sets a JSON body. */
class BodyRequest : BaseRequest() {
    private val form = FormBody.Builder()
    private var json: String? = null

    override fun param(name: String, value: Any?) {
        value?.let { form.add(name, it.toString()) }
    }

    fun json(vararg body: Pair<String, Any?>) = json(body.toMap())

    fun json(body: Map<String, Any?>) = json(JSONObject(body))

    fun json(body: JSONObject) {
        json = body.toString()
    }

    override fun body(): RequestBody = json?.toRequestBody("application/json; charset=utf-8".toMediaType()) ?: form.build()
}

/** The type the caller asked for, for converters that need the Kotlin type. */
fun Request.Builder.setKType(type: KType) = tag(KType::class.java, type)

val Request.kType: KType? get() = tag(KType::class.java)
