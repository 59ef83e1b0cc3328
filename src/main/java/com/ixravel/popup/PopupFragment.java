package com.ixravel.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.x_2;

import app.cache.AppCache;

import base.BaseDialogFragment;

import com.google.android.material.button.MaterialButton;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import popup.Popup;

/**
 * The application's announcement popup (nav_dialog_popup): its button closes it and hands the
 * popup's action (type and value) to the screen beneath.
 */
public class PopupFragment extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    public Popup popup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        popup = AppCache.getInstance().getPopup();
        MaterialButton button = new MaterialButton(inflater.getContext());
        button.setText(AppCache.getInstance().translate("ok", "OK"));
        button.setOnClickListener(v -> {
            dismiss();
            if (popup != null) {
                x_2.b(this, BundleKt.bundleOf(new Pair<>("action_type", popup.getActionType()),
                        new Pair<>("action_value", popup.getActionValue())));
            }
        });
        return button;
    }
}
