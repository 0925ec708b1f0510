package app.ui.screens

import androidx.compose.runtime.snapshots.GlobalSnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedStringKt
import androidx.compose.ui.text.MultiParagraphKt
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.Savers_androidKt

import m3.NavOptionsBuilder
import m3.PopUpToBuilder

// Indices 0 and 1 build navigation options; the rest delegate to Compose snapshot and text saver helpers.
class SwitchLambda(private val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * caseIndex picks the body. p1 must match the cast for that index, or invoke throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Cases 0 and 1 mutate the builder they are given and return Unit.
            0 -> {
                (p1 as NavOptionsBuilder).popUpTo("operator/apply") { this.inclusive = true }
                Unit
            }
            1 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            2 -> GlobalSnapshot.a(p1)
            3 -> SnapshotKt.d(p1 as SnapshotIdSet)
            4 -> AnnotatedStringKt.c(p1 as AnnotatedString.Annotation)
            5 -> MultiParagraphKt.a(p1 as ParagraphInfo)
            6 -> SaversKt.y(p1)
            7 -> SaversKt.F(p1)
            8 -> SaversKt.v(p1)
            9 -> SaversKt.o(p1)
            10 -> SaversKt.m(p1)
            11 -> SaversKt.N(p1)
            12 -> SaversKt.d(p1)
            13 -> SaversKt.M(p1)
            14 -> SaversKt.i(p1)
            15 -> SaversKt.I(p1)
            16 -> SaversKt.K(p1)
            17 -> SaversKt.C(p1)
            18 -> SaversKt.h(p1)
            19 -> SaversKt.r(p1)
            20 -> SaversKt.x(p1)
            21 -> SaversKt.t(p1)
            22 -> SaversKt.s(p1)
            23 -> SaversKt.R(p1)
            24 -> SaversKt.z(p1)
            25 -> SaversKt.H(p1)
            26 -> SaversKt.f(p1)
            27 -> SaversKt.q(p1)
            // Every index above 28 falls through to Savers_androidKt.c.
            28 -> Savers_androidKt.e(p1)
            else -> Savers_androidKt.c(p1)
        }
    }
}
