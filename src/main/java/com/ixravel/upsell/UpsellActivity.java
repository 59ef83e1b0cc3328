/*
 * Shows a list of recommended menu items before payment and sends the user on to the payment
 * screen. The presenter reloads the items on every resume and calls back into showItems,
 * showTotal, showError and proceedToCart. skipUpsell is refreshed from the presenter's selection
 * in showItems and decides whether the bottom button goes straight to payment or submits the
 * picked items first. Scheduling extras read in onCreate are passed on unchanged to the payment
 * screen.
 */
package com.ixravel.upsell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cache.AppCache;
import app.cache.PriceFormatter2;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.constants.PaymentConstants;

import java.util.ArrayList;
import java.util.HashMap;

import upsell.UpsellAdapter;
import upsell.UpsellPresenter;
import upsell.UpsellPresenterImpl;
import upsell.UpsellView;

public class UpsellActivity extends BaseActivity implements UpsellView {

    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.cart)
    public ConstraintLayout cart;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.upsell_list)
    public RecyclerView recyclerView;

    @BindView(R.id.upsell_title)
    public AppCompatTextView upsellTitle;
    @BindView(R.id.upsell_sub_title)
    public AppCompatTextView upsellSubTitle;

    @BindView(R.id.place_order)
    public MaterialButton placeOrder;
    @BindView(R.id.total_label)
    public TextView totalLabel;
    @BindView(R.id.total_price)
    public TextView total;
    @BindView(R.id.total_vat_label)

    public TextView vat;

    public UpsellPresenter presenter;
    /**
     * True until showItems finds a non-empty selection. While it is true the bottom button skips
     * straight to payment, and proceedToCart forces it back to true.
     */
    public boolean skipUpsell = true;
    /**
     * Copied from the incoming intent only when it is marked scheduled; otherwise both stay null
     * and are not forwarded.
     */
    public String selectedDate,selectedDay;

    public boolean isScheduled = false;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upsell_new);
        ButterKnife.bind(this);
        // Created here so it exists before onResume calls start and loadItems; setPresenter can
        // replace it.
        presenter = new UpsellPresenterImpl(this);

        if (getIntent().getBooleanExtra("isScheduled", false)) {
            isScheduled = true;
            selectedDate = getIntent().getStringExtra("goodSelectedDate");
            selectedDay = getIntent().getStringExtra("goodDaySelected");


        }
    }

    @Override
    public final void setupTranslations() {
        back.setText(AppCache.getInstance().translate("back","Back"));
        totalLabel.setText(AppCache.getInstance().translate("total_label","Total:"));
        vat.setText(AppCache.getInstance().translate("total_inclusive_vat","(Total is inclusive of VAT)"));
        placeOrder.setText(AppCache.getInstance().translate("skip_this", "SKIP THIS").toUpperCase());
        title.setText(AppCache.getInstance().translate("recommended", "RECOMMENDED").toUpperCase());
        upsellTitle.setText(AppCache.getInstance().translate("would_you_like_to_add_these", "Would you like to add these?").toUpperCase());
        upsellSubTitle.setText(AppCache.getInstance().translate("tap_on_a_mennu_item_if_you_want_to_add_it_to_your_cart", "Tap on a menu item if you want to add it to your cart").toUpperCase());
    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupViews() {
        cart.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);

        // The VAT note shows only when the concept's VAT type equals "inclusive", compared without
        // regard to case.
        if (AppCache.getInstance().getConcept().getVatType().equalsIgnoreCase("inclusive")) {
            vat.setVisibility(View.VISIBLE);
        } else {
            vat.setVisibility(View.GONE);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        placeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Go on to payment when nothing was picked; otherwise submit the picked items first.
                if (skipUpsell) {
                    dismissDialogs();
                    Intent intent = new Intent(UpsellActivity.this, PaymentActivity.class);

                    if (isScheduled) {
                        intent.putExtra("isScheduled", true);
                        intent.putExtra("goodSelectedDate", selectedDate);
                        intent.putExtra("goodDaySelected", selectedDay);

                    }

                    // The total is read from this screen's own intent, defaults to 0 when absent,
                    // and is forwarded whether or not the order is scheduled.
                    intent.putExtra("totalPrice",getIntent().getDoubleExtra("totalPrice", 0));
                    startActivity(intent);
                    // Finishing removes this screen from the back stack once payment has been
                    // started.
                    finish();
                } else {
                    showLoadingDialog();
                    // Payment is not started on this path; it follows only when a later callback
                    // such as proceedToCart runs the skip branch.
                    presenter.submitUpsell();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final void setPresenter(UpsellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears the cache's upsell flag on every resume, before the presenter restarts.
        AppCache.getInstance().setUpsell2(false);
        presenter.start();
        // Every resume shows the dialog and reloads the list, so coming back to this screen
        // refreshes both the items and the total.
        showLoadingDialog();
        presenter.loadItems();
    }


    @Override
    public final void showItems(ArrayList<MenuItem> items) {
        // The button label follows the selection: an empty selection shows SKIP THIS, otherwise
        // ADD AND CONTINUE.
        skipUpsell = presenter.isSelectionEmpty();
        if (skipUpsell) {
            placeOrder.setText(AppCache.getInstance().translate("skip_this", "SKIP THIS").toUpperCase());
        } else {
            placeOrder.setText(AppCache.getInstance().translate("add_and_continue", "ADD AND CONTINUE").toUpperCase());
        }

        dismissDialogs();
        if (items.size() > 0) {
            UpsellAdapter adapter = new UpsellAdapter(presenter);
            recyclerView.setAdapter(adapter);
        } else {
            // With no items the button is clicked for the user. With nothing selected that goes to
            // payment; otherwise it submits the selection.
            placeOrder.performClick();
        }
    }

    @Override
    public final void showTotal(double total) {
        this.total.setText(PriceFormatter2.format(total));
    }

    @Override
    public final void showLoading() {

        // No loading UI is shown here. The method only logs the add-to-cart analytics event, and
        // returns early when no saved state exists.
        if (PaymentConstants.savedState == null)
            return;

        FirebaseAnalytics.getInstance(this).logEvent("add_to_cart_event", PaymentConstants.savedState);


    }

    @Override
    public final void showError() {
        dismissDialogs();

        // On error the upsell is dropped and the user goes on to payment through proceedToCart.
        proceedToCart();
    }

    @Override
    public final void logEvent(String text, HashMap<String, String> savedState, String metricName, double metricValue) {
        // The text and metricName arguments are not used; the event name "Upsell" and the metric
        // name "Price" are fixed.
        logEventAttributesMetric("Upsell", savedState, "Price", metricValue);
    }

    @Override
    public final void onBackPressed() {
        // Closes the screen without involving the presenter, the same as the back button.
        finish();
    }


    @Override
    public final void proceedToCart() {
        // Set before the click so the handler takes the payment path even when items are selected.
        skipUpsell = true;
        placeOrder.performClick();
    }
}
