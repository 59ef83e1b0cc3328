package account.profile;

import kh.ApiCallback;

public final class EmptyCallback implements ApiCallback {
    @Override
    public void onSuccess(Object response) { }
    @Override
    public void onError(Object response) { }
}
