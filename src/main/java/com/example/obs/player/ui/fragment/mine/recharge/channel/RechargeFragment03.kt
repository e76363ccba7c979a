package com.example.obs.player.ui.fragment.mine.recharge.channel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.R
import com.example.obs.player.component.data.safeJson
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.model.IdentityCheckModel
import com.example.obs.player.model.gson
import com.example.obs.player.ui.dialog.base.tipDialog
import com.example.obs.player.utils.LogHelper

class RechargeFragment03 : Fragment() {

    /**
     * Shared with the host activity, so this fragment reads the same currency code as the activity
     * and its other fragments.
     */
    private val viewModel: RechargeFragmentViewModel by activityViewModels()

    /**
     * Stays empty until the first currency code arrives, so a check sent before then carries an
     * empty currencyCode.
     */
    private var currencyUnit: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        // Three-column grid that never scrolls on its own
        val manager = object : GridLayoutManager(requireActivity(), 3) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        view.findViewById<RecyclerView>(R.id.VR_select_online).layoutManager = manager

        // Bound to the view lifecycle, so updates stop when the view is destroyed even if the
        // fragment remains.
        viewModel.currencyCodeLiveData.observe(viewLifecycleOwner, ::moneyObserver)
    }

    private fun moneyObserver(currencyUnitNew: String) {
        currencyUnit = currencyUnitNew
    }

    private fun addRechargeOrderNew() {
        scopeNetLife {
            val model = Post<IdentityCheckModel>("/person/memberAuthLog/check") {
                safeJson("currencyCode" to currencyUnit)
            }.await()
            // Stored on every response, whatever the verification outcome.
            UserConfig.getUserData().realName = model.realName
            LogHelper.d("日志", "identityCheck identityCheck: " + gson.toJson(model))
            // Verification is required and not yet approved (status 1)
            if (model.requiredAuth) {
                val status = model.status
                // A null status counts as not approved, so the prompt still shows.
                if (status == null || status != 1) {
                    tipDialog {
                        // Prompts the user to complete identity verification
                    }
                }
            }
        }
    }
}
