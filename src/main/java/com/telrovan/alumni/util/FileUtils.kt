/*
 * Returns the app cache directory path, preferring external storage when it is mounted; the
 * bridge's localpath is built from this path.
 */
package com.telrovan.alumni.util

import android.content.Context
import android.os.Environment

object FileUtils {
    //外部存储可用时取外部缓存目录，否则取内部缓存目录
    fun getDiskCacheDir(context: Context): String =
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) context.externalCacheDir!!.path
        else context.cacheDir.path
}
