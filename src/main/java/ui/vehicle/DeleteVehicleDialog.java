/*
 * Asks the user to confirm deleting a vehicle and reports the answer through Callback. Texts come
 * from AppCache translations with built-in fallbacks. Delete calls onConfirm and Cancel calls
 * onClose, but neither button dismisses the dialog itself. Every dismissal also calls onClose, so
 * a host that dismisses after onConfirm receives both calls.
 */
package ui.vehicle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.p;
import androidx.fragment.app.DialogFragment;

import app.cache.AppCache;

import com.foodbasics.hamburgini.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeleteVehicleDialog extends DialogFragment {

	/**
	 * The host must assign this before a button is tapped or the dialog is dismissed, since both
	 * paths call it directly.
	 */
	public Callback listener;

	public interface Callback {
		void onConfirm();

		void onClose();
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// getDialog() is null when the fragment is not shown as a dialog, and the window changes
		// are skipped in that case.
		if (dialog != null) {
			int w = -1;
			int h = -2;
			// ColorDrawable(0) is fully transparent, so only the inflated layout draws a
			// background.
			android.support.v4.media.a_2.a(dialog, w, h).setBackgroundDrawable(new ColorDrawable(0));
			dialog.getWindow().setSoftInputMode(32);
			TypedValue typedValue = new TypedValue();
			p.a(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
		}
	}

	@Override
	public void onCancel(@NotNull DialogInterface dialog) {
		super.onCancel(dialog);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requested here because window features must be set before the dialog's content view is
		// added.
		this.getDialog().requestWindowFeature(1);
		View view = inflater.inflate(R.layout.dialog_delete_car, container, false);
		TextView deleteBtn = view.findViewById(R.id.delete);
		TextView cancelBtn = view.findViewById(R.id.cancel);
		TextView message = view.findViewById(R.id.label_desc);
		TextView title = view.findViewById(org.koin.android.R.id.title);

		message.setText(AppCache.getInstance().translate("delete_vehicle_message", "Are you sure you want to delete this vehicle? We won’t be able to undo this action."));
		title.setText(AppCache.getInstance().translate("delete_this_vehicle", "Delete this vehicle?"));
		// toUpperCase() without a locale uses the device's default locale.
		deleteBtn.setText(AppCache.getInstance().translate("delete", "DELETE").toUpperCase());
		cancelBtn.setText(AppCache.getInstance().translate("cancel", "CANCEL").toUpperCase());

		deleteBtn.setOnClickListener(v -> listener.onConfirm());
		cancelBtn.setOnClickListener(v -> listener.onClose());
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		this.listener.onClose();
	}

	@Override
	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
