/*
 * Click handler that opens WebAndTextActivity for a notification record, passing a caller-supplied
 * title with the record's content and url as extras; it does nothing when the activity's type is
 * 3.
 */
package com.example.obs.player.ui.activity.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.drake.brv.BindingAdapter
import com.drake.serialize.intent.newTask
import com.drake.serialize.intent.putExtras
import com.example.obs.player.model.NotificationDetailModel

class OpenWebOnClick(
    private val activity: NotificationDetailActivity,
    private val title: String
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        if (3 != activity.type) {
            // Reads the bound item as a NotificationDetailModel.Record, so this handler suits only
            // lists of such records.
            val record = holder.getModel<NotificationDetailModel.Record>()
            val context: Context = activity
            val params = arrayOf<Pair<String, Any?>>(
                "title" to title,
                "text" to record.content,
                "url" to record.url
            )
            val intent = Intent(activity, WebAndTextActivity::class.java)
            if (params.isNotEmpty()) {
                // Each pair becomes an extra keyed "title", "text" or "url".
                intent.putExtras(*params)
            }
            // 非 Activity 上下文启动需要新任务栈
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }

    }
}
