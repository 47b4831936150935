/*
 * Runnable that sets the given view's enabled flag to true when run.
 */
package com.telrovan.alumni.util.extension

import android.view.View

internal class EnableViewRunnable(val view: View) : Runnable {
    override fun run() {
        view.isEnabled = true
    }
}
