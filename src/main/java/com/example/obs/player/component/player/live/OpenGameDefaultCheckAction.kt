/*
 * A single shared action whose invoke does nothing when called.
 */
package com.example.obs.player.component.player.live

object OpenGameDefaultCheckAction : () -> Unit {
    override fun invoke() {
    }
}
