/*
 * Runs the screen for withdrawing money to a digital wallet, keeping one WithdrawModel as shared
 * state that the layout binds to and that is later passed to the confirmation screen. The channel
 * configuration comes from the intent bundle and can be replaced by a "withdraw_item_update"
 * event; syncWithdrawData copies it into the model and loads balance and withdrawal limits. Each
 * onResume reloads the wallet list and the exchange rates. Typing an amount updates the model and
 * re-checks the Next button. Tapping Next checks the amount against limits, wallets and the risk
 * ceiling, then shows dialogs that end in DCWithdrawalConfirmActivity.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import com.drake.channel.receiveEvent
import com.drake.channel.receiveTag
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.bundle
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.drake.tooltip.toast
import com.example.obs.player.R
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.databinding.ActivityDcwithdrawBinding
import com.example.obs.player.model.CheckRateData
import com.example.obs.player.model.WithdrawConfigData
import com.example.obs.player.model.WithdrawModel
import com.example.obs.player.model.WithdrawalListModel
import com.example.obs.player.model.setMultiLocalMoneyFilter
import com.example.obs.player.ui.activity.mine.wallet.BindDigitalWalletActivity
import com.example.obs.player.ui.activity.mine.wallet.DigitalWalletActivity
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.utils.UiUtil
import com.example.obs.player.utils.divHundred
import com.example.obs.player.utils.languageString
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import com.example.obs.player.utils.toValidZeroString
import java.math.BigDecimal

/**
 * Handles clicks itself through onClick, because initView binds the activity to the layout as its
 * click handler.
 */
class DCWithdrawActivity : BasicActivity<ActivityDcwithdrawBinding>(R.layout.activity_dcwithdraw) {

    /**
     * 币种编码
     */
    private val currencyCode by bundle<String>()

    /**
     *  币种符号
     */
    private val currencySymbol by bundle<String>()

    /**
     * 提现配置
     */
    private var configuration by bundle<WithdrawalListModel.WithdrawChannel>()

    /**
     * The same instance is rebound to the layout, refilled by each network call and handed to the
     * confirmation screen, so its fields must be complete before showCanOutTimeDialog runs.
     */
    var model = WithdrawModel()

    /**
     * The text is resolved once, when the activity is constructed.
     */
    private val maxCheck = languageString("pay.toast.amount.limit.max")

    /**
     * 更新按钮是否可用状态
     */
    fun checkNextButtonEnable() {
        // The button is enabled only when every condition holds: the amount is positive, the
        // estimated amount is non-empty and above zero, a usable wallet exists, and the amount is
        // at least sectionMinStr. For example, "0" or an amount below the minimum disables it; the
        // maximum is checked only in withdrawCheck.
        binding.tvNext.isEnabled = with(binding.etInputAmount.text.toString()) {
            isNotEmpty() && parseFormattedNumberToBigDecimal(this).toDouble() > 0 &&
                    parseFormattedNumberToBigDecimal(model.formatEstimatedAccount())
                        .compareTo(BigDecimal.ZERO) > 0 &&
                    model.formatEstimatedAccount().isNotEmpty() &&
                    model.blackIndex != -1 &&
                    parseFormattedNumberToBigDecimal(this)
                        .compareTo(BigDecimal(model.sectionMinStr)) >= 0
        }
    }

    /**
     * 获取数字钱包账户列表
     */
    private fun filterDigitalWallets() {
        // The request is bound to the activity's lifecycle, so it is dropped if the screen is
        // destroyed before it returns.
        scopeNetLife {
            val resultRaw =
                Post<List<WithdrawModel.DigitalWalletData>>("/plr/grcen/digital-wallet/app/wallet-list") { }.await()
            model.dcList = resultRaw
            model.notifyChange()
            // For example, with the list [blacklisted, usable, usable and defaulted], idx is 1 and
            // default is 2, so the defaulted wallet is preselected.
            val idx = resultRaw.indexOfFirst { !it.blacklist }
            if (idx != -1) {
                model.blackIndex = idx
                val default = resultRaw.indexOfFirst { it.defaulted }
                // With no wallet flagged as default, the first non-blacklisted wallet is
                // preselected.
                if (default == -1) {
                    model.defaultIndex = idx
                    model.notifyChange()
                }
                if (default != -1) {
                    model.defaultIndex = default
                    model.notifyChange()
                }
            } else {
                // idx is -1 here, which keeps the Next button disabled through
                // checkNextButtonEnable.
                model.blackIndex = idx
            }
            // Runs after blackIndex is set, because the enable rule reads it.
            checkNextButtonEnable()
        }
    }

    /**
     * 刷新汇率
     */
    private fun refreshRate() {
        scopeNetLife {
            val resultRaw = Post<List<CheckRateData>>("/indexmo/transactionOrder/v3/sys-currency/get").await()
            var usdtRate = "0"
            resultRaw.forEach {
                // 筛选出符合条件的数据
                if (it.currencyCode.equals("", true)) {
                    usdtRate = it.billRate.ifEmpty { "0" }
                }
                // Both codes are trimmed and compared without regard to case, so padding or letter
                // case in the server data still match.
                if (it.currencyCode.trim().equals(currencyCode.trim(), true)) {
                    model.currencyRate = it.rate
                    model.billRate = it.billRate.ifEmpty { "0" }
                    model.currencySymbol = currencySymbol
                }
            }
            // Assigned after the loop, so if no entry matches, the rate stays "0".
            model.usdtRate = usdtRate
            // Rebinding pushes the new rate fields to the layout.
            binding.m = model
        }
    }

    override fun initData() {
        receiveTag {
            finish()
        }

        // A channel sent by another screen replaces the one from the bundle; the new limits and
        // fees are then synced and rebound.
        receiveEvent<WithdrawalListModel.WithdrawChannel>("withdraw_item_update") {
            configuration = it
            syncWithdrawData()
            model.notifyChange()
            binding.m = model
        }
        // The first sync uses the channel passed in the intent bundle.
        syncWithdrawData()
    }

    override fun initView() {
        binding.title.rightIcoView.setOnClickListener {
            val wallet = Intent(this, DigitalWalletActivity::class.java)
            startActivity(wallet)
        }
        binding.v = this
        binding.etInputAmount.setMultiLocalMoneyFilter()
        // 避免文本变化时重复处理
        var isUpdating = false
        binding.etInputAmount.doAfterTextChanged {
            if (isUpdating) return@doAfterTextChanged
            isUpdating = true
            // Trimmed so that leading or trailing spaces do not reach the model's calculations.
            model.amountStr = it?.toString().orEmpty().trim()
            model.notifyChange()
            isUpdating = false
            // Runs after amountStr is stored, because the estimated amount used by the enable rule
            // comes from the model.
            checkNextButtonEnable()
        }
        receiveTag {
            finish()
        }
    }


    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvNext -> {
                withdrawCheck()
            }
            R.id.llcDc -> {
                val withdrawChannel = Intent(this, ChooseDigitalWalletActivity::class.java)
                startActivity(withdrawChannel)
            }
            R.id.flAddDC -> {
                val bindAccount = Intent(this, BindDigitalWalletActivity::class.java)
                startActivity(bindAccount)
            }
            R.id.llLimit -> {
                val auditActivity = Intent(this, AuditActivity::class.java)
                auditActivity.putExtras(
                    bundleOf(
                        "currencySymbol" to currencySymbol,
                        "currencyRate" to this.model.currencyRate.toDouble(),
                    )
                )
                startActivity(auditActivity)
            }
        }
    }

    /**
     * Reloads wallets and rates each time the screen returns, so changes made in the wallet
     * screens it opens are shown.
     */
    override fun onResume() {
        super.onResume()
        filterDigitalWallets()
        refreshRate()
    }

    /**
     * 同步提现类型数据
     */
    private fun syncWithdrawData() {
        model.feeValueStr = configuration.feeValueStr
        // Both limits go through divHundred, the same helper that scales the can-out ceiling in
        // withdrawCheck, so all three compare in one unit.
        model.sectionMaxStr = configuration.sectionMaxStr.divHundred().toValidZeroString()
        model.sectionMinStr = configuration.sectionMinStr.divHundred().toValidZeroString()
        model.feeAmountMaxStr = configuration.feeAmountMaxStr
        model.feeType = configuration.feeType
        model.fullHint = configuration.fullHint
        model.rate = configuration.rate
        model.rateDescription = configuration.rateDescription
        model.rateType = configuration.rateType
        model.rateDifference = configuration.rateDifference
        model.rateValue = configuration.rateValue
        model.addOrSub = configuration.addOrSub
        model.hint = configuration.hint
        model.withdrawChannelId = configuration.id
        model.currencyDescription = configuration.currencyDescription
        model.currencyCode = currencyCode
        // exchangeRate is computed only after every rate field above has been copied, because it
        // reads them.
        model.formatRate = model.exchangeRate()
        // An empty background colour is passed, so the web view keeps its default background.
        loadWebData(binding.tv, binding.vs.viewStub, configuration.fullHint, "")
        // scopeDialog shows a loading dialog while the balance, can-out amount, rule and remaining
        // count are fetched.
        scopeDialog {
            val result = Post<WithdrawConfigData>("/plr/grcen/withdraw-app/loadWithDrawConfig").await()
            model.balance = result.balanceStr
            model.canOutMoney = result.canOutMoneyStr
            model.withdrawRule = result.withdrawRule
            model.canOutTimes = result.canOutTimes
            binding.m = model
        }
    }

    /**
     * 将提现说明加载到 WebView 中，并隐藏原文本
     */
    private fun loadWebData(textView: TextView, viewStub: ViewStub?, webContent: String?, backgroundColor: String?) {
        // The plain text view is always hidden; the hint is shown only through the web view.
        textView.visibility = View.GONE
        // The binding drops the stub once inflated; a later channel's hint goes to the inflated web view.
        if (viewStub != null || binding.vs.root != null) {
            // On the first call the stub is inflated. On later calls the stub is gone and the
            // inflated root is reused. The force-unwrap requires that layout to contain
            // R.id.webView.
            val webView = (viewStub?.inflate() ?: binding.vs.root).findViewById<WebView>(R.id.webView)!!
            if (!backgroundColor.isNullOrEmpty()) {
                webView.setBackgroundColor(Color.parseColor(backgroundColor))
            }
            webView.loadDataWithBaseURL(null, webContent.orEmpty(), "text/html", "UTF-8", null)
            // An empty hint still loads an empty page but hides the web view, so no blank area is
            // left.
            if (TextUtils.isEmpty(webContent)) {
                webView.visibility = View.GONE
            } else {
                webView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 校验输入的提现金额
     */
    private fun withdrawCheck() {
        // Checks run in order: minimum, maximum, at least one wallet, then the can-out ceiling.
        // Each failure shows a message and stops the flow.
        with(binding.etInputAmount.text.toString().trim()) {
            val requestAmount = parseFormattedNumberToBigDecimal(this)
            val sectionMin = BigDecimal(model.sectionMinStr)
            if (requestAmount < sectionMin) {
                toast(languageString("withdraw.amount.limit.min"))
                UiUtil.openSoftInputFormEditText(this@DCWithdrawActivity, binding.etInputAmount)
                return
            }
            if (requestAmount > BigDecimal(model.sectionMaxStr)) {
                toast(maxCheck)
                UiUtil.openSoftInputFormEditText(this@DCWithdrawActivity, binding.etInputAmount)
                return
            }
            if (model.dcList.isEmpty()) {
                toast(languageString("please.add.digital.currency"))
                return
            }
            // These estimates are copied into the model here because the model is handed to the
            // confirmation screen.
            model.arriveDc = model.formatEstimatedAccount()
            model.handlingFee = model.estimatedAccount()
            model.formatHandlingFee = model.onFormatHandlingFee()
            model.formatRate = model.exchangeRate()
            // The typed, formatted amount is replaced by a plain number string before it is passed
            // on.
            model.amountStr = parseFormattedNumberToBigDecimal(this).toValidZeroString()
            // 提现额度风控
            val canOutDouble = BigDecimal(model.canOutMoney).multiply(BigDecimal(model.currencyRate.toString()))
            val result = canOutDouble.divHundred()
            if (requestAmount > result) {
                UiUtil.closeSoftInputFormEditText(this@DCWithdrawActivity)
                // Above the ceiling, rule 2 shows a dialog that only closes and ends the flow.
                // Rule 1 warns about a fee and then continues to the count check. Any other rule
                // shows nothing and stops.
                if (model.withdrawRule == 2) {
                    tipDialog {
                        positive.setOnClickListener {
                            dismiss()
                        }
                    }
                } else if (model.withdrawRule == 1) {
                    tipDialog {
                        message.text = languageString("withdraw.alert.fee.msg")
                        positive.setOnClickListener {
                            dismiss()
                            showCanOutTimeDialog()
                        }
                    }
                }
            } else {
                showCanOutTimeDialog()
            }
        }
    }

    /**
     * 剩余可提现次数判断
     */
    private fun showCanOutTimeDialog() {
        UiUtil.closeSoftInputFormEditText(this@DCWithdrawActivity)
        // A count of zero or less blocks the withdrawal. From 1 to 3, for example 2, a dialog
        // shows the count and lets the user submit. A count of 4 or more goes straight to the
        // confirmation screen.
        if (model.canOutTimes <= 0) {
            tipDialog {
                positive.setOnClickListener {
                    dismiss()
                }
            }
        } else if (model.canOutTimes <= 3) {
            tipDialog {
                val time = languageString("withdraw.remain.times")
                // The count is added to the message with a colour span.
                message.text = time.addSpan(model.canOutTimes.toString(), ColorSpan(""))
                positive.languageString("common.submit")
                positive.setOnClickListener {
                    dismiss()
                    val withdrawConfirm = Intent(this@DCWithdrawActivity, DCWithdrawalConfirmActivity::class.java)
                    // This path passes only the model and the symbol, while the direct path below
                    // also passes billRate and usdtRate.
                    withdrawConfirm.putExtras(
                        bundleOf(
                            "data" to model,
                            "currencySymbol" to currencySymbol,
                        )
                    )
                    startActivity(withdrawConfirm)
                }
            }
        } else {
            val withdrawConfirm = Intent(this@DCWithdrawActivity, DCWithdrawalConfirmActivity::class.java)
            withdrawConfirm.putExtras(
                bundleOf(
                    "data" to model,
                    "currencySymbol" to currencySymbol,
                    "billRate" to model.billRate,
                    "" to model.usdtRate,
                )

            )
            startActivity(withdrawConfirm)
        }
    }
}
