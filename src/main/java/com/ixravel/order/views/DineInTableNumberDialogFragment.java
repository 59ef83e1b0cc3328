/*
 * Inflates the table-number dialog, fills its title and confirm label from the translations with
 * English fallbacks, and prefills the field with the cached table number. Confirm trims the text.
 * Only text that is not empty is written to AppCache, and only then does the dialog close, so an
 * empty entry leaves the dialog open.
 */
package com.ixravel.order.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.foodbasics.hamburgini.R;

import app.cache.AppCache;
import order.tracking.AddressesView;

/**
 * Asks the dine-in customer for the table number when the chosen store prompts for one
 * (OrderTypeFragment.updateStore); the number is kept in AppCache for the cart and checkout.
 */
public class DineInTableNumberDialogFragment extends DialogFragment {
    public AddressesView presenter;
    public String storeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_table_number, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(AppCache.getInstance().getTranslations("enter_table_number", "Enter your table number"));
        EditText number = view.findViewById(R.id.table_number);
        // The number from an earlier visit shows again when the dialog is reopened, so it can be
        // kept or edited.
        number.setText(AppCache.getInstance().getDineInTableNumber());
        TextView save = view.findViewById(R.id.save);
        save.setText(AppCache.getInstance().getTranslations("confirm_caps", "CONFIRM"));
        save.setOnClickListener(v -> {
            // Trimming first means a field of only spaces counts as empty.
            String text = number.getText().toString().trim();
            // With empty text nothing is saved and the dialog stays up, so the earlier cached
            // number is kept.
            if (!text.isEmpty()) {
                AppCache.getInstance().setDineInTableNumber(text);
                dismiss();
            }
        });
        return view;
    }
}
