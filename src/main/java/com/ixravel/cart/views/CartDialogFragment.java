/*
 * Confirmation dialog that lists menu items above yes and no buttons, driven by the presenter
 * passed to newInstance. The views are bound in onCreateView, then onViewCreated fills them.
 * setupViews chooses the message and the item list by the presenter's runtime type, either a
 * CartPresenter or a plain AddressesView. onStart runs after the dialog is shown and stretches its
 * window to full size with a transparent background. The yes button acts through the presenter,
 * the no button dismisses the host activity's dialogs, and both close this dialog.
 */
package com.ixravel.cart.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.p;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import base.BaseDialogFragment;
import base.BasePresenterContract;
import app.cache.LanguageManager;
import app.cache.MapMarkers;
import app.cart.CartPresenter;
import fonts.AppFonts;
import androidx.core.content.ContextCompat;
import order.tracking.AddressesView;

public class CartDialogFragment extends BaseDialogFragment implements BasePresenterContract {
    /**
     * Set only by newInstance, never through setPresenter. If it is null, neither branch of
     * setupViews matches, so the dialog shows no message or items and the yes button only
     * dismisses it.
     */
    public AddressesView presenter;

    public static CartDialogFragment newInstance(AddressesView presenter) {
        CartDialogFragment fragment = new CartDialogFragment();
        fragment.presenter = presenter;

        return fragment;
    }

    @BindView(R.id.main_layout)
    public ConstraintLayout mainLayout;

    @BindView(R.id.no)
    public MaterialButton no;
    @BindView(R.id.yes)
    public MaterialButton yes;
    @BindView(R.id.message)
    public TextView message;
    @BindView(R.id.menu_items_container)
    public LinearLayout menuItemsContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_cart, container, false);
        // Binding here, before onViewCreated runs, makes the @BindView fields non-null by the time
        // setupViews, setupFonts and setupTranslations use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart(); // super.onStart() is where dialog.show() is actually called on
        // the underlying dialog, so we have to do it after this point
        Dialog dialog = getDialog();
        if (dialog != null) {
            android.support.v4.media.a_2.a(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN makes the window pan instead of resizing when the soft keyboard opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            TypedValue typedValue = new TypedValue();
            p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupViews();
        this.setupFonts();
        this.setupTranslations();
    }

    /** The presenter comes through newInstance. */
    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void setupFonts() {
        this.message.setTypeface(AppFonts.fontFamily.bold);
    }

    @Override
    public void setupTranslations() {
        ScreenHelpers.h("no_caps", no);
        ScreenHelpers.h("yes_caps", yes);
    }

    @Override
    public void setupViews() {
        // Clearing first stops rows from piling up if setupViews runs again on the same view.
        menuItemsContainer.removeAllViews();

        // CartPresenter is tested first, so a presenter that is a CartPresenter takes this branch
        // even if the AddressesView test would also match. Its getMessage and getCartItems are
        // then used in place of getSelectedAddressText and getMenuItems.
        if (presenter instanceof CartPresenter) {
            message.setText(((CartPresenter) presenter).getMessage());
            for (MenuItem item : ((CartPresenter) presenter).getCartItems()) {
                // Each item becomes one centred TextView of 14sp regular text, reading "- " plus
                // the item's name in the LanguageManager's current language. It gets 16dp side
                // margins, converted to pixels by MapMarkers.dpToPx. For an item named Fries, the
                // row reads "- Fries".
                TextView text = new TextView(getActivity());

                text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
                text.setTypeface(AppFonts.fontFamily.regular);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                text.setText("- " + item.getName(LanguageManager.getInstance().getLanguage()));

                text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                text.setGravity(4);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(MapMarkers.dpToPx(getActivity(), 16), 0, MapMarkers.dpToPx(getActivity(), 16), 0);
                text.setLayoutParams(layoutParams);

                menuItemsContainer.addView(text);
            }
        } else if (presenter instanceof AddressesView) {
            message.setText(presenter.getSelectedAddressText());

            for (MenuItem item : presenter.getMenuItems()) {
                // Builds the rows the same way as the CartPresenter branch, but from the
                // AddressesView's menu items.
                TextView text = new TextView(getActivity());

                text.setTextColor(ContextCompat.getColor(getActivity(), R.color.primary_text));
                text.setTypeface(AppFonts.fontFamily.regular);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                text.setText("- " + item.getName(LanguageManager.getInstance().getLanguage()));

                text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                text.setGravity(4);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(MapMarkers.dpToPx(getActivity(), 16), 0, MapMarkers.dpToPx(getActivity(), 16), 0);
                text.setLayoutParams(layoutParams);

                menuItemsContainer.addView(text);
            }
        }

        // The cast requires the host activity to be a BaseActivity. With any other activity, a tap
        // throws ClassCastException before this dialog is dismissed.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).dismissDialogs();
                CartDialogFragment.this.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same type order as setupViews, so the action matches the content shown.
                // The dialog closes afterwards whichever branch ran, and also when neither did.
                if (presenter instanceof CartPresenter) {
                    ((CartPresenter) presenter).confirm();
                } else if (presenter instanceof AddressesView) {
                    presenter.reloadData();
                }

                CartDialogFragment.this.dismiss();
            }
        });
    }
}
