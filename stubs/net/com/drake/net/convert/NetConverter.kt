// Stand-in for Net's NetConverter (com.drake.net.convert): turns a Response into the requested type.
package com.drake.net.convert

import com.drake.net.exception.HttpResponseException
import com.drake.net.exception.RequestParamsException
import java.io.File
import java.lang.reflect.Type
import okhttp3.Response
import okio.buffer
import okio.sink

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?

    /** Throws on an HTTP error; answers String, File (saved into the download dir) and Response, else null. */
    companion object DEFAULT : NetConverter {
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            val code = response.code
            if (code in 400..499) throw RequestParamsException(response, code.toString())
            if (code !in 200..299) throw HttpResponseException(response, code.toString())
            return when (succeed) {
                String::class.java -> response.body!!.string()
                File::class.java -> response.file()
                Response::class.java -> response
                else -> null
            } as R?
        }

        /** Saves the body under the request's download dir, named after the URL's last segment. */
        private fun Response.file(): File {
            val dir = (request.tag(File::class.java) ?: File(System.getProperty("java.io.tmpdir")!!)).apply { mkdirs() }
            val file = File(dir, request.url.pathSegments.last().ifEmpty { "download" })
            val part = File(dir, file.name + ".part")
            part.sink().buffer().use { it.writeAll(body!!.source()) }
            if (!part.renameTo(file)) throw java.io.IOException("cannot save $file")
            return file
        }
    }
}
