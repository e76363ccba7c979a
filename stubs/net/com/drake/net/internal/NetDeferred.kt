// Stand-in for Net's NetDeferred (com.drake.net.internal): the Deferred a request gives; public here,
// as app code wraps its own requests in it.
package com.drake.net.internal

import kotlinx.coroutines.Deferred

class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred
