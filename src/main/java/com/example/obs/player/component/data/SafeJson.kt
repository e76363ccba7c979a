package com.example.obs.player.component.data

import com.drake.net.request.BodyRequest

/** A JSON body of the pairs whose value is set. */
fun BodyRequest.safeJson(vararg body: Pair<String, Any?>) = json(body.filter { it.second != null }.toMap())
