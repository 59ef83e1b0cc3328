/*
 * Holds the payment screen, the saved card and its label so they are available to the CVV entry
 * dialog's listener.
 */
package app.soltania;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import app.payment.dialogs.CvvEntryDialog;

public final class SavedCardCallback implements CvvEntryDialog.CvvEntryListener {

    public final PaymentActivity activity;
    public final CustomerCard card;
    public final String label;

    public SavedCardCallback(PaymentActivity activity, CustomerCard card, String label) {
        this.activity = activity;
        this.card = card;
        this.label = label;
    }
}
