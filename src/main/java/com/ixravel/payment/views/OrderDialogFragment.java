/*
 * Confirmation dialog for an order, labelled as scheduled or placed according to isScheduled. The
 * flag is set by the constructor, saved into the instance-state bundle and read back in onCreate,
 * so it survives recreation through the no-argument constructor. onCreateView binds the label and
 * animation views, then onViewCreated writes the translated, upper-cased label and posts a
 * UiThreadStep task to run 2250 ms later. Back presses are routed to an onDismiss that does
 * nothing, so back does not close the dialog.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.UiThreadStep;
import androidx.activity.p;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.cache.AppCache;
import com.airbnb.lottie.LottieAnimationView;
import com.foodbasics.hamburgini.R;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public class OrderDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;
    @BindView(R.id.animation_view)
    public LottieAnimationView animationView;
    public boolean isScheduled;
    @BindView(R.id.proper_label)
    public AppCompatTextView properLabel;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }

    public OrderDialogFragment(boolean z) {
        this.isScheduled = z;
    }

    /**
     * Used when the framework recreates the fragment; isScheduled starts false, and onCreate
     * restores it from the saved bundle.
     */
    public OrderDialogFragment() {
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // ColorDrawable(0) is a fully transparent color.
            android.support.v4.media.a_2.a(dialog, -1, -1).setBackgroundDrawable(new ColorDrawable(0));
            // The TypedValue is never resolved, so its data stays 0 and the status bar color set
            // is fully transparent.
            TypedValue typedValue = new TypedValue();
            p.a(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    @NotNull
    public final Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public final void onBackPressed() {
                OrderDialogFragment orderDialogFragment = OrderDialogFragment.this;
                orderDialogFragment.onDismiss(orderDialogFragment.getDialog());
            }
        };
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Falls back to the current value when the key is absent.
            this.isScheduled = bundle.getBoolean("isScheduled", this.isScheduled);
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("isScheduled", this.isScheduled);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_dialog_set, viewGroup, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.isScheduled) {
            // Each label is looked up by its key with a default text, then upper-cased.
            this.properLabel.setText(AppCache.getInstance().translate("order_scheduled", "ORDER SCHEDULED").toUpperCase());
        } else {
            this.properLabel.setText(AppCache.getInstance().translate("order_placed", "ORDER PLACED").toUpperCase());
        }
        try {
            // Runs the UiThreadStep task 2250 ms later; exceptions thrown while posting are printed
            // and the dialog stays shown.
            new Handler().postDelayed(new UiThreadStep(this, 25), 2250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
