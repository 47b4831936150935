// Stand-in for the Toasty library (es.dmoral.toasty), which no registry here serves:
// only the members that AndroidExt calls, each a plain toast of the message.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

object Toasty {
    fun normal(context: Context, message: String): Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)

    fun success(context: Context, message: String): Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)

    fun error(context: Context, message: String): Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
}
