/*
 * Assigns each view field of AccountActivity from the given root view. Each field goes through
 * ButterKnife's Utils.findRequiredView, which throws an IllegalStateException naming the field
 * when the id is not in the layout, and then castView, which throws when the view has another
 * type. A layout change therefore fails when the binding is made, not later as a null field. The
 * ids are read from the R class named at each call.
 */
package com.ixravel.account.views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

import org.koin.android.R;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * The view argument is the root that is searched. Every field is assigned inside this
     * constructor, so all of them can be used as soon as it returns. Each string argument is the
     * field description used in the error messages.
     */
    public AccountActivity_ViewBinding(AccountActivity accountActivity, View view) {
        // The title id comes from the imported R class, while the lines below name the app's R
        // class in full.
        accountActivity.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        accountActivity.back = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.back, "field 'back'"), com.foodbasics.hamburgini.R.id.back, "field 'back'", MaterialButton.class);
        accountActivity.action = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.action, "field 'action'"), com.foodbasics.hamburgini.R.id.action, "field 'action'", MaterialButton.class);
        accountActivity.cart = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.cart, "field 'cart'"), com.foodbasics.hamburgini.R.id.cart, "field 'cart'", ConstraintLayout.class);
        accountActivity.details = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.your_details_label, "field 'details'"), com.foodbasics.hamburgini.R.id.your_details_label, "field 'details'", TextView.class);
        accountActivity.bookmarkedAddressesLabel = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'"), com.foodbasics.hamburgini.R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'", TextView.class);
        accountActivity.fullName = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.full_name, "field 'fullName'"), com.foodbasics.hamburgini.R.id.full_name, "field 'fullName'", TextView.class);
        accountActivity.phoneNumber = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'"), com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'", TextView.class);
        // The email id is read from a third R class, named in full on this line.
        accountActivity.email = Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.email, "field 'email'"), company.tap.gosellapi.R.id.email, "field 'email'", TextView.class);
        accountActivity.logOut = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.log_out, "field 'logOut'"), com.foodbasics.hamburgini.R.id.log_out, "field 'logOut'", MaterialButton.class);
        accountActivity.addAddress = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.add_address, "field 'addAddress'"), com.foodbasics.hamburgini.R.id.add_address, "field 'addAddress'", MaterialButton.class);
        accountActivity.savedCardsLabel = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.saved_cards_label, "field 'savedCardsLabel'"), com.foodbasics.hamburgini.R.id.saved_cards_label, "field 'savedCardsLabel'", TextView.class);
        // Only the RecyclerView references are bound here; the activity sets their adapters.
        accountActivity.rvAddresses = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.rv_bookmarked_addresses, "field 'rvAddresses'"), com.foodbasics.hamburgini.R.id.rv_bookmarked_addresses, "field 'rvAddresses'", RecyclerView.class);
        accountActivity.rvSavedCards = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.rv_saved_cards, "field 'rvSavedCards'"), com.foodbasics.hamburgini.R.id.rv_saved_cards, "field 'rvSavedCards'", RecyclerView.class);
        accountActivity.changePassword = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.change_password, "field 'changePassword'"), com.foodbasics.hamburgini.R.id.change_password, "field 'changePassword'", MaterialButton.class);
        accountActivity.revelRewardsPoint = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.revel_reward_point, "field 'revelRewardsPoint'"), com.foodbasics.hamburgini.R.id.revel_reward_point, "field 'revelRewardsPoint'", TextView.class);
        accountActivity.pointsLabel = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.points_label, "field 'pointsLabel'"), com.foodbasics.hamburgini.R.id.points_label, "field 'pointsLabel'", TextView.class);
    }

    /**
     * Nothing is released; the activity's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
