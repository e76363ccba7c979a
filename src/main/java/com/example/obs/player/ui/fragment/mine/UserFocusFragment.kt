/*
 * Shows the user's followed anchors as a paged, pull-to-refresh list, and lets each row open the
 * anchor's detail screen or toggle following. initData makes the page layout post a paged search
 * and append the returned records. initView sets up the list's divider, row type and click
 * handlers. A follow change updates the bound record's isFocus and lastClickTime, then calls
 * notifyChange so only that row redraws. onResume reloads the list once it has loaded before.
 */
package com.example.obs.player.ui.fragment.mine

import android.content.Intent
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.net.Delete
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.drake.serialize.intent.putExtras
import com.drake.tooltip.toast
import com.example.obs.player.R
import com.example.obs.player.base.BasicFragment
import com.example.obs.player.databinding.FragmentUserFocusBinding
import com.example.obs.player.databinding.ItemFollowLivesBinding
import com.example.obs.player.model.UserFocusAnchorData
import com.example.obs.player.model.setDebounceListener
import com.example.obs.player.ui.activity.anchor.AnchorInfoDetailsActivity
import com.example.obs.player.ui.dialog.UserFollowDialog
import com.example.obs.player.utils.languageString
import com.example.obs.player.utils.toastLanguage
import kotlinx.serialization.json.JsonObject

/**
 * 用户关注
 */
class UserFocusFragment : BasicFragment<FragmentUserFocusBinding>(R.layout.fragment_user_focus) {

    override fun initData() {
        binding.page.setEmptyLayout(R.layout.layout_state_focus_empty)
        binding.page.onRefresh {
            scopeNetLife {
                // index is the page layout's current page number; each refresh or load-more posts
                // it with a fixed page size of 50.
                val result = Post<UserFocusAnchorData>("/plr/grcen/anchor-fans/search") {
                    setQuery("pageNum", index)
                    setQuery("pageSize", 50)
                }.await()

                // More pages are offered while the rows held so far are fewer than the server's
                // total; for example, a total of 120 loads pages of 50, 50 and 20, then stops.
                addData(result.records) { itemCount < result.total }
            }.finally {
                // Runs whether the request succeeded or failed, forcing the whole list to redraw.
                binding.rv.adapter?.notifyDataSetChanged()
            }
        }.showLoading()
    }

    override fun initView() {
        binding.rv.divider {
            setDivider(1)
            setColor("#e8e8e8")
            setMargin(16, 16, true)
        }.setup {
            addType<UserFocusAnchorData.Record> { R.layout.item_follow_lives }

            onBind() {
                val binding = getBinding<ItemFollowLivesBinding>()
                // Tapping anywhere on the row opens the anchor detail screen with the anchor id
                // and current follow state; the debounce listener filters rapid repeated taps.
                binding.item.setDebounceListener {
                    // 跳转主播详情
                    val anchor = getModel<UserFocusAnchorData.Record>()
                    activity?.let {
                        val intent = Intent(it, AnchorInfoDetailsActivity::class.java)
                        intent.putExtras(
                            "anchorId" to anchor.id,
                            "focusOn" to anchor.isFocus,
                        )
                        it.startActivity(intent)
                    }
                }
            }

            onClick(R.id.item) {
            }

            onClick(R.id.img) {
                // 跳转主播详情
                val anchor = getModel<UserFocusAnchorData.Record>()
                // activity is null once the fragment is detached, and then the tap does nothing.
                activity?.let {
                    val intent = Intent(it, AnchorInfoDetailsActivity::class.java)
                    intent.putExtras(
                        "anchorId" to anchor.id,
                        "focusOn" to anchor.isFocus,
                    )
                    it.startActivity(intent)
                }
            }

            onClick(R.id.llFollow) {
                // 关注主播
                val anchor = getModel<UserFocusAnchorData.Record>()
                // Unfollowing first asks for confirmation in a dialog; following is sent straight
                // away.
                if (anchor.isFocus) {
                    val dialog = UserFollowDialog(anchor) {
                        scopeDialog {
                            // A second follow change on the same anchor within 3000 ms of the last
                            // one only shows a toast; the timestamp lives on the record, so each
                            // row has its own window.
                            if (System.currentTimeMillis() - anchor.lastClickTime < 3000) {
                                toast(languageString("follow.duration"))
                                return@scopeDialog
                            }
                            anchor.lastClickTime = System.currentTimeMillis()
                            // Local state flips only after the request completes without error; a
                            // failure ends the block before isFocus changes.
                            Delete<JsonObject?>("/plr/grcen/anchor-fans/${anchor.id}")
                                .await()
                            anchor.isFocus = false
                            anchor.notifyChange()
                            toastLanguage("follow.cancel")
                        }
                    }
                    dialog.show(requireActivity().supportFragmentManager, "UserFollowDialog")
                } else {
                    scopeDialog {
                        if (System.currentTimeMillis() - anchor.lastClickTime < 3000) {
                            toast(languageString("follow.duration"))
                            return@scopeDialog
                        }
                        anchor.lastClickTime = System.currentTimeMillis()
                        // Follows the same throttle and order as the unfollow path, but a POST to
                        // the same path marks the anchor as followed.
                        Post<JsonObject?>("/plr/grcen/anchor-fans/${anchor.id}")
                            .await()
                        anchor.isFocus = true
                        anchor.notifyChange()
                        toastLanguage("follow.success")
                    }
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume, because showLoading in initData already starts the first load.
        if (binding.page.loaded) {
            binding.page.refresh()
        }
    }
}
