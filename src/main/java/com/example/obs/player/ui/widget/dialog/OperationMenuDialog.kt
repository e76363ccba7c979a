/*
 * A bottom sheet of moderation actions on one user in a live room: report, mute for ten minutes or
 * lift a mute, mute permanently, and grant or revoke room manager. onCreateView inflates the
 * data-bound layout and binds the user, then onViewCreated calls initView, which chooses the
 * visible buttons and wires their clicks. Each action runs in a scopeNetLife coroutine whose
 * finally block dismisses the dialog and invokes callback, whether the request succeeds or throws.
 * binding must be assigned in onCreateView before initView reads it.
 */
package com.example.obs.player.ui.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drake.net.utils.scopeNetLife
import com.eclipse.paho.mqtt.MqttHelper
import com.example.obs.player.R
import com.example.obs.player.component.data.delRoomManagerAsync
import com.example.obs.player.component.data.setRoomManagerAsync
import com.example.obs.player.constant.UserConfig
import com.example.obs.player.databinding.DialogOperationMenuBinding
import com.example.obs.player.model.UserInfoBean
import com.example.obs.player.model.toastResource
import com.example.obs.player.ui.dialog.base.BottomDialogFragment

class OperationMenuDialog(
    val userInfoBean: UserInfoBean,
    val callback: () -> Unit,
) : BottomDialogFragment() {
    private lateinit var binding: DialogOperationMenuBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_operation_menu,
            container,
            false
        )
        binding.userInfo = userInfoBean
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        // Only the first matching branch applies, so a user with isAnchor true and type 3 hides
        // all three buttons. If no branch matches, the buttons keep the visibility set in the
        // layout.
        when {
            userInfoBean.isAnchor -> {
                binding.btnBannedTen.visibility = View.GONE
                binding.btnBannedForever.visibility = View.GONE
                binding.btnSetAdmin.visibility = View.GONE
            }
            userInfoBean.type == 3 -> {
                binding.btnBannedTen.visibility = View.VISIBLE
                binding.btnSetAdmin.visibility = View.VISIBLE
                // When the user is already muted, btnBannedForever is not touched here and keeps
                // its layout visibility.
                if (!userInfoBean.isMute) {
                    binding.btnBannedForever.visibility = View.VISIBLE
                }
            }
            userInfoBean.type == 2 -> {
                binding.btnBannedTen.visibility = View.VISIBLE
                binding.btnBannedForever.visibility = View.GONE
                binding.btnSetAdmin.visibility = View.GONE
            }
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // The success toast appears only if report returns without throwing. The finally block
        // still clears the loading toast and dismisses the dialog on failure.
        binding.btnReport.setOnClickListener {
            scopeNetLife {
                showLoadToast("")
                MqttHelper.report(
                    UserConfig.merchantId,
                    userInfoBean.roomId,
                    UserConfig.memberId.toString(),
                    userInfoBean.uid,
                    userInfoBean.message
                )
                toastResource("toast.operate.success")
            }.finally {
                cancelLoadToast()
                dismiss()
                callback.invoke()
            }
        }
        binding.btnBannedTen.setOnClickListener {
            scopeNetLife {
                // This button toggles the mute: for a muted user it cancels the mute, otherwise it
                // mutes for ten minutes. memberId is passed unconverted here but as a string to
                // the other calls.
                if (userInfoBean.isMute) {
                    MqttHelper.forbidChatCancel(
                        UserConfig.merchantId,
                        userInfoBean.roomId,
                        UserConfig.memberId,
                        userInfoBean.uid
                    )
                } else {
                    MqttHelper.forbidChatTenMinutes(
                        UserConfig.merchantId,
                        userInfoBean.roomId,
                        UserConfig.memberId.toString(),
                        userInfoBean.uid,
                        userInfoBean.message
                    )
                }
            }.finally {
                // This action shows no loading toast, so there is none to cancel here.
                dismiss()
                callback.invoke()
            }
        }

        binding.btnBannedForever.setOnClickListener {
            scopeNetLife {
                MqttHelper.forbidChatForever(
                    UserConfig.merchantId,
                    userInfoBean.roomId,
                    UserConfig.memberId.toString(),
                    userInfoBean.uid,
                    userInfoBean.message
                )
            }.finally {
                dismiss()
                callback.invoke()
            }
        }

        binding.btnSetAdmin.setOnClickListener {
            scopeNetLife {
                showLoadToast("")
                // await suspends until the request finishes, so the finally block runs only after
                // the role change completes or fails. Passing this ties each request to this
                // coroutine's scope.
                if (!userInfoBean.isRoomManager) {
                    setRoomManagerAsync(this, userInfoBean.roomId, userInfoBean.uid).await()
                } else {
                    delRoomManagerAsync(this, userInfoBean.roomId, userInfoBean.uid).await()
                }
            }.finally {
                cancelLoadToast()
                dismiss()
                callback.invoke()
            }
        }
    }

    /**
     * In landscape the sheet's height wraps its content.
     */
    override fun getLandscapeDesignHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

}
