/*
 * Fills all fourteen @BindView fields of a CartMenuItemViewHolder from its row view, one lookup
 * per field, and is reached through ButterKnife.bind in the holder's constructor. Each lookup uses
 * findRequiredView, which throws if the id is missing, and then castView, which throws if the view
 * has a different class. A mismatched row layout therefore fails as soon as a holder is created.
 */
package com.ixravel.cart.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

import org.koin.android.R;

public class CartMenuItemViewHolder_ViewBinding implements Unbinder {
    public CartMenuItemViewHolder_ViewBinding(CartMenuItemViewHolder target, View source) {
        // The quoted field text is used only to build the exception message, so a failure names
        // the field that could not be bound.
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        // quantity, totalPrice, name, modifierItems and ingredients must all be AppCompatTextView
        // instances for castView to accept them; a plain TextView is rejected.
        target.quantity = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.quantity, "field 'quantity'"), com.foodbasics.hamburgini.R.id.quantity, "field 'quantity'", AppCompatTextView.class);
        target.totalPrice = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.total_price, "field 'totalPrice'"), com.foodbasics.hamburgini.R.id.total_price, "field 'totalPrice'", AppCompatTextView.class);
        target.name = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.name, "field 'name'"), com.foodbasics.hamburgini.R.id.name, "field 'name'", AppCompatTextView.class);
        target.modifierItems = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.modifier_items, "field 'modifierItems'"), com.foodbasics.hamburgini.R.id.modifier_items, "field 'modifierItems'", AppCompatTextView.class);
        target.ingredients = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.ingredients, "field 'ingredients'"), com.foodbasics.hamburgini.R.id.ingredients, "field 'ingredients'", AppCompatTextView.class);
        // plus and minus are cast to FrameLayout and delete to AppCompatImageButton, so the layout
        // must provide those concrete view classes here.
        target.plus = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.plus, "field 'plus'"), com.foodbasics.hamburgini.R.id.plus, "field 'plus'", FrameLayout.class);
        target.minus = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.minus, "field 'minus'"), com.foodbasics.hamburgini.R.id.minus, "field 'minus'", FrameLayout.class);
        target.delete = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.delete, "field 'delete'"), com.foodbasics.hamburgini.R.id.delete, "field 'delete'", AppCompatImageButton.class);
        // edit must be a FloatingActionButton from the Material components library.
        target.edit = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.edit, "field 'edit'"), com.foodbasics.hamburgini.R.id.edit, "field 'edit'", FloatingActionButton.class);
        target.notesContainer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.notes_container, "field 'notesContainer'"), com.foodbasics.hamburgini.R.id.notes_container, "field 'notesContainer'", LinearLayout.class);
        // notes must be an EditText, since the holder stores it in an EditText field and sets its
        // hint right after this constructor returns.
        target.notes = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.notes, "field 'notes'"), com.foodbasics.hamburgini.R.id.notes, "field 'notes'", EditText.class);
        target.oldPriceView = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.old_price_view, "field 'oldPriceView'"), com.foodbasics.hamburgini.R.id.old_price_view, "field 'oldPriceView'", AppCompatTextView.class);
        target.oldPrice = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.old_price, "field 'oldPrice'"), com.foodbasics.hamburgini.R.id.old_price, "field 'oldPrice'", AppCompatTextView.class);
    }

    /**
     * Nothing is cleared here, so the holder's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
