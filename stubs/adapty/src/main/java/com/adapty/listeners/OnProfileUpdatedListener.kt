// Stand-in for com.adapty.listeners.OnProfileUpdatedListener (Adapty SDK).
package com.adapty.listeners

import com.adapty.models.AdaptyProfile

fun interface OnProfileUpdatedListener {
    fun onProfileReceived(profile: AdaptyProfile)
}
