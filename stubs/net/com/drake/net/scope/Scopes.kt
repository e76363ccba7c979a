// Stand-in for Net's coroutine scopes (com.drake.net.scope): a scope on the main thread, ended with a
// lifecycle event if given, whose errors go to catch{} (else handleError) and whose end goes to finally{}.
package com.drake.net.scope

import android.app.ProgressDialog
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.drake.brv.PageRefreshLayout
import com.drake.net.Net
import com.drake.net.NetConfig
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : CoroutineScope, Closeable {
    private var onCatch: (AndroidScope.(Throwable) -> Unit)? = null
    private var onFinally: (AndroidScope.(Throwable?) -> Unit)? = null
    protected val exceptionHandler = CoroutineExceptionHandler { _, e -> onCatch?.invoke(this, e) ?: handleError(e) }
    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob()

    init {
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event -> if (event == lifeEvent) cancel() })
    }

    open fun start(block: suspend CoroutineScope.() -> Unit): AndroidScope = apply {
        launch(block = block).invokeOnCompletion { onEnd(it) }
    }

    protected open fun onEnd(e: Throwable?) {
        onFinally?.invoke(this, e)
    }

    fun catch(block: AndroidScope.(Throwable) -> Unit) = apply { onCatch = block }

    fun finally(block: AndroidScope.(Throwable?) -> Unit) = apply { onFinally = block }

    protected open fun handleError(e: Throwable) {
        Log.e(NetConfig.TAG, e.message, e)
    }

    open fun cancel(cause: CancellationException? = null) = coroutineContext.cancel(cause)

    override fun close() = cancel()
}

/** Errors no catch took go to NetConfig.errorHandler; cancelling also cancels the scope's calls. */
open class NetCoroutineScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : AndroidScope(lifecycleOwner, lifeEvent, dispatcher) {
    override fun handleError(e: Throwable) = NetConfig.errorHandler.onError(e)

    override fun cancel(cause: CancellationException?) {
        super.cancel(cause)
        Net.cancelGroup(exceptionHandler)
    }
}

/** A page's load, ended with the page's view: a failure ends the page's loading, shown as its error layout when nothing else shows. */
class PageCoroutineScope(private val page: PageRefreshLayout, dispatcher: CoroutineDispatcher = Dispatchers.Main) :
    NetCoroutineScope(page.findViewTreeLifecycleOwner(), dispatcher = dispatcher) {
    override fun handleError(e: Throwable) {
        super.handleError(e)
        if (!page.loaded) page.showError()
    }

    override fun onEnd(e: Throwable?) {
        if (e != null) page.finish(false, page.hasMore)
        super.onEnd(e)
    }
}

/** Shows a loading dialog while it runs; cancelling the dialog cancels the scope. */
class DialogCoroutineScope(private val activity: FragmentActivity, private val cancelable: Boolean) : NetCoroutineScope(activity) {
    private var dialog: ProgressDialog? = null

    override fun start(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        dialog = ProgressDialog(activity).apply {
            setCancelable(cancelable)
            setOnCancelListener { cancel() }
            show()
        }
        return super.start(block)
    }

    override fun onEnd(e: Throwable?) {
        dialog?.takeIf { it.isShowing }?.dismiss()
        super.onEnd(e)
    }
}
