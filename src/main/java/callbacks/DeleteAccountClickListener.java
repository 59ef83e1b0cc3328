package callbacks;

import android.view.View;

import com.ixravel.account.views.EditProfileActivity;

import app.cache.AppCache;

/** The profile's delete-account button: asks to confirm, then has the account deleted. */
public final class DeleteAccountClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public DeleteAccountClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAlertDialog("", AppCache.getInstance().translate("delete_account_message",
                        "Are you sure you want to delete your account? This cannot be undone."),
                AppCache.getInstance().translate("delete", "Delete"), (dialog, which) -> {
                    dialog.dismiss();
                    activity.showLoadingDialog();
                    activity.presenter.requestAccountDeletion();
                }, AppCache.getInstance().translate("cancel", "Cancel"), (dialog, which) -> dialog.dismiss());
    }
}
