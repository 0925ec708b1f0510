/*
 * Keeps one shared Toast reference; currentToast is another name for toast.
 */
package util

import android.widget.Toast

/** 当前显示的 Toast，新提示出现前先取消旧的 */
object ToastHolder {
    var toast: Toast? = null
    var currentToast: Toast?
        get() = toast
        set(value) { toast = value }
}
