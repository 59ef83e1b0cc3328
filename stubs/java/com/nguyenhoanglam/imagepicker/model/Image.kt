package com.nguyenhoanglam.imagepicker.model

import android.net.Uri

/** Replacement for the image picker library's picked image (the library is not served): where it is. */
data class Image(val uri: Uri)
