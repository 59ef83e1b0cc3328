package app.views.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixravel.account.views.AccountActivity;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.concepts.views.ConceptsActivity;

/**
 * One click listener shared by many screens. caseId selects the branch, and target must be that
 * branch's type or the cast throws ClassCastException. The cases of the first commit's
 * DialogDismissListener (which waits in pending/ until all the screens it serves are built) that
 * the account screens, the concept picker and the main screen's backend switch (6) use; 8 is the item screen's minus button (one less of the item, down to one).
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public DialogDismissListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (caseId) {
            case 0:{
                AccountActivity f = (AccountActivity) target;
                // The loading dialog is shown before EditProfileActivity starts. The presenter's
                // locations go along as the "locations" extra.
                f.showLoadingDialog();
                Intent intent = new Intent(f, EditProfileActivity.class);
                intent.putExtra("locations", f.presenter.getAddressesJson());
                f.startActivity(intent);
                break;
            }
            case 1:{
                EditProfileActivity f = (EditProfileActivity) target;
                f.genderSpinner.performClick();
                break;
            }
            case 3:{
                ConceptsActivity f = (ConceptsActivity) target;
                f.showLoadingDialog();
                f.presenter.selectConcept(f.adapter.selectedPosition);
                break;
            }
            case 6:{
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            }
            case 8:{
                com.ixravel.menu.views.MenuItemFragment f = (com.ixravel.menu.views.MenuItemFragment) target;
                f.menuPresenter.setRefreshing(false);
                break;
            }
        }
    }
}
