package com.nguyenhoanglam.imagepicker.ui.adapter;

import android.view.View;

import com.nguyenhoanglam.imagepicker.model.Folder;

/**
 * Replacement for the image picker library's folder list (the library is not served): a tapped
 * folder goes to the listener (the library's row click, c).
 */
public class FolderPickerAdapter {
    public interface OnFolderClickListener {
        void onFolderClick(Folder folder);
    }

    public final OnFolderClickListener listener;

    public FolderPickerAdapter(OnFolderClickListener listener) {
        this.listener = listener;
    }

    public static void c(FolderPickerAdapter adapter, Folder folder, View view) {
        adapter.listener.onFolderClick(folder);
    }
}
