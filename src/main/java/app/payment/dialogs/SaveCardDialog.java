/*
 * Asks whether the card just used should be saved for later orders. Every use of the listener
 * casts it to PaymentTokenCallback. The close icon, "no thanks" and a cancel all call submitToken.
 * Save instead dismisses the activity's loyaltyAdapter and submits the payment with the callback's
 * response token, no CVV, save flag true and the callback's order id.
 */
package app.payment.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.p;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import app.cache.AppCache;

import com.foodbasics.hamburgini.R;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.payment.views.PaymentTokenCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SaveCardDialog extends DialogFragment {

    /**
     * Declared with the empty SaveCardListener type, but it has to be a PaymentTokenCallback
     * because every use casts it.
     */
    public SaveCardListener listener;

    public interface SaveCardListener {
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Cancelling takes the same submitToken path as the close icon and the "no thanks" button.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        ((PaymentTokenCallback) listener).submitToken();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width and content height, with a transparent window background so only the
            // inflated layout draws.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            android.support.v4.media.a_2.a(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // keyboard
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // status bar color
            TypedValue value = new TypedValue();
            Window window = p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(value.data);

        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Has to run before the content view is attached, so the dialog is built without a title
        // bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout for this fragment
        View dialogView = inflater.inflate(R.layout.dialog_saved_card_alert, container, false);

        TextView title = dialogView.findViewById(org.koin.android.R.id.title);
        TextView label = dialogView.findViewById(R.id.label_desc);
        TextView ok = dialogView.findViewById(R.id.save);

        TextView cancel = dialogView.findViewById(R.id.no_thanks);

        AppCompatImageView imgClose = dialogView.findViewById(company.tap.gosellapi.R.id.closeButton);

        imgClose.setOnClickListener(v -> ((PaymentTokenCallback) listener).submitToken());

        // Saving does not go through submitToken; the payment is sent directly with a null CVV and
        // the save flag set to true.
        ok.setOnClickListener(v -> {
            PaymentTokenCallback callback = (PaymentTokenCallback) listener;
            callback.callbacks.activity.loyaltyAdapter.dismiss();
            PaymentActivity.submitCardPayment(callback.callbacks.activity, callback.response.getToken(), null, true, callback.callbacks.orderId);
        });

        cancel.setOnClickListener(v -> ((PaymentTokenCallback) listener).submitToken());


        title.setText(AppCache.getInstance().translate("save_this_card", "Save this card?"));
        // Button labels are upper-cased after translation, so a lower-case translation still shows
        // in capitals.
        ok.setText(AppCache.getInstance().translate("save", "SAVE").toUpperCase());
        cancel.setText(AppCache.getInstance().translate("no_thanks_caps", "NO THANKS").toUpperCase());
        label.setText(AppCache.getInstance().translate("save_card_desc", "Would you like us to save the card you used for future orders?"));

        return dialogView;
    }

}
