// Stand-in for the Toasty library (es.dmoral.toasty), which no registry here serves:
// only the members that AndroidExt calls, each a plain toast of the message.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

object Toasty {
    //普通提示
    fun d(context: Context, message: String): Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)

    //成功提示
    fun f(context: Context, message: String): Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)

    //错误提示
    fun b(context: Context, message: String): Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
}
