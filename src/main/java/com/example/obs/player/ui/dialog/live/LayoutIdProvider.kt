package com.example.obs.player.ui.dialog.live

/**
 * 布局管理
 */
class LayoutIdProvider(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Ignores model and position, so every item gets the one layout.
     */
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
