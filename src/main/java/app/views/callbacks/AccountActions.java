/*
 * Groups dialog listeners as static nested classes under a holder with a private constructor, so
 * the holder is never instantiated and each listener is created on its own.
 */
package app.views.callbacks;

/** The account screens' steps handed to their dialogs. */
public final class AccountActions {
    private AccountActions() {
    }

    /** The delete-account confirmation's listener: the profile's tap that opened it (this$0) and its screen. */
    public static final class DeleteAccountCallback implements PickerDialogFragment.PickerDialogListener {
        public final ShowPickerClickListener this$0;

        public DeleteAccountCallback(ShowPickerClickListener owner) {
            this.this$0 = owner;
        }
    }
}
