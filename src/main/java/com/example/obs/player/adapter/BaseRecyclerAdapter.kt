package com.example.obs.player.adapter

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** An adapter over [dataList]. */
abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder, T>(val context: Context) : RecyclerView.Adapter<VH>() {
    val dataList: MutableList<T> = ArrayList()

    override fun getItemCount() = dataList.size
}

/** A holder of an item bound to its layout's binding [B]. */
class ViewDataBindingViewHolder<B : ViewDataBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding: B = DataBindingUtil.bind(itemView)!!
}
