/*
 * Callback that ignores both success and error; syncAddresses uses it for sends whose outcome
 * doesn't matter.
 */
package account.profile;

import api.ApiCallback;

public final class EmptyCallback implements ApiCallback {
    @Override
    public void onSuccess(Object response) { }
    @Override
    public void onError(Object response) { }
}
