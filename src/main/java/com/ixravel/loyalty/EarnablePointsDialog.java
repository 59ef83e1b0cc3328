/*
 * Shows a full-screen dialog that tells the user how many loyalty points the current order will
 * earn. onCreateView inflates the layout and binds close and tvPoints. onViewCreated runs after
 * it, so it can fill tvPoints and wire the close button. onStart styles the dialog window each
 * time the fragment starts. The point count is read from AppCache and put into a translated
 * template in place of its (x) marker.
 */
package com.ixravel.loyalty;

import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cache.AppCache;

public class EarnablePointsDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.close)
    public AppCompatImageButton close;
    @BindView(R.id.tvPoints)
    public TextView tvPoints;

    public EarnablePointsDialog() {
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not showing as a dialog, and then all window
        // styling is skipped.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Both sizes are MATCH_PARENT, and the result of a_2.a gets a ColorDrawable of color
            // 0, which is fully transparent, so only the inflated layout is painted.
            a_2.a(dialog, width, height).setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            TypedValue typedValue = new TypedValue();
            p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
            // A touch outside the content cancels the dialog; LearnPointsDialog leaves this unset.
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_earnable_points, container, false);
        // Binding has to happen before the view is returned, because onViewCreated uses tvPoints
        // and close as soon as it runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // String.replace swaps every (x). Example with the fallback text: if String.valueOf of the
        // earnable value is "40", the result is "You will earn 40 points once your order is
        // completed."
        String pointsText = AppCache.getInstance().translate("earn_points_for_complete_order", "You will earn (x) points once your order is completed.")
                .replace("(x)", String.valueOf(AppCache.getInstance().getLoyaltyPointsEarnable("")));
        tvPoints.setText(pointsText);

        // Close handler: the dialog is dismissed.
        close.setOnClickListener(v -> {
            Objects.requireNonNull(this);
            getDialog();
            dismiss();
        });
    }
}
