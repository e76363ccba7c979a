/*
 * Returns a new TipDialogManager on each call, so no instance is shared.
 */
package com.example.obs.player.ui.fragment.home

import com.example.obs.player.ui.dialog.TipDialogManager

/**
 * 创建对话框管理器
 */
internal fun hotDialogManager(): TipDialogManager {
    return TipDialogManager()
}
