package com.ixravel.addresses.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.activity.result.d_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.k0_2;
import androidx.fragment.app.FragmentActivity;

import app.AppHelper;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.solosdk.api.models.objects.Address;

import base.BaseDialogFragment;

import fonts.AppFonts;

import spans.CustomTypefaceSpan;

import colors.ColorResolver;

import menus.MenuResourceInflater;

import java.util.ArrayList;

import addresses.AddressPresenter;
import addresses.AddressesPresenterImpl;
import addresses.AddressesView;

public class AddAddressDialogFragment extends BaseDialogFragment implements AddressesView {

    @BindView(R.id.phone_number)
    public TextInputEditText phoneNumber;

    @BindView(R.id.note)
    public TextInputEditText note;

    @BindView(R.id.label_container)
    public MaterialCardView labelContainer;

    @BindView(R.id.label)
    public TextView label;

    @BindView(R.id.submit)
    public TextView submit;

    public Address address = null;

    public AddressPresenter presenter;

    public static interface Callback2 {
        void onSubmit(Dialog dialog, String phone, String label, String note);
    }

    public Callback2 listener;

    public static AddAddressDialogFragment newInstance(Callback2 listener) {
        AddAddressDialogFragment f = new AddAddressDialogFragment ();
        f.listener = listener;
        f.address = null;
        return f;
    }

    @Override
    public final void setupFonts() {
        phoneNumber.setTypeface(AppFonts.fontFamily.regular);
        label.setTypeface(AppFonts.fontFamily.regular);
        note.setTypeface(AppFonts.fontFamily.regular);
        submit.setTypeface(AppFonts.fontFamily.bold);
    }

    @Override
    public final void setupTranslations() {
        phoneNumber.setHint(AppCache.getInstance().translate("enter_phone_number_caps"));
        label.setHint(AppCache.getInstance().translate("home"));
        note.setHint(AppCache.getInstance().translate("landmark_other_infos"));
        d_2.h("submit", submit);
    }

    @Override
    public final void setupViews() {

        phoneNumber.setText("");
        note.setText("");

        if (address != null) {

            phoneNumber.append(PriceFormatter2.formatPhoneNumber(address.getAttributes().getTelephone()));

            String label = address.getAttributes().getLabel();

            if ( label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("الصفحة الرئيسية") ){

                this.label.setText(AppCache.getInstance().translate("home"));

            } else if ( label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("عمل") ){

                this.label.setText(AppCache.getInstance().translate("work"));

            } else {

                this.label.setText(AppCache.getInstance().translate("other"));

            }

            note.append(address.getAttributes().getInstructions());

        } else {

            if(AuthState.instance.isLoggedIn()) {

                label.setText(AppCache.getInstance().translate("home"));

                if(AppHelper.getApplicationKey().equalsIgnoreCase("YOUR_APPLICATION_KEY"))
                {
                    // The dialing code replaces the first character of the stored mobile number
                    phoneNumber.append(PriceFormatter2.formatPhoneNumber(AppCache.getInstance().getConcept().getDialingCode() + AuthState.instance.getCurrentUser().getAttributes().getMobile().substring(1)));
                }
                else
                {
                    phoneNumber.append(PriceFormatter2.formatPhoneNumber(AuthState.instance.getCurrentUser().getAttributes().getMobile()));
                }

                note.setText("");

            }

        }

        // PHONE NORMALIZER

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(PriceFormatter2.formatPhoneNumber(phoneNumber.getText().toString()));
                phoneNumber.setSelection(editable.length());
                phoneNumber.addTextChangedListener(this);
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        };

        phoneNumber.addTextChangedListener(watcher);

        // LABEL SELECTOR

        labelContainer.setOnClickListener(view -> {

            FragmentActivity activity = getActivity();
            k0_2 popup = new k0_2(activity, labelContainer);

            new MenuResourceInflater(activity).inflate(R.menu.address_label, popup.a);

            popup.c = item -> {
                label.setText(item.getTitle());
                return true;
            };

            // Show the popup menu
            popup.b.e();

            {

                Menu menu = popup.a;

                for (int i = 0; i < menu.size(); i++) {

                    MenuItem item = menu.getItem(i);

                    if(i == 0){
                        item.setTitle(AppCache.getInstance().translate("home"));
                    } else if(i == 1){
                        item.setTitle(AppCache.getInstance().translate("work"));
                    }else{
                        item.setTitle(AppCache.getInstance().translate("other"));
                    }

                    Typeface face = AppFonts.fontFamily.regular;
                    SpannableString spannable = new SpannableString(item.getTitle());
                    spannable.setSpan(new CustomTypefaceSpan(face, ColorResolver.getColor(getActivity(), R.color.primary_text)), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    item.setTitle(spannable);

                }
            }

        });

        // SUBMISSION

        note.setOnEditorActionListener((textView, i, keyEvent) -> {

            if ( i == EditorInfo.IME_ACTION_DONE ) {

                submit.performClick();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(note.getWindowToken(), 0);

                return true;

            }

            return false;

        });

        submit.setOnClickListener(view -> {

            getDialog().dismiss();

            listener.onSubmit(
                    getDialog(),
                    PriceFormatter2.normalizePhoneNumber(phoneNumber.getText().toString().trim().replace("+", "")),
                    label.getText().toString(),
                    note.getText().toString().trim()
            );

        });

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AddressesPresenterImpl(this);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_add_address, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        presenter.start();
    }

    @Override
    public final void setPresenter(Object o) {
        presenter = (AddressPresenter) o;
    }

    @Override
    public final void onProgress(int type) {

    }

    @Override
    public final void onError(String message) {

    }

    @Override
    public final void onAddressesLoaded(ArrayList<Address> favorites, ArrayList<Address> mruAddress, ArrayList<Address> addresses) {

    }

    @Override
    public final void onPredictionsLoaded(ArrayList<AutocompletePrediction> predictions) {

    }

    @Override
    public final void onPlaceSelected(Place place) {

    }

    @Override
    public final void onPlaceSaved(Place place, Address address) {

    }

    @Override
    public final void onRetry(int retryCode) {

    }

    @Override
    public final void onLabelChanged(int labelIndex) {

    }

    @Override
    public final void onSelectionChanged(int labelIndex) {

    }

    @Override
    public final void onLocationFound(LatLng location) {

    }

    @Override
    public final void onAddressLoaded(Address address) {

    }

    @Override
    public final void onGeocodedPlace(Place place, android.location.Address address) {

    }
}
