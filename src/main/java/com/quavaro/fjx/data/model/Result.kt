package com.quavaro.fjx.data.model

/** Outcome of a repository call: its data, the message to show, or still loading. */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val message: String) : Result<Nothing>()
    object Loading : Result<Nothing>()

    inline fun onSuccess(action: (T) -> Unit): Result<T> {
        if (this is Success) action(data)
        return this
    }

    inline fun onFailure(action: (Error) -> Unit): Result<T> {
        if (this is Error) action(this)
        return this
    }
}
