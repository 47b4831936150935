/*
 * Runs MainActivity under Robolectric on a view intent for a bundled asset page, then drives the
 * JavaScript bridge as that page would. Each test posts a JSON message whose functionname picks
 * the action, idles the main looper, and reads back the javascript: URL the bridge loaded,
 * checking the callback name, the JSON payload and any trailing parameter. Where a stored user is
 * needed, one is seeded into preferences before posting.
 */
package com.telrovan.alumni.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.telrovan.alumni.ui.setting.SetupActivity
import com.telrovan.alumni.util.FileUtils
import com.telrovan.alumni.util.PreferencesHelper
import com.telrovan.alumni.widget.WebViewJSInterface
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val page = "file:///android_asset/alumni/index.html"
    private val activity = Robolectric.buildActivity(
        MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(page))).setup().get()
    /**
     * setContentView made the WebView the only child of the content frame.
     */
    private val webView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView

    /** Posts a message as the page does; returns the script that the bridge loads back. */
    private fun post(message: String): String {
        (shadowOf(webView).getJavascriptInterface("android") as WebViewJSInterface).postMessage(message)
        // Runs whatever the bridge posted to the main looper before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastLoadedUrl
    }

    @Test
    fun startLoadsThePageThatTheIntentNames() {
        assertTrue(webView.settings.javaScriptEnabled)
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun getuserCallsBackWithTheStoredSections() {
        activity.getSharedPreferences(PreferencesHelper.PREFERENCES_NAME, 0).edit().putString(PreferencesHelper.KEY_USER_INFO,
            """{"token":"t-42","perobjectjson":{"name":"Li"},"perexpjobjson":[{"company":"Telrovan"}],"other":1}""").commit()

        val script = post("""{"functionname":"getuser","callback":"onUser"}""")

        // Strips the javascript:onUser( wrapper to leave the payload object.
        val result = JSONObject(script.removePrefix("javascript:onUser(").removeSuffix(")"))
        val perInfo = result.getJSONObject("perinfo")
        // localpath depends on whether external storage is mounted, so it is checked against
        // FileUtils and removed; what remains must be exactly the three kept fields in that order,
        // with other dropped.
        assertEquals("file:///" + FileUtils.getDiskCacheDir(activity) + "/", perInfo.remove("localpath"))
        assertEquals("""{"perobjectjson":{"name":"Li"},"perexpjobjson":[{"company":"Telrovan"}],"token":"t-42"}""", perInfo.toString())
        assertEquals("0", result.getString("status"))
    }

    @Test
    fun getuserWithNoStoredUserCallsBackTheError() {
        val script = post("""{"functionname":"getuser","callback":"onUser","callBackFun":"onError","callBackParam":"p1"}""")
        // With nothing stored, the error goes to callBackFun, with callBackParam quoted as a
        // second argument.
        assertTrue(script, script.startsWith("javascript:onError(") && script.contains("异常") && script.endsWith(",'p1')"))
    }

    @Test
    fun settingStartsSetupActivityForResult() {
        post("""{"functionname":"setting"}""")

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(111, started.requestCode)
        assertEquals("Settings", Robolectric.buildActivity(SetupActivity::class.java, started.intent).setup().get().title)
    }

    @Test
    fun unknownFunctionCallsBackItsMessageAndParameter() {
        assertEquals("""javascript:onError({"status":"0","result":1,"message":"share 方法不存在"},'p2')""",
            post("""{"functionname":"share","callBackFun":"onError","callBackParam":"p2"}"""))
    }
}
