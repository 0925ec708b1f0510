/*
 * Three plain constants with no data; each ordinal follows the declaration order.
 */
package app.ui.components

/** 微信购买弹窗的阶段：确认购买、填写微信号、等待达人确认 */
enum class SubmitState {
    CONFIRM,
    SUBMIT,
    WAITING,
}
