/*
 * Fills the activity with one JavaScript-enabled WebView, exposes a WebViewJSInterface to pages
 * under the name android, and loads the launching intent's URI.
 */
package com.telrovan.alumni.ui

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.telrovan.alumni.util.PreferencesHelper
import com.telrovan.alumni.widget.WebViewJSInterface

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(WebViewJSInterface(this, webView, PreferencesHelper(this)), "android")
        setContentView(webView)
        // With no intent data nothing loads and the view stays blank.
        intent.dataString?.let { webView.loadUrl(it) }
    }
}
