package com.example.obs.player.ui.activity.live

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.net.time.Interval
import com.example.obs.player.R
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.component.data.LiveLidsBean
import com.example.obs.player.component.player.live.LiveManager
import com.example.obs.player.databinding.ActivityPlayerVideoSlideBinding
import com.example.obs.player.databinding.LayoutLiveRoomBinding
import com.example.obs.player.model.LiveRoomBean
import com.example.obs.player.model.danmu.GiftBean
import com.example.obs.player.model.event.ChangeLiveRoomEvent
import com.example.obs.player.model.resourceFormat
import com.example.obs.player.utils.GlideUtils
import com.example.obs.player.vm.LiveSwiperProvider
import com.example.obs.player.vm.game.PlayerViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The live room: a vertical pager of the rooms of the list it was opened from (extras anchorId, area, fromWhere,
 * labelId, filterType, filterCode, coverUrl), swiped through room by room, with the room shown ([LiveManager])
 * on the current page. Goes on by itself from a room the server removed, and back to a room left for another.
 */
class PlayerVideoSlideActivity : BasicActivity<ActivityPlayerVideoSlideBinding>(R.layout.activity_player_video_slide) {
    val playerVideoBinding get() = binding
    lateinit var roomBean: LiveRoomBean
    var currentAnchorId = 0L
    var mViewModel: PlayerViewModel? = null
    lateinit var liveManager: LiveManager

    /** Whether the end of the list shows a banner before more rooms are looked for. */
    var addHeadOrTail = true
    private val pages = RoomPages()
    private var dragOffset = 0
    private var qualityCountDown: Interval? = null
    private var backRoomCountDown: Interval? = null

    override fun shouldApplyTopInset() = false

    override fun initView() {
        val extras = intent.extras ?: Bundle()
        fun extra(key: String) = extras.get(key)?.toString().orEmpty()
        roomBean = LiveRoomBean(
            extra("anchorId"), extra("area"), extra("labelId"), extra("fromWhere"), extra("filterType"), extra("filterCode")
        )
        pages.coverUrl = extra("coverUrl")
        currentAnchorId = roomBean.aid.toLongOrNull() ?: 0
        val viewModel = ViewModelProvider(this)[PlayerViewModel::class.java]
        mViewModel = viewModel
        liveManager = LiveManager(this, LayoutLiveRoomBinding.inflate(layoutInflater, null, false), viewModel)
        binding.viewPager.adapter = pages
        binding.viewPager.registerOnPageChangeCallback(PageChange())
        LiveSwiperProvider.mLiveLidsSize.observe(this) { onSwiperChanged() }
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        lifecycleScope.launch { LoginStatusReceiver(emptyArray()) { liveManager.enterRoom(roomBean.aid) }.receive(this) }
        lifecycleScope.launch { RemoveRoomEventReceiver(emptyArray()) { leaveRemovedRoom() }.receive(this) }
        changeLiveContent(LiveLidsBean(roomBean.aid, roomBean.area))
        FetchLiveRoomSwiperAction(this)()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        qualityCountDown?.stop()
        backRoomCountDown?.stop()
        super.onDestroy()
    }

    /** Shows [bean]'s room among its neighbours and enters it. */
    fun changeLiveContent(bean: LiveLidsBean) {
        enter(bean)
        LiveSwiperProvider.fetchLiveRoomSwiper(bean.aid, bean)
    }

    private fun enter(bean: LiveLidsBean) {
        roomBean = roomBean.copy(aid = bean.aid, area = bean.area.ifEmpty { roomBean.area })
        currentAnchorId = bean.aid.toLongOrNull() ?: 0
        liveManager.enterRoom(bean.aid)
    }

    /** The pages follow the swiper; a room it moved to by itself is entered; the rooms beside are loaded. */
    private fun onSwiperChanged() {
        val shown = LiveSwiperProvider.shown ?: return
        if (shown.aid != roomBean.aid) enter(shown)
        pages.rooms = LiveSwiperProvider.swiper
        pages.notifyDataSetChanged()
        binding.viewPager.setCurrentItem(pages.rooms.indexOf(shown), false)
        LiveSwiperProvider.preLoadLiveRoom(this, ExecuteLoadDelayedPreload(this))
    }

    /** The rooms beside the one shown were loaded: their pages show them. */
    fun onPreLoadBackground() {
        pages.rooms.forEachIndexed { i, bean -> if (bean.aid != roomBean.aid) pages.notifyItemChanged(i) }
    }

    /** Moves to the next room ([isUp]) or the previous one, looking for more rooms at the list's end. */
    fun automaticSwitching(isUp: Boolean) {
        lifecycleScope.launch { runAutomaticSwitching(true, isUp) }
    }

    /** The server removed the room shown: it leaves the list, and the room goes on to the next. */
    private fun leaveRemovedRoom() {
        LiveSwiperProvider.remove(roomBean.aid)
        if (LiveSwiperProvider.mLiveLidsTemp.isEmpty()) finish() else automaticSwitching(true)
    }

    /** Restarts the wait for the stream to play; when it doesn't, the member may choose another quality. */
    fun startQualityTimeoutCountDown() {
        qualityCountDown?.stop()
        qualityCountDown = Interval(QUALITY_TIMEOUT_SECONDS, 1, TimeUnit.SECONDS)
            .finish { if (!liveManager.isPlaying) liveManager.showChangeQualityDialog {} }
            .start()
    }

    /** The room left: its wait for the stream ends with it. */
    fun stopQualityTimeoutCountDown() {
        qualityCountDown?.stop()
    }

    /** Another room was asked for (a broadcast's jump): it is entered, and the one left can be gone back to for a while. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeLiveRoom(event: ChangeLiveRoomEvent) {
        changeLiveContent(LiveLidsBean(event.roomId))
        liveManager.binding.tvBackRoom.apply {
            text = "live.room.back".resourceFormat(event.previousAnchorNickName)
            isVisible = true
            setOnClickListener { ChangeLiveRoomAction(liveManager.binding, this@PlayerVideoSlideActivity, event)(text.toString()) }
        }
        backRoomCountDown?.stop()
        backRoomCountDown = Interval(BACK_ROOM_SECONDS, 1, TimeUnit.SECONDS).finish(ChangeLiveRoomBackHider(liveManager.binding)).start()
    }

    /** A gift sent from the gift panel plays in the room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGift(gift: GiftBean) = liveManager.onOtherAnchorGift(gift)

    private inner class PageChange : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (swiping) dragOffset = maxOf(dragOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            val was = swiping
            swiping = state != ViewPager2.SCROLL_STATE_IDLE
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) dragOffset = 0
            if (swiping || !was) return
            val position = binding.viewPager.currentItem
            val bean = pages.rooms.getOrNull(position) ?: return
            if (bean.aid != roomBean.aid) return changeLiveContent(bean)
            // dragged past the last or the first room: no page moved
            if (dragOffset != 0) return
            if (position == pages.rooms.lastIndex && !LiveSwiperProvider.hasNext()) {
                lifecycleScope.launch { runAutomaticSwitching(false, true) }
            } else if (position == 0 && !LiveSwiperProvider.hasPrevious()) {
                lifecycleScope.launch { runAutomaticSwitching(false, false) }
            }
        }
    }

    /** A page per room of the swiper: the room shown on its own, the others by their cover and anchor's name. */
    private inner class RoomPages : RecyclerView.Adapter<RoomPage>() {
        var rooms = listOf<LiveLidsBean>()

        /** The cover of the room opened, until the room is kept. */
        var coverUrl = ""

        override fun getItemCount() = rooms.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RoomPage(layoutInflater.inflate(R.layout.item_live_room_page, parent, false))

        override fun onBindViewHolder(holder: RoomPage, position: Int) {
            val aid = rooms[position].aid
            val kept = LiveSwiperProvider.liveCache.get(aid)
            holder.name.text = kept?.anchorNickName
            val cover = kept?.coverUrl ?: coverUrl.takeIf { aid == roomBean.aid }
            if (!cover.isNullOrEmpty()) GlideUtils.loadWithPlaceholder(cover, holder.cover, R.drawable.ic_default_pic)
            val page = holder.itemView as ViewGroup
            val room = liveManager.binding.root
            if (aid == roomBean.aid && room.parent != page) {
                (room.parent as? ViewGroup)?.removeView(room)
                page.addView(room)
            } else if (aid != roomBean.aid && room.parent == page) {
                page.removeView(room)
            }
        }
    }

    companion object {
        private const val QUALITY_TIMEOUT_SECONDS = 10L
        private const val BACK_ROOM_SECONDS = 10L
        private var swiping = false

        /** Whether the member is swiping between rooms. */
        @JvmStatic
        fun isSwiping() = swiping
    }
}

private class RoomPage(view: View) : RecyclerView.ViewHolder(view) {
    val cover = view.findViewById<View>(R.id.ivCover) as ImageView
    val name = view.findViewById<View>(R.id.tvCover) as TextView
}
