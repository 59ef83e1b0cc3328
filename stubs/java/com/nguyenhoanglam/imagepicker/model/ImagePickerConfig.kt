package com.nguyenhoanglam.imagepicker.model

/**
 * Replacement for the image picker library's settings (the library is not served): the system picker
 * it opens uses only limit (more than one allows picking several); the rest style the library's own
 * screens.
 */
data class ImagePickerConfig(
    val folderTextColor: String? = null,
    val arrowColor: String? = null,
    val isShowCamera: Boolean = true,
    val backgroundColor: String? = null,
    val cursorColor: String? = null,
    val buttonTextColor: String? = null,
    val toolbarIconColor: String? = null,
    val folderTitle: String? = null,
    val imageTitleColor: String? = null,
    val toolbarDoneButtonText: String? = null,
    val backButtonText: String? = null,
    val isShowNumberIndicator: Boolean = false,
    val limit: Int = 1,
    val toolbarFolderTitle: String? = null,
    val rootDirectoryName: RootDirectory = RootDirectory.DCIM,
    val subDirectoryName: String? = null
)
