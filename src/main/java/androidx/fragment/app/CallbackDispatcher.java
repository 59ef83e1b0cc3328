/*
 * One object serves three listener interfaces: the constructor pairs a target with a kind number,
 * and each callback casts target to the type it needs. A target of another type makes that cast
 * throw.
 */
package androidx.fragment.app;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Ref;

import com.ixravel.auth.views.GuestFragment;

/**
 * Activity results the screens wait for, one class for several (kind): 17 is Google's sign-in
 * screen on the guest page; 23 (a scroll listener) marks that a menu page's list has scrolled; 22
 * (an ingredient check listener) hands the item screen's ingredient to leave out to its presenter.
 */
public final class CallbackDispatcher implements ActivityResultCallback<ActivityResult>, NestedScrollView.OnScrollChangeListener,
        com.ixravel.menu.viewholders.IngredientViewHolder.IngredientCheckListener {
    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only kind 17 reacts, handing the result code and data intent to the guest screen's
        // presenter; every other kind drops the result.
        switch (kind) {
            case 17:
                ((GuestFragment) target).authPresenter.onGoogleResult(result.getResultCode(), result.getData());
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other two callbacks, this one does not look at kind, so target must be a
     * MenuItemFragment whenever it is used as an ingredient listener.
     */
    @Override
    public void onIngredientChecked(boolean isChecked, com.ixravel.solosdk.api.models.objects.Ingredient ingredient) {
        ((com.ixravel.menu.views.MenuItemFragment) target).menuPresenter.setIngredientChecked(isChecked, ingredient);
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (kind == 23) {
            ((Ref.BooleanRef) target).element = true;
        }
    }
}
