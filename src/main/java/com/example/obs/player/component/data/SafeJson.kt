package com.example.obs.player.component.data

import com.drake.net.request.BodyRequest

/** The request's JSON body from [body], leaving out the pairs whose value is null. */
fun BodyRequest.safeJson(vararg body: Pair<String, Any?>) = json(body.filter { it.second != null }.toMap())
