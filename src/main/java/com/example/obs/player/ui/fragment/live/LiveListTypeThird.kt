package com.example.obs.player.ui.fragment.live

/** 类型匹配 */
class LiveListTypeThird(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Item and position are ignored; the constructor layout is always used.
     */
    override fun invoke(item: Any, position: Int): Int {
        return layout
    }
}
