package app.api.core;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultFinalizer {

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.i(this.result.v);
        super.finalize();
    }
    public final BasePendingResult result;
public ResultFinalizer(BasePendingResult result) {
        this.result = result;
    }
}
