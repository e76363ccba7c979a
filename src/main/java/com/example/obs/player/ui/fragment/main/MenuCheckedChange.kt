/*
 * Keeps a single checked entry in the game menu. When a position is checked, the fragment records
 * that index and every other checked GameMenuModel is cleared. The fragment then switches content
 * to the model's id and isHot; unchecking only updates the model's flag.
 */
package com.example.obs.player.ui.fragment.main

import com.drake.brv.BindingAdapter
import com.example.obs.player.model.GameMenuModel

/**
 * 游戏菜单勾选状态。
 */
internal class MenuCheckedChange(
    private val adapter: BindingAdapter,
    private val fragment: GameFragment
) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(
        position: Int,
        checked: Boolean,
        allChecked: Boolean
    ) {
        val model = adapter.getModel<GameMenuModel>(position)
        if (checked) {
            fragment.checkedMenuIndex = position
            adapter.models?.forEachIndexed { index, gameModel ->
                if (index != position && gameModel is GameMenuModel) {
                    // Only models that were actually checked are notified, which avoids needless
                    // redraws.
                    if (gameModel.isChecked) {
                        gameModel.isChecked = false
                        gameModel.notifyChange()
                    }
                }
            }
        }
        model.isChecked = checked
        model.notifyChange()
        if (checked) {
            fragment.setCurrentItem(model.id, model.isHot)
        }
    }
}
