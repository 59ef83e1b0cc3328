/*
 * Holds eight objects in fields a to h, set once in constructor order. Nothing checks their types,
 * so each reader must cast a field to the view it expects.
 */
package com.google.android.material.datepicker;

/**
 * A screen's views held in order (a merged view-binding class): fragment_menu_items gives its root,
 * empty panel, item host, empty image, item list, scroll view and the two empty texts.
 */
public final class MenuItemsBinding {
    public final Object a, b, c, d, e, f, g, h;

    public MenuItemsBinding(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
