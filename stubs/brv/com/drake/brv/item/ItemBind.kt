// Stand-in for BRV's ItemBind (com.drake.brv, not served): a model that binds its own item view.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

interface ItemBind {
    fun onBind(holder: BindingAdapter.BindingViewHolder)
}
