/*
 * Confirms a digital-wallet withdrawal. The WithdrawModel from the intent is copied into a
 * WithdrawalConfirmationModel that the layout binds to, and the member's wallet list is reloaded
 * on every resume to choose the target wallet. Tapping Next builds the order map, stores it in
 * withdrawParams and posts it. The server's answer either opens the success screen, asks for
 * reCAPTCHA or dialog verification, resends the stored map, or triggers a rate refresh. The rate
 * refresh writes new channel and rate values into data, recomputes the derived amounts and copies
 * them to model before rebinding.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import com.drake.channel.receiveTag
import com.drake.channel.sendEvent
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.bundle
import com.example.obs.player.R
import com.example.obs.player.base.BasicActivity
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.databinding.ActivityDcwithdrawalConfirmBinding
import com.example.obs.player.model.WithdrawModel
import com.example.obs.player.model.WithdrawalConfirmationModel
import com.example.obs.player.model.onResponseException
import com.example.obs.player.model.parseToInt
import com.example.obs.player.model.showToast
import com.example.obs.player.ui.activity.login.ReCaptchaActivity
import com.example.obs.player.ui.dialog.WithdrawalVerificationDialog
import com.example.obs.player.ui.dialog.base.dismiss
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.utils.MD5Util
import com.example.obs.player.utils.languageString
import com.example.obs.player.utils.parseFormattedNumberToBigDecimal
import com.example.obs.player.utils.toServerValidString
import com.example.obs.player.utils.toValidZeroString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import java.math.BigDecimal

class DCWithdrawalConfirmActivity :
    BasicActivity<ActivityDcwithdrawalConfirmBinding>(R.layout.activity_dcwithdrawal_confirm) {
    /**
     * Read lazily from the intent extras; refreshRateAndChannel later overwrites its rate and fee
     * fields, so later reads see the refreshed values.
     */
    private val data: WithdrawModel by bundle()
    /**
     * Bound to the layout as binding.m; onWithdraw reads the password, channel, currency and
     * chosen wallet from it.
     */
    internal val model = WithdrawalConfirmationModel()
    private val currencySymbol: String by bundle()
    /**
     * Holds the last map built by onWithdraw, so retryWithdraw resends exactly that request; it
     * stays empty until Next is first tapped.
     */
    internal var withdrawParams: HashMap<String, Any> = hashMapOf()
    override fun initView() {
        binding.v = this
        // Only afterTextChanged does work: it keeps Next enabled exactly while the password field
        // is not empty.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.tvNext.isEnabled = binding.etPassword.text.toString().isNotEmpty()
                }
            }

        })
        // Closes this screen once a tag event arrives through the channel.
        receiveTag {
            finish()
        }
    }

    /**
     * 过滤数字钱包数据
     */
    private fun filterDigitalWallets() {
        // Runs in a lifecycle-bound scope on every onResume, so the list and selection are rebuilt
        // after returning from ChooseDigitalWalletActivity.
        scopeNetLife {
          var  bankList =
                Post<List<WithdrawalConfirmationModel.DigitalWalletData>>("/plr/grcen/digital-wallet/app/wallet-list")
                { digitalWalData() }.await()
                model.dcList = bankList
             //选择白名单
            val firstWhiteBank = bankList.indexOfFirst { !it.blacklist }
            //选择默认钱包
            val firstDefaultIndex = bankList.indexOfFirst { it.defaulted }
            if(firstDefaultIndex==-1){
                model.defaultIndex = firstWhiteBank
                model.notifyChange()
            }
            if(firstDefaultIndex!=-1){
                model.defaultIndex = firstDefaultIndex
                model.notifyChange()
            }
            // Reassigning the binding variable makes the layout pick up the new dcList and
            // selection.
            binding.m = model
        }
    }

    override fun initData() {
        receiveTag {
            finish()
        }
        // Copies the intent data into model before any network result arrives, so the first frame
        // shows the amounts passed in.
        syncWithdrawData()
        scopeNetLife { checkIdentity(this) }

    }


    private fun onWithdraw() {
        scopeDialog(cancelable = false) {
            val map = hashMapOf<String, Any>()
            // The pay password is sent only as the MD5 of the password joined with UserConfig.key.
            map["password"] = MD5Util.md5(model.payPassword + UserConfig.key)
            map["withdrawType"] = 1
            map["withdrawChannelId"] = model.withdrawChannelId
            //数字钱包id
            map["digitalWalletId"] = model.dcList[model.defaultIndex].id
            // onWithdrawCash yields a formatted number string; it is parsed to BigDecimal and then
            // rewritten in the server's expected form.
            map["currency"] =
                (parseFormattedNumberToBigDecimal(model.onWithdrawCash())).toServerValidString()
            map["currencyCode"] = model.currencyCode
            // Taken from data, so after refreshRateAndChannel the next tap on Next sends the
            // refreshed rate.
            map["rate"] = data.rate.toValidZeroString()
            // Stored before sending so a later retryWithdraw resends the same map.
            withdrawParams = map
            withdraw(map)
        }

    }

    /**
     * 汇率改变后调用该方法，获取最新的汇率以及当前的渠道信息，并更新到当前页面上
     */
    private fun refreshRateAndChannel(){

        scopeNetLife {
            // Both requests run concurrently in this scope; both are awaited before either result
            // is used.
            val channelDefer = async { fetchChannelList(this@DCWithdrawalConfirmActivity ) }
            val rateDefer = async { fetchRateList()}

            val channelList = channelDefer.await()
            val rateList  = rateDefer.await()

            // If the current channel is no longer listed, nothing is updated, the screen keeps its
            // old values and no update event is sent.
            val channel  = channelList.find { it.id == model.withdrawChannelId } ?: return@scopeNetLife

            data.apply {

                rate = channel.rate
                rateType = channel.rateType
                rateDifference = channel.rateDifference
                rateValue = channel.rateValue
                addOrSub = channel.addOrSub
                feeType = channel.feeType
                feeValueStr = channel.feeValueStr
                feeAmountMaxStr = channel.feeAmountMaxStr
                sectionMinStr = channel.sectionMinStr
                sectionMaxStr = channel.sectionMaxStr
                currencyDescription = channel.currencyDescription
                rateDescription = channel.rateDescription
            }

            // Stays "0" when no rate entry matches the check below.
            var usdtRate = "0"

            rateList.forEach {
                if (it.currencyCode.equals("", ignoreCase = true)) {
                    // Empty bill rates become "0" so the later numeric formatting gets a number.
                    val value = it.billRate.ifEmpty { "0" }
                    usdtRate = value
                }
                // Currency codes are compared trimmed and case-insensitively; if several entries
                // match, the last one wins.
                if (it.currencyCode.trim().equals(model.currencyCode.trim(), ignoreCase = true)) {
                    data.currencyRate = it.rate
                    val billRate = it.billRate
                    data.billRate = billRate.ifEmpty { "0" }
                    data.currencySymbol = currencySymbol
                }

            }
            // 将 usdt 汇率也设置到模型中
            data.usdtRate = usdtRate
            // These derived values must be computed after the rate fields above are set, because
            // each is calculated from them.
            data.formatRate = data.exchangeRate()
            data.arriveDc = data.formatEstimatedAccount()
            data.handlingFee = data.estimatedAccount()
            data.formatHandlingFee=data.onFormatHandlingFee()
            // The layout reads from model, not data, so every refreshed value is copied across.
            model.currencyRate = data.currencyRate
            model.billRate = data.billRate
            model.usdtRate = data.usdtRate
            model.formatRate = data.formatRate
            model.arriveDc = data.arriveDc
            model.handlingFee = data.handlingFee
            model.formatHandlingFee=data.formatHandlingFee
            model.currencyDescription = data.currencyDescription
            model.rateDescription = data.rateDescription
            // compareTo ignores scale, so an arrival of "0.00" counts as zero and disables Next
            // even when a password is typed.
            if(model.arriveDc.isEmpty()||parseFormattedNumberToBigDecimal(model.arriveDc).compareTo(
                    BigDecimal.ZERO)==0){
                binding.tvNext.isEnabled = false
            }else{
                binding.tvNext.isEnabled = binding.etPassword.text.toString().isNotEmpty()
            }
            model.notifyChange()
            binding.m = model
            // Broadcasts the refreshed channel under the "withdraw_item_update" tag so listeners
            // can update their copy.
            sendEvent(channel, "withdraw_item_update")
        }

    }


    /**
     * 弹框提示用户rate已经改变
     */
    private fun showRateChangeDialog(){
        // Not cancelable and with no close or negative button, so the user can only confirm, which
        // refreshes rate and channel before dismissing.
        requireActivity().tipDialog { dialog ->
            dialog.setCancelable(false)
            this.title.text = languageString("common.hint")
            this.message.text = languageString("pay.rate.changed")
            this.negative.isGone = true
            this.imgClose.isGone = true
            this.positive.text = languageString("common.confirm")

            this.positive.setOnClickListener {
                refreshRateAndChannel()
                dismiss()
            }
        }
    }
    /**
     * Copies each displayed field from the intent data into model, which the layout binds to.
     */
    private fun syncWithdrawData(){
        model.currencyCode = data.currencyCode
        model.hint = data.hint
        model.rateDescription = data.rateDescription
        model.currencyDescription = data.currencyDescription
        model.arriveDc = data.arriveDc
        model.change = data.change
        model.amountStr = data.amountStr
        model.currencyRate = data.currencyRate
        model.handlingFee = data.handlingFee
        model.formatHandlingFee = data.formatHandlingFee
        model.formatRate = data.formatRate
        model.withdrawChannelId = data.withdrawChannelId
        model.currencySymbol = currencySymbol
        model.billRate  = data.billRate
        model.usdtRate = data.usdtRate  // 初始化 usdtRate
    }

    internal fun withdraw(map: HashMap<String, Any>) {
        scopeDialog {
            val result = Post<String>("/plr/grcen/withdraw-app/v2/addWithdrawOrder") {
                withdrawData(map)
            }.await()
            // An empty body or the literal text "null" means the order was accepted: the success
            // screen opens and this one closes.
            if (result.isNullOrEmpty() || result.equals("null", ignoreCase = true)) {
                startActivity(
                    Intent(
                        this@DCWithdrawalConfirmActivity,
                        WithdrawalFinallyConfirmActivity::class.java
                    )
                )
                finish()
            } else {
                try {
                    val jsonObject = Json.parseToJsonElement(result).jsonObject
                    // verifyType 1 or 2 opens reCAPTCHA and 3 opens the verification dialog; any
                    // other value leaves the screen as it is.
                    val verifyType = jsonObject["verifyType"].parseToInt()
                    when (verifyType) {
                        1, 2 -> {
                            val intent = Intent(
                                this@DCWithdrawalConfirmActivity,
                                ReCaptchaActivity::class.java
                            ).apply {
                                putExtra("recaptchaType", "withdrawCheck")
                                // The risk configuration passed to ReCaptchaActivity is derived
                                // from the same verifyType.
                                putExtra(
                                    "riskStatus",
                                    ReCaptchaActivity.getWithdrawRiskConfig(verifyType)
                                )
                            }
                            recaptchaLauncher.launch(intent)
                        }

                        3 -> {
                            // The dialog receives the original map so verification can be sent
                            // together with the same order.
                            val newDialog = WithdrawalVerificationDialog.getInstance(map)
                            newDialog.verifyType = verifyType
                            newDialog.show(supportFragmentManager, "WithdrawalVerificationDialog")
                        }
                    }
                } catch (e: Exception) {
                    // A body that is not a JSON object is only logged; the user sees no message.
                    e.printStackTrace()
                }
            }

        }.catch {
            // ResponseException goes through onResponseException for a retry or a rate-change
            // prompt; any other error shows its message as a toast.
            when  {
                it is ResponseException -> {
                    if(it.onResponseException("")){
                        // The retry runs in a new lifecycle scope and resends withdrawParams.
                        scopeNetLife {
                            retryWithdraw(this@DCWithdrawalConfirmActivity)
                        }
                    }else if ((it.onResponseException(""))){
                        //处理rate改变的逻辑
                         showRateChangeDialog()
                    } else{
                        it.message?.let { it.showToast() }
                    }
                }
                else -> {
                    it.message?.let { it.showToast() }
                }
            }
        }
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val recaptchaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            val data = activityResult.data
            // A missing extra becomes an empty string rather than null.
            val robotToken = data?.getStringExtra("robotToken") ?: ""
            val captchaRandStr = data?.getStringExtra("captchaRandStr") ?: ""
            // Only RESULT_OK is handled; a cancelled reCAPTCHA leaves the order unsent.
            scopeDialog { recaptchaResult(robotToken, captchaRandStr, data, this@DCWithdrawalConfirmActivity) }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The chosen wallet is not returned here; filterDigitalWallets in onResume reloads the
            // list and selection instead.
            R.id.clDc -> {
                startActivity(
                    Intent(
                        this@DCWithdrawalConfirmActivity,
                        ChooseDigitalWalletActivity::class.java
                    )
                )
            }
            R.id.tvNext -> {
                onWithdraw()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads the wallets on every return to this screen, including the first start.
        filterDigitalWallets()
    }
}

/** The wallet list's body: all of the member's wallets. */
internal fun BodyRequest.digitalWalData() = json()

/** Sends the last withdrawal again. */
internal fun CoroutineScope.retryWithdraw(activity: DCWithdrawalConfirmActivity) = activity.withdraw(activity.withdrawParams)
