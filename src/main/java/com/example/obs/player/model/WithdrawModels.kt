package com.example.obs.player.model

import androidx.databinding.BaseObservable
import com.example.obs.player.utils.CalculationMode
import com.example.obs.player.utils.divHundred
import com.example.obs.player.utils.formatMoney
import com.example.obs.player.utils.formatNumberWithSpace
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import com.example.obs.player.utils.toDecimal
import com.example.obs.player.utils.toValidZeroString
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The member's withdrawal state (POST /plr/grcen/withdraw-app/loadWithDrawConfig): [canOutMoneyStr] (hundredths of
 * gold) goes out without an audit fee; above it [withdrawRule] 1 charges the fee, 2 refuses; [canOutTimes] left today.
 */
data class WithdrawConfigData(
    val balanceStr: String = "",
    val canOutMoneyStr: String = "0",
    val withdrawRule: Int = 0,
    val canOutTimes: Int = 0,
)

/** The digital-currency withdrawal being filled in: the channel's terms, the member's limits and the amount. */
open class WithdrawModel : BaseObservable(), Serializable {
    var amountStr = ""
    var sectionMinStr = "0"
    var sectionMaxStr = "0"
    var balance = ""
    var canOutMoney = "0"
    var withdrawRule = 0
    var canOutTimes = 0
    var feeValueStr = "0"
    var feeAmountMaxStr = "0"
    var feeType = 0
    var rate: BigDecimal = BigDecimal.ZERO
    var rateType = 0
    var rateDifference = "0"
    var rateValue = "0"
    var addOrSub = 0
    var currencyRate = "0"
    var billRate = "0"
    var usdtRate = "0"
    var formatRate = ""
    var fullHint = ""
    var hint = ""
    var rateDescription = ""
    var currencyDescription = ""
    var withdrawChannelId = ""
    var currencyCode = ""
    var currencySymbol = ""
    var arriveDc = ""
    var handlingFee = ""
    var formatHandlingFee = ""
    var change = ""
    var dcList: List<DigitalWalletData> = emptyList()
    var blackIndex = -1
    var defaultIndex = -1

    /** A wallet of the member's; a blacklisted one takes no withdrawal. */
    open class DigitalWalletData(
        val id: String = "",
        val address: String = "",
        val blacklist: Boolean = false,
        val defaulted: Boolean = false,
    ) : Serializable

    private val amount get() = parseFormattedNumberToBigDecimal(amountStr)

    /** The channel's rate after its markup: rateType 1 by [rateDifference], 2 by [rateValue] percent; addOrSub 1 adds. */
    fun exchangeRate(): String {
        val markup = when (rateType) {
            1 -> rateDifference.toDecimal()
            2 -> rate * rateValue.toDecimal() / BigDecimal(100)
            else -> BigDecimal.ZERO
        }
        return (if (addOrSub == 1) rate + markup else rate - markup).toValidZeroString()
    }

    /** The fee on the amount: feeType 1 a fixed [feeValueStr], 2 [feeValueStr] percent up to [feeAmountMaxStr]. */
    fun estimatedAccount(): String {
        val fee = when (feeType) {
            1 -> feeValueStr.divHundred()
            2 -> (amount * feeValueStr.toDecimal() / BigDecimal(100)).let {
                val max = feeAmountMaxStr.divHundred()
                if (max.signum() > 0) it.min(max) else it
            }
            else -> BigDecimal.ZERO
        }
        return fee.setScale(2, RoundingMode.UP).toValidZeroString()
    }

    fun onFormatHandlingFee() = currencySymbol + estimatedAccount().formatMoney(CalculationMode.Normal)

    /** The coins that arrive for the amount less its fee, "" while there are none. */
    fun formatEstimatedAccount(): String {
        val rate = exchangeRate().toDecimal()
        val net = amount - estimatedAccount().toDecimal()
        if (rate.signum() <= 0 || net.signum() <= 0) return ""
        return net.divide(rate, 2, RoundingMode.DOWN).formatNumberWithSpace()
    }
}

/** The confirm page's copy of the withdrawal, with the PIN typed there. */
class WithdrawalConfirmationModel : WithdrawModel() {
    var payPassword = ""

    class DigitalWalletData : WithdrawModel.DigitalWalletData()

    /** The amount to withdraw, in the member's currency. */
    fun onWithdrawCash() = amountStr
}
