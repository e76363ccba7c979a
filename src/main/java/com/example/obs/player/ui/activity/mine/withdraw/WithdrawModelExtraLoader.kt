/*
 * Reads a WithdrawModel extra from an activity's intent, keyed by name or else the property's
 * name. A null activity, a missing extra or an extra of another type all fall through to defValue;
 * when that is null too, a NullPointerException is thrown.
 */
package com.example.obs.player.ui.activity.mine.withdraw

import android.app.Activity
import android.os.Parcelable
import com.example.obs.player.model.WithdrawModel
import kotlin.reflect.KProperty

class WithdrawModelExtraLoader(
    private val name: String?,
    private val defValue: WithdrawModel?,
) : (Activity?, KProperty<*>) -> WithdrawModel {
    override fun invoke(activity: Activity?, property: KProperty<*>): WithdrawModel { // 调用该对象时会执行的逻辑
        val key = this.name ?: property.name // 如果名称为空，使用属性的名称作为键

        // The check runs on the class at run time, so the same code handles a Parcelable or a
        // Serializable model.
        return if (Parcelable::class.java.isAssignableFrom(WithdrawModel::class.java)) { // 如果WithdrawModel类实现了Parcelable接口
            activity?.intent?.getParcelableExtra<Parcelable?>(key) as? WithdrawModel // 从intent中获取Parcelable对象并尝试转换为WithdrawModel类型
        } else {
            activity?.intent?.getSerializableExtra(key) as? WithdrawModel // 从intent中获取Serializable对象并尝试转换为WithdrawModel类型
        } ?: defValue ?: throw NullPointerException("null cannot be cast to non-null type com.example.obs.player.model.WithdrawModel") // 如果对象为空或转换失败，尝试使用默认值或抛出异常
    }
}
