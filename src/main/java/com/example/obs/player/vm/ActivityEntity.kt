/*
 * Tracks the countdown state of one hover-button activity. updateRedPacketStatus turns the
 * server's date strings into durations and anchors them to SystemClock.elapsedRealtime, and
 * counter recomputes the remaining times from those anchors on each tick. Every change is posted
 * through a LiveData that carries the entity itself. When the activity ends, the entity moves from
 * its group's activities list to overActivities, and the group's isActive flag is recalculated.
 */
package com.example.obs.player.vm

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.example.obs.player.component.data.HoverButtonBean
import com.example.obs.player.component.data.RedPacketStatus
import com.example.obs.player.model.parseToInt
import com.example.obs.player.utils.DateTimeUtil
import kotlin.math.max

data class ActivityEntity(
    val hoverButton: HoverButtonBean = HoverButtonBean(),
    internal val activityGroup: ActivityGroup = ActivityGroup()
) {
    /**
     * Identity rests only on hoverButton, so the contains and remove calls on the group's lists
     * match any entity with an equal hoverButton; hashCode and toString follow the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ActivityEntity) {
            return other.hoverButton == hoverButton
        }
        return false
    }

    fun getActivityId(): String {
        return "${hoverButton.id}-${hoverButton.activityId}-${hoverButton.gameId}-${hoverButton.gameType}"
    }

    /**
     * 活动是否结束
     */
    var isOver: Boolean = false
        internal set

    var progress: Int = 0
        internal set

    var status: RedPacketStatus? = null
        internal set

    var countDown: Long = -1
        internal set

    var nextRequestTime: Long = -1
        internal set

    var periodTime: Long = -1

    var activityRemainTime: Long = -1
        internal set

    fun getCounter(): LiveData<ActivityEntity> {
        return counterLiveData
    }

    private val counterLiveData = MutableLiveData<ActivityEntity>()

    /**
     * These are absolute end points on the elapsedRealtime clock, set by updateRedPacketStatus;
     * they stay fixed so that each counter call derives the remaining times from one monotonic
     * clock.
     */
    private var targetCountDownEndTimeMs: Long = 0
    private var targetNextRequestTimeMs: Long = 0
    private var targetActivityEndTimeMs: Long = 0

    internal fun counter(activitySummer: ActivitySummer) {
        // This runs only for jumpModule 6 and only after updateRedPacketStatus has replaced the
        // initial -1 remaining time; each remaining value is clamped at 0.
        if (6 == hoverButton.jumpModule && activityRemainTime != -1L) {
            val currentMs = SystemClock.elapsedRealtime()
            countDown = max(0L, targetCountDownEndTimeMs - currentMs)
            activityRemainTime = max(0L, targetActivityEndTimeMs - currentMs)
            nextRequestTime = max(0L, targetNextRequestTimeMs - currentMs)
            isOver = activityRemainTime <= 0
            // Once the next request is due while the activity still runs, the old status and
            // progress are cleared.
            if (nextRequestTime <= 0 && !isOver) {
                status = null
                progress = 0
            }
            counterLiveData.value = this
            // While the activity is over, each call reports to activitySummer again;
            // onActivityOver keeps the lists free of duplicates.
            if (isOver) {
                onActivityOver()
                activitySummer.reportActivityOver(this)
            }
        }
    }

    private fun onActivityOver() {
        if (activityGroup.activities.contains(this)) {
            activityGroup.activities.remove(this)
        }
        if (!activityGroup.overActivities.contains(this)) {
            activityGroup.overActivities.add(this)
        }
        activityGroup.isActive = activityGroup.activities.isNotEmpty()
    }

    override fun hashCode(): Int {
        return hoverButton.hashCode()
    }

    override fun toString(): String {
        return hoverButton.toString()
    }

    internal fun updateRedPacketStatus(status: RedPacketStatus) {
        this.status = status
        val startTime = DateTimeUtil.toMilliSecond(status.startTime, "yyyy-MM-dd HH:mm:ss")
        val currentTime = DateTimeUtil.toMilliSecond(status.currentTime, "yyyy-MM-dd HH:mm:ss")
        val nextRequestTime = DateTimeUtil.toMilliSecond(status.nextRequestTime, "yyyy-MM-dd HH:mm:ss")
        val activityEnd = DateTimeUtil.toMilliSecond(hoverButton.endTime, "yyyy-MM-dd HH:mm:ss")
        // Example: currentTime 12:00:00 and nextRequestTime 12:00:10 give 10000 + 1000 = 11000 ms;
        // a result still below 0 falls back to 30000 ms.
        this.nextRequestTime = (nextRequestTime - currentTime)
        this.nextRequestTime = this.nextRequestTime + 1000
        if (this.nextRequestTime < 0) {
            this.nextRequestTime = 30 * 1000
        }
        // Only types 2 to 5 get a visible countdown, which equals the adjusted wait until the next
        // request.
        countDown = if (status.type in arrayOf("2", "3", "4", "5")) {
            max(0L, this.nextRequestTime)
        } else {
            // 其它情况倒计时为0
            0
        }
        progress = status.rate.parseToInt()
        // This uses the parsed absolute next-request time, not the adjusted field; max keeps the
        // period at least 1 ms.
        periodTime = max(1L, nextRequestTime - startTime)
        activityRemainTime = max(0L, activityEnd - currentTime)

        val currentMs = SystemClock.elapsedRealtime()
        targetCountDownEndTimeMs = currentMs + this.countDown
        targetNextRequestTimeMs = currentMs + this.nextRequestTime
        targetActivityEndTimeMs = currentMs + activityRemainTime
        // Type "1", or no time left before hoverButton.endTime, marks the activity as over.
        if (!(activityRemainTime > 0 && status.type != "1")) {
            isOver = true
        } else {
            isOver = false
        }
        if (isOver) {
            onActivityOver()
        }
        // This is posted after the group lists are updated, so observers see the final isOver
        // state.
        counterLiveData.value = this
    }

}
