// Stand-in for Engine's dialog bases (com.drake.engine.base): a Dialog and a bottom-sheet dialog
// fragment whose content view is bound to B (through B's static bind(View)), then initView() and initData().
package com.drake.engine.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType

abstract class BaseDialog<B : Any>(context: Context, themeResId: Int = 0) : Dialog(context, themeResId) {
    lateinit var binding: B

    abstract fun initView()

    abstract fun initData()

    override fun setContentView(layoutResID: Int) {
        val view = layoutInflater.inflate(layoutResID, null)
        super.setContentView(view)
        binding = bind(view, BaseDialog::class.java)
        initView()
        initData()
    }
}

abstract class BaseBindingDialog<B : Any> : BottomSheetDialogFragment() {
    lateinit var binding: B
    val behavior get() = (requireDialog() as BottomSheetDialog).behavior

    abstract fun initView()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = bind(view, BaseBindingDialog::class.java)
        initView()
        initData()
    }

    fun setBackgroundTransparent() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

/** Binds [view] with the binding class given as type argument to [base] by this object's class. */
@Suppress("UNCHECKED_CAST")
private fun <B> Any.bind(view: View, base: Class<*>): B {
    var type: Class<*> = javaClass
    while (type.superclass != base) type = type.superclass
    val binding = (type.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    return binding.getMethod("bind", View::class.java).invoke(null, view) as B
}
