package com.example.obs.player.ui.fragment.live

/** 类型匹配 */
class LiveListTypeFourth(private val layout: Int) : (Any, Int) -> Int {
    /**
     * The layout passed in is returned for every item.
     */
    override fun invoke(item: Any, position: Int): Int {
        return layout
    }

}
