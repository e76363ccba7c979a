package com.example.obs.player.ui.fragment.live

/** 类型匹配 */
class LiveListRecordLayout(private val layout: Int) : (Any, Int) -> Int {
    /**
     * Every item and position gets this one layout, whatever its type.
     */
    override fun invoke(item: Any, position: Int): Int {
        return layout
    }
}
