/*
 * Appends parameters to a base URL, separated by slashes.
 */
package com.example.obs.player.component.net

fun String.withPath(vararg params: Any): String {
    var api = this
    if (!api.endsWith("/")) {
        api += "/"
    }
    // "a".withPath(1, "b") gives "a/1/b"; with no params it gives "a/".
    return (api + params.joinToString("/"))
}
