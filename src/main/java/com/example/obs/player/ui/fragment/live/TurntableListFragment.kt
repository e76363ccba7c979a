/*
 * Shows the lucky-spin wheel entries for the current room inside a parent dialog, with a header
 * stating the spin cost and a balance line with recharge shortcuts. onCreateView builds the header
 * text first, then fills wheelContentList from the view model's room data and binds it to a
 * RecyclerView, and then wires clicks and balance listeners. The balance label is refreshed from
 * three sources: the userSampleInfo LiveData and the AmountBean and UserDetailsNewDto EventBus
 * events. Any String channel event rebuilds both the header and the list, and onDestroyView
 * removes the observer and the EventBus registration.
 */
package com.example.obs.player.ui.fragment.live

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.channel.receiveEvent
import com.drake.channel.sendTag
import com.drake.engine.base.App
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.base.BaseFragment
import com.example.obs.player.component.data.dto.MemberWalletsDto
import com.example.obs.player.component.data.dto.UserDetailsNewDto
import com.example.obs.player.component.data.dto.WheelContentBean
import com.example.obs.player.component.net.MicroServerResponse
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.databinding.FragmentTurntablelistBinding
import com.example.obs.player.databinding.ItemTurntableConfigBinding
import com.example.obs.player.model.PriceMethodData
import com.example.obs.player.model.danmu.AmountBean
import com.example.obs.player.ui.activity.mine.SettingPasswordActivity
import com.example.obs.player.ui.activity.mine.recharge.RechargeActivity
import com.example.obs.player.ui.dialog.live.LuckySpinWheelDialogFragment
import com.example.obs.player.utils.languageString
import com.example.obs.player.vm.game.PlayerViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * mViewModel may be null; then there is no room data, so the list holds only the header, the cost
 * falls back to "1" and no LiveData observer is registered.
 */
class TurntableListFragment(private val mViewModel: PlayerViewModel? = null) : BaseFragment() {
    private lateinit var binding: FragmentTurntablelistBinding

    /**
     * After initData, index 0 is always a WheelHeaderModel and the rest are WheelContentBean
     * entries; upTurntableAmount relies on the header sitting at position 0.
     */
    private val wheelContentList = mutableListOf<Any>()
    /**
     * Read when the header row is bound, so upTurntableAmount must set it before the list is first
     * bound.
     */
    private var headerSpanText: Spanned? = null
    /**
     * Carries no data; it only selects the header layout in the adapter.
     */
    class WheelHeaderModel
    /**
     * Only successful responses change the balance; failures leave the label as it is.
     */
    private var userInfoObserver: Observer<MicroServerResponse<MemberWalletsDto>> = Observer {
        if (it.isSuccess) updateMoney(it.data?.balance)
    }
    /**
     * initUI runs before initData so headerSpanText already exists when the header row is first
     * bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_turntablelist, null, false)
        initUI()
        initData()
        initEvent()
        subscribeEvent()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel?.userSampleInfo?.removeObserver(userInfoObserver)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        cleanToySelect()
    }

    private fun initData() {
        // Clearing first lets a channel-triggered reload rebuild the list without duplicating
        // entries.
        wheelContentList.clear()
        wheelContentList.add(WheelHeaderModel())
        val room = mViewModel?.intoRoomDataNew?.value?.data
        room?.turntableContents?.forEach {
            // Entries are created unselected, so every reload drops the previous selection.
            wheelContentList.add(WheelContentBean(false, it))
        }
        // When the fragment is detached (activity is null), the list is not bound; otherwise
        // binding runs in a lifecycle-bound coroutine scope.
        activity?.let {
            scopeNetLife {
                initRecyclerView(wheelContentList, it)
            }
        }
    }

    private fun initUI() {
        // Non-gold currencies show the currency symbol as text, and gold shows the icon instead.
        if (!UserConfig.isCurrencyGold){
            binding.ivGiftYue.visibility = View.GONE
            binding.tvGiftCurrency.visibility = View.VISIBLE
            binding.tvGiftCurrency.text = UserConfig.getPriceMethod().currencySymbol
        }else{
            binding.ivGiftYue.visibility = View.VISIBLE
            binding.tvGiftCurrency.visibility = View.GONE
            binding.tvGiftCurrency.text = ""
        }

        upTurntableAmount()
        // Any String event, whatever its content, recomputes the cost header and rebuilds the
        // list.
        receiveEvent<String> {
            upTurntableAmount()
            initData()
        }
    }

    private fun subscribeEvent() {
        // EventBus refuses a second registration of the same subscriber, so the guard keeps
        // repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        activity?.let {
            // Uses the activity as lifecycle owner, so the observer outlives this view until
            // onDestroyView removes it.
            mViewModel?.userSampleInfo?.observe(it, userInfoObserver)
        }
    }

    private fun initEvent() {
        binding.ivRecharge.setOnClickListener { toRecharge() }
        binding.excess.setOnClickListener { toRecharge() }
        // Opens the spin dialog with the anchor id, cost and contents from the current room
        // snapshot, then dismisses the hosting dialog if there is one.
        binding.btnInteractive.setOnClickListener {
            activity?.run {
                val fragmentManager: FragmentManager = supportFragmentManager
                val room = mViewModel?.intoRoomDataNew?.value?.data
                val tag = "LuckySpinWheelDialogFragment"
                LuckySpinWheelDialogFragment.newInstance(room?.anchorId, room?.turntableAmount, room?.turntableContents)
                    .show(fragmentManager, tag)
            }
            (parentFragment as? DialogFragment)?.dismiss() // 关闭当前弹窗
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "NotifyDataSetChanged")
    private fun initRecyclerView(subList: List<Any?>, activity: FragmentActivity) {
        // Each view type is keyed by its layout id, which is what itemViewType returns in onBind
        // and onClick.
        binding.rvToy.linear().setup {
            addType<WheelHeaderModel>(R.layout.item_turntable_header)
            addType<WheelContentBean>(R.layout.item_turntable_config)
            onBind {
                when (itemViewType) {
                    R.layout.item_turntable_header -> {
                        val tvFreeUp = findView<TextView>(R.id.viewHolder)
                        tvFreeUp.text = headerSpanText
                    }
                    R.layout.item_turntable_config -> {
                        val bean = getModel<WheelContentBean>()
                        val turntableBinding = getBinding<ItemTurntableConfigBinding>()
                        turntableBinding.tvWheelContent.text = bean.content
                        turntableBinding.tvWheelContent.isSelected = bean.isSelect
                    }
                }
            }
            // Single selection by identity: clicking C in [header, A, B, C] sets C true and A and
            // B false, then the whole list redraws; header clicks are ignored.
            onClick(R.id.item) {
                when (itemViewType) {
                    R.layout.item_turntable_config -> {
                        val bean = getModel<WheelContentBean>()
                        wheelContentList.forEach {
                            if (it is WheelContentBean) {
                                it.isSelect = it === bean
                            }
                        }
                        notifyDataSetChanged()
                    }
                }
            }
        }.models = subList

        // initData can bind again on each reload, so old listeners are removed to avoid stacking
        // them.
        binding.rvToy.clearOnScrollListeners()
        binding.rvToy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 获取第一个可见的 item 索引
                val firstVisibleItemPosition = (binding.rvToy.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastVisibleItemPosition = (binding.rvToy.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // subList is the same list that onClick updates; indexOfFirst gives -1 when
                // nothing is selected, and then the range test fails and cleanToySelect is called.
                // With rows 2 to 5 visible and row 7 selected, cleanToySelect is also called.
                val selectData = subList.indexOfFirst { it is WheelContentBean && it.isSelect }
                if (!(firstVisibleItemPosition <= selectData && selectData <= lastVisibleItemPosition)) cleanToySelect()
            }
        })
    }
    private fun toActivity(c: Class<*>) {
        sendTag("LIVE_ROOM_PORTRAIT_RESTORE_CHECK")
        val context = App.context ?: return
        // The application context has no task, so the activity is started with
        // FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(context, c).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun toRecharge() {
        sendTag("LIVE_ROOM_PORTRAIT_RESTORE_CHECK")
        // A user without a transaction PIN is sent to set one before recharging; if context is
        // null, an empty Intent is passed.
        if(UserConfig.getUserData().txPin.isEmpty()){
            startActivity(context?.let { Intent(it, SettingPasswordActivity::class.java) } ?: Intent())
        }else{
            toActivity(RechargeActivity::class.java)
        }
    }

    private fun upTurntableAmount() {
        val room = mViewModel?.intoRoomDataNew?.value?.data
        // The cost comes from the room's turntableAmount, formatted by the current price method,
        // with "1" used when it is absent.
        val money = UserConfig.getPriceMethod().getBankerMoney(room?.turntableAmount ?: "1")
        val text = "$money${languageString("live.lucky.spin.rewards.cost").replace("", "")}"
        headerSpanText = SpannableString(text).apply {
            // The colour span covers only the leading money part, from 0 to money.length.
            setSpan(ForegroundColorSpan(Color.parseColor("")), 0, money.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }.run { SpannedString(this) }
        // Refreshes just the header row at position 0, and only when the list has items.
        if (wheelContentList.isNotEmpty()) binding.rvToy.bindingAdapter.notifyItemChanged(0)
    }

    private fun updateMoney(amount: String?) {
        // A missing amount is shown as the formatted "0".
        binding.excess.text = UserConfig.getPriceMethod().getMoney(amount ?: "0", false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun cleanToySelect() {
    }

    /**
     * Lets callers read or swap the observer; onDestroyView removes whichever instance is held at
     * that time.
     */
    fun getUserInfoObserver(): Observer<MicroServerResponse<MemberWalletsDto>> {
        return userInfoObserver
    }

    fun setUserInfoObserver(userInfoObserver: Observer<MicroServerResponse<MemberWalletsDto>>) {
        this.userInfoObserver = userInfoObserver
    }

    /**
     * [AmountBean] 更新余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAmount(bean: AmountBean) {
        // Delivered on the main thread, so the label can be set directly.
        updateMoney(bean.amount)
    }

    /**
     * [UserDetailsNewDto] 更新余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeExcess(bean: UserDetailsNewDto) {
        // The numeric balance is turned into a string and formatted like the other balance
        // sources.
        updateMoney(bean.balance.toString())
    }
}
