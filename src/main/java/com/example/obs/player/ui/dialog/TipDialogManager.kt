/*
 * Keeps a queue of dialogs so that one is normally on screen at a time, with the head of
 * dialogQueue being the one shown. Each added dialog gets a dismiss listener that removes it and,
 * unless paused, shows the new head. pause and resume control that advance, and dismissAllDialogs
 * clears the queue while a flag makes listeners do nothing.
 */
package com.example.obs.player.ui.dialog

import android.app.Dialog
import com.example.obs.player.ui.widget.dialog.ActivityDialog
import java.util.LinkedList

class TipDialogManager {
    private val dialogQueue = LinkedList<Dialog>()
    private var isPaused = false
    private var isBatchDismissing = false // 批量关闭标志

    /**
     * 设置对话框的 OnDismissListener，以处理队列自动弹出逻辑。
     * @param dialog 要管理的 Dialog 对象。
     * @param dismissCallback 关闭时的额外回调。
     */
    private fun setupDismissListener(dialog: Dialog, dismissCallback: () -> Unit = {}) {
        // This replaces any dismiss listener already set on the dialog, so extra work must come
        // through dismissCallback.
        dialog.setOnDismissListener {
            if (isBatchDismissing) return@setOnDismissListener // 批量关闭时不处理回调
            dismissCallback()
            // 对话框关闭时，从队列中移除
            dialogQueue.remove(dialog)
            // 如果没有暂停，则展示下一个队列中的对话框
            if (!isPaused) {
                showNextDialog()
            }
        }
    }

    /**
     * 展示队列中的下一个对话框。
     */
    private fun showNextDialog() {
        val next = dialogQueue.peekFirst() ?: return
        next.show()
        // If the ActivityDialog reports its window closed after show, it is dismissed at once, and
        // its listener then removes it and tries the following dialog.
        if (next is ActivityDialog && next.isWindowClosed()) {
            next.dismiss()
        }
    }

    /**
     * 添加对话框到队尾，并按队列逻辑展示和关闭。
     *
     * @param dialog 要添加的 Dialog。
     * @param dismissCallback 关闭时的额外回调。
     */
    fun addDialog(dialog: Dialog, dismissCallback: () -> Unit = {}) {
        dialogQueue.add(dialog)
        // 如果这是队列中的第一个，则直接展示
        if (dialogQueue.size == 1 && !isPaused) {
            dialog.show()
        }
        setupDismissListener(dialog, dismissCallback)
    }

    /**
     * 添加对话框到队首，并确保它会被最优先展示。
     *
     * @param dialog 要添加的 Dialog。
     * @param dismissCallback 关闭时的额外回调。
     */
    fun addFirst(dialog: Dialog, dismissCallback: () -> Unit = {}) {
        dialogQueue.addFirst(dialog)
        setupDismissListener(dialog, dismissCallback)
        // 无论当前是否有对话框，都直接展示这个第一优先级的对话框
        if (!isPaused) {
            // Any dialog already showing stays open and stays queued behind this one.
            dialog.show()
        }
    }

    /**
     * 批量关闭所有对话框。
     */
    fun dismissAllDialogs() {
        if (dialogQueue.isEmpty()) return
        
        isBatchDismissing = true // 设置批量关闭标志
        // 遍历队列中的所有对话框并关闭
        dialogQueue.forEach { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            } 
        }
        dialogQueue.clear()
        isBatchDismissing = false // 重置标志
    }

    /**
     * 暂停对话框队列的自动展示。
     * 当前正在展示的对话框不会被强制关闭。
     */
    fun pause() {
        isPaused = true
    }

    /**
     * 恢复对话框队列的自动展示。
     * 如果队列中有对话框等待展示，将只展示队列中的第一个。
     */
    fun resume() {
        isPaused = false
        val firstDialog = dialogQueue.peekFirst()
        // Skips show when the head is still on screen, such as one left open during a pause.
        if (firstDialog != null && !firstDialog.isShowing) {
            showNextDialog()
        }
    }
}
