/*
 * Shows a list of filter options, one row each, with the option's name and a checked or unchecked
 * checkbox image. The list is held by reference, so the caller fills or changes it and then
 * notifies the adapter. On each bind, the row's container gets a click listener built from the
 * adapter, the option and its position.
 */
package com.ixravel.subscription.subhome.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;

import app.ui.listeners.AdapterClickListener;

import homedata.FilterOption;

import java.util.List;

public final class FilterOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnFilterSelectedListener {
    }

    /**
     * Shared with the caller, not copied; getItemCount and binding read it on each pass, so it
     * must not be null.
     */
    public List<FilterOption> items;
    public OnFilterSelectedListener listener;

    public class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.item_check)
        public ImageButton checkBox;
        @BindView(R.id.filter_name)
        public AppCompatTextView filterName;
        @BindView(R.id.item_container)
        public ConstraintLayout containerItem;

        public ViewHolderData(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        // Every view type gets the same row holder, which binds its views when it is created.
        return new FilterOptionsAdapter.ViewHolderData(
                ScreenHelpers.b(parent, R.layout.item_filter_option, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ViewHolderData.
        FilterOptionsAdapter.ViewHolderData viewHolder = (FilterOptionsAdapter.ViewHolderData) holder;
        FilterOption filterOption = items.get(position);

        viewHolder.filterName.setText(filterOption.name);

        // Both branches set an image, so a recycled row never keeps the previous option's checkbox
        // state.
        if (filterOption.selected) {
            viewHolder.checkBox.setImageResource(R.drawable.ic_checked_checkbox);
        } else {
            viewHolder.checkBox.setImageResource(R.drawable.ic_unchecked_checkbox_svg);
        }

        // A new listener is set on each bind and replaces the one left from the row's previous
        // position.
        viewHolder.containerItem.setOnClickListener(new AdapterClickListener(this, filterOption, position, 4));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FilterOptionsAdapter(List<FilterOption> items, OnFilterSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

}
