/*
 * Shows the order-placed confirmation and decides where leaving it leads. Views are bound and the
 * presenter is built in onCreate. Each onResume starts the presenter and reads the payment and
 * order extras of the current intent, which onNewIntent keeps up to date. When those extras set
 * fromPayment, both back paths open MainActivity instead of returning to the previous screen.
 */
package com.ixravel.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cache.AppCache;
import app.checkout.CheckoutPresenter;
import app.checkout.CheckoutStarter;
import app.checkout.CheckoutView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;

import fonts.AppFonts;

public class CheckoutActivity extends BaseActivity implements CheckoutView {

    @BindView(com.foodbasics.hamburgini.R.id.view)
    public Button view;
    @BindView(com.foodbasics.hamburgini.R.id.thank_you)
    public TextView thankYou;
    @BindView(com.foodbasics.hamburgini.R.id.cancel)
    public TextView cancel;
    @BindView(com.foodbasics.hamburgini.R.id.back)
    public ImageButton back;
    @BindView(org.koin.android.R.id.title)
    public TextView title;
    @BindView(org.koin.android.R.id.message)
    public TextView message;
    @BindView(com.foodbasics.hamburgini.R.id.thank_you_container)
    public LinearLayout thankYouContainer;
    /**
     * Set only when an intent carries both the payment and order extras, and never reset, so it
     * keeps its last value across resumes whose intent lacks either key.
     */
    public boolean fromPayment = false;
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;
    public CheckoutPresenter presenter;

    @Override
    public final void setupFonts() {
        message.setTypeface(AppFonts.FontFamily.body);
        thankYou.setTypeface(AppFonts.FontFamily.body);
        cancel.setTypeface(AppFonts.FontFamily.body);
    }

    @Override
    public final void setupTranslations() {
        androidx.activity.result.d_2.h("order_placed", title);
        androidx.activity.result.d_2.h("order_placed_message", message);
        androidx.activity.result.d_2.i("thank_you_for_your_order",
                "Thank you for your order!", thankYou);
        androidx.activity.result.d_2.i("cancel_order_not_allowed",
                "We appreciate wonderful customers like you. Kindly take note that we don't allow order cancellation at this time.",
                cancel);
        view.setText(AppCache.getInstance().translate("view_order_status"));
    }

    @Override
    public final void onBackPressed() {

        if (fromPayment) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    public final void setupViews() {
        // Sends the on-screen back button through onBackPressed so the fromPayment rule covers it
        // too.
        back.setOnClickListener(view -> CheckoutActivity.this.onBackPressed());
        // The thank-you block shows only when the cached concept key equals this fixed key;
        // otherwise it is GONE and takes no layout space.
        final boolean showThankYou = AppCache.getInstance().getConceptKey().equals("CGqbTzpyKa9");
        thankYouContainer.setVisibility(showThankYou ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new ViewOrderStatusClickListener());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.foodbasics.hamburgini.R.layout.activity_checkout);
        ButterKnife.bind(this);

        presenter = new CheckoutStarter(this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, the next onResume would still read the extras of the intent the activity
        // was created with.
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.start();

        Bundle bundle = getIntent().getExtras();
        // Both keys are required; for example payment=true with an order extra makes fromPayment
        // true, so back then opens MainActivity.
        if (bundle != null && bundle.containsKey("payment") && bundle.containsKey("order")) {
            fromPayment = bundle.getBoolean("payment");

            bundle.getString("order");
        }

    }


    @Override
    public final void setPresenter(CheckoutPresenter presenter) {
        this.presenter = (CheckoutPresenter) presenter;
    }

    private class ViewOrderStatusClickListener implements View.OnClickListener {

        public void onClick(View view) {

            // The navigation extra carries the orders destination id for MainActivity, and
            // finishing keeps this confirmation off the back stack.
            startActivity(new Intent(CheckoutActivity.this, MainActivity.class).putExtra("navigation", com.foodbasics.hamburgini.R.id.nav_orders));
            finish();
        }
    }


}
