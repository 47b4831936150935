/*
 * Bridge for JavaScript running in a WebView. Web code calls postMessage with a JSON string, and
 * its functionname field picks a method of this class by reflection, which gets the parsed
 * JSONObject. Handlers reply by posting a javascript: URL to the WebView's thread, calling a
 * function named in the request with a JSON result. resultState and resultMsg are shared state: a
 * handler sets them, callBackWebJs sends them, then resets resultState.
 */
package com.telrovan.alumni.widget

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.telrovan.alumni.ui.setting.SetupActivity
import com.telrovan.alumni.util.FileUtils
import com.telrovan.alumni.util.PreferencesHelper
import org.json.JSONObject

class WebViewJSInterface(private val activity: Activity,
                         private val webView: WebView,
                         private val preferencesHelper: PreferencesHelper) {
    var resultState: Int = 1 //返回状态，默认1
    var resultMsg: Any? = null //要返回的信息

    //JS回调函数  json格式：  callBackFun 回调函数名  callBackParam方法回调参数
    fun callBackWebJs(json: JSONObject?) {
        try {
            val jsonResult = JSONObject()
            jsonResult.put("status", "0")
            jsonResult.put("result", resultState)
            jsonResult.put("message", resultMsg)
            // With callBackFun "done" and callBackParam "x", this yields
            // javascript:done({...},'x'). A null resultMsg leaves out the "message" key. A null
            // json or a missing key throws, the catch swallows it, and nothing is sent.
            val jsStr = "javascript:" + json!!.getString("callBackFun") + "(" + jsonResult.toString() + ",'" + json.getString("callBackParam") + "')"
            Log.d("javascript", jsStr)
            //JS接口在后台线程调用，需切换到WebView所在线程
            webView.post { webView.loadUrl(jsStr) }
            // Only resultState is reset, so resultMsg keeps its last text.
            resultState = 1
        } catch (e: Exception) {
        }
    }

    /**
     * Copies each listed profile section only if the stored user info has it, then always adds
     * token and the cache path. A missing token or callback key throws back into postMessage's
     * catch.
     */
    fun getuser(json: JSONObject?) {
        val userJson = JSONObject(preferencesHelper.getUserInfo())
        var perInfo = JSONObject();
        if (userJson.has("perobjectjson")) {
            perInfo.put("perobjectjson", userJson.getJSONObject("perobjectjson"))
        }
        if (userJson.has("perconsumeobjectjson")) {
            perInfo.put("perconsumeobjectjson", userJson.getJSONObject("perconsumeobjectjson"))
        }
        if (userJson.has("perprivacyobjectjson")) {
            perInfo.put("perprivacyobjectjson", userJson.getJSONObject("perprivacyobjectjson"))
        }
        if (userJson.has("persocialinforobjectjson")) {
            perInfo.put("persocialinforobjectjson", userJson.getJSONObject("persocialinforobjectjson"))
        }
        if (userJson.has("perexpeducationjson")) {
            perInfo.put("perexpeducationjson", userJson.getJSONArray("perexpeducationjson"))
        }
        if (userJson.has("perexpjobjson")) {
            perInfo.put("perexpjobjson", userJson.getJSONArray("perexpjobjson"))
        }
        if (userJson.has("perexpotherjson")) {
            perInfo.put("perexpotherjson", userJson.getJSONArray("perexpotherjson"))
        }
        perInfo.put("token", userJson.getString("token"))
        perInfo.put("localpath", "file:///" + FileUtils.getDiskCacheDir(activity) + "/")//图片本地路径
        var jsonResult = JSONObject();
        jsonResult.put("status", "0")
        jsonResult.put("result", resultState)
        jsonResult.put("perinfo", perInfo)

        var jsStr = "javascript:" + json!!.getString("callback") + "(" + jsonResult.toString() + ")"
        webView.post { webView.loadUrl(jsStr) }
    }

    //接口对象java与JS函数对应  json格式：  functionname要调用的方法名
    @JavascriptInterface
    fun postMessage(results: String?) {
        Log.e("postMessage",results)
        //解析json
        var json: JSONObject? = null
        var functionName: String? = null
        try {
            // If the string is not valid JSON, json stays null, and callBackWebJs then sends
            // nothing.
            json = JSONObject(results)
            functionName = json.getString("functionname")
        } catch (e: Exception) {
            resultMsg = "json解析失败"
            callBackWebJs(json)
            return
        }
        //调用方法
        try {
            // Any declared method can match by name, but getMethod then needs it to be public. The
            // first match is invoked with json as its only argument, so a handler must take
            // exactly one JSONObject.
            var methods = this.javaClass.declaredMethods  //获取所有定义的方法
            for (m in methods) { //判断方法名称是否存在
                if (m.name == functionName) {
                    val methodType = m.parameterTypes
                    val method = this.javaClass.getMethod(functionName, *methodType) //获取实例方法
                    method.invoke(this, json)  //调用方法
                    return
                }
            }
            resultMsg = functionName + " 方法不存在"
            callBackWebJs(json)
        } catch (e: Exception) {
            resultMsg = "异常:方法不存在" + e.message
            callBackWebJs(json)
        }
    }

    fun setting(json: JSONObject?) {
        val intent = Intent(activity, SetupActivity::class.java)
        // No JavaScript callback is sent from here.
        activity.startActivityForResult(intent, 111)

    }

}
