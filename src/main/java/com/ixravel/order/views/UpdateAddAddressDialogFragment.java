/*
 * Full-screen dialog that collects a phone number and a note for an address and passes them to an
 * AddressCallback. onCreateView binds the views through ButterKnife. onViewCreated then runs
 * setupViews and setupTranslations, which both need those fields. Signed-in users see skip and
 * confirm; the phone entry is hidden but prefilled from their stored mobile. Guests see the phone
 * field and a save button. Close, a click on the container and the back key all go through
 * onDismiss, which first animates the card out. It implements OrderStatusView, but most of that
 * interface's methods are empty here.
 */
package com.ixravel.order.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter2;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import order.tracking.AddressesView;
import order.tracking.OrderStatusView;
import order.tracking.StoreSelectionPresenter;

/**
 * Its view fields are filled by UpdateAddAddressDialogFragment_ViewBinding when ButterKnife.bind
 * runs in onCreateView.
 */
public class UpdateAddAddressDialogFragment extends BaseDialogFragment implements OrderStatusView {
    /**
     * Assigned only through setPresenter.
     */
    public AddressesView presenter;

    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;
    @BindView(org.koin.android.R.id.content)
    public ConstraintLayout content;
    @BindView(R.id.card)
    public CardView card;
    @BindView(R.id.phone_number_container)
    public CardView phoneNumberContainer;
    @BindView(R.id.close)
    public ImageButton close;
    @BindView(org.koin.android.R.id.title)
    public TextView title;
    @BindView(R.id.phone_number_label)
    public TextView phoneNumberLabel;
    @BindView(R.id.phone_number_prefix)
    public TextView phoneNumberPrefix;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.note_label)
    public TextView noteLabel;
    @BindView(R.id.phone_number)
    public EditText phoneNumber;
    @BindView(R.id.note)
    public EditText note;
    @BindView(R.id.save)
    public Button save;
    @BindView(R.id.skip)
    public Button skip;
    @BindView(R.id.confirm)
    public Button confirm;

    /**
     * When set before the view is created, its instructions prefill the note field.
     */
    public Address address = null;

    /**
     * Set only by the opener, so it is null after the dialog is recreated. The skip handler then
     * passes nothing on, and the confirm and save handlers swallow the NullPointerException.
     */
    public UpdateAddAddressDialogFragment.AddressCallback callback;

    /**
     * Like most of the OrderStatusView methods that follow, this is a no-op. Only
     * showStatusMessage, setupTranslations and setupViews change the screen.
     */
    @Override
    public final void showPhone(String phone) {

    }

    @Override
    public final void showMarker(LatLng latLng, String text) {

    }

    @Override
    public final void setAllowedOrderTypes(Set<OrderType> allowedOrderTypes) {

    }

    @Override
    public final void moveCamera(LatLng latLng) {

    }

    @Override
    public final void showStoreLocation(LatLng latLng) {

    }

    @Override
    public final void showAddressLists(ArrayList<Address> pastAddresses, ArrayList<Address> savedAddresses) {

    }

    @Override
    public final void showAddressDetails(Address address) {

    }

    @Override
    public final void showChosenAddress(String orderId) {

    }

    @Override
    public final void showEta(String eta) {

    }

    /**
     * The key is shown as given, not translated. An empty key hides the error, and a null one
     * throws NullPointerException.
     */
    @Override
    public final void showStatusMessage(String statusKey) {
        if (statusKey.isEmpty()) {
            phoneNumberError.setVisibility(View.GONE);
        } else {
            // Non-empty messages are shown only while the phone container is visible, which is
            // guest mode, and are otherwise dropped.
            if (phoneNumberContainer.getVisibility() == View.VISIBLE) {
                phoneNumberError.setText(statusKey);
                phoneNumberError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void hideStatusMessage() {

    }


    @Override
    public final void showRoute(OrderType orderType, LatLng start, LatLng end, LatLngBounds bounds) {

    }

    @Override
    public final void showPickupAddress(Address pickupAddress) {

    }

    @Override
    public final void showDeliveryAddress(Address dropoffAddress) {

    }

    @Override
    public final void showDropoffAddress(Address selectedAddress) {

    }

    @Override
    public final void showOrderDetails(OrderDetails orderDetails) {

    }

    @Override
    public final void showStoreWithNote(Store store, String status) {

    }

    @Override
    public final void showStore(Store store) {

    }

    @Override
    public final void showRatingPrompt() {

    }

    @Override
    public final void showRatings(OrderStatus status, List<Rating> ratings) {

    }

    @Override
    public final void showTitle(String s) {

    }

    @Override
    public final void showSubtitle(String s) {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    public final void showStoreLists(ArrayList<Store> myStores, ArrayList<Store> recentStores) {

    }

    @Override
    public final void updateStore(int position, Store store, boolean modified) {

    }

    @Override
    public final void showCurrentStatus(OrderStatus status) {

    }

    @Override
    public final void showStatusHistory(ArrayList<OrderStatus> orderStatuses) {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {
        // The title depends on sign-in state: signed-in users get the note-to-driver key and
        // guests the save-address key.
        this.title.setText(
                AppCache.getInstance().translate(
                        AuthState.instance.isLoggedIn() ? "note_to_driver_caps" : "save_address",
                        AuthState.instance.isLoggedIn() ? "NOTE TO DRIVER" : "SAVE ADDRESS"));

        noteLabel.setText(AppCache.getInstance().translate("note_to_driver", "Note to driver"));
        phoneNumberLabel.setText(AppCache.getInstance().translate("phone_number", "Phone number"));
        note.setHint(AppCache.getInstance().translate("note_placeholder", "House number, floor, door color, landmarks, cars outside, etc."));
        skip.setText(AppCache.getInstance().translate("skip"));
        // Upper-cased after translation, so a translated value in any case shows in capitals.
        save.setText(AppCache.getInstance().translate("save", "SAVE").toUpperCase());
        confirm.setText(AppCache.getInstance().translate("confirm_caps", "CONFIRM"));
    }

    @Override
    public final void setupViews() {
        // A click on the container runs the same animated dismissal as the close button and the
        // back key.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdateAddAddressDialogFragment.this.onDismiss(UpdateAddAddressDialogFragment.this.getDialog());
            }
        });

        //Animation
        AnimationSet scaleInAnimSet = new AnimationSet(true);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 by 0.5 grows the card from its
        // centre, from zero to full size over 300 ms while it fades in. fillBefore and fillAfter
        // hold the start and end states outside that window.
        Animation scaleIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0F, 1, 0.5F, 1, 0.5F);
        scaleIn.setDuration(300L);
        scaleIn.setFillBefore(true);
        scaleIn.setFillAfter(true);
        scaleInAnimSet.addAnimation(scaleIn);
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300L);
        fadeIn.setFillBefore(true);
        fadeIn.setFillAfter(true);
        scaleInAnimSet.addAnimation(fadeIn);

        card.startAnimation(scaleInAnimSet);

        this.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdateAddAddressDialogFragment.this.onDismiss(UpdateAddAddressDialogFragment.this.getDialog());
            }
        });

        this.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpdateAddAddressDialogFragment.this.dismissDialogs();
                // Passes an empty note and hasSkipped true. The phone is the prefix without '+'
                // followed by the field, so "+44" and "7700" give "447700".
                if (callback != null) callback.onAddressUpdated(phoneNumberPrefix.getText().toString().trim().replace("+", "") + phoneNumber.getText().toString().trim(), "", true);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(note.getWindowToken(), 0);
            }
        });

        // A code lacking '+' gets one before formatting, so "971" is shown as "+971".
        String phoneCode = AppCache.getInstance().getCountry().getDialingCode();
        phoneNumberPrefix.setText(PriceFormatter2.format(phoneCode.contains("+") ? phoneCode : "+" + phoneCode));

        // For signed-in users the phone field is hidden yet filled from their stored mobile, and
        // confirm sends that value.
        if (AuthState.instance.isLoggedIn()) {
            phoneNumberLabel.setVisibility(View.GONE);
            skip.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.VISIBLE);
            save.setVisibility(View.GONE);
            phoneNumberContainer.setVisibility(View.GONE);

            // For this one concept key the mobile loses its '+' and then its first character. For
            // every other key, each occurrence of the dialling-code digits is removed: "+9715012"
            // with code "971" becomes "5012".
            if (AppCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0"))
                phoneNumber.setText(
                        PriceFormatter2.format(
                                AuthState.instance.getUser().getAttributes().getMobile()
                                        .replace("+", "")
                                        .substring(1)
                        )
                );
            else
                phoneNumber.setText(
                        PriceFormatter2.format(
                                AuthState.instance.getUser().getAttributes().getMobile()
                                        .replace("+", "")
                                        .replace(phoneCode.replace("+", ""), "")
                        )
                );

            noteLabel.setVisibility(View.GONE);
        } else {
            skip.setVisibility(View.GONE);
            confirm.setVisibility(View.GONE);
            save.setVisibility(View.VISIBLE);
            phoneNumberLabel.setVisibility(View.VISIBLE);
            phoneNumberContainer.setVisibility(View.VISIBLE);
            noteLabel.setVisibility(View.VISIBLE);
        }

        TextWatcher phoneTextWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // The watcher is removed before setText, because setText would otherwise call
                // afterTextChanged again and loop on its own change.
                phoneNumber.removeTextChangedListener(this);
                phoneNumber.setText(PriceFormatter2.format(phoneNumber.getText().toString()));
                phoneNumber.setSelection(s.length());
                phoneNumber.addTextChangedListener(this);
            }
        };

        phoneNumber.addTextChangedListener(phoneTextWatcher);

        if (address != null) {
            note.setText(address.getAttributes().getInstructions());
        }

        note.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // performClick runs confirm's listener even while confirm is hidden, so Done on
                // the note also confirms in guest mode.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirm.performClick();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(note.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Sends the note with hasSkipped false. If callback is null, the
                // NullPointerException ends the handler before the keyboard is hidden.
                try {
                    callback.onAddressUpdated(phoneNumberPrefix.getText().toString().trim().replace("+", "") + phoneNumber.getText().toString().trim(),
                            note.getText().toString(), false);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(note.getWindowToken(), 0);
                } catch (NullPointerException ignored) {
                }
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    // Unlike confirm, this sends only the field's text with '+' removed and no
                    // dialling prefix, and it leaves the keyboard as it is.
                    callback.onAddressUpdated(phoneNumber.getText().toString().trim().replace("+", ""), note.getText().toString(), false);
                } catch (NullPointerException ignored) {
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is given this view, and no reference to it is kept here.
        new StoreSelectionPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_update_add_address, container, false);
        // Must come before onViewCreated, because setupViews and setupTranslations read the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @NotNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key is routed to the animated onDismiss instead of the default cancel.
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public final void onBackPressed() {
                UpdateAddAddressDialogFragment.this.onDismiss(UpdateAddAddressDialogFragment.this.getDialog());
            }
        };
        return dialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs first. It sets visibilities and listeners and fills the prefix and phone
        // fields; the labels and buttons get their text afterwards.
        setupViews();
        setupTranslations();
    }

    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // -1 by -1 is MATCH_PARENT both ways, so the dialog covers the screen behind its card.
            window.setLayout(-1, -1);
            window.setBackgroundDrawable((new ColorDrawable(0)));
            TypedValue typedValue = new TypedValue();
            // Let the window draw the status bar background before colouring it
            Window statusWindow = dialog.getWindow();
            statusWindow.addFlags(Integer.MIN_VALUE);
            // typedValue is never resolved, so its data is 0 and the status bar becomes
            // transparent.
            statusWindow.setStatusBarColor(typedValue.data);
        }
    }

    /**
     * The dialog is not dismissed right away. The card scales and fades out over 300 ms, and only
     * when the fade ends do dialog.dismiss and the superclass onDismiss run.
     */
    @Override
    public final void onDismiss(final DialogInterface dialog) {
        AnimationSet scaleOutAnimSet = new AnimationSet(true);
        Animation scaleOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0F, 1, 0.5F, 1, 0.5F);
        scaleOut.setDuration(300L);
        scaleOut.setFillBefore(true);
        scaleOut.setFillAfter(true);
        scaleOutAnimSet.addAnimation(scaleOut);
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(300L);
        fadeOut.setFillBefore(true);
        fadeOut.setFillAfter(true);
        scaleOutAnimSet.addAnimation(fadeOut);
        // The listener sits on fadeOut, which ends together with scaleOut because both last 300
        // ms.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                dialog.dismiss();
                UpdateAddAddressDialogFragment.super.onDismiss(dialog);
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        card.startAnimation(scaleOutAnimSet);
    }

    @Override
    public final void setPresenter(AddressesView presenter) {
        this.presenter = (AddressesView) presenter;
    }

    /**
     * Called by skip with hasSkipped true and an empty note, and by confirm and save with false
     * and the note text.
     */
    public interface AddressCallback {
        void onAddressUpdated(String phone, String note, boolean hasSkipped);
    }
}
