package com.nguyenhoanglam.imagepicker.ui.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig

/**
 * Replacement for the image picker library (not served): launching it opens the system's image
 * picker, and the images chosen come back to the callback (none when the user backs out).
 */
class ImagePickerContract : ActivityResultContract<ImagePickerConfig, ArrayList<Image>>() {
    /**
     * Limit only switches multiple picking on: the system picker returns however many images are
     * picked, while the library stops selection at limit.
     */
    override fun createIntent(context: Context, input: ImagePickerConfig): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.limit > 1)

    override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<Image> {
        val images = ArrayList<Image>()
        if (resultCode != Activity.RESULT_OK || intent == null) return images
        val clip = intent.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) images.add(Image(clip.getItemAt(i).uri))
        } else {
            intent.data?.let { images.add(Image(it)) }
        }
        return images
    }
}

fun ComponentActivity.registerImagePicker(callback: (ArrayList<Image>) -> Unit): ActivityResultLauncher<ImagePickerConfig> =
    registerForActivityResult(ImagePickerContract()) { callback(it) }
