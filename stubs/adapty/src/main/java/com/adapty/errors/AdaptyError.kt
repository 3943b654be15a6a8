// Stand-in for com.adapty.errors.AdaptyError (Adapty SDK).
package com.adapty.errors

class AdaptyError(message: String) : Exception(message)
