/*
 * Collects a phone number, a label and a free-text note for an address in a dialog, and hands the
 * cleaned values to a Callback2. The fields are prefilled either from an existing address or from
 * the logged-in user. ButterKnife binds the views in onCreateView. The three setup overrides then
 * apply fonts, translated hints and listeners to those bound views, so the binding must have run
 * first. A text watcher keeps the phone field formatted and a popup menu replaces the label text.
 * Submitting from the note's Done key or from the submit view dismisses the dialog and then fires
 * the callback.
 */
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

import androidx.activity.result.ViewTranslator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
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



import java.util.ArrayList;

import app.addresses.picker.AddressPresenter;
import app.addresses.picker.AddressesPresenterImpl;
import app.addresses.picker.AddressesView;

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

    /**
     * When non-null, setupViews prefills all three fields from its attributes; newInstance leaves
     * it null, which selects the logged-in-user prefill instead.
     */
    public Address address = null;

    public AddressPresenter presenter;

    /**
     * Receives the submitted values: the phone with plus signs removed and then normalised, the
     * label text as displayed, and the trimmed note.
     */
    public static interface Callback2 {
        void onSubmit(Dialog dialog, String phone, String label, String note);
    }

    public Callback2 listener;

    /**
     * Sets the listener directly on the instance and leaves address null, so a dialog built here
     * always opens in the new-address mode.
     */
    public static AddAddressDialogFragment newInstance(Callback2 listener) {
        AddAddressDialogFragment f = new AddAddressDialogFragment ();
        f.listener = listener;
        f.address = null;
        return f;
    }

    @Override
    public final void setupFonts() {
        phoneNumber.setTypeface(AppFonts.instance.regular);
        label.setTypeface(AppFonts.instance.regular);
        note.setTypeface(AppFonts.instance.regular);
        submit.setTypeface(AppFonts.instance.bold);
    }

    /**
     * The label's hint uses the same "home" key that setupViews also writes as the default label
     * text.
     */
    @Override
    public final void setupTranslations() {
        phoneNumber.setHint(AppCache.getInstance().translate("enter_phone_number_caps"));
        label.setHint(AppCache.getInstance().translate("home"));
        note.setHint(AppCache.getInstance().translate("landmark_other_infos"));
        ViewTranslator.setTranslatedText("submit", submit);
    }

    @Override
    public final void setupViews() {

        // Both fields are cleared first because the prefill below uses append, which would
        // otherwise add to any text already present.
        phoneNumber.setText("");
        note.setText("");

        if (address != null) {

            // The stored telephone goes through the same formatter the watcher applies to typed
            // input, so prefilled and typed numbers look alike.
            phoneNumber.append(PriceFormatter2.formatPhoneNumber(address.getAttributes().getTelephone()));

            String label = address.getAttributes().getLabel();
            // A null label becomes empty so the comparisons below cannot throw; an empty or
            // unrecognised label then shows as "other".
            if (label == null) label = "";

            // Each stored label is compared case-insensitively against two spellings and is shown
            // in the current translation rather than as stored.
            if ( label.equalsIgnoreCase("Home") || label.equalsIgnoreCase("الصفحة الرئيسية") ){

                this.label.setText(AppCache.getInstance().translate("home"));

            } else if ( label.equalsIgnoreCase("Work") || label.equalsIgnoreCase("عمل") ){

                this.label.setText(AppCache.getInstance().translate("work"));

            } else {

                this.label.setText(AppCache.getInstance().translate("other"));

            }

            note.append(address.getAttributes().getInstructions());

        } else {

            // With no address and no logged-in user, the fields stay cleared and the label keeps
            // whatever text the layout gave it.
            if(AuthState.instance.isLoggedIn()) {

                label.setText(AppCache.getInstance().translate("home"));

                // The emptiness check guards substring(1) below; for any other key the stored
                // mobile is formatted unchanged. Example: mobile 0123 with dialing code 99 gives
                // 99123 before formatting.
                if(AppHelper.getApplicationKey().equalsIgnoreCase("YOUR_APPLICATION_KEY") && !AuthState.instance.getUser().getAttributes().getMobile().isEmpty())
                {
                    // The dialing code replaces the first character of the stored mobile number
                    phoneNumber.append(PriceFormatter2.formatPhoneNumber(AppCache.getInstance().getConcept().getDialingCode() + AuthState.instance.getUser().getAttributes().getMobile().substring(1)));
                }
                else
                {
                    phoneNumber.append(PriceFormatter2.formatPhoneNumber(AuthState.instance.getUser().getAttributes().getMobile()));
                }

                note.setText("");

            }

        }

        // PHONE NORMALIZER

        TextWatcher watcher = new TextWatcher() {
            // Detaches itself before setText so the rewrite does not re-enter this method. It then
            // moves the cursor to the end, because setText resets it, and re-attaches for the next
            // edit.
            @Override
            public void afterTextChanged(Editable editable) {
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(PriceFormatter2.formatPhoneNumber(phoneNumber.getText().toString()));
                phoneNumber.setSelection(phoneNumber.getText().length());
                phoneNumber.addTextChangedListener(this);
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
        };

        // Attached only after the prefill, so the appended prefill text is not passed through the
        // watcher a second time.
        phoneNumber.addTextChangedListener(watcher);

        // LABEL SELECTOR

        labelContainer.setOnClickListener(view -> {

            // A fresh popup is built on every click, anchored to the label container.
            FragmentActivity activity = getActivity();
            PopupMenu popup = new PopupMenu(activity, labelContainer);

            new SupportMenuInflater(activity).inflate(R.menu.address_label, popup.getMenu());

            popup.setOnMenuItemClickListener(item -> {
                // The chosen item's title, translated and styled below, becomes the label text
                // that submit sends.
                label.setText(item.getTitle());
                return true;
            });

            // Show the popup menu
            popup.show();

            {

                // Titles are set on the same Menu after show(). Items are mapped by position:
                // index 0 to home, 1 to work and every later index to other, so this relies on the
                // item order in R.menu.address_label.
                Menu menu = popup.getMenu();

                for (int i = 0; i < menu.size(); i++) {

                    MenuItem item = menu.getItem(i);

                    if(i == 0){
                        item.setTitle(AppCache.getInstance().translate("home"));
                    } else if(i == 1){
                        item.setTitle(AppCache.getInstance().translate("work"));
                    }else{
                        item.setTitle(AppCache.getInstance().translate("other"));
                    }

                    Typeface face = AppFonts.instance.regular;
                    SpannableString spannable = new SpannableString(item.getTitle());
                    // Spans the whole title with the regular font and the primary text color,
                    // inclusive at both ends.
                    spannable.setSpan(new CustomTypefaceSpan(face, ContextCompat.getColor(getActivity(), R.color.primary_text)), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    item.setTitle(spannable);

                }
            }

        });

        // SUBMISSION

        note.setOnEditorActionListener((textView, i, keyEvent) -> {

            // Only the Done action submits; any other action returns false so the default editor
            // handling still runs.
            if ( i == EditorInfo.IME_ACTION_DONE ) {

                // Routes through the submit listener so both submission paths send identical
                // values; the keyboard is then hidden using the note's window token.
                submit.performClick();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(note.getWindowToken(), 0);

                return true;

            }

            return false;

        });

        submit.setOnClickListener(view -> {

            // The dialog is dismissed before the callback, and the listener receives that same
            // dialog object. With a null listener the values are simply dropped.
            getDialog().dismiss();

            // The phone is trimmed, stripped of plus signs, then normalised; for example " +99 123
            // " reaches normalizePhoneNumber as "99 123".
            if (listener != null) listener.onSubmit(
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
        // Created here, before onViewCreated calls start on it.
        presenter = new AddressesPresenterImpl(this);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dialog_add_address, container, false);
        // Binding must happen here, before any setup method dereferences the bound fields.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Starts either the presenter created in onCreate or one installed later through
        // setPresenter.
        presenter.start();
    }

    @Override
    public final void setPresenter(AddressPresenter o) {
        presenter = (AddressPresenter) o;
    }

    @Override
    public final void showHomeAddress(int type) {

    }

    @Override
    public final void showError(String message) {

    }

    @Override
    public final void showAddresses(ArrayList<Address> favorites, ArrayList<Address> mruAddress, ArrayList<Address> addresses) {

    }

    @Override
    public final void showPredictions(ArrayList<AutocompletePrediction> predictions) {

    }

    @Override
    public final void showPlace(Place place) {

    }

    @Override
    public final void onAddressResolved(Place place, Address address) {

    }

    @Override
    public final void showWorkAddress(int retryCode) {

    }

    @Override
    public final void showOtherAddress(int labelIndex) {

    }

    @Override
    public final void onPredictionSelected(int labelIndex) {

    }

    @Override
    public final void showLocation(LatLng location) {

    }

    @Override
    public final void onAddressSelected(Address address) {

    }

    @Override
    public final void onLocationResolved(Place place, android.location.Address address) {

    }
}
