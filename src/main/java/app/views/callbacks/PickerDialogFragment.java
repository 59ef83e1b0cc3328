/*
 * Shows the delete-account prompt: onCreateView inflates the layout, fills the title, description
 * and both buttons with translated text from AppCache (English fallbacks, button labels
 * upper-cased) and wires the clicks. Either button first dismisses the dialog. Only delete, with a
 * DeleteAccountCallback listener, goes on to show the account screen's loading dialog and ask its
 * presenter to request deletion. onStart adjusts the dialog window each time the fragment starts.
 */
package app.views.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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
import androidx.fragment.app.DialogFragment;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.cache.AppCache;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Delete-account confirmation dialog. listener starts as a no-op listener so cancel, dismiss
 * and either button are safe when it has not been set. The delete button acts only when it is an
 * AccountActions.DeleteAccountCallback.
 */
public class PickerDialogFragment extends DialogFragment {
    public PickerDialogListener listener = new PickerDialogListener() {
    };

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the window is changed
        // only when one exists.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window background becomes a transparent drawable, leaving only the inflated
            // layout drawn.
            a_2.a(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setSoftInputMode(32);

            TypedValue typedValue = new TypedValue();
            p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS).setStatusBarColor(typedValue.data);
        }
    }

    public PickerDialogFragment() {
    }

    public interface PickerDialogListener {
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialogInterface) {
        // Only checks that listener is non-null, and cancelling triggers no callback.
        Objects.requireNonNull(this.listener);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature must be requested before the dialog receives its content, which means
        // before the layout is inflated.
        this.getDialog().requestWindowFeature(1);
        View view = inflater.inflate(R.layout.dialog_delete_account, container, false);
        MaterialButton del_btn = view.findViewById(R.id.delete);
        MaterialButton cancel_btn = view.findViewById(R.id.cancel);
        MaterialCardView card = view.findViewById(R.id.card);
        // findViewById returns null for an id missing from this layout, and the setText calls
        // below would then throw NullPointerException.
        TextView labelTitle = view.findViewById(org.koin.android.R.id.title);
        TextView labelDesc = view.findViewById(R.id.label_desc);
        labelTitle.setText(AppCache.getInstance().translate("delete_account_ask", "Delete account?"));
        labelDesc.setText(AppCache.getInstance().translate("delete_account_cannot_undone", "Are you sure you want to delete your account? This cannot be undone."));
        del_btn.setText(AppCache.getInstance().translate("delete", "DELETE").toUpperCase());
        cancel_btn.setText(AppCache.getInstance().translate("cancel", "CANCEL").toUpperCase());
        del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The dialog closes before the loading dialog appears and deletion is requested.
                PickerDialogFragment.this.dismiss();
                // With any other listener type, delete behaves like cancel.
                if (PickerDialogFragment.this.listener instanceof AccountActions.DeleteAccountCallback) {
                    AccountActions.DeleteAccountCallback callback = (AccountActions.DeleteAccountCallback) PickerDialogFragment.this.listener;
                    callback.this$0.activity.showLoadingDialog();
                    callback.this$0.activity.presenter.requestAccountDeletion();
                }
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PickerDialogFragment.this.dismiss();
                // The same non-null check as onCancel, with nothing following it.
                Objects.requireNonNull(PickerDialogFragment.this.listener);
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Objects.requireNonNull(this.listener);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
