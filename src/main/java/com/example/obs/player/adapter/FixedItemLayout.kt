/*
 * Returns the one layout value given at construction, whatever the model or position.
 */
package com.example.obs.player.adapter

class FixedItemLayout(private val layout: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return layout
    }
}
