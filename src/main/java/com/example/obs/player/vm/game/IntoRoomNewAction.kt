/*
 * Runs as a no-argument callback that fetches a pull address inside the view model's network
 * scope, then either merges it with the room info or publishes a failed result to intoRoomDataNew.
 */
package com.example.obs.player.vm.game

import androidx.lifecycle.scopeNetLife
import com.example.obs.player.component.net.MicroServerResponse
import com.example.obs.player.model.NewRoomInfoResponse

class IntoRoomNewAction(private val viewModel: PlayerViewModel, private val roomInfo: NewRoomInfoResponse) :
    () -> Unit {

    override fun invoke() {
        viewModel.scopeNetLife {

                val response = viewModel.fetchPullAddr()

                // A false nvfy passes the room info and response to handleSuccessMerge; a true
                // value posts a failure with a null body instead.
                if (!response.nvfy) {
                    viewModel.handleSuccessMerge(roomInfo, response)
                } else {
                    viewModel.intoRoomDataNew.value = MicroServerResponse(
                        null, false, Exception("Verify Failed")
                    )
                }

        }.catch {
            it.printStackTrace()
            // Any exception from the fetch or the merge is printed and then reported in the same
            // failure shape as a failed check.
            viewModel.intoRoomDataNew.value = MicroServerResponse(
                null, false, it
            )
        }
    }
}
