// Stand-in for the Alipay SDK's PayTask (a billing service that can't be had here): it never
// pays. Every payV2 answers "6001" (not paid). Only a test's own call to answerPaidOnce may make
// the next answer "9000"; the order itself is still marked paid on the backend stand-in by the test.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(@Suppress("UNUSED_PARAMETER") activity: Activity) {

    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> =
        if (paidAnswers > 0) {
            paidAnswers--
            mapOf("resultStatus" to "9000", "result" to orderInfo, "memo" to "")
        } else {
            mapOf("resultStatus" to "6001", "result" to "", "memo" to "未支付")
        }

    companion object {
        @Volatile private var paidAnswers = 0

        /** For tests only: the next payV2 answers paid. */
        fun answerPaidOnce() {
            paidAnswers++
        }
    }
}
