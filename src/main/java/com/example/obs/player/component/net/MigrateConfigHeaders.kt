/*
 * Request-builder block that adds a fixed merchantId header and the user's current token as
 * Authorization to a body request.
 */
package com.example.obs.player.component.net

import com.drake.net.request.BodyRequest
import com.example.obs.player.constant.UserConfig

internal object MigrateConfigHeaders : (BodyRequest) -> Unit {
  override fun invoke(post: BodyRequest) {
    post.addHeader("merchantId", "501")
    post.addHeader("Authorization", UserConfig.getToken())
  }
}
