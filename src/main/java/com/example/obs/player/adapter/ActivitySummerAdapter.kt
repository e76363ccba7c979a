/*
 * Shows activity groups as a vertical list in which each row is a banner that pages through the
 * group's activities. refreshActivitySummer swaps in new data and rebinds every row. Each row
 * builds its own ActivityBannerAdapter once, and binding a row only hands it that group's
 * activities. Banner clicks pass through one shared debounce before reaching the listener set by
 * setActivityListener. Each page observes its activity's counter LiveData and, for red packet
 * activities, fetches status to toggle countdown and progress text and a looping SVGA animation.
 */
package com.example.obs.player.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.example.obs.player.databinding.BannerItemSalesBinding
import com.example.obs.player.databinding.ListItemSalesBinding
import com.example.obs.player.model.inflater
import com.example.obs.player.utils.DateTimeUtil
import com.example.obs.player.utils.loadFromAssets
import com.example.obs.player.vm.ActivityEntity
import com.example.obs.player.vm.ActivityGroup
import com.example.obs.player.vm.ActivitySummer
import com.example.obs.player.vm.LiveActivityProvider
import com.youth.banner.adapter.BannerAdapter

/**
 * activityIdGetter is called again on every banner page bind, so each bind picks up whatever id it
 * returns at that moment.
 */
class ActivitySummerAdapter(
    private val owner: LifecycleOwner,
    private val activityIdGetter: () -> Long,
) : RecyclerView.Adapter<ActivitySummerAdapter.ActivityGroupViewHolder>() {

    private var activitySummer: ActivitySummer? = null

    private var listener: ((ActivityEntity) -> Unit)? = null

    /**
     * A null preload returns without touching lastClickTime. Example with 1000 ms: clicks at 0,
     * 600 and 1200 ms run, are dropped (600 is not above 1000) and run again.
     */
    class DebounceHelper(private val interval: Long = 1000) {
        private var lastClickTime = 0L

        fun <T> withDebounce(preload: T?, block: (T) -> Unit) {
            preload ?: return
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > interval) {
                lastClickTime = currentTime
                block(preload)
            }
        }
    }

    /**
     * One helper serves every row, so a click on any banner blocks clicks on all banners for the
     * interval.
     */
    private val debounceHelper by lazy { DebounceHelper(interval = 1000) }

    // 仅当接收者是 T 类型时才做防抖回调
    private inline fun <reified T> Any.withDebounce(crossinline block: (T) -> Unit) {
        (this as? T)?.let { debounceHelper.withDebounce(it) { target: T -> block(target) } }
    }

    /**
     * Shows zero rows until refreshActivitySummer has been called.
     */
    override fun getItemCount(): Int = activitySummer?.activityGroupCount ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun refreshActivitySummer(activitySummer: ActivitySummer) {
        this.activitySummer = activitySummer
        notifyDataSetChanged()
    }

    fun setActivityListener(listener: (ActivityEntity) -> Unit) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ActivityGroupViewHolder, position: Int) {
        activitySummer?.let {
            // A position with no group leaves the row showing whatever pages it had before.
            holder.bindActivityGroup(it.getActivityGroup(position) ?: return@let)
        }
    }

    override fun onViewRecycled(holder: ActivityGroupViewHolder) {
        super.onViewRecycled(holder)
        // Stops the recycled row's banner before the holder is reused.
        holder.itemViewBinding.banner.stop()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityGroupViewHolder {
        val binding = ListItemSalesBinding.inflate(parent.inflater(), parent, false)
        binding.lifecycleOwner = owner
        val holder = ActivityGroupViewHolder(binding)
        with(holder.itemViewBinding.banner) {
            // The banner adapter, indicator and click handler are set only here, once per row
            // holder; later binds only swap the page data.
            this.addBannerLifecycleObserver(owner)
                .setIndicator(LiveRoomRectangleIndicator(holder.itemView.context))
                .setAdapter(ActivityBannerAdapter(owner, activityIdGetter))
                .setOnBannerListener { entity, _ ->
                    entity.withDebounce<ActivityEntity> {
                        // The listener is read at click time, so one set after rows exist still
                        // receives clicks; clicked items that are not ActivityEntity are ignored.
                        listener?.invoke(it)
                    }
                }
        }
        return holder
    }

    class ActivityGroupViewHolder(
        val itemViewBinding: ListItemSalesBinding
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {
        @SuppressLint("NotifyDataSetChanged")
        fun bindActivityGroup(activityGroup: ActivityGroup) {
            // Replaces the row banner's pages with a list copy of the group's activities.
            itemViewBinding.banner.adapter.setDatas(activityGroup.activities.toList())
        }
    }

    class ActivityBannerAdapter(
        val owner: LifecycleOwner,
        private val activityIdGetter: () -> Long,
    ) : BannerAdapter<ActivityEntity, ActivityViewHolder>(null) {

        override fun onBindView(holder: ActivityViewHolder, activity: ActivityEntity, position: Int, size: Int) {
            // The id returned here becomes the page holder's anchorId for its red packet fetches.
            holder.bindActivityEntity(owner, activity, activityIdGetter())
        }

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
            val binding = BannerItemSalesBinding.inflate(parent.inflater(), parent, false).apply {
                lifecycleOwner = owner
            }
            return ActivityViewHolder(binding)
        }
    }

    class ActivityViewHolder(private val itemViewBinding: BannerItemSalesBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root), Observer<ActivityEntity> {

        private var anchorId: Long = 0L

        /**
         * The LiveData this holder currently observes, kept so a rebind can detach from it.
         */
        private var counter: LiveData<ActivityEntity>? = null

        /**
         * Guards start and stop so the animation starts once per countdown window and stops only
         * if running.
         */
        private var isHbAnimating: Boolean = false

        /**
         * Whole seconds come from integer division: 9500 ms gives 9 and starts the animation,
         * 10000 ms gives 10 and 999 ms gives 0, and both of those stop it.
         */
        private fun updateCountDown(countDownMs: Long) {
            val countDownSecond = countDownMs / 1000
            when {
                countDownSecond in 1..9 -> {
                    // 只启动一次
                    if (!isHbAnimating) {
                        isHbAnimating = true
                        itemViewBinding.ivHbSv.loops = 0
                        itemViewBinding.ivHbSv.startAnimation()
                    }
                }
                countDownSecond <= 0 -> {
                    if (isHbAnimating) {
                        isHbAnimating = false
                        itemViewBinding.ivHbSv.stopAnimation()
                        itemViewBinding.ivHbSv.stepToFrame(0, false)
                    }
                }
                else -> {
                    if (isHbAnimating) {
                        isHbAnimating = false
                        itemViewBinding.ivHbSv.stopAnimation()
                        itemViewBinding.ivHbSv.stepToFrame(0, false)
                    }
                }
            }
        }

        /**
         * Rebinding to the same counter skips observing again and skips the immediate refresh.
         * When the new LiveData has no value yet, onChanged runs directly so the page does not
         * stay stale until the first emission.
         */
        fun bindActivityEntity(owner: LifecycleOwner, activity: ActivityEntity, anchorId: Long) {
            itemViewBinding.ivHbSv.loadFromAssets("ic_live_room_hb_sv.svga", false)
            this.anchorId = anchorId
            activity.counter.let {
                if (counter != it) {
                    counter?.removeObserver(this)
                    it.observe(owner, this)
                    counter = it
                    if (it.value == null) {
                        this.onChanged(activity)
                    }
                }
            }
        }

        /**
         * Only jump module 6 fetches red packet state. A missing binding lifecycleOwner returns
         * here and leaves the views unchanged.
         */
        override fun onChanged(activity: ActivityEntity) {
            val hoverButton = activity.hoverButton
            when (hoverButton.jumpModule) {
                6 -> {
                    val lifecycleOwner = itemViewBinding.lifecycleOwner ?: return
                    with(LiveActivityProvider) {
                        // Example: activityType 1, type "4" and a countdown of 5000 ms show the
                        // time text, hide progress and start the animation.
                        lifecycleOwner.fetchRedPacket(anchorId, activity) { status ->
                            val isValidRoundRed = status.activityType == 1 &&
                                    arrayOf("3", "4", "5").contains(status.type)
                            val isValidNormalRed = (status.activityType == 2 || status.activityType == 3)
                                    && arrayOf("3", "4", "5").contains(status.type)
                            itemViewBinding.time.isVisible = isValidRoundRed &&
                                    activity.countDown > 0
                            // 时间可见时才更新倒计时文本
                            if (itemViewBinding.time.isVisible) {
                                itemViewBinding.time.text = DateTimeUtil.toTimeOfMs(activity.countDown / 1000)
                            }
                            // Runs even when the time text is hidden, so a normal red packet with
                            // 1 to 9 seconds left also animates.
                            updateCountDown(activity.countDown)
                            itemViewBinding.progress.isVisible = isValidNormalRed
                            if (itemViewBinding.progress.isVisible) {
                                itemViewBinding.progress.text = activity.progress
                            }
                        }
                    }
                }
                else -> {
                    // Other modules hide both texts but leave the animation state as it was.
                    itemViewBinding.time.isVisible = false
                    itemViewBinding.progress.isVisible = false
                }
            }
        }
    }
}
