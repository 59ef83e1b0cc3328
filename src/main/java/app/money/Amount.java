/*
 * Value holding an amount, a currency symbol and a locale, all final, with field-by-field
 * equality, a matching hash and a readable debug string.
 */
package app.money;

import messaging.MessageBuilder;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Amount {

    public Amount(double amount, @NotNull String sym, @NotNull Locale locale) {
        this.amount = amount;
        symbol = sym;
        this.locale = locale;
    }

    public final double amount;

    @NotNull
    public final String symbol;

    @NotNull
    public final Locale locale;

    @Override
    @NotNull
    public String toString() {
        return MessageBuilder.startWith("Amount(amount=").append(amount).append(", symbol=").append(symbol).append(", locale=").append(locale).append(')').toString();
    }

    @Override
    public int hashCode() {
        // bits ^ bits >>> 32 folds the double's 64 bits into an int in the same way as
        // Double.hashCode, so equal amounts hash alike.
        long bits = Double.doubleToLongBits(amount);
        int result = MessageBuilder.combineHash(symbol, (int) (bits ^ bits >>> 32) * 31, 31);
        return locale.hashCode() + result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Amount))
            return false;
        Amount amount1 = (Amount) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hash above.
        if (Double.compare(amount, amount1.amount) != 0)
            return false;
        if (!Intrinsics.areEqual(symbol, amount1.symbol))
            return false;
        return Intrinsics.areEqual(locale, amount1.locale);
    }
}
