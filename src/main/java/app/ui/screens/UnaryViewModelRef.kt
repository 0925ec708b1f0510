/*
 * Wraps one single-argument ViewModel method as a Function1, picked by kind. The secondary
 * constructor sets arity 1 and looks up class, name and JVM signature from kind. invoke(p1) casts
 * receiver and p1 and calls the method for that kind. The constructor tables name kinds 6 to 13
 * and 23 to 27; any other kind gets PublishViewModel, updateTitle and its String descriptor.
 */
package app.ui.screens

import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel
import com.quavaro.fjx.ui.screens.home.HomeViewModel
import com.quavaro.fjx.ui.screens.login.LoginViewModel
import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel
import com.quavaro.fjx.ui.screens.publish.PublishViewModel
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl


/**
 * 单参数方法引用：通过 [kind] 选择目标 ViewModel 方法。
 */
class UnaryViewModelRef(
    arity: Int,
    receiver: Any?,
    clazz: Class<*>,
    name: String,
    signature: String,
    declaringClassName: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, clazz, name, signature, declaringClassName), Function1<Any?, Any?> {

    /**
     * For example, kind 24 gives LoginViewModel, updatePhone and updatePhone(Ljava/lang/String;)V,
     * which matches the kind 24 branch of invoke.
     */
    constructor(receiver: Any?, kind: Int) : this(
        arity = 1,
        receiver = receiver,
        clazz = when (kind) {
            6, 7 -> PublishViewModel::class.java
            8, 9, 10 -> EditSpaceViewModel::class.java
            11, 12, 13 -> WithdrawViewModel::class.java
            23 -> HomeViewModel::class.java
            24, 25, 26, 27 -> LoginViewModel::class.java
            else -> PublishViewModel::class.java
        },
        name = when (kind) {
            6 -> "updateText"; 7 -> "updateCoverTime"; 8 -> "updateTitle"
            9 -> "updateDescription"; 10 -> "updatePrice"; 11 -> "updateAmount"
            12 -> "selectAccount"; 13 -> "updateSmsCode"; 23 -> "updateSearchQuery"
            24 -> "updatePhone"; 25 -> "updatePassword"; 26 -> "updateCode"
            27 -> "updateInviteCode"
            else -> "updateTitle"
        },
        signature = when (kind) {
            // In these descriptors, Ljava/lang/String; is a String parameter and the trailing V is
            // a void return.
            6 -> "updateText(Ljava/lang/String;)V"
            // Kind 7 alone takes a float, so its descriptor has F where the others have a String.
            7 -> "updateCoverTime(F)V"
            8 -> "updateTitle(Ljava/lang/String;)V"
            9 -> "updateDescription(Ljava/lang/String;)V"
            10 -> "updatePrice(Ljava/lang/String;)V"
            11 -> "updateAmount(Ljava/lang/String;)V"
            12 -> "selectAccount(Ljava/lang/String;)V"
            13 -> "updateSmsCode(Ljava/lang/String;)V"
            23 -> "updateSearchQuery(Ljava/lang/String;)V"
            24 -> "updatePhone(Ljava/lang/String;)V"
            25 -> "updatePassword(Ljava/lang/String;)V"
            26 -> "updateCode(Ljava/lang/String;)V"
            27 -> "updateInviteCode(Ljava/lang/String;)V"
            else -> "updateTitle(Ljava/lang/String;)V"
        },
        declaringClassName = 0,
        kind = kind,
    )

    /**
     * receiver and p1 are cast to the types that kind implies; a mismatch throws. Any kind other
     * than 0-17 and 19-26 (kind 18 included) calls updateInviteCode.
     */
    override fun invoke(p1: Any?) {
        // Each branch fixes both the receiver class and the argument type, so a caller must pair
        // kind with a matching receiver and value; passing an Int where a String is expected
        // throws ClassCastException.
        when (kind) {
            // Kinds 0 to 4 all target OperatorApplyViewModel, each calling a different update
            // method.
            0 -> (receiver as OperatorApplyViewModel).updateNickname(p1 as String)
            1 -> (receiver as OperatorApplyViewModel).updateContactWay(p1 as String)
            2 -> (receiver as OperatorApplyViewModel).updateWechat(p1 as String)
            3 -> (receiver as OperatorApplyViewModel).updatePromotionChannel(p1 as String)
            4 -> (receiver as OperatorApplyViewModel).updatePromotionDesc(p1 as String)
            5 -> (receiver as PublishViewModel).updateTitle(p1 as String)
            6 -> (receiver as PublishViewModel).updateText(p1 as String)
            // Any Number is accepted and narrowed to Float, so p1 = 2 (an Int) becomes 2.0f and
            // 1.5 (a Double) becomes 1.5f.
            7 -> (receiver as PublishViewModel).updateCoverTime((p1 as Number).toFloat())
            8 -> (receiver as EditSpaceViewModel).updateTitle(p1 as String)
            9 -> (receiver as EditSpaceViewModel).updateDescription(p1 as String)
            10 -> (receiver as EditSpaceViewModel).updatePrice(p1 as String)
            // Kinds 11 to 17 all target WithdrawViewModel, and each passes p1 as a String.
            11 -> (receiver as WithdrawViewModel).updateAmount(p1 as String)
            12 -> (receiver as WithdrawViewModel).selectAccount(p1 as String)
            13 -> (receiver as WithdrawViewModel).updateSmsCode(p1 as String)
            14 -> (receiver as WithdrawViewModel).updateBindAccountType(p1 as String)
            15 -> (receiver as WithdrawViewModel).updateBindAccountName(p1 as String)
            16 -> (receiver as WithdrawViewModel).updateBindAccountNo(p1 as String)
            17 -> (receiver as WithdrawViewModel).updateBindCode(p1 as String)
            // Kind 18 has no branch: its target (l8.o1_2.j, taking a nullable Throwable) is in no
            // class or library of this build, so kind 18 falls to the else branch.
            19 -> (receiver as CreatorApplyViewModel).updateNickname(p1 as String)
            // Kinds 19 to 22 call CreatorApplyViewModel methods, each with a String argument.
            20 -> (receiver as CreatorApplyViewModel).updatePlatformName(p1 as String)
            21 -> (receiver as CreatorApplyViewModel).updateContactWay(p1 as String)
            22 -> (receiver as CreatorApplyViewModel).updateWechat(p1 as String)
            // Kind 23 is the only kind that uses HomeViewModel, which matches the class the
            // constructor gives kind 23.
            23 -> (receiver as HomeViewModel).updateSearchQuery(p1 as String)
            // Kinds 24 to 26 call LoginViewModel; kind 27, named updateInviteCode in the tables,
            // reaches the else branch.
            24 -> (receiver as LoginViewModel).updatePhone(p1 as String)
            25 -> (receiver as LoginViewModel).updatePassword(p1 as String)
            26 -> (receiver as LoginViewModel).updateCode(p1 as String)
            else -> (receiver as LoginViewModel).updateInviteCode(p1 as String)
        }
    }
}
