/*
 * TextInputEditText that shows a clear icon at its end while it holds text, and empties itself
 * when a touch is released over the end padding. A TextWatcher adds or removes the icon after each
 * edit. Before each edit it also hides the last error view and removes the background tint.
 * setErrorState does the reverse, so the next keystroke undoes it.
 */
package com.telrovan.alumni.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.telrovan.alumni.R

@Suppress("DEPRECATION")
class EditTextWithClear(context: Context, attrs: AttributeSet) :
    TextInputEditText(ContextThemeWrapper(context, R.style.Widget_Design_TextInputEditText), attrs) {

    /**
     * Set by setErrorState and never reset to null. It is only hidden again on the next edit.
     */
    var errorTextView: TextView? = null

    init {
        setupClearButton()
    }

    /**
     * Loaded on first access and then reused. The !! fails at once if the drawable cannot be
     * resolved.
     */
    private var clearIcon: Drawable? = null
        get() {
            if (field == null) field = ResourcesCompat.getDrawable(resources, R.drawable.ic_clear_white_24dp, null)!!
            return field
        }

    private fun setupClearButton() {
        // Relative compound drawables need API 17, so below that no icon appears. This check
        // covers text already set from XML during the superclass constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !text.isNullOrBlank()) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, clearIcon, null)
        }
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                if (editable.isEmpty()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    }
                 } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, clearIcon, null) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                errorTextView?.visibility = View.GONE
                clearErrorState()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        setOnTouchListener(object : OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                if (motionEvent!!.action == MotionEvent.ACTION_UP) {
                    // Any release from the start of the right compound padding to the right edge
                    // clears the field. For example, with width 400 and compoundPaddingRight 72, a
                    // release at x ≥ 328 counts.
                    if (motionEvent.x >= (width - compoundPaddingRight)) {
                        setText("")
                        return true
                    }
                 }
                return false
            }
        })
    }

    public fun clearErrorState() {
        // mutate() gives this view its own background state, so tint changes do not reach other
        // views sharing the drawable.
        background.mutate().clearColorFilter()
     }

    public fun setErrorState(errorTextView: TextView?) {
        errorTextView?.visibility = View.VISIBLE
        this.errorTextView = errorTextView
        background.mutate()
            .setColorFilter(resources.getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP)
     }
}
