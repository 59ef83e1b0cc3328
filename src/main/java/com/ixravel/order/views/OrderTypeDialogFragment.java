/*
 * Shows a dialog that cannot be cancelled and lists the order types found in the cached
 * application attributes, one tappable card each. onCreateView inflates the layout with a theme
 * picked from the main colour and stores a DialogBinding. onViewCreated then reads that binding to
 * fill the title and add the cards. getBinding throws outside the span from onCreateView to
 * onDestroy, so both view callbacks depend on that order. Each card's container carries its
 * OrderType as a tag and gets an OrderTypeClickListener built from the card, this fragment and
 * that container.
 */
package com.ixravel.order.views;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import base.BaseDialogFragment;

import app.cache.AppCache;

import kotlin.collections.CollectionsKt;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.OrderType;

import kotlin.Unit;

import databinding.DialogBinding;

import java.util.ArrayList;
import java.util.Collection;

import listeners.OrderTypeClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import util.NoArgDefault;


public final class OrderTypeDialogFragment extends BaseDialogFragment {
    /**
     * Used as a colour int: 0 is fully transparent, for the window background and the status bar.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until onCreateView finds both required views, and null again after onDestroy; read it
     * through getBinding.
     */
    @Nullable
    public DialogBinding binding;

    @Nullable
    @Override
    public final View onCreateView(@NotNull final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The theme is looked up by name: a main colour of "#1A2B3C" gives the style "T_1A2B3C".
        // getIdentifier returns 0 when no style has that name.
        final LayoutInflater themeContext = inflater.cloneInContext(
                new ContextThemeWrapper(
                        getActivity(), requireContext().getResources().getIdentifier(
                        "T_" + AppCache.getInstance().getColorMain().replace("#", ""),
                        "style",
                        requireContext().getPackageName()
                )
                )
        );

        final View view = themeContext.inflate(R.layout.fragment_dialog_order_type, viewGroup, false);


        // id records which lookup is in progress, so the exception at the end names the view that
        // was missing.
        int id = org.koin.android.R.id.content;
        final LinearLayout linearLayout = (LinearLayout) NoArgDefault.findChildViewById(view, org.koin.android.R.id.content);

        if (linearLayout != null) {
            id = R.id.tv_title;

            final TextView textView = (TextView) NoArgDefault.findChildViewById(view, R.id.tv_title);
            if (textView != null) {
                // Built only when both the content layout and the title exist.
                this.binding = new DialogBinding((ConstraintLayout) view, linearLayout, textView, 9);

                Dialog dialog = this.getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Only reached when the dialog has a window, so a dialog without one stays
                        // cancelable.
                        this.setCancelable(false);
                        window.setBackgroundDrawable((new ColorDrawable(this.DEFAULT_VALUE)));
                        // 1280 is SYSTEM_UI_FLAG_LAYOUT_STABLE (256) plus
                        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN (1024), which lets the content lay out
                        // behind the status bar.
                        window.getDecorView().setSystemUiVisibility(1280);
                        window.setStatusBarColor(this.DEFAULT_VALUE);
                    }
                }

                return this.getBinding().getRoot();
            }
        }

        // Reached only when one of the two lookups returned null; id then still holds that view's
        // resource id.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NotNull final View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        final TextView titleView = (TextView) this.getBinding().titleView;

        titleView.setText(AppCache.getInstance().translate("select_order_type", "SELECT ORDER TYPE"));

        // One card is added per entry, in the order the cached attributes return them.
        final Iterable orderTypes = AppCache.getInstance().getApplication().getAttributes().getOrderTypes();

        final Collection results = new ArrayList<Object>(CollectionsKt.collectionSizeOrDefault(orderTypes, 10));

        for (final OrderType type : (Iterable<OrderType>) orderTypes) {
            Intrinsics.checkNotNullParameter(type, "orderType");

            final FragmentActivity fragmentActivity = this.getActivity();

            // When the fragment is detached, getActivity is null and no card is added for that
            // type.
            if (fragmentActivity != null) {
                final FragmentActivity context = fragmentActivity;
                String text;
                // Inflated against contentView with attachToRoot false, so the item gets that
                // LinearLayout's layout params; it is attached further down.
                final View itemView = LayoutInflater.from(context).inflate(R.layout.dialog_item_order_type, (LinearLayout) this.getBinding().contentView, false);
                final MaterialCardView cardView = (MaterialCardView) itemView.findViewById(R.id.card);
                final ConstraintLayout constraintLayout = (ConstraintLayout) itemView.findViewById(company.tap.gosellapi.R.id.container);
                // The tag is how the chosen OrderType travels with the clicked view.
                constraintLayout.setTag(type);
                constraintLayout.setOnClickListener((new OrderTypeClickListener(cardView, this, constraintLayout)));
                final ImageView img = (ImageView) itemView.findViewById(org.koin.android.R.id.icon);
                final TextView textViewLabel = (TextView) itemView.findViewById(R.id.label);
                // parseColor throws IllegalArgumentException if the cached main colour is not a
                // parseable colour string.
                img.setColorFilter(Color.parseColor(AppCache.getInstance().getColorMain()));
                // An OrderType outside these four keeps the icon and label from the item layout as
                // they are.
                if (type == OrderType.DELIVERY) {
                    img.setImageResource(R.drawable.ic_order_type_delivery);
                    text = AppCache.getInstance().translate("delivery");
                    textViewLabel.setText(text);
                } else if (type == OrderType.ELVETRO) {
                    img.setImageResource(R.drawable.ic_order_type_elvetro);
                    text = AppCache.getInstance().translate("elvetro_pickup_caps", "ELVETRO");
                    textViewLabel.setText(text);
                } else if (type == OrderType.PICKUP) {
                    img.setImageResource(R.drawable.ic_order_type_pickup);
                    text = AppCache.getInstance().translate("pickup");
                    textViewLabel.setText(text);
                } else if (type == OrderType.DINE_IN) {
                    img.setImageResource(R.drawable.ic_order_type_dinein);
                    text = AppCache.getInstance().translate("dine_in_tab_label", "Dine In");
                    textViewLabel.setText(text);
                }

                final LinearLayout contentLayout = (LinearLayout) this.getBinding().contentView;

                contentLayout.addView(itemView);
            }

            results.add(Unit.INSTANCE);
        }

    }

    /**
     * Throws an Error rather than returning null, so a call before onCreateView or after onDestroy
     * fails at once.
     */
    public final DialogBinding getBinding() {
        final DialogBinding binding = this.binding;
        if (binding == null) {
            throw new Error("binding should not be null");
        }

        return binding;
    }

    @Override
    public final void onDestroy() {
        // Cleared before the superclass call, so getBinding fails from here on.
        this.binding = null;
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; 32 is
                // SOFT_INPUT_ADJUST_PAN, which pans the window so the focused field stays visible
                // when the keyboard opens.
                window.setLayout(-1, -2);
                window.setBackgroundDrawable((new ColorDrawable(0)));
                window.setSoftInputMode(32);
            }
        }
    }
}
