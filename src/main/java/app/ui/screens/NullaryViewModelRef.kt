/*
 * Wraps one no-argument ViewModel method as a Function0, picked by kind. The secondary constructor
 * fills FunctionReferenceImpl's arity 0, class, name and JVM signature from kind. invoke() then
 * casts receiver to the class for that kind and calls the method. The name and signature tables
 * stay in step: each signature is the name plus ()V, which describes a method with no parameters
 * that returns void.
 */
package app.ui.screens

import com.quavaro.fjx.ui.screens.creator.CreatorApplyViewModel
import com.quavaro.fjx.ui.screens.creator.CreatorProfileViewModel
import com.quavaro.fjx.ui.screens.home.HomeViewModel
import com.quavaro.fjx.ui.screens.login.LoginViewModel
import com.quavaro.fjx.ui.screens.operator.OperatorApplyViewModel
import com.quavaro.fjx.ui.screens.publish.PublishViewModel
import com.quavaro.fjx.ui.screens.space.EditSpaceViewModel
import com.quavaro.fjx.ui.screens.wallet.WithdrawViewModel

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * 无参方法引用：通过 [kind] 选择目标 ViewModel 方法。
 */
class NullaryViewModelRef(
    arity: Int,
    receiver: Any?,
    clazz: Class<*>,
    name: String,
    signature: String,
    unused: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, clazz, name, signature, unused),
    Function0<Any?> {

    /**
     * Kind numbers here are separate from UnaryViewModelRef's; for example, kind 2 here is
     * generateCoverFromVideo. Kind 1 and unlisted kinds take the publish values.
     */
    constructor(receiver: Any?, kind: Int) : this(
        0, receiver,
        clazz = when (kind) {
            0 -> OperatorApplyViewModel::class.java
            2 -> PublishViewModel::class.java
            3 -> EditSpaceViewModel::class.java
            // Kinds 4 to 8 share WithdrawViewModel and differ only by name: kind 6, for example,
            // gives sendSmsCode and sendSmsCode()V.
            4, 5, 6, 7, 8 -> WithdrawViewModel::class.java
            9 -> CreatorApplyViewModel::class.java
            10 -> CreatorProfileViewModel::class.java
            11, 12 -> HomeViewModel::class.java
            // Kinds 13 to 15 map to LoginViewModel, the same class invoke uses in its else branch.
            13, 14, 15 -> LoginViewModel::class.java
            else  -> PublishViewModel::class.java
        },
        name = when (kind) {
            // Kinds 0, 7 and 9 all use the name submit, but on three different classes from the
            // table above.
            0 -> "submit"; 2 -> "generateCoverFromVideo"; 3 -> "save"; 4 -> "bindAccount"; 5 -> "withdrawAll"; 6 -> "sendSmsCode"; 7 -> "submit"
            8 -> "sendBindSmsCode"; 9 -> "submit"
            10 -> "toggleFollow"; 11 -> "clearSearch"; 12 -> "submitSearch"
            13 -> "sendCode"; 14 -> "login"; 15 -> "toggleAgreement"
            else -> "publish"
        },
        signature = when (kind) {
            // Kind 3 gives save()V, which matches the EditSpaceViewModel.save call in invoke.
            0 -> "submit()V"; 2 -> "generateCoverFromVideo()V"; 3 -> "save()V"; 4 -> "bindAccount()V"; 5 -> "withdrawAll()V"; 6 -> "sendSmsCode()V"; 7 -> "submit()V"
            8 -> "sendBindSmsCode()V"; 9 -> "submit()V"
            10 -> "toggleFollow()V"; 11 -> "clearSearch()V"; 12 -> "submitSearch()V"
            13 -> "sendCode()V"; 14 -> "login()V"; 15 -> "toggleAgreement()V"
            else -> "publish()V"
        },
        unused = 0, kind = kind
    )

    /**
     * A receiver that is not the class its kind expects throws ClassCastException; kinds 15 and
     * above, and negative kinds, reach the else branch and call toggleAgreement.
     */
    override fun invoke() {
        when (kind) {
            0 -> (receiver as OperatorApplyViewModel).submit()
            1 -> (receiver as PublishViewModel).publish()
            2 -> (receiver as PublishViewModel).generateCoverFromVideo()
            3 -> (receiver as EditSpaceViewModel).save()
            4 -> (receiver as WithdrawViewModel).bindAccount()
            5 -> (receiver as WithdrawViewModel).withdrawAll()
            6 -> (receiver as WithdrawViewModel).sendSmsCode()
            7 -> (receiver as WithdrawViewModel).submit()
            8 -> (receiver as WithdrawViewModel).sendBindSmsCode()
            9 -> (receiver as CreatorApplyViewModel).submit()
            10 -> (receiver as CreatorProfileViewModel).toggleFollow()
            11 -> (receiver as HomeViewModel).clearSearch()
            12 -> (receiver as HomeViewModel).submitSearch()
            13 -> (receiver as LoginViewModel).sendCode()
            14 -> (receiver as LoginViewModel).login()
            else -> (receiver as LoginViewModel).toggleAgreement()
        }
    }
}
