package com.example.obs.player.ui.fragment.live

/** 类型匹配 */
class LiveListFooterLayout(private val layout: Int) : (Any, Int) -> Int{
    /**
     * Returns the fixed layout regardless of item or position.
     */
    override fun invoke(item: Any, position: Int): Int {
        return layout
    }
}
