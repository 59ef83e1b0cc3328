package com.nguyenhoanglam.imagepicker.model

/** Replacement for the image picker library's camera folders (the library is not served). */
enum class RootDirectory {
    DCIM
}
