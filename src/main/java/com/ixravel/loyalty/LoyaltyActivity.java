/*
 * Shows the signed-in customer's loyalty card, balances and tier progress, acting as the view for
 * a LoyaltyPresenter. onCreate binds the views and creates a LoyaltyPresenterImpl. onResume starts
 * the presenter and, 400 ms later and only if the network is available, shows a loading dialog and
 * requests loyalty data. The presenter answers through the LoyaltyView methods: showLoyalty fills
 * the card and balances and then calls dismissDialogs, showTier sets the progress bar, and
 * showError shows an alert that leaves the screen.
 */
package com.ixravel.loyalty;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.TaggedRunnable;
import androidx.activity.result.d_2;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction;
import com.ixravel.solosdk.api.models.objects.Tier;

import fonts.AppFonts;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import app.cart.listeners.ActionClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import loyalty.LoyaltyPresenter;
import loyalty.LoyaltyPresenterImpl;
import loyalty.LoyaltyView;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter2;
import app.cache.TransitionAnimations;

public class LoyaltyActivity extends BaseActivity implements LoyaltyView {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.back)
    public MaterialButton back;
    @BindView(R.id.btnHistory)
    public MaterialButton btnHistory;
    @BindView(R.id.btnLearnMore)
    public MaterialButton btnLearnMore;
    @BindView(R.id.v_tier_card)
    public MaterialCardView tierCard;
    @BindView(R.id.iv_card)
    public ImageView card;
    @BindView(R.id.tv_tier)
    public TextView tier;
    @BindView(R.id.tv_card_number_label)
    public TextView cardNumberLabel;
    @BindView(R.id.iv_default_art)
    public ImageView ivDefaultArt;

    @BindView(R.id.tv_card_number)
    public TextView cardNumber;

    @BindView(R.id.tv_customer_name)
    public TextView customerName;

    @BindView(org.koin.android.R.id.title)
    public TextView title;

    @BindView(R.id.points)
    public TextView tvPoints;
    @BindView(R.id.points_currency)
    public TextView tvPointsLabel;
    @BindView(R.id.total_points)
    public TextView tvTotalPoints;
    @BindView(R.id.amount)
    public TextView tvSarValue;
    @BindView(R.id.amount_currency)
    public TextView tvSarLabel;
    @BindView(R.id.amount_label)
    public TextView tvCurrencyEquivalence;

    @BindView(R.id.progress_label)
    public TextView progressLabel;

    @BindView(R.id.cart)
    public ConstraintLayout cart;

    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.main_layout)
    public ConstraintLayout mainLayout;

    /**
     * Created in onCreate; setPresenter can replace it, and onResume and showLoyalty use whichever
     * presenter is current.
     */
    public LoyaltyPresenter presenter;

    public LoyaltyActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyalty);
        // Fills every @BindView field from the content view set just above, so it must come after
        // setContentView or the required lookups throw.
        ButterKnife.bind(this);
        presenter = new LoyaltyPresenterImpl(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so loyalty data is requested again each time the screen comes back
        // to the foreground.
        presenter.start();
        // Handler() binds to the looper of the thread that creates it, here the UI thread, so run
        // executes there. If the network is down, no loading dialog appears and nothing is
        // fetched.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNetworkAvailable()) {
                    showLoadingDialog();
                    presenter.getLoyalty();
                }
            }
        }, 400);

    }

    /**
     * Leaves the screen unchanged; the points history is reached through btnHistory and
     * LoyaltyPointsHistory instead.
     */
    @Override
    public final void showTransactions(boolean hasMore, ArrayList<LoyaltyTransaction> transactions) {

    }

    /**
     * Picks one of three bar states. A positive pointsToNextTier shows currentPoints out of
     * maxPoints. Otherwise, a null tier gives an empty bar with a fixed English label. Otherwise,
     * the bar is full at 100 of 100 with the maxed-out text. The first branch reads
     * tier.getName(), so when points remain the tier must be non-null with a non-empty name.
     */
    @Override
    public final void showTier(Tier tier, int currentPoints, int pointsToNextTier, int maxPoints) {
        if (pointsToNextTier > 0) {
            this.progress.setMax(maxPoints);
            this.progress.setProgress(currentPoints);
            // Example: 250 points and tier name "gOLD" give "250 points till you reach <b>Gold".
            // The result of PriceFormatter2.format then gets "</b>" appended before the HTML is
            // parsed, so "Gold" shows in bold.
            this.progressLabel.setText(HtmlCompat.fromHtml(PriceFormatter2.format(AppCache.getInstance().translate(
                    "points_until_tier",
                    "(x) points till you reach (y) Tier")
                    .replace("(x)", String.valueOf(pointsToNextTier))
                    .replace("(y)", new StringBuilder("<b>").append(tier.getName().substring(0, 1).toUpperCase()).append(tier.getName().substring(1).toLowerCase()).toString())) + "</b>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else if (tier == null) {
            this.progress.setMax(100);
            this.progress.setProgress(0);
            this.progressLabel.setText("You are now a Tier member");
        } else {
            this.progress.setMax(100);
            this.progress.setProgress(100);
            this.progressLabel.setText(AppCache.getInstance().translate("total_points_max_out", "You have maxed out on our tier levels"));
        }
    }

    @Override
    public final void setupViews() {
        // cart is always hidden here. The back icon is tinted with a transparent color list, so
        // only the button text set in setupTranslations shows.
        cart.setVisibility(View.GONE);
        this.back.setVisibility(View.VISIBLE);
        this.back.setIconTint(ContextCompat.getColorStateList(this, company.tap.gosellapi.R.color.transparent));
        this.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoyaltyActivity.this, LoyaltyPointsHistory.class);
                // Uses request code 1111, but onActivityResult checks only the result code.
                startActivityForResult(intent, 1111);
            }
        });
    }

    @Override
    public final void setupTranslations() {
        this.back.setText(AppCache.getInstance().translate("close", "Close"));

        d_2.i("loyalty_page_caps", "LOYALTY", this.title);

        // Example: a currency symbol C turns the fallback text into "C Equivalence".
        this.tvCurrencyEquivalence.setText(AppCache.getInstance().translate("points_equivalence", "(x) Equivalence").replace("(x)", AppCache.getInstance().getConcept().getCurrencySymbol()));
        this.btnLearnMore.setText(AppCache.getInstance().translate("learn_about_this_points_label", "Learn about points").toUpperCase());

        d_2.i("pts_caps", "PTS", this.tvPointsLabel);

        this.btnHistory.setText(AppCache.getInstance().translate("points_history_caps", "POINTS HISTORY"));

        // The lowercased currency symbol is itself the translation key here, and no fallback text
        // is given.
        this.tvSarLabel.setText(AppCache.getInstance().translate(AppCache.getInstance().getConcept().getCurrencySymbol().toLowerCase()));
        d_2.i("total_numer_of_points", "Total number of points", this.tvTotalPoints);
        d_2.i("mobile_number_caps", "MOBILE NUMBER", this.cardNumberLabel);
    }

    @Override
    public final void setupFonts() {
        this.tier.setTypeface(AppFonts.FontFamily.BOLD);
        this.cardNumberLabel.setTypeface(AppFonts.FontFamily.REGULAR);
        this.cardNumber.setTypeface(AppFonts.FontFamily.REGULAR);
        this.customerName.setTypeface(AppFonts.FontFamily.BOLD);

        this.tvPoints.setTypeface(AppFonts.FontFamily.MEDIUM);
        this.tvPointsLabel.setTypeface(AppFonts.FontFamily.MEDIUM);
        this.tvTotalPoints.setTypeface(AppFonts.FontFamily.BOLD);

        this.tvSarValue.setTypeface(AppFonts.FontFamily.MEDIUM);
        this.tvSarLabel.setTypeface(AppFonts.FontFamily.MEDIUM);
        this.tvCurrencyEquivalence.setTypeface(AppFonts.FontFamily.BOLD);

    }

    /**
     * Fills the card from loyalty. When the tier has an image URL, the art loads into card through
     * Glide and ivDefaultArt is hidden; otherwise ivDefaultArt is shown on a solid card color.
     * loyalty.getAttributes() and the signed-in customer must be non-null.
     */
    @Override
    public final void showLoyalty(Loyalty loyalty, String name) {


        // The listener is replaced on every call, so it always carries the latest loyalty.
        this.btnLearnMore.setOnClickListener(new ActionClickListener(this, loyalty, 2));

        if (loyalty.getAttributes().getLoyaltyTier() != null && !TextUtils.isEmpty(loyalty.getAttributes().getLoyaltyTier().getImageUrl())) {
            ivDefaultArt.setVisibility(View.GONE);
            Glide.with(this)
                    .load(loyalty.getAttributes().getLoyaltyTier().getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(RequestOptions.centerCropTransform())
                    .listener(new Task() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            // A failed load gives the card the same solid color as the no-art
                            // branch and turns its texts white. Returning false lets Glide
                            // continue its normal failure handling.
                            tierCard.setCardBackgroundColor(Color.parseColor("#5730BF"));
                            tier.setTextColor(ContextCompat.getColor(LoyaltyActivity.this, R.color.white));
                            cardNumberLabel.setTextColor(ContextCompat.getColor(LoyaltyActivity.this, R.color.white));
                            cardNumber.setTextColor(ContextCompat.getColor(LoyaltyActivity.this, R.color.white));
                            customerName.setTextColor(ContextCompat.getColor(LoyaltyActivity.this, R.color.white));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                            Drawable drawable = (Drawable) resource;
                            new Thread(new TaggedRunnable(this, 18)).start();
                            // Returning false lets Glide place the loaded image into card itself.
                            return false;
                        }
                    }).into(card);

        } else {
            ivDefaultArt.setVisibility(View.VISIBLE);
            this.tierCard.setCardBackgroundColor(Color.parseColor("#5730BF"));
        }

        // With no tier on the loyalty, the label shows the first of the presenter's tiers. If the
        // presenter has no tiers either, the label keeps its previous text.
        if (null == loyalty.getAttributes().getLoyaltyTier()) {
            if (presenter.getTiers() != null && presenter.getTiers().size() > 0)
                this.tier.setText(presenter.getTiers().get(0).getName());
        } else {
            this.tier.setText(loyalty.getAttributes().getLoyaltyTier().getName());
        }

        Customer customer = AuthState.instance.getCustomer();
        this.cardNumber.setText(customer.getAttributes().getMobile());
        this.customerName.setText(name);

        // Tests for a whole amount: 25.0 casts to 25 and compares equal, so it takes the format
        // path; 25.5 casts to 25, differs, and takes formatDecimal.
        if ((int) loyalty.getAttributes().getCurrentBalanceAmount() == loyalty.getAttributes().getCurrentBalanceAmount()) {
            this.tvSarValue.setText(PriceFormatter2.format(String.valueOf(loyalty.getAttributes().getCurrentBalanceAmount())));
        } else {
            this.tvSarValue.setText(PriceFormatter2.formatDecimal(loyalty.getAttributes().getCurrentBalanceAmount()));
        }

        // "#,###" groups thousands and keeps no fraction digits. For example, 12345 becomes
        // "12,345", with the default locale's grouping separator.
        DecimalFormat df = new DecimalFormat("#,###");
        tvPoints.setText(PriceFormatter2.format(df.format(loyalty.getAttributes().getCurrentBalance())));

        // Called last, after the card, name and balances are all filled.
        this.dismissDialogs();

    }

    @Override
    public final void showError(String message) {
        // The alert has an empty title. Pressing OK dismisses it and then leaves this screen
        // through onBackPressed.
        this.showAlertDialog(
                "",
                message,
                AppCache.getInstance().translate("ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LoyaltyActivity.this.onBackPressed();
                    }
                }
        );
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1024 from the started screen also closes this one, with the same transition
        // as a back press.
        if (resultCode == 1024)
            this.onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition has to follow the finish that super.onBackPressed triggers, so
        // that the enter and exit animations apply to this exit.
        this.overridePendingTransition(TransitionAnimations.enterAnimation(), TransitionAnimations.exitAnimation());
    }

    @Override
    public final void setPresenter(LoyaltyPresenter o) {
        // Replaces the presenter created in onCreate; later onResume and showLoyalty calls use
        // this one.
        this.presenter = (LoyaltyPresenter) o;
    }

    /**
     * The tier card art's load listener; once the art is in, its owner's card text is matched to
     * the art (UiThreadStep 21, on the UI thread).
     */
    public abstract class Task implements RequestListener {
        /**
         * Exposes the enclosing activity as a field, so code that holds only a Task, such as the
         * object passed to TaggedRunnable in showLoyalty, can reach it.
         */
        public final LoyaltyActivity owner = LoyaltyActivity.this;
    }
}
