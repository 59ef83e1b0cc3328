/*
 * Shows a full-screen dialog that explains how points are earned for one loyalty tier. The caller
 * fills tiers and tierName before the view is created. onViewCreated picks the tier whose name
 * matches tierName, ignoring case, and falls back to the last tier in the list. It then builds the
 * description from that tier's collect rules. onCreateView binds the views before onViewCreated
 * uses them, and onStart styles the window on every start.
 */
package com.ixravel.loyalty;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.media.a_2;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.p;
import androidx.activity.result.d_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cache.AppCache;
import app.cache.PriceFormatter;
import listeners.ClickDispatcher;

public class LearnPointsDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.btnOkay)
    public MaterialButton btnOkay;
    @BindView(org.koin.android.R.id.title)
    public TextView title;
    @BindView(R.id.description)
    public TextView description;

    public List<Tier> tiers;
    public String tierName;

    /**
     * Stays null until onViewCreated and is never reset, so a later onViewCreated on the same
     * instance keeps the earlier choice unless a name match overrides it.
     */
    public Tier selectedTier;

    public LearnPointsDialog() {
        // Non-null defaults: a dialog shown with no setup finds no tier and leaves the description
        // as the layout has it.
        tierName = "";
        tiers = new ArrayList<>();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Uses the same full-size window and transparent background as EarnablePointsDialog,
            // but outside touches are not set to cancel.
            a_2.a(dialog, width, height).setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            TypedValue typedValue = new TypedValue();
            p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);

        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        d_2.i("how_to_earn_points_label", "HOW DO I EARN POINTS?", title);
        btnOkay.setText(AppCache.getInstance().translate("okay_caps", "OKAY"));

        // The loop has no break, so if several tiers share the name, the last match wins. Each
        // tier name must be non-null, or equalsIgnoreCase is called on null.
        for (Tier tier : tiers) {
            if (tier.getName().equalsIgnoreCase(this.tierName)) {
                this.selectedTier = tier;
            }
        }

        // Fallback is the last tier in the list; with an empty list no tier is selected and the
        // description stays empty.
        if (selectedTier == null && !tiers.isEmpty()) {
            selectedTier = tiers.get(tiers.size() - 1);
        }

        if (selectedTier != null) {
            // Example with the fallback text: an earn point of 10 and a formatted per-amount A
            // give "You will earn 10 points for every A you spend.", because " (z)" is removed
            // together with its leading space.
            String message = AppCache.getInstance().translate("how_to_earn_points_message", "You can earn points by ordering food from this app. You will earn (x) points for every (y) (z) you spend.")
                    .replace("(x)", String.valueOf(selectedTier.getCollectRules().getEarnPoint()))
                    .replace("(y)", PriceFormatter.formatter.formatCurrencySpanned(selectedTier.getCollectRules().getPerSar(), true, false))
                    .replace(" (z)", "");

            description.setText(message);
        }

        btnOkay.setOnClickListener(new ClickDispatcher(this, 15));
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the view is returned, so btnOkay, title and description are set
        // when onViewCreated runs.
        View view = inflater.inflate(R.layout.fragment_dialog_learn_points, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
