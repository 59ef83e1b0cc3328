/*
 * Passes an activity result to the screen that registered for it, choosing the receiver by kind;
 * target must be of the type that kind expects, or the cast fails. Kind 19 forwards both the
 * result code and the returned intent to the guest screen's auth presenter, and any other kind
 * drops the result.
 */
package a1;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixravel.auth.views.GuestFragment;

/**
 * Results the screens wait for, one class for several (kind): 19 is the prompt that shares the
 * verification SMS on the guest page.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int kind;

    public ActivityResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 19:
                ((GuestFragment) target).authPresenter.onSmsConsentResult(result.getResultCode(), result.getData());
                break;
            default:
                break;
        }
    }
}
