/*
 * Binds the list of betting chips: the chip at selectPosition is enlarged and fully opaque, and
 * its converted value shows only when that chip's isShow flag is set and the price method is not
 * GOLD. Tapping a regular chip selects it and toggles its value through checkPokerChip, which also
 * clears isShow on every other chip. Tapping a custom chip opens PokerChipInputDialog, whose
 * confirm callback stores the typed amount and a derived gold value before selecting it. Each
 * selection change writes the chip to AppConfig.lastChip and redraws the whole list with
 * notifyDataSetChanged.
 */
package com.example.obs.player.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drake.logcat.logInfo
import com.example.obs.player.R
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.databinding.PokerChipItemBinding
import com.example.obs.player.model.Chip
import com.example.obs.player.ui.widget.dialog.PokerChipInputDialog
import com.example.obs.player.utils.CalculationMode
import com.example.obs.player.utils.HUNDRED
import com.example.obs.player.utils.divHundred
import com.example.obs.player.utils.formatMoney
import com.example.obs.player.utils.formatMoneyWithSuffix
import com.example.obs.player.utils.isValueEquals
import java.math.BigDecimal
import java.math.RoundingMode

class PokerChipAdapter(context: Context) :
    BaseRecyclerAdapter<ViewDataBindingViewHolder<PokerChipItemBinding>, Chip>(context) {

    /**
     * Index of the highlighted chip. It starts at 0, so the first chip is highlighted before any
     * tap. Binding, click handling and both dialog callbacks read and write it.
     */
    var selectPosition = 0

    // 固定使用带单位后缀的简写金额
    private fun isShowAllNumber(): Boolean {
        return false
    }

    @SuppressLint("RecyclerView", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewDataBindingViewHolder<PokerChipItemBinding>, position: Int) {
        val item = dataList[position]

        // In GOLD mode the label is the currency symbol plus gold passed through divHundred with
        // trailing zeros stripped. Otherwise currency stays empty and gold goes through
        // formatMoney with DivHundred.
        val isGold = "GOLD" == UserConfig.priceMethod.code
        var currency = ""
        val valueStr = if (isGold) {
            holder.binding.tvCurrency.visibility = View.INVISIBLE
            holder.binding.ivArrow.visibility = View.INVISIBLE
            currency = UserConfig.priceMethod.currencySymbol
            item.gold.divHundred().stripTrailingZeros().toPlainString()
        } else {
            holder.binding.tvCurrency.visibility = View.VISIBLE
            holder.binding.ivArrow.visibility = View.VISIBLE
            val orginMoney = item.gold.toString()
            orginMoney.formatMoney(CalculationMode.DivHundred, RoundingMode.HALF_EVEN)
        }

        // Holders are recycled, so each branch sets scale, alpha, text and visibility in full. In
        // GOLD mode the selected chip's text is filled in but stays hidden, because the value
        // shows only when isShow is set and GOLD is off.
        if (selectPosition == position) {
            holder.binding.rlRoot.scaleY = 1.2f
            holder.binding.rlRoot.scaleX = 1.2f
            holder.binding.llUseCurrency.visibility = View.VISIBLE

            holder.binding.tvCurrency.text = currency + valueStr
            holder.binding.tvCurrency.visibility =
                if (item.isShow && !isGold) View.VISIBLE else View.INVISIBLE // 已展示 && 不是金币模式
            holder.binding.ivArrow.visibility =
                if (item.isShow && !isGold) View.VISIBLE else View.INVISIBLE

            holder.binding.pokerNum.alpha = 1.0f
        } else {
            holder.binding.rlRoot.scaleY = 1f
            holder.binding.rlRoot.scaleX = 1f

            holder.binding.llUseCurrency.visibility = View.INVISIBLE
            holder.binding.tvCurrency.visibility = View.INVISIBLE
            holder.binding.tvCurrency.text = ""
            holder.binding.ivArrow.visibility = View.INVISIBLE

            holder.binding.pokerNum.alpha = 0.8f
        }

        holder.binding.pokerNum.setBackgroundResource(item.iconWithPadding);
        // A custom chip with a zero number has no amount yet. It shows the pokerSetting view and
        // an empty label instead of a value.
        if (item.isCustom) {
            holder.binding.pokerSetting.visibility =
                if (BigDecimal.ZERO.isValueEquals(item.number)) View.VISIBLE else View.INVISIBLE
            holder.binding.pokerNum.text =
                if (BigDecimal.ZERO.isValueEquals(item.number)) "" else
                    if (!isShowAllNumber()) {
                        ("" + item.number.toString()).formatMoneyWithSuffix(true)
                    } else {
                        item.number.toString()
                            .formatMoney(CalculationMode.DivHundred, RoundingMode.HALF_EVEN, 3)
                    }
        } else {
            holder.binding.pokerSetting.visibility = View.INVISIBLE
            holder.binding.pokerNum.text =
                if (!isShowAllNumber()) {
                    ("" + item.number.toString()).formatMoneyWithSuffix(true)
                } else {
                    item.number.toString()
                        .formatMoney(CalculationMode.DivHundred, RoundingMode.HALF_EVEN, null)
                }
        }

        // listener uses the position captured at bind time. This is sound only because each change
        // calls notifyDataSetChanged, which rebinds every row.
        holder.binding.rlRoot.setOnClickListener {
            if (!item.isCustom) {
                // The value shows when a different chip is tapped or when it was hidden. Tapping
                // the already selected chip while its value shows hides it; for example, with
                // selectPosition 2 and isShow true, a tap on 2 passes false.
                checkPokerChip(position, selectPosition != position || !item.isShow)
                selectPosition = position
                AppConfig.lastChip = item
                notifyDataSetChanged()
            } else {
                // A custom chip is selected at once only if it already holds a positive amount.
                // The input dialog opens on every tap.
                item.isShow = false
                if (item.number > BigDecimal.ZERO) {
                    selectPosition = position
                    AppConfig.lastChip = item
                    notifyDataSetChanged()
                }
                showCustomDialog(position, item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewDataBindingViewHolder<PokerChipItemBinding> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.poker_chip_item, parent, false)
        return ViewDataBindingViewHolder(view)
    }

    /**
     * Sets checkPos to the given flag and clears all others, so at most one chip shows its value.
     */
    private fun checkPokerChip(checkPos: Int, isShow: Boolean) {
        for ((pos, dataItem) in dataList.withIndex()) {
            if (checkPos == pos) {
                dataItem.isShow = isShow
            } else {
                dataItem.isShow = false
            }
        }
    }

    private fun showCustomDialog(position: Int, entity: Chip) {
        val dialog = PokerChipInputDialog(context)
        // Not cancelable, so only onCancel or onYes closes the dialog.
        dialog.setCancelable(false)
        dialog.onPokerChipListener = object :
            PokerChipInputDialog.OnPokerChipListener {
            override fun onCancel(dialog: Dialog) {
                // A tap on the custom chip cleared its isShow. If the chip is still selected, the
                // value shows again only when it holds a positive amount.
                if (selectPosition == position) {
                    checkPokerChip(position, entity.number > BigDecimal.ZERO)
                }
                notifyDataSetChanged()
                dialog.dismiss()
            }

            override fun onYes(dialog: Dialog, pokerChip: BigDecimal) {
                dialog.dismiss()
                try {
                    // number is set before the conversion. If priceMethodToGold8Decimal throws,
                    // the chip keeps the new number with its old gold, and the error is only
                    // logged.
                    entity.number = pokerChip

                    val gold = UserConfig.priceMethod.priceMethodToGold8Decimal(
                        amount = pokerChip.toString(),
                        rebate = true
                    ).multiply(HUNDRED).setScale(6, RoundingMode.HALF_EVEN)
                    entity.gold = gold

                    selectPosition = position
                    AppConfig.lastChip = entity
                    checkPokerChip(position, true)
                    notifyDataSetChanged()
                } catch (e: Exception) {
                    logInfo(e = e)
                }
            }
        }
        dialog.show()
    }
}
