/*
 * Formats and converts money values held as BigDecimal, String or Number. Formatting first divides
 * or multiplies by 100 as asked, then rounds to two decimals when the magnitude is at least
 * threshold and to three otherwise. The String and Number formatMoney overloads forward to the
 * BigDecimal one, which hands the rounded value to NumberFormatUtils. formatMoneyWithSuffix and
 * formatPkCoinPoint repeatedly divide by SEN while stepping through NUMBER_UNITS to pick a suffix.
 * The server helpers fix six decimals, and toDecimal gives lenient parsing that turns bad input
 * into zero.
 */
package com.example.obs.player.utils

import com.drake.logcat.logE
import com.example.obs.player.constant.MultiUserConfig
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Magnitudes at or above this get two decimals and smaller ones get three; asMoneyCompact shows
 * smaller ones as zero.
 */
val threshold = BigDecimal("0.01")
val HUNDRED = BigDecimal(100)

/**
 * 先依需要除以100，不足0.01時顯示0，其餘無條件捨去到兩位小數並去除多餘的0
 */
fun BigDecimal.asMoneyCompact(isDivide100: Boolean = false): String {
    val value = this.divide( if(isDivide100) HUNDRED else BigDecimal.ONE, MathContext.DECIMAL128)
    // For example, 12.349 truncates to 12.34, while 0.005 falls below the threshold and becomes 0.
    val bigDecimal = if (value.abs() >= threshold) {
        value.setScale(2, RoundingMode.DOWN)
    } else {
        BigDecimal.ZERO
    }
    val number = bigDecimal.stripTrailingZeros()
    val formatter = NumberFormat.getNumberInstance(Locale.ENGLISH)
    // After stripping, the scale equals the fraction digits still needed, so 12.30 becomes 12.3
    // and keeps one digit. A whole value such as 1.2E+3 has a negative scale, which NumberFormat
    // treats as zero.
    formatter.maximumFractionDigits = number.scale()
    return formatter.format(number)
}

/**
 * HALF_EVEN rounding, so 0.0045 becomes 0.004 and 1.005 becomes 1.00, which strips to 1.
 */
fun BigDecimal.coerceMoney():BigDecimal{
    return if (this.abs() >= threshold) {
        this.setScale(2, RoundingMode.HALF_EVEN)
    } else {
        this.setScale(3, RoundingMode.HALF_EVEN)
    }.stripTrailingZeros()
}

/**
 * Order matters, because each division by SEN moves one unit to the right.
 */
val NUMBER_UNITS = arrayOf("", "K", "M", "B", "T", "P", "E")
val SEN = BigDecimal(1000)

/**
 * 格式化數字把後綴加上去
 * 大於1的值才加上後綴，其他的值直接用formatMoney格式化
 */
fun String.formatMoneyWithSuffix(
    needDivide100: Boolean
): String {
    val num = this
    val bigValue = num.toBigDecimal()
    // The check uses the value before any division by 100, so with needDivide100 an input of 50
    // takes this branch and formats 0.5.
    return if (bigValue > BigDecimal.ONE) {
        val money = num.toDecimal().divide( if(needDivide100) HUNDRED else BigDecimal.ONE).coerceMoney()
        var temp = money
        // The first element, the empty string, seeds acc, so values under 1000 get no suffix. For
        // 1234567, temp goes to 1234.567 with K, then to 1.234567 with M. Once temp drops below
        // SEN, every later step keeps acc.
        val format: String = NUMBER_UNITS.reduce { acc, s ->
            if (temp >= SEN) {
                temp = temp.divide(SEN, MathContext.DECIMAL128)
                s
            } else {
                acc
            }
        }

        // Values of 1000 or more truncate, so 1239.9 shows as 1.23K rather than 1.24K. Smaller
        // values use the HALF_EVEN default.
        if (money >= SEN) {
            temp.formatMoney(
                mode = CalculationMode.Normal,
                roundingMode = RoundingMode.DOWN
            ) + format
        } else {
            temp.formatMoney(mode = CalculationMode.Normal) + format
        }
    } else {
        num.formatMoney(
            mode = if(needDivide100) CalculationMode.DivHundred else CalculationMode.Normal
        )
    }
}

/**
 * 加上單位後綴並無條件捨去到兩位小數，前面加上 "+"
 */
fun formatPkCoinPoint(num: String): String {
    // Blank or unparsable input becomes zero here. For 2500, one division gives 2.5 with K, and
    // the default formatter prints "+2.5K".
    var bigValue = num.toDecimal()
    val format: String = NUMBER_UNITS.reduce { acc, s ->
        if (bigValue >= SEN) {
            bigValue = bigValue.divide(SEN, MathContext.DECIMAL128)
            s
        } else {
            acc
        }
    }
    return "+${NumberFormat.getNumberInstance(Locale.ENGLISH).format(bigValue.setScale(2, RoundingMode.DOWN))}${format}"
}

@Deprecated(message = "慎用", replaceWith = ReplaceWith(""))
fun String.multipleHundred(): BigDecimal {
    val other = BigDecimal(this)
    return other.multiply(HUNDRED)
}

fun BigDecimal.divHundred(): BigDecimal {
    // DECIMAL64 keeps 16 significant digits with HALF_EVEN rounding.
    return this.divide(HUNDRED, MathContext.DECIMAL64)
}

@Deprecated(message = "慎用", replaceWith = ReplaceWith(""))
fun String.divHundred(): BigDecimal {
    val other = this.toDecimal()
    return other.divide(HUNDRED, MathContext.DECIMAL64)
}

fun String.formatMoney(
    mode: CalculationMode = CalculationMode.DivHundred,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
    scale: Int? = null
): String = this.toBigDecimal().formatMoney(
    mode = mode,
    roundingMode = roundingMode,
    scale = scale
)

fun Number.formatMoney(
    mode: CalculationMode = CalculationMode.DivHundred,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
    scale: Int? = null
): String = this.toString().formatMoney(
    mode = mode,
    roundingMode = roundingMode,
    scale = scale
)

/**
 *  格式化金額數字
 * @param mode 运算模式，决定是否除以或乘以100
 * @param scale 小数位数，默认根据数值大小自动决定
 */
fun BigDecimal.formatMoney(
    mode: CalculationMode = CalculationMode.DivHundred,
    roundingMode: RoundingMode = RoundingMode.HALF_EVEN,
    scale: Int? = null
): String = when(mode){
    CalculationMode.Normal -> this
    CalculationMode.DivHundred -> this.divide(HUNDRED, MathContext.DECIMAL128)
    CalculationMode.MulHundred -> this.multiply(HUNDRED)
}.let {
    // An explicit scale wins; otherwise the scale comes from the value after mode has been
    // applied.
    val newScale = scale ?: if (it.abs() >= threshold) 2 else 3
    it.setScale(newScale, roundingMode)
}.run {
    // The scale passed on is recomputed from the rounded value, so 0.0099 rounds to 0.010 and then
    // 2 is passed.
    NumberFormatUtils.formatNumberWithSpace(
        this, roundingMode, scale ?: if (this.abs() >= threshold) 2 else 3
    )
}

fun BigDecimal.toValidZeroString(): String{
    // toPlainString avoids exponent form after stripping, so 1200.00 becomes "1200" and not
    // "1.2E+3".
    return stripTrailingZeros().toPlainString()
}

fun BigDecimal.toServerValidString(isMultiply100: Boolean = false): String{
    return toServerBigDecimal(isMultiply100).toValidZeroString()
}

/**
 * 保留6位小數（HALF_EVEN）
 * @param isMultiply100 是否先乘以100
 */
fun BigDecimal.toServerBigDecimal(isMultiply100: Boolean = false): BigDecimal{
    return if(isMultiply100){
        // Multiplying before rounding keeps six decimals of the scaled value.
        this.times(HUNDRED).setScale(6, RoundingMode.HALF_EVEN)
    }else{
        this.setScale(6, RoundingMode.HALF_EVEN)
    }
}

/**
 * 純數字長度
 */
fun Number.length(): Int {
    // The count includes any sign and decimal point, so -1.5 gives 4.
    return this.toString().length
}

/**
 * 格式化帶千分位符號的字串為 BigDecimal。
 *
 * @return 返回格式化後的 BigDecimal。
 */
fun parseFormattedNumberToBigDecimal(text: String): BigDecimal = NumberFormatUtils.parseFormattedNumberToBigDecimal(text)


fun String.formatNumberWithSpace(): String{
    // An empty string returns early, because toBigDecimal would throw on it.
    if (this.isEmpty()) return ""
    return NumberFormatUtils.formatNumberWithSpace(this.toBigDecimal())
}

fun Number.formatNumberWithSpace(): String = NumberFormatUtils.formatNumberWithSpace(this)
/**
 * 去除字串中目前設定的千位分隔符號，結果為空白時回傳 "0"。
 *
 * @return 返回去除千位符號後的字串。
 */
fun String.removeThousandsSeparators(): String = replace(
    MultiUserConfig.currentDecimalFormatSymbols.groupingSeparator.toString(),
    ""
).ifBlank {
    "0"
}

/**
 * 保留八位小數點無條件捨去
 */
fun BigDecimal.toDown8Point():BigDecimal{
    return this.setScale(8, RoundingMode.DOWN)
}

/**
 * 去除逗號後轉成 BigDecimal，空白或無法解析時回傳 0
 */
fun String.toDecimal(): BigDecimal{
    // "1,234.5" parses to 1234.5, and text that is not a number gives 0.
    val notParsedBigDecimalString = this.replace(",", "").ifBlank { "0" }
    return try {
        BigDecimal(notParsedBigDecimalString)
    }catch (e: Exception){
        BigDecimal.ZERO
    }
}

/**
 * 加法計算金額
 */
fun String.addMoney(other: String): String = BigDecimal(this).add(other.toDecimal()).toString()

@Deprecated(message = "慎用", replaceWith = ReplaceWith(""))
fun Number.multipleHundred(): BigDecimal {
    return BigDecimal(this.toString()).multiply(HUNDRED)
}

@Deprecated(message = "慎用", replaceWith = ReplaceWith(""))
fun Number.divHundred(): BigDecimal {
    val other = BigDecimal(toString())
    return other.divide(HUNDRED,MathContext.DECIMAL64)
}

/**
 * 比值等於
 */
fun BigDecimal.isValueEquals(target: BigDecimal): Boolean {
    // compareTo ignores scale, so 2.0 and 2.00 compare equal, whereas equals would say they
    // differ.
    return this.compareTo(target) == 0
}

/**
 * 值為0時回傳 elseValue（elseValue 也為0時回傳1.0）
 */
fun Double.nonZero(elseValue: Double = 1.0): Double {
    // 0.0.nonZero(5.0) gives 5.0, and 0.0.nonZero(0.0) gives 1.0.
    return if(this == 0.0) if(elseValue == 0.0) 1.0 else elseValue else this
}

@Deprecated(message = "慎用", replaceWith = ReplaceWith(""))
fun BigDecimal.div(
    divisor: BigDecimal,
    roundingMode: RoundingMode = RoundingMode.DOWN,
    scale: Int = 2
): BigDecimal {
    // A zero divisor logs both operands and returns 0 instead of throwing ArithmeticException.
    return if (divisor.signum() != 0) {
        this.divide(divisor, scale, roundingMode)
    } else {
        "被除數:${this.toPlainString()}  除數: ${divisor.toPlainString()}".logE()
        BigDecimal.ZERO
    }
}

/**
 * 利用Math Context來取得最精確的計算不會有浮點數的問題
 */
fun BigDecimal.divideWithHighPrecision(other: BigDecimal): BigDecimal = this.divide(other, MathContext.DECIMAL128)
    .stripTrailingZeros()
