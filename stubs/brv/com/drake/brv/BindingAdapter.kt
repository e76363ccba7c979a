// Stand-in for BRV's BindingAdapter (com.drake.brv, not served): a RecyclerView adapter whose item view
// type is the layout chosen for the model's class, with create/bind/click/check hooks and footers.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.item.ItemBind
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    /** Layout of a model, by its exact class; interface types match any model implementing them. */
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()
    private var onCreate: (BindingViewHolder.(viewType: Int) -> Unit)? = null
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Unit)? = null
    private val clickListeners = mutableMapOf<Int, BindingViewHolder.(viewId: Int) -> Unit>()
    private val checkedPosition = mutableListOf<Int>()
    private val footers = mutableListOf<Any?>()
    private var _models: MutableList<Any?>? = null

    /** With singleMode, checking an item unchecks the one checked before. */
    var singleMode = false

    inline fun <reified M> addType(@LayoutRes layout: Int) = addType<M> { layout }

    /** [block] gives the layout of a model of type M at a position. */
    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        @Suppress("UNCHECKED_CAST") val resolver = block as Any.(Int) -> Int
        if (M::class.java.isInterface) interfacePool[typeOf<M>()] = resolver else typePool[typeOf<M>()] = resolver
    }

    fun onCreate(block: BindingViewHolder.(viewType: Int) -> Unit) { onCreate = block }

    fun onBind(block: BindingViewHolder.() -> Unit) { onBind = block }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (i in id) clickListeners[i] = block
    }

    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) { clickListeners[this] = block }

    /** BRV's click without its repeat guard (this stand-in's onClick has none either). */
    fun @receiver:IdRes Int.onFastClick(block: BindingViewHolder.(viewId: Int) -> Unit) = onClick(block)

    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) { onChecked = block }

    /** Setting a list keeps an ArrayList as it is (so later changes to it show) and copies any other. */
    @Suppress("UNCHECKED_CAST")
    var models: List<Any?>?
        get() = _models
        set(value) {
            _models = if (value is ArrayList<*>) value as ArrayList<Any?> else value?.toMutableList()
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val data = _models ?: mutableListOf<Any?>().also { _models = it }
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    val modelCount get() = _models?.size ?: 0
    val footerCount get() = footers.size

    fun addFooter(model: Any?) {
        footers.add(model)
        notifyItemInserted(itemCount - 1)
    }

    fun removeFooter(model: Any?) {
        val i = footers.indexOf(model)
        if (i < 0) return
        footers.removeAt(i)
        notifyItemRemoved(modelCount + i)
    }

    /** The model at an adapter position: models first, then footers. */
    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M =
        (if (position < modelCount) _models!![position] else footers[position - modelCount]) as M

    fun setChecked(position: Int, checked: Boolean) {
        if (checkedPosition.contains(position) == checked) return
        val listener = onChecked ?: return
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        if (singleMode && checked && checkedPosition.size > 1) setChecked(checkedPosition[0], false)
        listener(position, checked, checkedPosition.size == modelCount)
    }

    override fun getItemCount() = modelCount + footerCount

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        val block = typePool.entries.firstOrNull { (it.key.classifier as? KClass<*>)?.javaObjectType == model.javaClass }?.value
            ?: interfacePool.entries.firstOrNull { (it.key.classifier as? KClass<*>)?.isInstance(model) == true }?.value
            ?: throw IllegalStateException("No layout for ${model.javaClass.name}: call addType<${model.javaClass.simpleName}>(layout)")
        return model.block(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        val holder = if (binding != null) BindingViewHolder(binding) else BindingViewHolder(inflater.inflate(viewType, parent, false))
        for ((id, listener) in clickListeners) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener { holder.listener(id) }
        }
        // the create hook reads the holder's itemViewType, which RecyclerView sets only after this returns
        itemViewTypeField.setInt(holder, viewType)
        onCreate?.invoke(holder, viewType)
        return holder
    }

    private val itemViewTypeField = RecyclerView.ViewHolder::class.java.getDeclaredField("mItemViewType").apply { isAccessible = true }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) = holder.bind(getModel(position))

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        constructor(binding: ViewDataBinding) : this(binding.root) { viewBinding = binding }

        var viewBinding: ViewDataBinding? = null
        val context: Context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        private var model: Any? = null

        val modelPosition get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = model as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        /** The item's binding; one the adapter did not make is made by B.bind(itemView) and kept. */
        inline fun <reified B : ViewDataBinding> getBinding(): B =
            viewBinding as? B ?: (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B).also { viewBinding = it }

        inline fun <reified B : ViewDataBinding> getBindingOrNull(): B? = runCatching { getBinding<B>() }.getOrNull()

        internal fun bind(model: Any?) {
            this.model = model
            viewBinding?.let { if (BRV.modelId != -1 && it.setVariable(BRV.modelId, model)) it.executePendingBindings() }
            (model as? ItemBind)?.onBind(this)
            onBind?.invoke(this)
        }
    }
}
