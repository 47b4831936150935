/*
 * Extension helpers for Android code. Three toast functions turn a CharSequence into a String and
 * show a Toasty toast in plain, success or error style. The other helpers start an Activity by its
 * class and load an image into an ImageView with Glide.
 */
package com.telrovan.alumni.util.extension

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import es.dmoral.toasty.Toasty

/**
 * handy substitute for Toast.makeText(x,y).show()
 */
fun Context.toast(message: CharSequence) {
    Toasty.normal(this, message.toString()).show()
}

fun Context.toastSuccess(message: CharSequence) {
    Toasty.success(this, message.toString()).show()
}


fun Context.toastError(message: CharSequence) {
    Toasty.error(this, message.toString()).show()
}


/**
 * Builds an explicit Intent from this Context and the target class, with no extras or flags, and
 * starts it at once.
 */
fun Context.jumpTo(aclass: Class<*>) {
    var intent = Intent()
    intent.setClass(this, aclass)
    startActivity(intent)
}

/**
 * A null resourceId goes straight to Glide. The image is center-cropped, both source and
 * transformed data are cached on disk, and it cross-fades in over 800 ms.
 */
fun ImageView.loadGif(resourceId: Int?) {
   Glide.with(this.context)
        .load(resourceId)
        .apply(
            RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        )
     .transition(DrawableTransitionOptions().crossFade(800))
        .into(this)

}
