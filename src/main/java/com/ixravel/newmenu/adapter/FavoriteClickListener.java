/*
 * Handles a tap on a popular item's heart: it first reports the item to the adapter's MenuView,
 * then, for a signed-in user, redraws the heart against the cached favorites, and for a guest,
 * stores the item and its category in AppCache and opens sign-in. PopularMenuItemAdapter builds
 * one instance per bind, holding the adapter, the bound item and that row's holder.
 */
package com.ixravel.newmenu.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import app.cache.AppCache;
import app.cache.AuthState;

import com.foodbasics.hamburgini.R;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class FavoriteClickListener implements View.OnClickListener {
    public final PopularMenuItemAdapter adapter;
    public final MenuItem item;
    public final PopularMenuItemAdapter.ViewHolderData holder;

    public FavoriteClickListener(PopularMenuItemAdapter adapter, MenuItem item, PopularMenuItemAdapter.ViewHolderData holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.addItem(this.item);
        MenuCategory category = this.adapter.listener.findCategoryOf(this.item);
        if (AuthState.instance.isLoggedIn()) {
            // The icon shows the state after the tap: an id already in the cached favorites gets
            // the grey empty heart, and any other id gets the red filled one. AppCache favorites
            // are not changed here.
            if (AppCache.getInstance().getFavorites().contains(item.getId())) {
                holder.favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
                holder.favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
            } else {
                holder.favoriteIcon.setImageResource(R.drawable.ic_heart);
                holder.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
            }
            this.adapter.listener.addItem(this.item);
            this.adapter.listener.setLoadingVisible(false);
        } else {
            // A guest whose item has no category from findCategoryOf gets no sign-in screen and
            // nothing is stored.
            if(category != null){
                AppCache.getInstance().setFavoriteMenuCategory(category);
                AppCache.getInstance().setFavoriteMenuItem(this.item);
                Intent intent = new Intent(adapter.context, SignInActivity.class);
                intent.putExtra("favorite_home",true);
                adapter.context.startActivity(intent);
            }
        }
    }

}
