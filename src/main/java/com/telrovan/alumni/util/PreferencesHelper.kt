/*
 * Reads user JSON from a private preferences file whose name and key are public, so tests can seed
 * the entry that getUserInfo returns, or null when unset.
 */
package com.telrovan.alumni.util

import android.content.Context

class PreferencesHelper(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    //登录时保存的用户信息（JSON）
    fun getUserInfo(): String? = preferences.getString(KEY_USER_INFO, null)

    companion object {
        const val PREFERENCES_NAME = "alumni"
        const val KEY_USER_INFO = "userInfo"
    }
}
