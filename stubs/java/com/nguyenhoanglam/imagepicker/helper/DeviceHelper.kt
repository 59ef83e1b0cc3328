package com.nguyenhoanglam.imagepicker.helper

import android.os.Build

/** Replacement for the image picker library's device checks (the library is not served). */
object DeviceHelper {
    fun isMinSdk33(): Boolean = Build.VERSION.SDK_INT >= 33
}
