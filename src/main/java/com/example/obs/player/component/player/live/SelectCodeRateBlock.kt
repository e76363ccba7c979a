package com.example.obs.player.component.player.live

import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.example.obs.player.component.data.safeJson
import com.example.obs.player.model.LiveStreamRateModel
import com.example.obs.player.model.PullAddrResponse
import kotlin.coroutines.Continuation

/**
 * A callable that asks the server for a room token at the chosen code rate, then reports through
 * the continuation whether the stream was switched.
 */
class SelectCodeRateBlock(
    private val manager: LiveManager,
    private val liveStreamRateModel: LiveStreamRateModel,
    private val continuation: Continuation<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Runs in the activity's network scope, so the request is tied to the activity's
        // lifecycle.
        manager.activity.scopeNetLife {
            Post<PullAddrResponse>("/zbliv/public/live/get-room-token") {
                // With no room info, the request still goes out, carrying an empty anchorId.
                safeJson(
                    "anchorId" to (manager.roomInfoNew?.anchorId ?: ""),
                    "codeRate" to liveStreamRateModel.codeRate,
                    "tp" to 3
                )
            }.await().let {
                // When nvfy is false, the response and the rate go to applyStreamChange, and its
                // Boolean result resumes the caller.
                if (!it.nvfy) {
                    continuation.resumeWith(
                        kotlin.Result.success(
                            manager.applyStreamChange(
                                it,
                                liveStreamRateModel
                            )
                        )
                    )
                } else {
                    continuation.resumeWith(kotlin.Result.success(false))
                }
            }

        }.catch {
            it.printStackTrace()
            // A failed request resumes with false rather than an exception, so the waiting caller
            // receives a Boolean instead of an error.
            continuation.resumeWith(kotlin.Result.success(false))
        }
    }
}
