/*
 * Shows a translated confirmation for deleting a saved card and forwards each choice to its
 * DeleteCardListener. The close icon, the cancel button and a cancel of the dialog all call
 * onClose; the delete button calls onDelete. The buttons do not dismiss the dialog themselves, so
 * the listener decides what closing and deleting do, as CardDeletionHandler does for one card.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeleteCardDialog extends DialogFragment {

    /**
     * Has to be set before the view is created or the dialog cancelled; every button and onCancel
     * call it without a null check.
     */
    public DeleteCardListener listener;

    public interface DeleteCardListener {
        /**
         * Called for the close icon, the cancel button and a cancel of the dialog; implementations
         * dismiss the dialog here.
         */
        void onClose();

        /**
         * Called only for the delete button; the dialog stays open unless the implementation
         * dismisses it.
         */
        void onDelete();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        listener.onClose();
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
        View dialogView = inflater.inflate(R.layout.dialog_delete_card_alert, container, false);

        TextView title = dialogView.findViewById(org.koin.android.R.id.title);
        TextView label = dialogView.findViewById(R.id.label_desc);
        TextView ok = dialogView.findViewById(R.id.delete);

        TextView cancel = dialogView.findViewById(R.id.cancel);

        AppCompatImageView imgClose = dialogView.findViewById(company.tap.gosellapi.R.id.closeButton);

        imgClose.setOnClickListener(v -> listener.onClose());

        ok.setOnClickListener(v -> listener.onDelete());

        cancel.setOnClickListener(v -> listener.onClose());

        title.setText(AppCache.getInstance().translate("delete_this_card", "Delete this card?"));

        // Button labels are upper-cased after translation, so a lower-case translation still shows
        // in capitals.
        ok.setText(AppCache.getInstance().translate("delete", "DELETE").toUpperCase());
        cancel.setText(AppCache.getInstance().translate("cancel","CANCEL").toUpperCase());
        label.setText(AppCache.getInstance().translate("delete_card_desc", "Are you sure you want to delete this card? This cannot be undone."));




        return dialogView;
    }


}
