/*
 * Shows a dialog asking for the CVV of a saved card, with its last four digits and translated
 * title and button text. Every use of the listener casts it to SavedCardCallback. The close icon
 * and a cancel both dismiss the activity's cvvDialog. Confirming with a non-empty CVV closes the
 * saved-cards and CVV dialogs, shows the activity's loading dialog, and submits the payment with
 * the callback's card token, the typed CVV, save flag false and the callback's label.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.p;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import app.cache.AppCache;
import app.soltania.SavedCardCallback;

import com.foodbasics.hamburgini.R;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CvvEntryDialog extends DialogFragment {
    /**
     * Declared with the empty CvvEntryListener type, but it has to be a SavedCardCallback because
     * every use casts it.
     */
    public CvvEntryListener listener;
    /**
     * Has to be set before the view is created, since onCreateView reads its last four digits for
     * display.
     */
    public CustomerCard card;

    public interface CvvEntryListener {
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Cancelling dismisses through the activity's cvvDialog reference rather than through this
     * instance directly.
     */
    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
      ((SavedCardCallback) listener).activity.cvvDialog.dismiss();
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
        View dialogView = inflater.inflate(R.layout.dialog_enter_cvv, container, false);


        TextView title = dialogView.findViewById(org.koin.android.R.id.title);
        EditText cvvText = dialogView.findViewById(R.id.cvv_text);

        TextView tvNumber = dialogView.findViewById(R.id.tv_number);

        TextView apply = dialogView.findViewById(R.id.apply_changes);

        AppCompatImageView imgClose = dialogView.findViewById(company.tap.gosellapi.R.id.closeButton);

        tvNumber.setText(card.attributes.last4Digits);


        title.setText(AppCache.getInstance().translate("enter_cvv", "Enter CVV"));

        apply.setText(AppCache.getInstance().translate("confirm_caps", "CONFIRM"));

        imgClose.setOnClickListener(v -> ((SavedCardCallback) listener).activity.cvvDialog.dismiss());

        apply.setOnClickListener(v -> {

            // An empty field makes the button do nothing; beyond that the text is not checked, so
            // any length or characters are submitted.
            if (!cvvText.getText().toString().isEmpty()) {
                SavedCardCallback callback = (SavedCardCallback) listener;
                String cvv = cvvText.getText().toString();
                callback.activity.savedCardsDialog.dismiss();
                callback.activity.cvvDialog.dismiss();
                callback.activity.showLoadingDialog();
                // The token comes from the callback's card, not this dialog's card field, which is
                // used only for display.
                PaymentActivity.submitCardPayment(callback.activity, callback.card.attributes.getToken(), cvv, false, callback.label);
            }
        });

        return dialogView;
    }

}
