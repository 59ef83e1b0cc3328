package com.nguyenhoanglam.imagepicker.model

/** Replacement for the image picker library's folder of images (the library is not served). */
data class Folder(val bucketId: Long, val name: String, val images: ArrayList<Image> = ArrayList())
