/*
 * Function object given to DelayedTouchListener. It stores each boolean it receives in the shared
 * scrolling flag, then passes the negated value and the current scrollingRef value to the
 * fragment's adapterListener.
 */
package app.menu.home;

import listener.MenuItemsListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ScrollStateCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Ref.BooleanRef $scrolling;
    public final Ref.BooleanRef $scrollingRef;
    public final MenuItemsFragment this$0;

    public ScrollStateCallback(Ref.BooleanRef scrolling, MenuItemsFragment menuItemsFragment, Ref.BooleanRef scrollingRef) {
        super(1);
        this.$scrolling = scrolling;
        this.this$0 = menuItemsFragment;
        this.$scrollingRef = scrollingRef;
    }

    @Override
    public final Unit invoke(Boolean o) {
        boolean booleanValue = (Boolean) o;
        this.$scrolling.element = booleanValue;
        // Read on every call, so once onDestroy clears it the report is dropped.
        MenuItemsListener adapterListener = this.this$0.adapterListener;
        if (adapterListener != null) {
            adapterListener.onScrollStateChanged(!booleanValue, this.$scrollingRef.element);
        }
        return Unit.INSTANCE;
    }
}
