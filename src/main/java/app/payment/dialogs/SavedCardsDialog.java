/*
 * Lists the user's saved cards and lets the user pick one to pay with, or switch to an edit mode
 * where cards can be deleted. A SavedCardsAdapter built once over the cards list draws it.
 * CardDeletionHandler changes the same list, adapter, selection and apply button after a delete.
 * In normal mode the apply button submits the selected card; in edit mode it, like the edit
 * button, returns to card selection. Every use of the listener casts it to
 * PaymentActivity.SavedCardsHandler. The loading and alert dialogs share the two fields that
 * dismissDialogs closes.
 */
package app.payment.dialogs;

import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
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

import androidx.activity.o_2;
import androidx.activity.p;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppCache;
import app.cache.PriceFormatter2;
import app.cache.MapMarkers;


import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SavedCardsDialog extends DialogFragment implements SavedCardsAdapter.CardActionListener {

    /**
     * Has to be a PaymentActivity.SavedCardsHandler, since every use casts it.
     */
    public SavedCardsListener listener;
    public SavedCardsAdapter adapter;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Given to the adapter when the adapter is first created; CardDeletionHandler removes entries
     * by index and then calls notifyDataSetChanged.
     */
    public List<CustomerCard> cards = new ArrayList<>();
    /**
     * True while delete controls are shown; it also changes the apply button from submitting to
     * leaving edit mode.
     */
    public boolean editMode;
    public TextView useNewCardButton, applyButton, editButton, titleText;
    public MaterialButton backButton;
    public DeleteCardDialog deleteDialog;
    /**
     * Null when no card is chosen. Apply submits only when this is set and edit mode is off, and
     * resetToCardSelection picks the button tint from it.
     */
    public CustomerCard selectedCard;

    /**
     * Only one of each is tracked. New dialogs overwrite these fields, so callers run
     * dismissDialogs before creating one.
     */
    public AlertDialog alertDialog, loadingDialog;

    public interface SavedCardsListener {


    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        ((PaymentActivity.SavedCardsHandler) listener).activity.dismissDialogs();
        ((PaymentActivity.SavedCardsHandler) listener).activity.savedCardsDialog.dismiss();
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
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Unlike the other dialogs in this package, this one fills the full screen height.
            int height = ViewGroup.LayoutParams.MATCH_PARENT ;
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
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout for this fragment
        View dialogView = inflater.inflate(R.layout.dialog_saved_cards, container, false);

        useNewCardButton = dialogView.findViewById(R.id.useNewCards);
        RecyclerView recyclerCards = dialogView.findViewById(R.id.list_cards);
        titleText = dialogView.findViewById(org.koin.android.R.id.title);
        backButton = dialogView.findViewById(R.id.back);
        TextView cardTitle = dialogView.findViewById(R.id.saved_cards);
        editButton = dialogView.findViewById(R.id.editOrDone);
        applyButton = dialogView.findViewById(R.id.apply_changes);

        ConstraintLayout layout = dialogView.findViewById(R.id.main_layout);
        // The page background colour is set on the root layout because the window background is
        // made transparent in onStart.
        layout.setBackgroundResource(R.color.page_background_color);

        cardTitle.setText(AppCache.getInstance().translate("saved_cards", "Saved Cards"));

        androidx.activity.result.d_2.i("choose_card_caps", "CHOOSE CARD", titleText);
        androidx.activity.result.d_2.i("use_new_cards_caps", "USE NEW CARD", useNewCardButton);
        androidx.activity.result.d_2.i("proceed_with_this_card_caps", "PROCEED WITH THIS CARD", applyButton);
        androidx.activity.result.d_2.i("edit_caps", "EDIT", editButton);
        o_2.h("close", "Close", backButton);

        applyButton.setOnClickListener(v -> {
            // Edit mode only leaves edit mode. Normal mode needs a selected card and submits a
            // fixed CVV of "0" with the save flag false; nothing happens without a selection.
            if (editMode) {
                resetToCardSelection();

            } else if (selectedCard != null) {
                ((PaymentActivity.SavedCardsHandler) listener).activity.dismissDialogs();
                ((PaymentActivity.SavedCardsHandler) listener).activity.showLoadingDialog();
                // The activity's dialogs are closed and its loading dialog shown before
                // submission, and the handler's payment data is sent along.
                PaymentActivity.submitCardPayment(((PaymentActivity.SavedCardsHandler) listener).activity, selectedCard.attributes.getToken(), "0", false, ((PaymentActivity.SavedCardsHandler) listener).paymentData);
            }
        });

        // Back and "use new card" both just dismiss, which does not run the cleanup in onCancel.
        backButton.setOnClickListener(v -> dismiss());

        editButton.setOnClickListener(v -> {
            if (!editMode) {
                // edit mode is switched on the dialog instance held by the activity
                SavedCardsDialog savedCardsDialog = ((PaymentActivity.SavedCardsHandler) listener).activity.savedCardsDialog;
                SavedCardsAdapter cardsAdapter = savedCardsDialog.adapter;
                // The adapter's deleteMode and this dialog's editMode change together;
                // resetToCardSelection clears both.
                cardsAdapter.deleteMode = true;
                savedCardsDialog.editMode = true;
                cardsAdapter.notifyDataSetChanged();
                savedCardsDialog.backButton.setVisibility(View.GONE);
                savedCardsDialog.useNewCardButton.setVisibility(View.GONE);
                savedCardsDialog.titleText.setText(AppCache.getInstance().translate("edit_cards_caps", "EDIT CARDS"));
                // In edit mode the apply button always takes the theme colour, whether or not a
                // card is selected, since there it only leaves edit mode.
                String colorHex = PriceFormatter2.toHexColor(MapMarkers.getThemeColor(savedCardsDialog.requireDialog().getContext()));
                savedCardsDialog.applyButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorHex)));
                savedCardsDialog.applyButton.setText(AppCache.getInstance().translate("save_changes", "SAVE CHANGES").toUpperCase());
                androidx.activity.result.d_2.i("done_caps", "DONE", savedCardsDialog.editButton);
            } else {
                resetToCardSelection();
            }
        });

        useNewCardButton.setOnClickListener(v -> dismiss());

        // The adapter is built only once, so when the view is recreated the same adapter is
        // attached again, with this dialog as its action listener.
        if (adapter == null) {
           getActivity();
           adapter = new SavedCardsAdapter(cards, this);
        }

        recyclerCards.setAdapter(adapter);

        return dialogView;
    }

    /**
     * Leaves edit mode. Delete mode goes off, the back and "use new card" buttons return, and the
     * selection texts are restored. Apply is tinted with the theme colour when a card is selected,
     * or with the secondary-text colour when none is. Called from both the edit button and the
     * apply button while editing.
     */
    public void resetToCardSelection() {
        adapter.deleteMode = false;
        editMode = false;
        backButton.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        useNewCardButton.setVisibility(View.VISIBLE);
        androidx.activity.result.d_2.i("choose_card_caps", "CHOOSE CARD", titleText);
        androidx.activity.result.d_2.i("edit_caps", "EDIT", editButton);
        applyButton.setText(AppCache.getInstance().translate("proceed_with_this_card_caps", "PROCEED WITH THIS CARD"));
        String colorHex = PriceFormatter2.toHexColor(MapMarkers.getThemeColor(requireDialog().getContext()));
        int colorToUse;
        if (selectedCard != null) {
            applyButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorHex)));
        } else {
            colorToUse = ContextCompat.getColor(requireDialog().getContext(),R.color.secondary_text);
            applyButton.setBackgroundTintList(ColorStateList.valueOf(colorToUse));
        }
    }

    /**
     * Replaces any loading or alert dialog with a cancelable alert that shows the message under an
     * empty title, with a translated OK button that dismisses it.
     */
    public void showAlertDialog(String title, String message) {
        try {
            dismissDialogs();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setTitle("");
            alertDialogBuilder.setMessage(message);
            alertDialog = alertDialogBuilder.create();
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, AppCache.getInstance().getTranslation("ok"), new DismissClickListener());
            // Button colours are set when the dialog is shown, because AlertDialog only creates
            // its buttons once it is shown.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
                    // A main colour of "#FFFFFF", in any letter case, gives the OK text the
                    // primary-text colour; any other main colour gives it the theme colour.
                    if (!AppCache.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(MapMarkers.getThemeColor(requireActivity()));
                    }else {
                        int colorToUse = ContextCompat.getColor(requireActivity(),R.color.primary_text);
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorToUse);
                    }
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Closes whichever of the loading and alert dialogs exists and is showing; the fields keep
     * their references. Errors are caught and logged, so the request callbacks can call this at
     * any time.
     */
    public void dismissDialogs() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the alert when OK is pressed. As a static nested class it holds no reference to
     * the fragment.
     */
    public static final class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

}
