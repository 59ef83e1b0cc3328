package observable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Property delegate that runs a callback whenever its value changes.
 */
public final class ObservableProperty<T> {
    @NotNull
    public final Function0<Unit> onChange;

    public T value;

    /**
     * The initial value is stored without firing the callback.
     */
    public ObservableProperty(T initialValue, @NotNull Function0<Unit> onChange) {
        this.onChange = onChange;
        this.value = initialValue;
    }

    // Kotlin: operator fun getValue(thisRef: Any?, property: KProperty<*>): T
    public final T getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
        // Only the property is checked for null; thisRef may be null.
        Intrinsics.checkNotNullParameter(property, "property");
        return this.value;
    }

    // Kotlin: operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T)
    // Only invokes callback if value actually changed.
    public final void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Uses Intrinsics.areEqual, so a null current value and a null new value count as equal
        // and fire nothing; the callback runs only after the new value is stored.
        if (!Intrinsics.areEqual(this.value, value)) {
            this.value = value;
            onChange.invoke();
        }
    }
}
