package com.example.obs.player.model

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/** The member's price method (/plr/vuubo/setting-valuation/get): a currency code, its rate to gold and symbol. */
data class PriceMethodData(val code: String = "GOLD", val rate: String = "1", val currencySymbol: String = "") {
    /** [gold] in this currency (gold times [rate]), led by the currency symbol unless [symbol] is false. */
    fun getBankerMoney(gold: String, symbol: Boolean = true): String {
        val money = (gold.toBigDecimalOrNull() ?: BigDecimal.ZERO) * (rate.toBigDecimalOrNull() ?: BigDecimal.ONE)
        return (if (symbol) currencySymbol else "") + DecimalFormat("#,##0.##").format(money)
    }

    fun getBankerMoney(gold: BigDecimal, symbol: Boolean = true) = getBankerMoney(gold.toPlainString(), symbol)

    /** [amount] of this money in gold (8 decimals, rounded down); [rebate]: the amount is in hundredths, as chips hold it. */
    fun priceMethodToGold8Decimal(amount: String, rebate: Boolean): BigDecimal {
        val money = amount.toBigDecimal().let { if (rebate) it.movePointLeft(2) else it }
        return money.divide(rate.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: BigDecimal.ONE, 8, RoundingMode.DOWN)
    }

    fun coercePriceMethodToGold(amount: String, rebate: Boolean): BigDecimal = priceMethodToGold8Decimal(amount, rebate)
}
