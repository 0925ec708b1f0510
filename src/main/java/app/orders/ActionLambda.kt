/*
 * Runs one of three single-argument actions chosen by kind. Kind 0 cancels the given Order through
 * OrdersViewModel, kind 1 resumes a suspended coroutine with Unit, and any other kind copies the
 * given string to the clipboard and shows a short toast. If target is not the type that kind
 * expects, the cast fails with ClassCastException.
 */
package app.orders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import com.quavaro.fjx.data.model.Order
import com.quavaro.fjx.ui.screens.order.OrdersViewModel

import kotlin.coroutines.Continuation
import util.ToastHolder

    class ActionLambda(val target: Any?, val kind: Int) : Function1<Any?, Unit> {
        override fun invoke(value: Any?) {
            when (kind) {
                0 -> (target as OrdersViewModel).cancelOrder(value as Order)
                1 -> (target as Continuation<Unit>).resumeWith(Result.success(Unit))
                else -> {
                    val ctx = target as Context
                    val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("微信号", value as String))
                    // The previous toast in ToastHolder is cancelled before the new one is stored
                    // there, so repeated copies replace the toast instead of queueing more.
                    ToastHolder.toast?.cancel()
                    ToastHolder.toast = Toast.makeText(ctx, "✓ 已复制", Toast.LENGTH_SHORT).also { it.show() }
                }
            }
        }
    }
