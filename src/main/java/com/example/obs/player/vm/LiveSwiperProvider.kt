package com.example.obs.player.vm

import android.util.LruCache
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeLife
import com.drake.net.utils.scopeNet
import com.example.obs.player.component.data.LiveLidsBean
import com.example.obs.player.model.IntoRoomRefactor
import com.example.obs.player.model.LiveRoomBean
import com.example.obs.player.model.NewRoomInfoResponse
import com.example.obs.player.model.PullAddrResponse
import com.example.obs.player.vm.game.PlayerViewModel
import kotlin.jvm.internal.Ref

/**
 * The rooms the live room swipes through: the live ids of the list it was opened from ([mLiveLidsTemp], for
 * [current]), and the previous, shown and next room of them, the pager's pages ([swiper]). [mLiveLidsSize]
 * tells the pager when they change.
 */
object LiveSwiperProvider {
    val mLiveLidsTemp = mutableListOf<LiveLidsBean>()
    val mLiveLidsSize = MutableLiveData<Int>()
    val liveCache: LruCache<String, IntoRoomRefactor> = LiveRoomCache()
    var current: LiveRoomBean? = null
        private set
    val alreadyAreaTipsList = mutableListOf<String>()
    var previous: LiveLidsBean? = null
        private set
    var shown: LiveLidsBean? = null
        private set
    var next: LiveLidsBean? = null
        private set

    val swiper get() = listOfNotNull(previous, shown, next)

    fun hasNext() = next != null

    fun hasPrevious() = previous != null

    fun setNext(bean: LiveLidsBean?) {
        next = bean
    }

    /** Shows [aid]'s room among its neighbours in the list ([bean] where the list lacks it), first loading the list for [roomBean]. */
    fun fetchLiveRoomSwiper(aid: String, bean: LiveLidsBean? = null, roomBean: LiveRoomBean? = null) {
        if (roomBean == null) return show(aid, bean)
        val lids = Ref.ObjectRef<List<LiveLidsBean>>().apply { element = mLiveLidsTemp.toList() }
        scopeNet { fetchLiveLids(roomBean, true, lids) }.finally(LiveLidsFinallyHandler(lids) { show(aid, bean) })
    }

    private fun show(aid: String, bean: LiveLidsBean?) {
        val index = mLiveLidsTemp.indexOfFirst { it.aid == aid }
        previous = mLiveLidsTemp.getOrNull(index - 1)
        shown = mLiveLidsTemp.getOrNull(index) ?: bean ?: LiveLidsBean(aid)
        next = mLiveLidsTemp.getOrNull(index + 1)
        mLiveLidsSize.value = mLiveLidsTemp.size
    }

    /** The list was loaded anew for [roomBean]: the area it shows is told once. */
    fun refreshLiveLids(roomBean: LiveRoomBean) {
        current = roomBean
        if (roomBean.area.isNotEmpty() && roomBean.area !in alreadyAreaTipsList) scope { showAreaTips() }
    }

    /** The index of a room other than [aid]'s in the middle third of the list, -1 if none. */
    fun getRandomLiveFromMiddle(aid: String): Int =
        (mLiveLidsTemp.size / 3 until mLiveLidsTemp.size * 2 / 3).filter { mLiveLidsTemp[it].aid != aid }.randomOrNull() ?: -1

    /** Past the list's head or tail: loads it again, then goes on from a room in its middle or from its first. */
    fun addHeadOrTailData(head: Boolean, roomBean: LiveRoomBean) {
        val lids = Ref.ObjectRef<List<LiveLidsBean>>().apply { element = mLiveLidsTemp.toList() }
        val from = shown ?: LiveLidsBean(roomBean.aid, roomBean.area)
        scopeNet { fetchLiveLids(roomBean, true, lids) }.finally(LiveLidsFinallyHandler(lids, HeadOrTailAction(head, from)))
    }

    /** Loads the next and previous rooms that are not kept yet, for their pages, then runs [block]. */
    fun preLoadLiveRoom(owner: LifecycleOwner, block: () -> Unit) {
        val toLoad = listOfNotNull(
            next?.let { Triple(it, PreLoadFirstRoomInfo(it), PreLoadFirstPullInfo(it)) },
            previous?.let { Triple(it, PreLoadSecondRoomInfo(it), PreLoadSecondPullInfo(it)) },
        ).filter { liveCache.get(it.first.aid) == null }
        owner.scopeLife {
            for ((bean, roomInfo, pullInfo) in toLoad) runCatching {
                val info = Get<NewRoomInfoResponse>(PlayerViewModel.ROOM_INFO, block = roomInfo).await()
                val pull = Post<PullAddrResponse>(PlayerViewModel.GET_ROOM_TOKEN, block = pullInfo).await()
                liveCache.put(bean.aid, IntoRoomRefactor(info, pull))
            }.onFailure(PreLoadErrorHandler)
            block()
        }
    }

    /** Leaves [aid]'s room out of the list. */
    fun remove(aid: String) {
        mLiveLidsTemp.removeAll { it.aid == aid }
        liveCache.remove(aid)
    }
}
