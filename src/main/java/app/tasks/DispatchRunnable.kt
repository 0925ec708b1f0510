/*
 * Runs one of many unrelated actions on target, chosen by the integer what that is fixed at
 * construction. run() switches on what and casts target to the type that branch needs, so a target
 * of another type throws ClassCastException. Branch 17 fetches a font result, builds a repo from
 * it, hands the repo or the failure to c.m under lock c.d, and then calls c.b().
 */
package app.tasks

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.n0_2
import androidx.lifecycle.m0_2

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.jvm.functions.Function0

import app.tasks.s_2

/**
 * 合并的 Runnable：通过 [what] 区分行为。
 */
class DispatchRunnable(
    val target: Any?,
    val what: Int,
) : Runnable {
    /**
     * Takes what first and ignores its middle argument.
     */
    constructor(what: Int, ignored: Any?, target: Any?) : this(target, what)

    private fun loadEmojiMetadata() {
        val c = target as q0.r_2
        synchronized(c.d) {
            // With no c.m there is nothing to report to, so it returns before fetching; this check
            // uses the same lock c.d as delivery.
            if (c.m == null) return
        }
        try {
            val result = c.c()
            val resultCode = result.f
            // Code 2 first waits on an empty block until any holder of c.d lets go, then still
            // throws below because 2 is not 0.
            if (resultCode == 2) {
                // 仅等待锁被释放
                synchronized(c.d) {}
            }
            // Any nonzero code throws into the catch at the end, so c.m gets v(...) and c.b()
            // still runs.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val typefaceSection = "EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface"
            // Each trace section is closed in a finally, so it closes even when a step throws.
            val repo = try {
                android.os.Trace.beginSection(typefaceSection)
                b5.b_2.i("TypefaceCompat.createFromFontInfo")
                val st = try {
                    g0.f_2.a.o(c.a, arrayOf(result))
                } finally {
                    android.os.Trace.endSection()
                }

                val buffer = h4.a_2.o(c.a, result.a)

                if (buffer == null || st == null) {
                    throw RuntimeException("Unable to open file.")
                }

                try {
                    android.os.Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    n0_2(st, h4.b_2.o(buffer))
                } finally {
                    android.os.Trace.endSection()
                }
            } finally {
                android.os.Trace.endSection()
            }
            // c.m may have been cleared since the first check, so the safe call skips delivery in
            // that case.
            synchronized(c.d) {
                c.m?.w(repo)
            }
            c.b()
        } catch (t2: Throwable) {
            synchronized(c.d) {
                c.m?.v(t2)
            }
            c.b()
        }
    }


    override fun run() {
        when (what) {
            0 -> {
                (target as s_2).m--
            }
            1 -> {
                androidx.compose.material.ripple.RippleHostView.a(target as androidx.compose.material.ripple.RippleHostView)
            }
            17 -> {
                loadEmojiMetadata()
            }
            // Under lock d.a, and only if d.m is not set, counts d.l down: l = 2 gives 1 and
            // returns, l = 1 gives 0 and calls d.a(), and l = 0 gives -1 and stores an
            // IllegalStateException in d.n.
            18 -> {
                val d = target as r1.f_2
                synchronized(d.a) {
                    if (d.m) return
                    d.l--
                    val depth = d.l
                    if (depth > 0) return
                    if (depth < 0) {
                        d.n = IllegalStateException()
                        return
                    }
                    d.a()
                }
            }
            2 -> {
                androidx.compose.ui.Actual_androidKt.a(target as Function0<Unit>)
            }
            3 -> {
                androidx.compose.ui.contentcapture.AndroidContentCaptureManager.a(
                    target as androidx.compose.ui.contentcapture.AndroidContentCaptureManager
                )
            }
            4 -> {
                androidx.compose.ui.text.input.TextInputServiceAndroid.a(
                    target as androidx.compose.ui.text.input.TextInputServiceAndroid
                )
            }
            5 -> {
                val imm = (target as View).context
                    .getSystemService("input_method") as android.view.inputmethod.InputMethodManager
                imm.showSoftInput(target as View, 0)
            }
            6 -> {
                val lifecycle = target as m0_2
                // ON_PAUSE goes first and sets c, so when a and b are both 0 both events go out,
                // ON_PAUSE then ON_STOP; when b is above 0, ON_STOP follows only if c was already
                // true.
                if (lifecycle.b == 0) {
                    lifecycle.c = true
                    lifecycle.k.c(androidx.lifecycle.q.ON_PAUSE)
                }
                if (lifecycle.a == 0 && lifecycle.c) {
                    lifecycle.k.c(androidx.lifecycle.q.ON_STOP)
                    lifecycle.d = true
                }
            }
            7 -> {
                val surfaceView = target as androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
                val surface = surfaceView.m
                // Listeners get null before release, and both fields are nulled so a later run
                // does nothing.
                if (surface != null) {
                    val listeners = surfaceView.a as CopyOnWriteArrayList<m1.y>
                    listeners.forEach { l -> l.a.T(null) }
                }
                val st = surfaceView.l
                if (st != null) st.release()
                if (surface != null) surface.release()
                surfaceView.l = null
                surfaceView.m = null
            }
            8 -> {
                val b = target as c.h_2
                // Runs the pending b once, then clears it so a repeat run does nothing.
                if (b.b != null) {
                    b.b!!.run()
                    b.b = null
                }
            }
            9 -> {
                c.m_2.a(target as c.m_2)
            }
            10 -> {
                val b = target as androidx.media3.ui.DefaultTimeBar
                b.d(false)
            }
            11 -> {
                val controlView = target as androidx.media3.ui.PlayerControlView
                controlView.o()
            }
            12 -> {
                val playerView = target as androidx.media3.ui.PlayerView
                playerView.invalidate()
            }
            13 -> {
                val message = target as m1.a1_2
                // The empty block waits for any holder of the message's monitor; b(true) runs even
                // if delivery throws.
                try {
                    synchronized(message) {}
                    try {
                        message.a.d(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (l: m1.l_2) {
                    i1.k_2.o("Unexpected error delivering message on external thread.", l)
                    throw RuntimeException(l)
                }
            }
            14 -> {
                val dInfoHolder = target as n0.f_2
                val info = dInfoHolder.a
                val parent = info.parent
                if (parent is ViewGroup) {
                    parent.removeView(info)
                }
            }
            15 -> {
                val player = target as n1.f_2
                player.K(player.F(), 1028, m1.s_2(11))
                player.k.d()
            }
            16 -> {
                val controlView = target as o1.v
                // With h0 = 300000, T0 is set and h0 is reset to 0; with h0 = 299999 nothing
                // changes.
                if (controlView.h0 >= 3_00_000L) {
                    (controlView.r.a as o1.x).T0 = true
                    controlView.h0 = 0L
                }
            }
            else -> {
                // Every unmatched what, such as 19, casts target to u0.f_2 and throws it.
                val n = target as u0.f_2
                throw n
            }
        }
    }

}
