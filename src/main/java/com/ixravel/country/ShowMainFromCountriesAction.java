/*
 * Callback used by close and saveCountryNow when the host is CountriesActivity. It casts its
 * argument and calls the fragment's showMain, which launches MainActivity and finishes the
 * countries activity, and invoke returns Unit.
 */
package com.ixravel.country;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ShowMainFromCountriesAction extends Lambda implements Function1 {
    private final CountriesFragment fragment;

    public ShowMainFromCountriesAction(CountriesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p) {
        invokeTyped(p);
        return Unit.INSTANCE;
    }

    public final void invokeTyped(@NotNull Object it) {
        CountriesActivity activity = (CountriesActivity) it;
        fragment.showMain(activity);
    }
}
