package app.menu.home;

import listener.MenuItemsListener;

import wl.x_2;

/**
 * Receives the touch listener's boolean state and forwards its inverse, along with the
 * scroll-change flag, to the fragment's listener.
 */
public final class ScrollStateCallback extends jm.n_2 implements im.l_2 {
    public final jm.w_2 $scrolling;
    public final jm.w_2 $scrollingRef;
    public final MenuItemsFragment this$0;

    public ScrollStateCallback(jm.w_2 scrolling, MenuItemsFragment menuItemsFragment, jm.w_2 scrollingRef) {
        super(1);
        this.$scrolling = scrolling;
        this.this$0 = menuItemsFragment;
        this.$scrollingRef = scrollingRef;
    }

    @Override
    public final Object invoke(Object o) {
        boolean booleanValue = (Boolean) o;
        // Stored before notifying so the shared flag is current when the listener reads it.
        this.$scrolling.q = booleanValue;
        MenuItemsListener adapterListener = this.this$0.adapterListener;
        if (adapterListener != null) {
            adapterListener.onScrollStateChanged(!booleanValue, this.$scrollingRef.q);
        }
        return x_2.a;
    }
}
