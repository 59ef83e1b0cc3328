/*
 * Callback that onYes passes for a BaseActivity host; it calls showLoadingDialog before the
 * country switch begins, and invoke casts its argument and returns Unit.
 */
package com.ixravel.country;

import com.ixravel.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ShowLoadingAction extends Lambda implements Function1 {
    public ShowLoadingAction() {
        super(1);
    }

    @Override
    public Object invoke(Object p) {
        invokeTyped(p);
        return Unit.INSTANCE;
    }

    public final void invokeTyped(@NotNull Object it) {
        ((BaseActivity) it).showLoadingDialog();
    }
}
