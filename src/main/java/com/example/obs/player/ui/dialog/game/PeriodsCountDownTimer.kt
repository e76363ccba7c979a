/*
 * Counts down to the close of the current period in one-second ticks. Each tick writes the time
 * left into the dialog's countdown text, and also into the order fragment when that fragment is
 * visible. Each tick stores its wall-clock time in the dialog's lastTimeMillis. A gap of more than
 * two seconds since the previous tick counts as drift, so the timer reposts the dialog's
 * lottery-history reload and cancels the countdown. When the countdown finishes, it shows the
 * closing label and hides textView62.
 */
package com.example.obs.player.ui.dialog.game

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View

@SuppressLint("SetTextI18n")
internal class PeriodsCountDownTimer(millisInFuture: Long, private val dialog: BeiJingSaiCheGameDialog)
    : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        dialog.binding.countDownText.text = dialog.getStringResource("game.closing")
        dialog.binding.textView62.visibility = View.GONE
        if (dialog.mGameOrderDialogFragment != null && dialog.mGameOrderDialogFragment!!.isVisible) {
            dialog.mGameOrderDialogFragment!!.notifyTime(dialog.getStringResource("game.closed.closing"), true)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        //"倒计时 更新"
        //由于倒计时可能存在一段时间的误差，这里做一下二次验证。当时间大于两秒钟时，就去重新刷新一下数据
        val currentTimeMillis = System.currentTimeMillis()
        // A lastTimeMillis of 0 means no tick has been recorded yet, so the first tick never
        // triggers a reload. The value is reset to 0 before reloading, so the next countdown
        // starts fresh.
        if (dialog.lastTimeMillis != 0L && (currentTimeMillis - dialog.lastTimeMillis) > 2000) {
            dialog.lastTimeMillis = 0
            dialog.loadLotteryHisRunnable?.let {
                dialog.handler?.removeCallbacks(it)
                dialog.handler?.post(it) //如验证OK，立即进行刷新新的一轮数据
            }
            dialog.cancelPeriodsCountDown()
            return
        }
        dialog.lastTimeMillis = currentTimeMillis

        val builder = StringBuffer()
        // Example: 3,725,000 ms gives hour 1, minute 2 and second 5, which shows as 01:02:05.
        // Below one hour the hour part is left out, as in 02:05.
        val hour = (millisUntilFinished / (1000 * 60 * 60)).toInt() //小时
        if (hour > 0) {
            if (hour < 10) {
                builder.append("0")
            }
            dialog.getStringResource("common.hour")
            builder.append(hour)
            builder.append(":")
        }
        val minute = ((millisUntilFinished % (1000 * 60 * 60) / (1000 * 60)).toInt())//分
        if (minute < 10) {
            builder.append("0")
        }
        dialog.getStringResource("common.minute")
        builder.append(minute)
        builder.append(":")

        val second = (millisUntilFinished % (1000 * 60) / 1000).toInt()//秒
        if (second < 10) {
            builder.append("0")
        }
        dialog.getStringResource("common.second")
        builder.append(second)
        dialog.binding.countDownText.text = builder.toString()
        dialog.binding.textView62.visibility = View.VISIBLE

        if (dialog.mGameOrderDialogFragment != null && dialog.mGameOrderDialogFragment!!.isVisible) {
            dialog.mGameOrderDialogFragment!!.notifyPeriods(String.format(dialog.getStringResource("game.bet.distance.format"), dialog.mPeriods))
            dialog.mGameOrderDialogFragment!!.notifyTime(String.format(dialog.getStringResource("game.closed.time.format"), builder.toString()))
        }
    }
}
