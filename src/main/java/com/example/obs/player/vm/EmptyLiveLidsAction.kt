/*
 * Supplies a single shared no-argument action whose invoke does nothing.
 */
package com.example.obs.player.vm

object EmptyLiveLidsAction : () -> Unit {
    override fun invoke() {
    }
}
