// Stand-ins for com.adapty.utils.AdaptyResult and ResultCallback (Adapty SDK).
package com.adapty.utils

import com.adapty.errors.AdaptyError

sealed class AdaptyResult<out T> {
    class Success<out T>(val value: T) : AdaptyResult<T>()
    class Error(val error: AdaptyError) : AdaptyResult<Nothing>()
}

fun interface ResultCallback<in T> {
    fun onResult(result: T)
}
