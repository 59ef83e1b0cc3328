package observable;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Extension: View.observableView(initialValue)
 */
public final class ObservableViews {

    /**
     * Wraps an initial value in an ObservableProperty that invalidates the view whenever the value changes.
     */
    public static ObservableProperty observableView(View view, Object initialValue) {
        // A null receiver fails here before any property is built.
        Intrinsics.checkNotNullParameter(view, "<this>");
        // The callback captures the view, so every real change of the value invalidates that view
        // once.
        return new ObservableProperty<>(initialValue, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                view.invalidate();
                return Unit.INSTANCE;
            }
        });
    }
}
