/*
 * onCreate makes the layout the content and keeps its binding. It then pads the root below the
 * status bar unless shouldApplyTopInset is overridden to return false. Last, it calls initView and
 * initData, in that order.
 */
package com.example.obs.player.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** An activity over the data binding of [layoutId]: [initView], then [initData] unless it finished. */
abstract class BasicActivity<B : ViewDataBinding>(private val layoutId: Int) : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        // Lets LiveData in the layout's expressions update the views while the activity is alive.
        binding.lifecycleOwner = this
        if (shouldApplyTopInset()) ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
            insets
        }
        initView()
        // If initView calls finish, initData is skipped.
        if (!isFinishing) initData()
    }

    abstract fun initView()

    abstract fun initData()

    override fun onClick(v: View) {}

    open fun shouldApplyTopInset() = true

    fun requireActivity() = this
}
