package com.example.obs.player.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** A BRVAH adapter over the data binding of one item layout: [onConvert] fills an item with its binding. */
abstract class BaseQuickBindingAdapter<T, B : ViewDataBinding>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseBindingViewHolder<B>>(layoutResId) {

    abstract fun onConvert(helper: BaseBindingViewHolder<B>, item: T, binding: B)

    override fun createBaseViewHolder(view: View) = BaseBindingViewHolder<B>(view)

    override fun convert(helper: BaseBindingViewHolder<B>, item: T) = onConvert(helper, item, helper.binding)
}

/** An item's holder with the binding of its layout. */
class BaseBindingViewHolder<B : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    val binding: B = DataBindingUtil.bind(view)!!
}
