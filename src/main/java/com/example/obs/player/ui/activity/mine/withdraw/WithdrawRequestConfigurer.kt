/*
 * Writes a parameter map into a BodyRequest as its JSON body.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import com.drake.net.request.BodyRequest

class WithdrawRequestConfigurer(private val params: HashMap<String, Any?>) : (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        post.json(params) // 将参数以 JSON 形式写入请求体
    }
}

/**
 * The copy widens the value type to Any? and hands the configurer a new map rather than the
 * caller's own map.
 */
fun BodyRequest.withdrawData(params: HashMap<String, Any>) = WithdrawRequestConfigurer(HashMap(params))(this)
