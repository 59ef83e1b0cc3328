package com.nguyenhoanglam.imagepicker.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nguyenhoanglam.imagepicker.model.Image;

/**
 * Replacement for the image picker library's image grid (the library is not served): a tapped
 * image goes to the listener with its position (the library's cell click, c).
 */
public abstract class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnImageClickListener {
        void onImageClick(Image image, int position);
    }

    public final OnImageClickListener listener;

    public ImagePickerAdapter(OnImageClickListener listener) {
        this.listener = listener;
    }

    public static void c(ImagePickerAdapter adapter, Image image, int position, View view) {
        adapter.listener.onImageClick(image, position);
    }
}
