/*
 * Builds the popup dialog's view. onCreateView copies the popup from AppCache into the public
 * field and then calls setPopup(null), so the field still holds what the cache had. It returns a
 * single button labelled with the translated "ok" text, and the button's clicks go to a
 * ClickDispatcher for this fragment with code 22.
 */
package com.ixravel.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cache.AppCache;

import base.BaseDialogFragment;

import com.google.android.material.button.MaterialButton;

import listeners.ClickDispatcher;

import org.json.JSONException;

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
        try {
            // Seen: kept as the last popup, so it does not open again.
            AppCache.getInstance().setPopup(null);
        } catch (JSONException e) {
            // onCreateView cannot throw the checked JSONException, so it is rethrown unchecked and
            // the view is not built.
            throw new IllegalStateException(e);
        }
        MaterialButton button = new MaterialButton(inflater.getContext());
        button.setText(AppCache.getInstance().translate("ok", "OK"));
        button.setOnClickListener(new ClickDispatcher(this, 22));
        return button;
    }
}
