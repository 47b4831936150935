/*
 * Checks the Activity and View extension helpers on a bare MainActivity under Robolectric: three
 * toast variants, GIF loading into an ImageView, launching another activity, making an EditText
 * read-only, and a runnable that re-enables a view.
 */
package com.telrovan.alumni.util.extension

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.telrovan.alumni.R
import com.telrovan.alumni.ui.MainActivity
import com.telrovan.alumni.ui.setting.SetupActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AndroidExtTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun toastsShowTheirMessages() {
        activity.toast("saved")
        activity.toastSuccess("signed in")
        activity.toastError("network error")
        // Every variant, success and error included, lands in the application's shown-toast list.
        assertEquals(3, shadowOf(activity.application).shownToasts.size)
        assertTrue(listOf("saved", "signed in", "network error").all(ShadowToast::showedToast))
    }

    @Test
    fun loadGifSetsTheImage() {
        val image = ImageView(activity)
        activity.setContentView(image)
        image.loadGif(R.drawable.ic_clear_white_24dp)
        // Loading finishes asynchronously, so the loop alternates idling the main looper and
        // sleeping, giving up after ten seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (image.drawable == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(image.drawable)
    }

    @Test
    fun jumpToStartsTheActivity() {
        activity.jumpTo(SetupActivity::class.java)
        assertEquals(SetupActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun asTextViewActionMakesTheFieldReadOnly() {
        val field = EditText(activity)
        // The action object is invoked directly on the field, as a function.
        AsTextViewAction(field)()
        assertFalse(field.isFocusable || field.isFocusableInTouchMode)
        assertEquals(-1, field.inputType)
    }

    @Test
    fun enableViewRunnableEnablesTheViewWhenRun() {
        val view = View(activity).apply { isEnabled = false }
        activity.setContentView(view)
        // Robolectric's paused looper keeps the delayed runnable queued until idleFor advances the
        // clock by the full 500 ms.
        view.postDelayed(EnableViewRunnable(view), 500)
        assertFalse(view.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(view.isEnabled)
    }
}
