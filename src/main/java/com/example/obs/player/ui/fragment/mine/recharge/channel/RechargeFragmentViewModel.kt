package com.example.obs.player.ui.fragment.mine.recharge.channel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What the recharge screen shares with its channel forms: the currency being recharged. */
class RechargeFragmentViewModel : ViewModel() {
    val currencyCodeLiveData = MutableLiveData<String>()
}
