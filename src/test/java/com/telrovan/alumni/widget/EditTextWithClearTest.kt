/*
 * Exercises EditTextWithClear inside MainActivity. The end-side clear icon appears once there is
 * text and empties the field when tapped. setErrorState shows an error view and tints the
 * background until the next edit hides the view and removes the tint.
 */
package com.telrovan.alumni.widget

import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.NinePatchDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.telrovan.alumni.ui.MainActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditTextWithClearTest {
    /** The background is an inset around a selector of nine-patches: the tint lands on the current one's paint. */
    private fun tint(field: EditTextWithClear) =
        ((field.background as DrawableWrapper).drawable!!.current as NinePatchDrawable).paint.colorFilter

    @Test
    fun clearIconEmptiesTheFieldAndErrorStateGoesWithTheNextEdit() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val field = EditTextWithClear(activity, Robolectric.buildAttributeSet().build())
        val error = TextView(activity).apply { visibility = View.GONE }
        activity.setContentView(LinearLayout(activity).apply { addView(field, 400, 80); addView(error) })
        // Lets layout run so the field gets its 400px width and right edge before taps are placed.
        ShadowLooper.idleMainLooper()

        field.setText("alumni")
        assertNotNull(field.compoundDrawablesRelative[2])
        // A text tap, the field 300px from the screen's left: x is the field's, rawX the screen's
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 400f, 10f, 0).apply { offsetLocation(-300f, 0f) })
        // The text stays because the icon check uses x (100), not rawX (400), which alone would
        // fall at the field's right edge.
        assertEquals("alumni", field.text.toString())
        // A tap 2px inside the right edge hits the icon; clearing empties the text, which also
        // removes the icon.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.right - 2f, 10f, 0))
        assertEquals("", field.text.toString())
        assertNull(field.compoundDrawablesRelative[2])

        field.setErrorState(error)
        assertEquals(View.VISIBLE, error.visibility)
        assertNotNull(tint(field))
        field.setText("a")
        assertEquals(View.GONE, error.visibility)
        assertNull(tint(field))
    }
}
