package com.example.obs.player.vm.game

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.example.obs.player.component.data.LiveLidsBean
import com.example.obs.player.component.data.dto.MemberWalletsDto
import com.example.obs.player.component.net.MicroServerResponse
import com.example.obs.player.model.IntoRoomRefactor
import com.example.obs.player.model.NewRoomInfoResponse
import com.example.obs.player.model.PullAddrResponse
import com.example.obs.player.utils.CaptchaManager
import com.example.obs.player.vm.LiveSwiperProvider
import com.example.obs.player.vm.PreLoadFirstPullInfo
import com.example.obs.player.vm.PreLoadFirstRoomInfo
import kotlinx.coroutines.coroutineScope

/** The live room's data: the anchor in view, and the room entered, or why it wasn't, in [intoRoomDataNew]. */
class PlayerViewModel : ViewModel() {
    var anchorId: String? = null
    val intoRoomDataNew = MutableLiveData<MicroServerResponse<IntoRoomRefactor>>()
    /** The member's balance, as the gift panel last read it. */
    val userSampleInfo = MutableLiveData<MicroServerResponse<MemberWalletsDto>>()
    /** Whether the room entered shows toys in its gift panel, and its lucky spin. */
    val isToyDisplay get() = intoRoomDataNew.value?.data?.toyDisplay == true
    val isLuckySpinDisplay get() = intoRoomDataNew.value?.data?.luckySpinDisplay == true

    /**
     * Enters the room of [anchorId]: its information and its stream, after the room's captcha where it asks one.
     * [paid]: its fee was just paid, so the into-room call gives the room with the stream now open to the member.
     */
    fun userIntoRoomNew(activity: FragmentActivity, paid: Boolean) {
        val aid = anchorId ?: return
        activity.scopeNetLife {
            if (paid) {
                val room = withIO { postIntoRoomRefactor(INTO_ROOM, block = IntoRoomRefactorBody(this@PlayerViewModel)) }
                if (room.anchorId == anchorId) intoRoomDataNew.value = MicroServerResponse(room, true, null)
                return@scopeNetLife
            }
            val roomInfo = Get<NewRoomInfoResponse>(ROOM_INFO, block = PreLoadFirstRoomInfo(LiveLidsBean(aid))).await()
            val pull = fetchPullAddr()
            if (!pull.nvfy) return@scopeNetLife handleSuccessMerge(roomInfo, pull)
            CaptchaManager.showRoomCaptchaDialog(activity, pull, onError = {
                intoRoomDataNew.value = MicroServerResponse(null, false, it)
            }, onSuccess = IntoRoomNewAction(this@PlayerViewModel, roomInfo))
        }.catch {
            if (aid == anchorId) intoRoomDataNew.value = MicroServerResponse(null, false, it)
        }
    }

    /** The pull address of [anchorId]'s stream. */
    suspend fun fetchPullAddr(): PullAddrResponse = coroutineScope {
        Post<PullAddrResponse>(GET_ROOM_TOKEN, block = PreLoadFirstPullInfo(LiveLidsBean(anchorId ?: ""))).await()
    }

    /** The room from its information and stream, kept for the pager's pages, as the room entered if still in view. */
    fun handleSuccessMerge(roomInfo: NewRoomInfoResponse, pull: PullAddrResponse) {
        val room = IntoRoomRefactor(roomInfo, pull)
        LiveSwiperProvider.liveCache.put(room.anchorId, room)
        if (room.anchorId == anchorId) intoRoomDataNew.value = MicroServerResponse(room, true, null)
    }

    companion object {
        const val ROOM_INFO = "/zbliv/public/live/get-room-info.json"
        const val GET_ROOM_TOKEN = "/zbliv/public/live/get-room-token"
        const val INTO_ROOM = "/zbliv/public/live/into-room"
    }
}
