package app.results

import contracts.ActivityContract

/**
 * 结果注册信息类
 *
 * 用于管理 Activity Result API 的注册信息
 */
class ResultRegistration(
    val callback: ResultCallback<Any?>,
    val contract: ActivityContract<*, *>
)
