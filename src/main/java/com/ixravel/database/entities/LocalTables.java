/*
 * Groups eleven tables that share DataRow's columns, so each nested class only names its table.
 * Every one is listed in AppDatabase's entities and has its own DAO in LocalTableDaos.
 */
package com.ixravel.database.entities;

import androidx.room.Entity;

/**
 * The app's local tables that the code only ever empties (on sign-out, on a new start or when the
 * menu is replaced): one backend object per row, as JSON.
 */
public final class LocalTables {
    /**
     * The constructor is private, so the holder itself is never instantiated; only the nested
     * entity classes are used.
     */
    private LocalTables() {
    }

    @Entity(tableName = "cart")
    public static class Cart extends DataRow {
    }

    @Entity(tableName = "cart_items")
    public static class CartItem extends DataRow {
    }

    @Entity(tableName = "favorites")
    public static class Favorite extends DataRow {
    }

    @Entity(tableName = "addresses")
    public static class Address extends DataRow {
    }

    @Entity(tableName = "orders")
    public static class Order extends DataRow {
    }

    @Entity(tableName = "key_values")
    public static class KeyValue extends DataRow {
    }

    @Entity(tableName = "settings")
    public static class Setting extends DataRow {
    }

    @Entity(tableName = "components")
    public static class Component extends DataRow {
    }

    @Entity(tableName = "campaigns")
    public static class Campaign extends DataRow {
    }

    @Entity(tableName = "sliders")
    public static class Slider extends DataRow {
    }

    /**
     * A table added here must also go into AppDatabase's entities list, or Room will not create
     * it.
     */
    @Entity(tableName = "concepts")
    public static class Concept extends DataRow {
    }
}
