/*
 * Shows a tip panel for a live room: it loads the anchor's tip options, lets the user pick one,
 * sends it as a paid tip, and keeps the user's balance on screen. onCreateView assigns the binding
 * first, then starts an asynchronous config fetch whose result fills tipConfigDto. That same
 * object backs both the list and the send button. The selection lives in the isSelect flags of the
 * tip beans. Balance changes arrive from the view model's LiveData and from two EventBus events,
 * and all of them go through updateMoney. The registrations made in subscribeEvent are undone in
 * onDestroyView.
 */
package com.example.obs.player.ui.fragment.live

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.sendEvent
import com.drake.channel.sendTag
import com.drake.engine.base.AppManager
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.exception.HttpResponseException
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.base.BaseFragment
import com.example.obs.player.component.data.dto.MemberWalletsDto
import com.example.obs.player.component.data.dto.TipConfigDto
import com.example.obs.player.component.data.dto.TipContentBean
import com.example.obs.player.component.data.dto.UserDetailsNewDto
import com.example.obs.player.component.net.MicroServerResponse
import com.example.obs.player.constant.AppConfig
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.constant.showRechargeTips
import com.example.obs.player.databinding.FragmentTiplistBinding
import com.example.obs.player.databinding.ItemTipConfigBinding
import com.example.obs.player.model.ErrorConstants
import com.example.obs.player.model.danmu.AmountBean
import com.example.obs.player.model.event.LiveActivityProressEvent
import com.example.obs.player.model.currentTimeToMinute
import com.example.obs.player.model.onResponseException
import com.example.obs.player.model.showToast
import com.example.obs.player.model.toastResource
import com.example.obs.player.ui.activity.mine.SettingPasswordActivity
import com.example.obs.player.ui.activity.mine.recharge.RechargeActivity
import com.example.obs.player.utils.languageString
import com.example.obs.player.vm.game.PlayerViewModel
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TipListFragment(private val mViewModel: PlayerViewModel? = null) : BaseFragment() {

    /**
     * Starts as a default instance and is replaced only when the config request succeeds, so a tap
     * on send before then reads the default instance's contents.
     */
    private var tipConfigDto = TipConfigDto()

    private lateinit var binding: FragmentTiplistBinding


    /**
     * Reacts only to successful responses, so a failed refresh leaves the last shown balance in
     * place.
     */
    var userInfoObserver: Observer<MicroServerResponse<MemberWalletsDto>> =
        Observer() {
            if (it.isSuccess) {
                updateMoney(it.data?.balance)
            }

        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with no parent and attachToRoot false, so the fragment framework attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_tiplist, null,
            false
        )

        // The binding must already be assigned here, because every init step below reads it,
        // including the asynchronous callback in initData.
        initData()
        initUI()
        initEvent()
        subscribeEvent()
        return binding.root
    }

    private fun initData() {
        if (activity == null) return
        // Without an anchor id no request is made and the tip list stays empty.
        if (mViewModel?.anchorId == null) return
        activity?.let {
            scopeNetLife {
                tipConfigDto =
                    Get<TipConfigDto>("/zbliv/public/live/get/tipCfg.json") {
                        param("aid", mViewModel.anchorId.toString())
                        param("t", currentTimeToMinute)
                    }.await()
                // subList is the very list object held by tipConfigDto, so selection flags set by
                // the row click handler are the ones the send button later searches.
                val subList: List<TipContentBean> = tipConfigDto.tipContents
                initRecyclerView(subList, it)
            }
        }

    }

    private fun initEvent() {
        binding.ivRecharge.setOnClickListener {
            toRecharge()
        }
        binding.excess.setOnClickListener {
            toRecharge()
        }
        binding.btnInteractive.setOnClickListener {
            // At most one bean is flagged at a time, because the row click handler clears every
            // other flag.
            val bean: TipContentBean?  = tipConfigDto.tipContents.firstOrNull { it.isSelect }
            if (bean == null) {
                languageString("live.room.tips.select").showToast()
            } else if (activity != null) {
                // The request runs in the activity's scope. Any failure, including a failed await,
                // is routed to the catch block below.
                activity?.scopeNetLife {
                    Post<String>("/zbliv/toy/sendTip") {
                        json(
                            "anchorId" to mViewModel?.anchorId.toString(),
                            "area" to AppConfig.currentRegion.abbr,
                            "tipName" to bean.name,
                            "memberId" to UserConfig.memberId,
                            "amt" to bean.amount,
                        )
                    }.await()

                    "toast.interaction.success".toastResource()
                    // The progress event is posted only after the POST has completed without
                    // throwing.
                    sendEvent(LiveActivityProressEvent(BigDecimal(bean.amount),1))
                }?.catch {e ->
                    if (e is HttpResponseException) {
                            //说明余额不足
                            if (e.onResponseException(*ErrorConstants.BALANCE_NOT_ENOUGH)){
                                //弹出充值余额的提示框
                               showRechargeDialog()
                            }else if (e.onResponseException(*ErrorConstants.CONSUME_LIMIT_ERROR)){
                                //消费限额提示
                                showRechargeTips()
                            }else {
                                // Any other HTTP error shows the server's message, and nothing is
                                // shown when the message is null.
                                e.message?.showToast()
                            }
                    }else {
                        e.message?.showToast()
                    }

                    }

                }
            }


        }

    @SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged")
    private fun initRecyclerView(subList: List<TipContentBean>, activity: FragmentActivity) {

        // A single row type is used. onBind redraws every visual state from the bean, so recycled
        // rows never keep another row's look.
        binding.rvToy.linear().setup {
            addType<TipContentBean>(R.layout.item_tip_config)
            onBind {
                val bean = getModel<TipContentBean>()


                val view = getBinding<ItemTipConfigBinding>()

                view.apply {
                    tvTipName.text = bean.name
                    tvCurrency.text = UserConfig.priceMethod.currencySymbol
                    // The background is set to null for non-gold currency, which clears a gold
                    // icon left over on a recycled view.
                    tvCurrency.background =
                        if (UserConfig.isCurrencyGold()) this@TipListFragment.activity?.getDrawable(R.drawable.ic_gold) else null

                    tvBalance.text = UserConfig.priceMethod.getBankerMoney(bean.amount, false)

                    tvTipName.isSelected = bean.isSelect

                    if (bean.isSelect) {
                        item.setBackgroundResource(R.drawable.bg_send_toy_select)
                    } else {
                        // A color of 0 is fully transparent and removes the selected background
                        // from a reused row.
                        item.setBackgroundColor(0)
                    }

                }
            }
            onClick(R.id.item) {
                val bean = getModel<TipContentBean>()

                // Example: with three tips where the first is selected, tapping the second sets
                // the flags to false, true, false. A full refresh then redraws both the old and
                // the new selected row.
                tipConfigDto.tipContents.forEach {
                    it.isSelect = it == bean
                }

                notifyDataSetChanged()

            }

        }.models = subList
        binding.rvToy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast relies on the linear layout manager installed by linear() above.
                val firstPosition =
                    (binding.rvToy.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastPosition =
                    (binding.rvToy.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val index = subList.indexOfFirst { it.isSelect }
                if (index !in firstPosition..lastPosition) {
                    cleanToySelect()
                }
            }
        })
    }

    private fun initUI() {
        // Non-gold currency shows its symbol as text, while gold shows the icon and empties the
        // text.
        if (!UserConfig.isCurrencyGold()) {
            binding.ivGiftYue.visibility = View.GONE
            binding.tvGiftCurrency.visibility = View.VISIBLE
            binding.tvGiftCurrency.text = UserConfig.priceMethod.currencySymbol
        } else {
            binding.ivGiftYue.visibility = View.VISIBLE
            binding.tvGiftCurrency.visibility = View.GONE
            binding.tvGiftCurrency.text = ""
        }
    }

    private fun subscribeEvent(){
        // The check prevents registering twice when the view is recreated, because EventBus throws
        // on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // The activity is the lifecycle owner here, so this observer could outlive the fragment's
        // view. onDestroyView removes it explicitly for that reason.
        activity?.let {
            //获取用户的余额
            mViewModel?.userSampleInfo?.observe(it,userInfoObserver)
        }
    }

    private fun toActivity(c: Class<*>) {
        // The tag is sent before the new screen starts.
        sendTag("LIVE_ROOM_PORTRAIT_RESTORE_CHECK")
        AppManager.currentActivity()?.let { it.startActivity(Intent(it, c)) }
    }

    private fun toRecharge() {
        sendTag("LIVE_ROOM_PORTRAIT_RESTORE_CHECK")
       // A user with a null or empty transaction PIN is sent to password setup first. If the
       // fragment has no context, an empty Intent is passed instead.
       if (UserConfig.userData.txPin.isNullOrEmpty()){
           startActivity(
               context?.let { Intent(
                   it,
                   SettingPasswordActivity::class.java
               ) } ?: Intent()
               )
       }else{
           // Started from AppManager's current activity, and nothing happens when there is none.
           toActivity(RechargeActivity::class.java)
       }

    }

    private fun updateMoney(s: String?) {
        // A null balance is formatted as "0" rather than left blank.
        binding.excess.text = UserConfig.priceMethod.getBankerMoney(s ?: "0", false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun cleanToySelect() {
    }

    //更新页面的钱钱
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAmount(bean: AmountBean) {
        // Delivered on the main thread, so the binding can be written directly.
        updateMoney(bean.amount)
    }


    //监听业务模块的余额更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeExcess(bean: UserDetailsNewDto) {
        // The balance is converted with toString before the same formatting is applied.
        updateMoney(bean.balance.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //在页面销毁，撤销掉所有的监听事件
        mViewModel?.userSampleInfo?.removeObserver(userInfoObserver)

        // Undoes subscribeEvent's registration, which lets a later onCreateView register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        cleanToySelect()
    }

}
