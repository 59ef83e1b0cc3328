/*
 * Kotlin one-argument lambda that copies a MainActivity's currentNavigation into the element of
 * the Ref.ObjectRef it was built with. The caller shares that ObjectRef and can read the value
 * from it only after invoke has run; until then, element keeps its previous value.
 */
package com.ixravel.cart.views;

import kotlin.jvm.internal.Intrinsics;
import com.ixravel.main.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class MainActivityFieldSetter extends Lambda implements Function1 {
    public final Ref.ObjectRef orderRef;

    public MainActivityFieldSetter(Ref.ObjectRef orderRef) {
        super(1);
        this.orderRef = orderRef;
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((MainActivity) it);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull MainActivity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.orderRef.element = it.currentNavigation;
    }
}
