/*
 * When invoked, makes an EditText behave like a read-only TextView: it can take no focus, its
 * input type is set to -1, and a touch listener that returns false replaces any earlier one.
 */
package com.telrovan.alumni.util.extension

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

internal class AsTextViewAction(val editText: EditText) : () -> Unit {
    override fun invoke() = disableEditing()
    private fun disableEditing() {
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        editText.inputType = -1
        editText.setOnTouchListener(NoOpTouchListener())
    }

    private class NoOpTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?) = false
    }
}
