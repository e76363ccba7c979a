/*
 * Binds one draw-history record into the row layout chosen for it. onBind switches on the view
 * type, a layout id, and passes that layout's generated binding with the record to a matching
 * loader. Most loaders set name and issue, toggle the more controls from isHasMore, and split
 * winNumber on commas into balls, dice, cards or text via toRealNumber and the companion drawable
 * tables. Two expandable layouts also build a digit grid and header circles, reading their open
 * state from the record. With alignHistoryIssue set, constraints are rewired last so the issue
 * sits before the more control.
 */
package com.example.obs.player.adapter

import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.drake.logcat.LogCat
import com.example.obs.player.R
import com.example.obs.player.databinding.UserLotteryHisCfItemBinding
import com.example.obs.player.databinding.UserLotteryHisCommonItemBinding
import com.example.obs.player.databinding.UserLotteryHisEuropRouletteBinding
import com.example.obs.player.databinding.UserLotteryHisGloExItemBinding
import com.example.obs.player.databinding.UserLotteryHisGloItemBinding
import com.example.obs.player.databinding.UserLotteryHisIngItemBinding
import com.example.obs.player.databinding.UserLotteryHisKl8ItemBinding
import com.example.obs.player.databinding.UserLotteryHisKlsf1ItemBinding
import com.example.obs.player.databinding.UserLotteryHisKlsf2ItemBinding
import com.example.obs.player.databinding.UserLotteryHisKsItemBinding
import com.example.obs.player.databinding.UserLotteryHisLhcItemBinding
import com.example.obs.player.databinding.UserLotteryHisPcddItemBinding
import com.example.obs.player.databinding.UserLotteryHisPinballItemBinding
import com.example.obs.player.databinding.UserLotteryHisPksItemBinding
import com.example.obs.player.databinding.UserLotteryHisSscItemBinding
import com.example.obs.player.databinding.UserLotteryHisTbItemBinding
import com.example.obs.player.databinding.UserLotteryHisThisbarItemBinding
import com.example.obs.player.databinding.UserLotteryHisXocDiaItemBinding
import com.example.obs.player.databinding.UserLotteryHisYnItemBinding
import com.example.obs.player.databinding.UserLotteryHisYnOfficialItemBinding
import com.example.obs.player.databinding.UserLotteryHisYnTdjItemBinding
import com.example.obs.player.databinding.UserLotteryHisYnbbcOfficialItemBinding
import com.example.obs.player.databinding.UserLotteryHisYnnbcOfficialItemBinding
import com.example.obs.player.databinding.UserLotteryHisYxxItemBinding
import com.example.obs.player.model.RewardGameHistoryData
import com.example.obs.player.model.setDebounceListener
import com.example.obs.player.utils.GameIconUtils
import com.example.obs.player.utils.GetBgFormNum
import com.example.obs.player.utils.LotteryUtil

/**
 * One list row for a single record. isHasMore decides whether the more icon and label are shown in
 * each loader that toggles them, and alignHistoryIssue makes onBind run alignIssueBeforeMore after
 * the row is filled. The model holds only these constructor values and no view state, so each bind
 * must set every view it touches, because rows are recycled between records.
 */
class RewardGameModel(
    val data: RewardGameHistoryData.Record,
    val isHasMore: Boolean = true,
    val isExpand: Boolean = false,
    val alignHistoryIssue: Boolean = false
) : ItemBind {

    /**
     * Makes the baseline the only vertical constraint, pinned to the name view's baseline, so this
     * view's text sits on the same line as the game name whatever its font size. The four top and
     * bottom anchors and both margins are cleared first so that only the baseline positions the
     * view. Views whose parent is not a ConstraintLayout are left untouched.
     */
    private fun alignBaselineWithName(view: TextView) {
        val lp = view.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET
            lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.baselineToBaseline = R.id.name
            lp.topMargin = 0
            lp.bottomMargin = 0
            // Assigning the params back makes the view request a new layout; changing the fields
            // alone would not trigger one.
            view.layoutParams = lp
        }
    }

    // 把期号排在“更多”之前，名称过长时单行省略
    private fun alignIssueBeforeMore(holderView: View) {
        // Only ConstraintLayout roots can be rewired; any other row layout is returned unchanged.
        if (holderView !is ConstraintLayout) {
           return
        }
        // The rewiring needs the name, the issue (id time) and an anchor on the right; if any of
        // them is missing the row keeps its own layout.
        val name = holderView.findViewById<TextView?>(R.id.name) ?: return
        val time = holderView.findViewById<TextView?>(R.id.time) ?: return
        // The text label tv_more is preferred as the anchor; the icon more_ico is used only when
        // the layout has no label.
        val more = holderView.findViewById<View?>(R.id.tv_more) ?: holderView.findViewById(R.id.more_ico) ?: return

        val c = time.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // This check makes rebinding a recycled row idempotent: once time already ends at the more
        // control, the constraint changes are skipped, while the baseline and centering steps
        // below still run on every bind.
        if (c.endToStart != more.id) {
            // Dropping the start anchor leaves time held only by its end, so it hugs the more
            // control instead of following the name.
            c.startToEnd = ConstraintLayout.LayoutParams.UNSET
            c.endToStart = more.id
            // A dp_5 gap separates the issue from the more control.
            c.marginEnd = holderView.resources.getDimensionPixelSize(R.dimen.dp_5)
            time.layoutParams = c

            // If name does not use ConstraintLayout params the method returns here, after time has
            // already moved, and the alignment steps below are skipped for this bind.
            val nc = name.layoutParams as? ConstraintLayout.LayoutParams ?: return
            // Width 0 means match constraints: the name is sized to the space between its start
            // anchor and the issue, so a long name can no longer push the issue off the row.
            nc.width = 0
            nc.endToStart = R.id.time
            name.layoutParams = nc

            // Once the width is bounded, a single line with an end ellipsis keeps a long name from
            // wrapping into a taller row.
            name.maxLines = 1
            name.ellipsize = TextUtils.TruncateAt.END
        }

        // Text views are aligned by baseline, but the icon has no text baseline, so it is centred
        // on the name instead. Either may be absent; the safe calls then skip it.
        alignBaselineWithName(time)
        holderView.findViewById<TextView?>(R.id.tv_more)?.let { alignBaselineWithName(it) }
        holderView.findViewById<View?>(R.id.more_ico)?.let { centerOnName(it) }
    }

    /**
     * Centres the view vertically on the name by pinning both its top and bottom to the name's top
     * and bottom, so equal pull from both sides puts it at the name's middle. The baseline and
     * cross anchors are cleared so they cannot compete with these two, and margins are zeroed so
     * nothing offsets the centre. Non-ConstraintLayout params are left alone.
     */
    private fun centerOnName(view: View) {
        val lp = view.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            lp.baselineToBaseline = ConstraintLayout.LayoutParams.UNSET
            lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            lp.topToTop = R.id.name
            lp.bottomToBottom = R.id.name
            lp.topMargin = 0
            lp.bottomMargin = 0
            view.layoutParams = lp
        }
    }

    /**
     * Shows the record's single result code as a labelled badge. Codes 1, 2 and 3 map to Meron,
     * Wala and Tie, each with its own small background; for example winNumber "2" gives the
     * ic_wala_small background with the text Wala.
     */
    private fun loadCFItem(holder: UserLotteryHisCfItemBinding, data: RewardGameHistoryData.Record) {
        // Both branches set visibility because rows are recycled: a row that earlier hid the more
        // controls must be shown again, and the reverse. The same pattern repeats in the other
        // loaders.
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        // Matching is on the exact string, so "01", " 1", an empty value or any other code falls
        // through to Cancel.
        when (data.winNumber) {
            "1" -> {
                holder.tvNum.setBackgroundResource(R.drawable.ic_meron_small)
                holder.tvNum.text = "Meron"
            }

            "2" -> {
                holder.tvNum.setBackgroundResource(R.drawable.ic_wala_small)
                holder.tvNum.text = "Wala"
            }

            "3" -> {
                holder.tvNum.setBackgroundResource(R.drawable.ic_tie_small)
                holder.tvNum.text = "Tie"
            }

            else -> {
                holder.tvNum.setBackgroundResource(R.drawable.ic_cancel_small)
                holder.tvNum.text = "Cancel"
            }
        }
    }


    /**
     * Shows winNumber as plain text, except for one gameId whose value is first passed through
     * GameIconUtils.getDouble with false as the second argument; the returned text is shown as is.
     */
    private fun loadCommonItem(
        holder: UserLotteryHisCommonItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        // The gameId is compared as an exact string; every other game shows the raw winNumber,
        // commas included.
        if (data.gameId == "180204113800052") {
            holder.tvNum.text = GameIconUtils.getDouble(data.winNumber, false)
        } else {
            holder.tvNum.text = data.winNumber
        }
    }

    /**
     * Shows one roulette number, read from the whole winNumber without splitting, with a
     * background chosen by LotteryUtil.getBallColor from the parsed integer.
     */
    private fun loadEuropeRouletteItem(
        holder: UserLotteryHisEuropRouletteBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue
        // The whole winNumber is read as one integer, e.g. "07" shows "7". A non-integer value
        // goes to LogCat.e, and num1 keeps its previous text and background.
        try {
            val num = data.winNumber.toInt()
            holder.num1.text = "" + num
            holder.num1.setBackgroundResource(LotteryUtil.getBallColor(num))
        } catch (e: Exception) {
            LogCat.e(e)
        }
    }

    /**
     * Fills six prize fields from the first six comma fields, in order: first prize, two top-three
     * values, two last-three values and the last-two value. At least six fields are needed; with
     * fewer nothing is written and the views keep what a previous bind left. Extra fields are
     * ignored, fields are not trimmed, and no more controls are toggled here.
     */
    private fun loadGloExItem(holder: UserLotteryHisGloExItemBinding, data: RewardGameHistoryData.Record) {
        holder.name.text = data.gameName
        holder.time.text = data.issue
        val numList = data.winNumber.split(",")
        if (numList.size > 5) {
            holder.tvFirstPrize.text = numList[0]
            holder.tvTopThree01.text = numList[1]
            holder.tvTopThree02.text = numList[2]
            holder.tvLastThree01.text = numList[3]
            holder.tvLastThree02.text = numList[4]
            holder.tvLastTwo.text = numList[5]
        }
    }

    /**
     * Draws only the first comma field as digit images: each of its characters becomes one
     * background from SSC_RES_ID. For winNumber "482913,7" the first field gives digits 4, 8, 2,
     * 9, 1, 3 on tvNum0 to tvNum5 and the 7 is ignored. A shorter first field updates only the
     * leading views and leaves the rest as they were; a non-digit character maps to 0 through
     * toRealNumber.
     */
    private fun loadGloItem(
        holder: UserLotteryHisGloItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        // The predicate trim removes spaces and control characters from both ends. Splitting never
        // yields an empty list, so numList[0] always exists; an empty winNumber gives one empty
        // field, zero characters, and no image change.
        val numList = data.winNumber.trim { it <= ' ' }.split(",")
        val numArr = numList[0].trim { it <= ' ' }.toCharArray()
        if (numArr.size >= 1) holder.tvNum0.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[0].toString()
                )
            )
        )
        if (numArr.size >= 2) holder.tvNum1.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[1].toString()
                )
            )
        )
        if (numArr.size >= 3) holder.tvNum2.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[2].toString()
                )
            )
        )
        if (numArr.size >= 4) holder.tvNum3.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[3].toString()
                )
            )
        )
        if (numArr.size >= 5) holder.tvNum4.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[4].toString()
                )
            )
        )
        if (numArr.size >= 6) holder.tvNum5.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[5].toString()
                )
            )
        )
    }

    /**
     * Writes up to twenty comma fields as text in two rows of ten. Fields past the twentieth are
     * ignored and missing ones leave their views unchanged. Only the more icon is toggled here,
     * and fields are not trimmed.
     */
    private fun loadKl8Item(
        holder: UserLotteryHisKl8ItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        val numList = data.winNumber.split(",")
        if (numList.size > 0) holder.num1.text = numList[0]
        if (numList.size > 1) holder.num2.text = numList[1]
        if (numList.size > 2) holder.num3.text = numList[2]
        if (numList.size > 3) holder.num4.text = numList[3]
        if (numList.size > 4) holder.num5.text = numList[4]
        if (numList.size > 5) holder.num6.text = numList[5]
        if (numList.size > 6) holder.num7.text = numList[6]
        if (numList.size > 7) holder.num8.text = numList[7]
        if (numList.size > 8) holder.num9.text = numList[8]
        if (numList.size > 9) holder.num10.text = numList[9]
        // The eleventh field starts the second row, whose views are named num21 up to num210.
        if (numList.size > 10) holder.num21.text = numList[10]
        if (numList.size > 11) holder.num22.text = numList[11]
        if (numList.size > 12) holder.num23.text = numList[12]
        if (numList.size > 13) holder.num24.text = numList[13]
        if (numList.size > 14) holder.num25.text = numList[14]
        if (numList.size > 15) holder.num26.text = numList[15]
        if (numList.size > 16) holder.num27.text = numList[16]
        if (numList.size > 17) holder.num28.text = numList[17]
        if (numList.size > 18) holder.num29.text = numList[18]
        if (numList.size > 19) holder.num210.text = numList[19]
    }

    /**
     * Shows a single result digit as a number ball plus colour balls, parsed from the first comma
     * field; for example "5" gives a green ball, the second colour view and the ball-5 image.
     */
    fun loadIngItem(holder: UserLotteryHisIngItemBinding, data: RewardGameHistoryData.Record) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue
        val numList = data.winNumber.trim { it <= ' ' }.split(",")
        // A first field that is not an integer (empty while not yet drawn) leaves the balls as they
        // were, as the roulette row does.
        var itemNum = numList[0].toIntOrNull() ?: return

        // Only 0 and 5 show the second colour view; every other value hides it, so a recycled row
        // cannot keep it by mistake.
        holder.ivColor2.visibility =
            if ((itemNum == 0 || itemNum == 5)) View.VISIBLE else View.GONE
        // Odd values get the green ball and even values the red one; 0 counts as even, so 0 shows
        // red plus the second colour.
        when (itemNum % 2) {
            1 -> holder.ivColor1.setImageResource(R.drawable.prize_green_ball)
            else -> holder.ivColor1.setImageResource(R.drawable.prize_red_ball)
        }
        // Only 0 to 9 have number images; any other integer keeps the previous ivNum image while
        // the colours above still change.
        when (itemNum) {
            0 -> holder.ivNum.setImageResource(R.drawable.omwg_last_issue_ball_0)
            1 -> holder.ivNum.setImageResource(R.drawable.omwg_last_issue_ball_1)
            2 -> holder.ivNum.setImageResource(R.drawable.omwg_last_issue_ball_2)
            3 -> holder.ivNum.setImageResource(R.drawable.omwg_last_issue_ball_3)
            4 -> holder.ivNum.setImageResource(R.drawable.omwg_last_issue_ball_4)
            5 -> holder.ivNum.setImageResource(R.drawable.omwg_last_issue_ball_5)
            6 -> holder.ivNum.setImageResource(R.drawable.omwg_last_issue_ball_6)
            7 -> holder.ivNum.setImageResource(R.drawable.omwg_last_issue_ball_7)
            8 -> holder.ivNum.setImageResource(R.drawable.omwg_last_issue_ball_8)
            9 -> holder.ivNum.setImageResource(R.drawable.omwg_last_issue_ball_9)
        }

    }

    /**
     * Passes up to eight comma fields, untrimmed, to LotteryUtil.setCqxyncImage together with
     * views num1 to num8, which sets each image. Missing fields leave their views as they were,
     * extra fields are ignored, and only the more icon is toggled.
     */
    private fun loadKlsf01Item(
        holder: UserLotteryHisKlsf1ItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue
        val numList = data.winNumber.split(",")
        if (numList.size > 0) {
            LotteryUtil.setCqxyncImage(holder.num1, numList[0])
        }
        if (numList.size > 1) {
            LotteryUtil.setCqxyncImage(holder.num2, numList[1])
        }
        if (numList.size > 2) {
            LotteryUtil.setCqxyncImage(holder.num3, numList[2])
        }
        if (numList.size > 3) {
            LotteryUtil.setCqxyncImage(holder.num4, numList[3])
        }
        if (numList.size > 4) {
            LotteryUtil.setCqxyncImage(holder.num5, numList[4])
        }
        if (numList.size > 5) {
            LotteryUtil.setCqxyncImage(holder.num6, numList[5])
        }
        if (numList.size > 6) {
            LotteryUtil.setCqxyncImage(holder.num7, numList[6])
        }
        if (numList.size > 7) {
            LotteryUtil.setCqxyncImage(holder.num8, numList[7])
        }
    }

    /**
     * Writes up to eight comma fields as plain text into num21 to num28, in order. Missing fields
     * leave their views unchanged and fields beyond the eighth are ignored.
     */
    private fun loadKlsf02Item(
        holder: UserLotteryHisKlsf2ItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        val numList = data.winNumber.split(",")
        if (numList.size > 0) {
            holder.num21.text = numList[0]
        }
        if (numList.size > 1) {
            holder.num22.text = numList[1]
        }
        if (numList.size > 2) {
            holder.num23.text = numList[2]
        }
        if (numList.size > 3) {
            holder.num24.text = numList[3]
        }
        if (numList.size > 4) {
            holder.num25.text = numList[4]
        }
        if (numList.size > 5) {
            holder.num26.text = numList[5]
        }
        if (numList.size > 6) {
            holder.num27.text = numList[6]
        }
        if (numList.size > 7) {
            holder.num28.text = numList[7]
        }
    }

    /**
     * Shows three dice. Each field goes through toRealNumber and indexes KS_RES_ID at value minus
     * one, so every field must parse to 1 to 6; for example "3,05,6" gives ic_ks_3, ic_ks_5 and
     * ic_ks_6. Fields after the third are ignored.
     */
    fun loadKsItem(
        holder: UserLotteryHisKsItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        // An empty winNumber (not yet drawn) leaves the dice as they were.
        val numList = if (data.winNumber.isBlank()) emptyList() else data.winNumber.split(",")
        if (numList.size > 0) {
            holder.num1.setImageResource(KS_RES_ID[toRealNumber(numList[0]) - 1])
        }
        if (numList.size > 1) {
            holder.num2.setImageResource(KS_RES_ID[toRealNumber(numList[1]) - 1])
        }
        if (numList.size > 2) {
            holder.num3.setImageResource(KS_RES_ID[toRealNumber(numList[2]) - 1])
        }
    }

    /**
     * Writes up to seven comma fields as ball text, each with a background from
     * GetBgFormNum.getLhcCheckedBgFromNumber2 given the same raw string. Missing fields leave
     * their balls as they were, and only the more icon is toggled.
     */
    fun loadLhcItem(
        holder: UserLotteryHisLhcItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        val numList = data.winNumber.split(",")
        if (numList.size > 0) {
            holder.num1.text = numList[0]
            holder.num1.setBackgroundResource(GetBgFormNum.getLhcCheckedBgFromNumber2(numList[0]))
        }
        if (numList.size > 1) {
            holder.num2.text = numList[1]
            holder.num2.setBackgroundResource(GetBgFormNum.getLhcCheckedBgFromNumber2(numList[1]))
        }
        if (numList.size > 2) {
            holder.num3.text = numList[2]
            holder.num3.setBackgroundResource(GetBgFormNum.getLhcCheckedBgFromNumber2(numList[2]))
        }
        if (numList.size > 3) {
            holder.num4.text = numList[3]
            holder.num4.setBackgroundResource(GetBgFormNum.getLhcCheckedBgFromNumber2(numList[3]))
        }
        if (numList.size > 4) {
            holder.num5.text = numList[4]
            holder.num5.setBackgroundResource(GetBgFormNum.getLhcCheckedBgFromNumber2(numList[4]))
        }
        // size >= 6 is the same test as size > 5 used above, so the sixth ball needs six fields
        // and the seventh needs seven.
        if (numList.size >= 6) {
            holder.num6.text = numList[5]
            holder.num6.setBackgroundResource(GetBgFormNum.getLhcCheckedBgFromNumber2(numList[5]))
        }
        if (numList.size >= 7) {
            holder.num7.text = numList[6]
            holder.num7.setBackgroundResource(GetBgFormNum.getLhcCheckedBgFromNumber2(numList[6]))
        }
    }

    /**
     * Writes up to four comma fields as text into num1 to num4; missing ones keep their previous
     * text and extra ones are ignored.
     */
    fun loadPcddItem(
        holder: UserLotteryHisPcddItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        val numList = data.winNumber.split(",")
        if (numList.size > 0) {
            holder.num1.text = numList[0]
        }
        if (numList.size > 1) {
            holder.num2.text = numList[1]
        }
        if (numList.size > 2) {
            holder.num3.text = numList[2]
        }
        if (numList.size > 3) {
            holder.num4.text = numList[3]
        }
    }

    /**
     * Shows up to ten ranking balls from PKS_RES_ID at value minus one, so each field must parse
     * to 1 to 10. toRealNumber strips only a two-character leading zero, so "03" selects ic_pks_3
     * while "10" stays 10 and selects ic_pks_10. Missing fields leave their balls unchanged.
     */
    fun loadPksItem(
        holder: UserLotteryHisPksItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        // An empty winNumber (not yet drawn) leaves the balls as they were.
        val numList = if (data.winNumber.isBlank()) emptyList() else data.winNumber.split(",")
        if (numList.size > 0) {
            holder.num1.setBackgroundResource(PKS_RES_ID[toRealNumber(numList[0]) - 1])
        }
        if (numList.size > 1) {
            holder.num2.setBackgroundResource(PKS_RES_ID[toRealNumber(numList[1]) - 1])
        }
        if (numList.size > 2) {
            holder.num3.setBackgroundResource(PKS_RES_ID[toRealNumber(numList[2]) - 1])
        }
        if (numList.size > 3) {
            holder.num4.setBackgroundResource(PKS_RES_ID[toRealNumber(numList[3]) - 1])
        }
        if (numList.size > 4) {
            holder.num5.setBackgroundResource(PKS_RES_ID[toRealNumber(numList[4]) - 1])
        }
        if (numList.size > 5) {
            holder.num6.setBackgroundResource(PKS_RES_ID[toRealNumber(numList[5]) - 1])
        }
        if (numList.size > 6) {
            holder.num7.setBackgroundResource(PKS_RES_ID[toRealNumber(numList[6]) - 1])
        }
        if (numList.size > 7) {
            holder.num8.setBackgroundResource(PKS_RES_ID[toRealNumber(numList[7]) - 1])
        }
        if (numList.size > 8) {
            holder.num9.setBackgroundResource(PKS_RES_ID[toRealNumber(numList[8]) - 1])
        }
        if (numList.size > 9) {
            holder.num10.setBackgroundResource(PKS_RES_ID[toRealNumber(numList[9]) - 1])
        }
    }

    /**
     * Needs at least ten fields to show the number strip; with fewer, an empty winNumber included,
     * the strip is hidden and the empty placeholder shown. Each of the first ten fields is passed
     * with its image view to LotteryUtil.setPinBallRaceImage; extra fields are ignored.
     */
    private fun loadMarbleRally(
        holder: UserLotteryHisPinballItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        val numList = data.winNumber.split(",")
        // Both visibilities are set in each branch so a recycled row switches cleanly between the
        // strip and the placeholder.
        if (numList.isNotEmpty() && numList.size >= 10) {
            holder.tvEmpty.visibility = View.GONE
            holder.layoutNumbers.visibility = View.VISIBLE
            // If one call throws, the images after it keep their previous content and the
            // exception is not logged.
            try {
                LotteryUtil.setPinBallRaceImage(holder.img01, numList[0])
                LotteryUtil.setPinBallRaceImage(holder.img02, numList[1])
                LotteryUtil.setPinBallRaceImage(holder.img03, numList[2])
                LotteryUtil.setPinBallRaceImage(holder.img04, numList[3])
                LotteryUtil.setPinBallRaceImage(holder.img05, numList[4])
                LotteryUtil.setPinBallRaceImage(holder.img06, numList[5])
                LotteryUtil.setPinBallRaceImage(holder.img07, numList[6])
                LotteryUtil.setPinBallRaceImage(holder.img08, numList[7])
                LotteryUtil.setPinBallRaceImage(holder.img09, numList[8])
                LotteryUtil.setPinBallRaceImage(holder.img10, numList[9])
            } catch (e: Exception) {

            }
        } else {
            holder.tvEmpty.visibility = View.VISIBLE
            holder.layoutNumbers.visibility = View.GONE
        }
    }

    /**
     * Shows six playing-card images. Each field is parsed to an integer and passed to
     * LotteryUtil.getSelectPair; a non-null pair picks this_bar_id[first][second], and a null
     * result picks this_bar_id[0][0].
     */
    private fun loadThisBarItem(
        holder: UserLotteryHisThisbarItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        val numList = data.winNumber.trim { it <= ' ' }.split(",")
        // All six values are computed before any image is set, so fewer than six fields or a
        // non-integer field leaves every card as it was and only logs the exception.
        try {
            val num1 = LotteryUtil.getSelectPair(numList[0].toInt())
            val num2 = LotteryUtil.getSelectPair(numList[1].toInt())
            val num3 = LotteryUtil.getSelectPair(numList[2].toInt())
            val num4 = LotteryUtil.getSelectPair(numList[3].toInt())
            val num5 = LotteryUtil.getSelectPair(numList[4].toInt())
            val num6 = LotteryUtil.getSelectPair(numList[5].toInt())

            // The pair's first value selects a row of this_bar_id and the second a position within
            // it; the !! requires both parts to be non-null.
            holder.num1.setImageResource(if (num1 == null) this_bar_id[0].get(0) else this_bar_id[num1.first!!].get(num1.second!!))
            holder.num2.setImageResource(if (num2 == null) this_bar_id[0].get(0) else this_bar_id[num2.first!!].get(num2.second!!))
            holder.num3.setImageResource(if (num3 == null) this_bar_id[0].get(0) else this_bar_id[num3.first!!].get(num3.second!!))
            holder.num4.setImageResource(if (num4 == null) this_bar_id[0].get(0) else this_bar_id[num4.first!!].get(num4.second!!))
            holder.num5.setImageResource(if (num5 == null) this_bar_id[0].get(0) else this_bar_id[num5.first!!].get(num5.second!!))
            holder.num6.setImageResource(if (num6 == null) this_bar_id[0].get(0) else this_bar_id[num6.first!!].get(num6.second!!))
        } catch (e: Exception) {
            LogCat.e(e)
        }
    }

    /**
     * Shows four discs: a field equal to 0 gives the red disc and any other integer the green one,
     * so "0,1,1,0" reads red, green, green, red.
     */
    private fun loadXocDia(
        holder: UserLotteryHisXocDiaItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue
        // Discs are set one by one inside the try, so a bad or missing field stops at that disc:
        // earlier discs keep their new backgrounds, later ones their old ones, and the exception
        // is logged.
        try {
            val numList = data.winNumber.split(",")
            holder.num1.setBackgroundResource(if (numList[0].toInt() == 0) R.drawable.ic_xoc_dia_red else R.drawable.ic_xoc_dia_green)
            holder.num2.setBackgroundResource(if (numList[1].toInt() == 0) R.drawable.ic_xoc_dia_red else R.drawable.ic_xoc_dia_green)
            holder.num3.setBackgroundResource(if (numList[2].toInt() == 0) R.drawable.ic_xoc_dia_red else R.drawable.ic_xoc_dia_green)
            holder.num4.setBackgroundResource(if (numList[3].toInt() == 0) R.drawable.ic_xoc_dia_red else R.drawable.ic_xoc_dia_green)
        } catch (e: Exception) {
            LogCat.e(e)
        }
    }

    /**
     * Fills an expandable result block from at least 27 trimmed fields. Fields 0 and 1 stand
     * alone, then groups are joined with " - ": 2 to 3, six fields 4 to 9 in two rows of three, 10
     * to 13, six fields 14 to 19 in two rows of three, 20 to 22 and 23 to 26. Then the tens and
     * units grid, the header circles for field 0 and the expanded state are refreshed, and the
     * header row gets its click handler.
     */
    private fun loadYnbbcOfficialExItem(
        holder: UserLotteryHisYnbbcOfficialItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        holder.time.text = data.issue
        val numbers = data.winNumber.split(",").map { it.trim() }
        // With fewer than 27 fields only the issue is updated; the grid, header circles, expansion
        // and click handler all keep what an earlier bind set.
        if(numbers.size < 27) return
        holder.tvOpenNum0.text = numbers[0]
        holder.tvOpenNum1.text = numbers[1]
        holder.tvOpenNum2.text = numbers.subList(2, 4).joinToString(" - ")
        
        // 分组逻辑：每 3 个一组换行
        val groupA = numbers.subList(4, 10)
        // chunked(3) splits six values into two rows, so a, b, c, d, e, f become "a - b - c -"
        // and, on the next line, "d - e - f".
        holder.tvOpenNum3.text = groupA.chunked(3).joinToString(" -\n") { it.joinToString(" - ") }
        
        holder.tvOpenNum4.text = numbers.subList(10, 14).joinToString(" - ")
        
        val groupB = numbers.subList(14, 20)
        holder.tvOpenNum5.text = groupB.chunked(3).joinToString(" -\n") { it.joinToString(" - ") }
        
        holder.tvOpenNum6.text = numbers.subList(20, 23).joinToString(" - ")
        holder.tvOpenNum7.text = numbers.subList(23, 27).joinToString(" - ")
        val tens = arrayOf(holder.tvTen0, holder.tvTen1, holder.tvTen2, holder.tvTen3, holder.tvTen4, holder.tvTen5, holder.tvTen6, holder.tvTen7, holder.tvTen8, holder.tvTen9)
        val units = arrayOf(holder.tvUnit0, holder.tvUnit1, holder.tvUnit2, holder.tvUnit3, holder.tvUnit4, holder.tvUnit5, holder.tvUnit6, holder.tvUnit7, holder.tvUnit8, holder.tvUnit9)

        // The raw winNumber is passed rather than the trimmed list; getFormattedUnitDisplay splits
        // and trims it again on its own.
        setupTenAndUnitColumns(tens, units, data.winNumber)
        val firstNum = numbers[0].trim()
        updateHeaderCircles(holder.layoutHeaderNums, firstNum)
        // The open state is read from the record rather than from the views, so a recycled row
        // shows the state of the record now bound to it.
        refreshExpandStatus(holder, data.isExpanded)
        // The handler is built from the record, this model and this row's binding.
        holder.llHeaderNums.setDebounceListener(block = YnbbcOfficialExItemClick(data, this, holder))
    }

    /**
     * Same flow as the 27-field block, for at least 18 trimmed fields: fields 0, 1 and 2 alone, 3
     * to 4 joined, seven fields 5 to 11 split into a row of four and a row of three, 12 alone, 13
     * to 15 joined, then 16 and 17 alone. With fewer than 18 fields only the issue is updated.
     */
    private fun loadYnnbcOfficialExItem(
        holder: UserLotteryHisYnnbcOfficialItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        holder.time.text = data.issue
        val numbers = data.winNumber.split(",").map { it.trim() }
        if(numbers.size < 18) return
        holder.tvOpenNum0.text = numbers[0]
        holder.tvOpenNum1.text = numbers[1]
        holder.tvOpenNum2.text = numbers[2]
        holder.tvOpenNum3.text = numbers.subList(3, 5).joinToString(" - ")

        val groupA = numbers.subList(5, 12)
        val row1 = groupA.subList(0, 4).joinToString(" - ")
        val row2 = groupA.subList(4, 7).joinToString(" - ")
        // For fields a to g the text reads "a - b - c - d -" and then "e - f - g" on the next
        // line.
        holder.tvOpenNum4.text = "$row1 -\n$row2"

        holder.tvOpenNum5.text = numbers[12]
        holder.tvOpenNum6.text = numbers.subList(13, 16).joinToString(" - ")
        holder.tvOpenNum7.text = numbers[16]
        holder.tvOpenNum8.text = numbers[17]

        val tens = arrayOf(holder.tvTen0, holder.tvTen1, holder.tvTen2, holder.tvTen3, holder.tvTen4, holder.tvTen5, holder.tvTen6, holder.tvTen7, holder.tvTen8, holder.tvTen9)
        val units = arrayOf(holder.tvUnit0, holder.tvUnit1, holder.tvUnit2, holder.tvUnit3, holder.tvUnit4, holder.tvUnit5, holder.tvUnit6, holder.tvUnit7, holder.tvUnit8, holder.tvUnit9)

        setupTenAndUnitColumns(tens, units, data.winNumber)

        val firstNum = numbers[0].trim()
        updateHeaderCircles(holder.layoutHeaderNums, firstNum)

        refreshExpandStatus(holder, data.isExpanded)

        holder.llHeaderNums.setDebounceListener(block = YnnbcOfficialExItemClick(data, this, holder))
    }

    /**
     * Maps a code "1" to "6" to one of six game icons; any other string leaves the image
     * unchanged.
     */
    private fun macthYuxiaxieImg(imageView: ImageView, str: String){
        when(str) {
            "1" ->imageView.setImageResource(R.drawable.icon_game_fish)
            "2" ->imageView.setImageResource(R.drawable.icon_game_crab)
            "3" ->imageView.setImageResource(R.drawable.icon_game_chicken)
            "4" ->imageView.setImageResource(R.drawable.icon_game_calabash)
            "5" ->imageView.setImageResource(R.drawable.icon_game_shrimp)
            "6" ->imageView.setImageResource(R.drawable.icon_game_deer)
        }
    }
    /**
     * Shows or hides the detail grid and its divider and flips the arrow image to match. The views
     * are found by id on any binding root, so the layout must contain gridLayout, view_divider and
     * ivArrow. Being internal, it can also be called from outside this class within the module.
     */
    internal fun refreshExpandStatus(holder: ViewDataBinding, isExpanded: Boolean) {
        val gridLayout = holder.root.findViewById<GridLayout>(R.id.gridLayout)!!
        val viewDivider = holder.root.findViewById<View>(R.id.view_divider)!!
        val ivArrow = holder.root.findViewById<ImageView>(R.id.ivArrow)!!

        if (isExpanded) {
            gridLayout.visibility = View.VISIBLE
            viewDivider.visibility = View.VISIBLE
            ivArrow.setImageResource(R.drawable.ic_arrow_up_gray)
        } else {
            gridLayout.visibility = View.GONE
            viewDivider.visibility = View.GONE
            ivArrow.setImageResource(R.drawable.ic_arrow_down_gray)
        }
    }

    /**
     * Fills ten rows, one per tens digit 0 to 9: tens[i] shows the digit and units[i] the unit
     * digits of every drawn number whose tens digit is i. For winNumber "12,15,3,31" row 0 shows
     * 3, row 1 shows "2,5" and row 3 shows 1. Both arrays must hold at least ten views.
     */
    private fun setupTenAndUnitColumns(
        tens: Array<TextView>,
        units: Array<TextView>,
        rawWinNumber: String
    ) {
        for (i in 0..9) {
            val digit = i.toString()
            val numbersString = getFormattedUnitDisplay(rawWinNumber, digit)

            // An empty row still gets its unit text cleared, so a recycled row does not keep
            // digits from the previous record.
            if (numbersString.isEmpty()) {
                tens[i].text = digit
                units[i].text = ""
            } else {
                tens[i].text = digit
                units[i].text = numbersString
            }
        }
    }

    /**
     * 解析原始 winNumber (如 "0,1,0,1,1,5...")，筛选出所有以 targetTen 开头的数字，并拼接其个位
     */
    private fun getFormattedUnitDisplay(rawWinNumber: String, targetTen: String): String {
        // A blank input gives every row an empty unit list.
        if (rawWinNumber.isBlank()) return ""

        // 1. 原样匹配：先按逗号拆分，处理两位数
         val parts = rawWinNumber.split(",").map { 
            // For example "7" becomes "07", "123" becomes "23", and an empty field between two
            // commas becomes "00" and so counts as 0 in row 0.
            val s = it.trim()
            // 无论 1 位还是 2 位，补足两位，然后取最后两位
            s.padStart(2, '0').takeLast(2) 
        }

        // 2. 匹配属于“目标十位”的数字 (如 targetTen = "1")
        // 这样 "11" 也会被匹配到
        val matchedNumbers = parts.filter { 
            // Every part is exactly two characters after the padding above, so it[0] and it[1]
            // always exist.
            it[0].toString() == targetTen 
        }

        // 3. 提取个位数 (第二位字符)
        // "11" 的 takeLast(2) 还是 "11"，第二位字符是 "1"
        val units = matchedNumbers.map { it[1].toString() }

        // 4. 去重、排序并用逗号连接
        return units.distinct().sorted().joinToString(",")
    }
    /**
     * Rebuilds the header as one red circle per character of numberString, each an 18 dp square
     * followed by a 6 dp gap; for example "482" gives three circles reading 4, 8, 2. Old circles
     * are removed first, since otherwise each rebind of a recycled row would append another set.
     */
    private fun updateHeaderCircles(headerCircleLayout: LinearLayout, numberString: String) {
        headerCircleLayout.removeAllViews()

        for (char in numberString) {
            val tv = TextView(headerCircleLayout.context).apply {
                text = char.toString()
                gravity = android.view.Gravity.CENTER
                setTextColor(android.graphics.Color.WHITE)
                setBackgroundResource(R.drawable.shape_red_circle_bg)
                typeface = Typeface.DEFAULT_BOLD
                textSize = 12f
            }

            val params = LinearLayout.LayoutParams(
                dp2px(18),
                dp2px(18)
            )
            // marginEnd puts the gap after every circle, the last one included.
            params.marginEnd = dp2px(6)
            tv.layoutParams = params
            headerCircleLayout.addView(tv)
        }
    }

    /**
     * Converts dp to pixels with the system display density rather than a view's context,
     * truncating the fraction; at density 2.75, 18 dp gives 49.5 and so 49 px.
     */
    private fun dp2px(dp: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dp * scale).toInt()
    }

    /**
     * Maps a code "1" to "6" to one of six background images; any other value hides the view. A
     * matching value sets the image but does not set the view back to visible.
     */
    private fun showProductImage(productImage: ImageView, productName: String) {
        when (productName) {
            "1" -> productImage.setImageResource(R.drawable.kuaisan_bg01)
            "2" -> productImage.setImageResource(R.drawable.kuaisan_bg02)
            "3" -> productImage.setImageResource(R.drawable.kuaisan_bg03)
            "4" -> productImage.setImageResource(R.drawable.kuaisan_bg04)
            "5" -> productImage.setImageResource(R.drawable.kuaisan_bg05)
            "6" -> productImage.setImageResource(R.drawable.kuaisan_bg06)
            else -> productImage.visibility = View.GONE
        }
    }

    /**
     * Fills 27 prize cells from at least 27 comma fields, by tier: field 0 into tvTdj, 1 into tier
     * 01, 2 to 3 tier 02, 4 to 9 tier 03, 10 to 13 tier 04, 14 to 19 tier 05, 20 to 22 tier 06 and
     * 23 to 26 tier 07. With 26 or fewer fields nothing is written; extra fields are ignored and
     * fields are not trimmed.
     */
    fun loadYnExItem(holder: UserLotteryHisYnItemBinding, data: RewardGameHistoryData.Record) {
        holder.name.text = data.gameName
        holder.time.text = data.issue

        val numList = data.winNumber.split(",")
        if (numList.size > 26) {
            holder.tvTdj.text = numList[0]
            holder.tv01dj.text = numList[1]

            holder.tv02dj01.text = numList[2]
            holder.tv02dj02.text = numList[3]

            holder.tv03dj01.text = numList[4]
            holder.tv03dj02.text = numList[5]
            holder.tv03dj03.text = numList[6]
            holder.tv03dj04.text = numList[7]
            holder.tv03dj05.text = numList[8]
            holder.tv03dj06.text = numList[9]

            holder.tv04dj01.text = numList[10]
            holder.tv04dj02.text = numList[11]
            holder.tv04dj03.text = numList[12]
            holder.tv04dj04.text = numList[13]

            holder.tv05dj01.text = numList[14]
            holder.tv05dj02.text = numList[15]
            holder.tv05dj03.text = numList[16]
            holder.tv05dj04.text = numList[17]
            holder.tv05dj05.text = numList[18]
            holder.tv05dj06.text = numList[19]

            holder.tv06dj01.text = numList[20]
            holder.tv06dj02.text = numList[21]
            holder.tv06dj03.text = numList[22]

            holder.tv07dj01.text = numList[23]
            holder.tv07dj02.text = numList[24]
            holder.tv07dj03.text = numList[25]
            holder.tv07dj04.text = numList[26]
        }
    }

    /**
     * Copies fields 0 to 17 into tvOpenNum0 to tvOpenNum17 in order once at least 18 fields are
     * present; with fewer, nothing past the name and issue changes.
     */
    fun loadYnOfficialExItem(holder: UserLotteryHisYnOfficialItemBinding, data: RewardGameHistoryData.Record) {
        holder.name.text = data.gameName
        holder.time.text = data.issue

        val numList = data.winNumber.split(",")
        if (numList.size > 17) {
            holder.tvOpenNum0.text = numList[0]
            holder.tvOpenNum1.text = numList[1]
            holder.tvOpenNum2.text = numList[2]
            holder.tvOpenNum3.text = numList[3]
            holder.tvOpenNum4.text = numList[4]
            holder.tvOpenNum5.text = numList[5]
            holder.tvOpenNum6.text = numList[6]
            holder.tvOpenNum7.text = numList[7]
            holder.tvOpenNum8.text = numList[8]
            holder.tvOpenNum9.text = numList[9]
            holder.tvOpenNum10.text = numList[10]
            holder.tvOpenNum11.text = numList[11]
            holder.tvOpenNum12.text = numList[12]
            holder.tvOpenNum13.text = numList[13]
            holder.tvOpenNum14.text = numList[14]
            holder.tvOpenNum15.text = numList[15]
            holder.tvOpenNum16.text = numList[16]
            holder.tvOpenNum17.text = numList[17]
        }
    }

    /**
     * Works like the first-field digit row: each character of the first comma field selects an
     * SSC_RES_ID background, here on tvNum1 to tvNum6. For "12345" five digits are drawn and
     * tvNum6 stays hidden; for "123456" it appears with digit 6.
     */
    fun loadYnSpItem(
        holder: UserLotteryHisYnTdjItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        // Hiding tvNum6 first means a recycled row that last showed six digits drops the sixth
        // when the new value is shorter; the last step shows it again only when needed.
        holder.tvNum6.visibility = View.GONE
        holder.name.text = data.gameName
        holder.time.text = data.issue

        val numList = data.winNumber.trim { it <= ' ' }.split(",")
        val numArr = numList[0].trim { it <= ' ' }.toCharArray()
        if (numArr.size >= 1) holder.tvNum1.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[0].toString()
                )
            )
        )
        if (numArr.size >= 2) holder.tvNum2.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[1].toString()
                )
            )
        )
        if (numArr.size >= 3) holder.tvNum3.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[2].toString()
                )
            )
        )
        if (numArr.size >= 4) holder.tvNum4.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[3].toString()
                )
            )
        )
        if (numArr.size >= 5) holder.tvNum5.setBackgroundResource(
            SSC_RES_ID.get(
                toRealNumber(
                    numArr[4].toString()
                )
            )
        )
        if (numArr.size >= 6) {
            holder.tvNum6.visibility = View.VISIBLE
            holder.tvNum6.setBackgroundResource(
                SSC_RES_ID.get(
                    toRealNumber(
                        numArr[5].toString()
                    )
                )
            )
        }
    }

    /**
     * Shows three symbol images from YXX_RES_ID at value minus one, so each field must parse to 1
     * to 6; for example "3" selects ic_yn_chicken and "6" ic_yn_coin. The whole string is trimmed
     * once and toRealNumber trims each field.
     */
    fun loadYxxItem(
        holder: UserLotteryHisYxxItemBinding,
        data: RewardGameHistoryData.Record
    ) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        // An empty winNumber (not yet drawn) leaves the images as they were.
        val numList = if (data.winNumber.isBlank()) emptyList() else data.winNumber.trim { it <= ' ' }.split(",")
        if (numList.size > 0) {
            holder.num1.setImageResource(YXX_RES_ID[toRealNumber(numList[0]) - 1])
        }
        if (numList.size > 1) {
            holder.num2.setImageResource(YXX_RES_ID[toRealNumber(numList[1]) - 1])
        }
        if (numList.size > 2) {
            holder.num3.setImageResource(YXX_RES_ID[toRealNumber(numList[2]) - 1])
        }
    }

    /**
     * Dispatches on the holder's view type, which here is the layout resource id, to fetch the
     * matching binding and run its loader; a layout not listed gets no loader. The issue alignment
     * runs last so it works on the views as the loader left them.
     */
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        when (holder.itemViewType) {
            R.layout.user_lottery_his_cf_item -> {
                val binding = holder.getBinding<UserLotteryHisCfItemBinding>()
                loadCFItem(binding, this.data)
            }

            R.layout.user_lottery_his_common_item -> {
                val binding = holder.getBinding<UserLotteryHisCommonItemBinding>()
                loadCommonItem(binding, this.data)
            }

            R.layout.user_lottery_his_yxx_item -> {
                val binding = holder.getBinding<UserLotteryHisYxxItemBinding>()
                loadYxxItem(binding, this.data)
            }


            R.layout.user_lottery_his_europ_roulette -> {
                val binding = holder.getBinding<UserLotteryHisEuropRouletteBinding>()
                loadEuropeRouletteItem(binding, this.data)
            }

            R.layout.user_lottery_his_glo_item -> {
                val binding = holder.getBinding<UserLotteryHisGloItemBinding>()
                loadGloItem(binding, this.data)
            }

            R.layout.user_lottery_his_kl8_item -> {
                val binding = holder.getBinding<UserLotteryHisKl8ItemBinding>()
                loadKl8Item(binding, this.data)
            }

            R.layout.user_lottery_his_ing_item -> {
                val binding = holder.getBinding<UserLotteryHisIngItemBinding>()
                loadIngItem(binding, this.data)
            }

            R.layout.user_lottery_his_klsf1_item -> {
                val binding = holder.getBinding<UserLotteryHisKlsf1ItemBinding>()
                loadKlsf01Item(binding, this.data)
            }

            R.layout.user_lottery_his_klsf2_item -> {
                val binding = holder.getBinding<UserLotteryHisKlsf2ItemBinding>()
                loadKlsf02Item(binding, this.data)
            }

            R.layout.user_lottery_his_ks_item -> {
                val binding = holder.getBinding<UserLotteryHisKsItemBinding>()
                loadKsItem(binding, this.data)
            }

            R.layout.user_lottery_his_lhc_item -> {
                val binding = holder.getBinding<UserLotteryHisLhcItemBinding>()
                loadLhcItem(binding, this.data)
            }

            R.layout.user_lottery_his_pcdd_item -> {
                val binding = holder.getBinding<UserLotteryHisPcddItemBinding>()
                loadPcddItem(binding, this.data)
            }

            R.layout.user_lottery_his_pks_item -> {
                val binding = holder.getBinding<UserLotteryHisPksItemBinding>()
                loadPksItem(binding, this.data)
            }

            R.layout.user_lottery_his_pinball_item -> {
                val binding = holder.getBinding<UserLotteryHisPinballItemBinding>()
                loadMarbleRally(binding, this.data)
            }

            R.layout.user_lottery_his_ssc_item -> {
                val binding = holder.getBinding<UserLotteryHisSscItemBinding>()
                loadSscItem(binding, this.data)
            }

            R.layout.user_lottery_his_tb_item -> {
                val binding = holder.getBinding<UserLotteryHisTbItemBinding>()
                loadTbItem(binding, this.data)
            }


            R.layout.user_lottery_his_thisbar_item -> {
                val binding = holder.getBinding<UserLotteryHisThisbarItemBinding>()
                loadThisBarItem(binding, this.data)
            }

            R.layout.user_lottery_his_xoc_dia_item -> {
                val binding = holder.getBinding<UserLotteryHisXocDiaItemBinding>()
                loadXocDia(binding, this.data)
            }

            R.layout.user_lottery_his_yn_item -> {
                val binding = holder.getBinding<UserLotteryHisYnItemBinding>()
                loadYnExItem(binding, this.data)
            }

            R.layout.user_lottery_his_yn_official_item -> {
                val binding = holder.getBinding<UserLotteryHisYnOfficialItemBinding>()
                loadYnOfficialExItem(binding, this.data)
            }

            R.layout.user_lottery_his_glo_ex_item -> {
                val binding = holder.getBinding<UserLotteryHisGloExItemBinding>()
                loadGloExItem(binding, this.data)
            }

            R.layout.user_lottery_his_yn_tdj_item -> {
                val binding = holder.getBinding<UserLotteryHisYnTdjItemBinding>()
                loadYnSpItem(binding, this.data)
            }

            R.layout.user_lottery_his_ynbbc_official_item -> {
                val binding = holder.getBinding<UserLotteryHisYnbbcOfficialItemBinding>()
                loadYnbbcOfficialExItem(binding, this.data)
            }

            R.layout.user_lottery_his_ynnbc_official_item -> {
                val binding = holder.getBinding<UserLotteryHisYnnbcOfficialItemBinding>()
                loadYnnbcOfficialExItem(binding, this.data)
            }
        }
        // Runs for every layout type when the flag is set, including types whose root is not a
        // ConstraintLayout, which the method simply skips.
        if (alignHistoryIssue) {
            alignIssueBeforeMore(holder.itemView)
        }
    }

    fun loadSscItem(holder: UserLotteryHisSscItemBinding, data: RewardGameHistoryData.Record) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        val numList = data.winNumber.trim { it <= ' ' }.split(",")
        // Needs five fields, each 0–9; with fewer (or an empty winNumber, not yet drawn), only the
        // name and issue are updated. Each value indexes SSC_RES_ID directly; unparseable text
        // shows the 0 image.
        if (numList.size < 5) return
        // For example " 3,07,1,9,0" gives ic_ssc_3, ic_ssc_7, ic_ssc_1, ic_ssc_9 and ic_ssc_0;
        // fields past the fifth are ignored.
        holder.num1.setBackgroundResource(SSC_RES_ID.get(toRealNumber(numList[0])))
        holder.num2.setBackgroundResource(SSC_RES_ID.get(toRealNumber(numList[1])))
        holder.num3.setBackgroundResource(SSC_RES_ID.get(toRealNumber(numList[2])))
        holder.num4.setBackgroundResource(SSC_RES_ID.get(toRealNumber(numList[3])))
        holder.num5.setBackgroundResource(SSC_RES_ID.get(toRealNumber(numList[4])))
    }

    /**
     * Same dice rendering as the three-dice loader, with the same KS_RES_ID table and the same 1
     * to 6 range per field; for example "1,1,4" gives two ic_ks_1 images and one ic_ks_4.
     */
    fun loadTbItem(holder: UserLotteryHisTbItemBinding, data: RewardGameHistoryData.Record) {
        if (this.isHasMore) {
            holder.moreIco.visibility = View.VISIBLE
            holder.tvMore.visibility = View.VISIBLE
        } else {
            holder.moreIco.visibility = View.GONE
            holder.tvMore.visibility = View.GONE
        }
        holder.name.text = data.gameName
        holder.time.text = data.issue

        // An empty winNumber (not yet drawn) leaves the dice as they were.
        val numList = if (data.winNumber.isBlank()) emptyList() else data.winNumber.split(",")
        if (numList.size > 0) {
            holder.num1.setImageResource(KS_RES_ID[toRealNumber(numList[0]) - 1])
        }
        if (numList.size > 1) {
            holder.num2.setImageResource(KS_RES_ID[toRealNumber(numList[1]) - 1])
        }
        if (numList.size > 2) {
            holder.num3.setImageResource(KS_RES_ID[toRealNumber(numList[2]) - 1])
        }
    }

    // 去掉两位数的前导 0 后转成数字，无法解析时返回 0
    private fun toRealNumber(src: String): Int {
        // An empty string returns 0 before trimming, and a string of only spaces trims to empty
        // and returns 0 through toIntOrNull. So "07" gives 7, " 12 " gives 12, "x" gives 0 and
        // "-1" gives -1.
        if (TextUtils.isEmpty(src)) {
            return 0
        }
        var str = src.trim { it <= ' ' }
        // Only a two-character value is stripped, so "0" stays 0 and "10" stays 10.
        if (str.length == 2 && str.startsWith("0")) {
            str = str.substring(1)
        }
        return str.toIntOrNull() ?: 0
    }

    /**
     * Drawable tables shared by all rows; each loader turns a parsed value into an index into one
     * of them.
     */
    companion object {
        /**
         * Indexed directly by digit, 0 to 9.
         */
        val SSC_RES_ID = intArrayOf(
            R.drawable.ic_ssc_0,
            R.drawable.ic_ssc_1,
            R.drawable.ic_ssc_2,
            R.drawable.ic_ssc_3,
            R.drawable.ic_ssc_4,
            R.drawable.ic_ssc_5,
            R.drawable.ic_ssc_6,
            R.drawable.ic_ssc_7,
            R.drawable.ic_ssc_8,
            R.drawable.ic_ssc_9
        )
        /**
         * Dice faces for values 1 to 6, read at value minus one.
         */
        val KS_RES_ID = intArrayOf(
            R.drawable.ic_ks_1,
            R.drawable.ic_ks_2,
            R.drawable.ic_ks_3,
            R.drawable.ic_ks_4,
            R.drawable.ic_ks_5,
            R.drawable.ic_ks_6
        )
        /**
         * Balls for values 1 to 10, read at value minus one.
         */
        val PKS_RES_ID = intArrayOf(
            R.drawable.ic_pks_1,
            R.drawable.ic_pks_2,
            R.drawable.ic_pks_3,
            R.drawable.ic_pks_4,
            R.drawable.ic_pks_5,
            R.drawable.ic_pks_6,
            R.drawable.ic_pks_7,
            R.drawable.ic_pks_8,
            R.drawable.ic_pks_9,
            R.drawable.ic_pks_10
        )

        /**
         * Six symbols for values 1 to 6, read at value minus one.
         */
        val YXX_RES_ID = intArrayOf(
            R.drawable.ic_yn_fish,
            R.drawable.ic_yn_crab,
            R.drawable.ic_yn_chicken,
            R.drawable.ic_yn_hulu,
            R.drawable.ic_yn_shrimp,
            R.drawable.ic_yn_coin
        )
        /**
         * Four rows of nine card images, ace through nine, one row per suit in the order spade,
         * heart, club, diamond; read as [row][position] from the pair that
         * LotteryUtil.getSelectPair returns, with [0][0] as the fallback.
         */
        val this_bar_id = arrayOf(
            intArrayOf(
                R.drawable.ic_thisbar_spade_a, R.drawable.ic_thisbar_spade_2,
                R.drawable.ic_thisbar_spade_3, R.drawable.ic_thisbar_spade_4,
                R.drawable.ic_thisbar_spade_5, R.drawable.ic_thisbar_spade_6,
                R.drawable.ic_thisbar_spade_7, R.drawable.ic_thisbar_spade_8,
                R.drawable.ic_thisbar_spade_9
            ),
            intArrayOf(
                R.drawable.ic_thisbar_heart_a, R.drawable.ic_thisbar_heart_2,
                R.drawable.ic_thisbar_heart_3, R.drawable.ic_thisbar_heart_4,
                R.drawable.ic_thisbar_heart_5, R.drawable.ic_thisbar_heart_6,
                R.drawable.ic_thisbar_heart_7, R.drawable.ic_thisbar_heart_8,
                R.drawable.ic_thisbar_heart_9
            ),
            intArrayOf(
                R.drawable.ic_thisbar_club_a, R.drawable.ic_thisbar_club_2,
                R.drawable.ic_thisbar_club_3, R.drawable.ic_thisbar_club_4,
                R.drawable.ic_thisbar_club_5, R.drawable.ic_thisbar_club_6,
                R.drawable.ic_thisbar_club_7, R.drawable.ic_thisbar_club_8,
                R.drawable.ic_thisbar_club_9
            ),
            intArrayOf(
                R.drawable.ic_thisbar_diamond_a, R.drawable.ic_thisbar_diamond_2,
                R.drawable.ic_thisbar_diamond_3, R.drawable.ic_thisbar_diamond_4,
                R.drawable.ic_thisbar_diamond_5, R.drawable.ic_thisbar_diamond_6,
                R.drawable.ic_thisbar_diamond_7, R.drawable.ic_thisbar_diamond_8,
                R.drawable.ic_thisbar_diamond_9
            )
        )
    }
}
