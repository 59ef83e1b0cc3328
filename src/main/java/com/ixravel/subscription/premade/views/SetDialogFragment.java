/*
 * Shows a full-screen dialog announcing that a time, address or branch has been set, then posts a
 * delayed task from view creation. The two flags pick the label: time wins over address, and the
 * branch label shows when neither is set. The flags come from the two-argument constructor. They
 * are written to the saved state and read back in onCreate, so an instance rebuilt through the
 * empty constructor shows the same label. A back press is sent to this fragment's onDismiss, whose
 * body is empty here.
 */
package com.ixravel.subscription.premade.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.a_2;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.TaggedRunnable;
import androidx.activity.p;
import androidx.appcompat.widget.AppCompatTextView;

import app.cache.AppCache;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.foodbasics.hamburgini.R;

import base.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public class SetDialogFragment extends BaseDialogFragment {


    @BindView(R.id.proper_label)
    public AppCompatTextView properLabel;
    @BindView(R.id.animation_view)
    public LottieAnimationView animationView;
    public boolean isTimeSet;
    public boolean isAddressSet;

    public static final int DEFAULT_INT = 0;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog; the window setup is
        // then skipped.
        if (dialog != null) {
            // ColorDrawable(0) is fully transparent, so the default dialog background is replaced
            // and only the inflated layout is drawn.
            a_2.a(dialog, -1, -1).setBackgroundDrawable(new ColorDrawable(0));

            // A new TypedValue has data 0, so the status bar color set below is 0, which is fully
            // transparent.
            TypedValue typedValue = new TypedValue();
            p.a(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    public SetDialogFragment(boolean isTimeSet, boolean isAddressSet) {
        this.isTimeSet = isTimeSet;
        this.isAddressSet = isAddressSet;
    }

    public SetDialogFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values win; the current fields are only the fallbacks, and after the empty
        // constructor those are false.
        if (savedInstanceState != null) {
            isTimeSet = savedInstanceState.getBoolean("isTimeSet", isTimeSet);
            isAddressSet = savedInstanceState.getBoolean("isAddressSet", isAddressSet);
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or a recreated dialog falls back to the
        // branch label.
        outState.putBoolean("isTimeSet", isTimeSet);
        outState.putBoolean("isAddressSet", isAddressSet);
    }

    @NotNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public final void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_set, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Checked in this order, so with both flags true the time label is shown.
        if (isTimeSet)
            properLabel.setText(AppCache.getInstance().translate("time_set", "TIME SET").toUpperCase());
        else if (isAddressSet) {
            properLabel.setText(AppCache.getInstance().translate("address_set", "ADDRESS SET").toUpperCase());
        } else {
            properLabel.setText(AppCache.getInstance().translate("branch_set", "BRANCH SET").toUpperCase());
        }

        try {
            // Handler() uses the calling thread's looper, and view creation runs on the main
            // thread, so the delayed task also runs there.
            Handler handler = new Handler();
            // Posted 2250 ms after view creation; no reference to the handler is kept.
            handler.postDelayed(new TaggedRunnable(this, 23), 2250);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
