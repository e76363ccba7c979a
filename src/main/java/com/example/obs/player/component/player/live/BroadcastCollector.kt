/*
 * Receives each socket message from the flow and shows it over the live room, either as the
 * spin-wheel banner or as the broadcast animation. Messages are dropped while the clear-screen
 * state is on or the activity is not in portrait. The two views are shown one at a time: each path
 * hides the other view first.
 */
package com.example.obs.player.component.player.live

import android.view.View
import com.eclipse.paho.mqtt.MqttManager
import com.example.obs.player.component.net.MyJsonConverter
import com.example.obs.player.model.MqttBroadcastModel
import com.example.obs.player.model.danmu.LuckySpinWheelWin
import com.example.obs.player.model.danmu.SocketResponse
import com.example.obs.player.model.gson
import com.example.obs.player.model.isPortrait
import com.example.obs.player.utils.playAnimationAwait
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

class BroadcastCollector(
  private val scope: CoroutineScope,
  private val liveManager: LiveManager,
) : FlowCollector<Any> {
  override suspend fun emit(value: Any) {
    // Every value from the flow must be a SocketResponse, or this cast throws.
    val socketResponse = value as SocketResponse
    // In the clear-screen state the message is not shown, and the clear-screen effects are hidden
    // instead.
    if (liveManager.isClearScreenStats) {
      liveManager.hideClearScreenEffects()
      return
    }
    if (!liveManager.activity.isPortrait()) {
      return
    }
    // Lucky spin wheel win messages use the spin banner instead of the broadcast animation
    if (socketResponse.cmd == MqttManager.CMD_LUCKY_SPIN_WIN) {
      // A Gson parse failure yields null and the message is skipped.
      val data = try {
        gson.fromJson(socketResponse.orgMsg, LuckySpinWheelWin::class.java)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      } ?: return
      liveManager.binding.animateBroadcast.visibility = View.GONE
      liveManager.binding.animateSpinBanner.setOnBannerClickListener(
        LiveBannerClickListener(liveManager)
      )
      liveManager.binding.animateSpinBanner.startEnterAnimation(data.message)
      return
    }
    // Any other command is decoded as a broadcast model with the kotlinx decoder, and payloads
    // that fail to decode are dropped silently.
    val mqttBroadcastModel = runCatching {
      MyJsonConverter.jsonDecoder.decodeFromString<MqttBroadcastModel>(socketResponse.orgMsg)
    }.getOrNull() ?: return
    liveManager.binding.animateBroadcast.setOnClickListener(
      BroadcastClickListener(
        mqttBroadcastModel,
        liveManager
      )
    )
    liveManager.binding.animateSpinBanner.visibility = View.GONE
    liveManager.binding.animateBroadcast.also {
      // The old image is cleared before the view is made visible again.
      it.setImageDrawable(null)
      it.visibility = View.VISIBLE
    }.runCatching {
      liveManager.binding.animateBroadcast.playAnimationAwait(
        mqttBroadcastModel.result.animationUrl,
        mqttBroadcastModel.getSVAGDynamicEntity(),
      )
    }
    liveManager.binding.animateBroadcast.visibility = View.GONE
    liveManager.binding.animateBroadcast.animate()
  }
}
