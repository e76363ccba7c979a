/*
 * A single shared no-argument callback that has no effect when invoked.
 */
package com.example.obs.player.ui.fragment.main

internal object EmptyJumpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
