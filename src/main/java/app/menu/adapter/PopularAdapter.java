package app.menu.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuView;

import com.foodbasics.hamburgini.R;
import com.ixravel.newmenu.viewholder.MenuPopularViewHolder;

/**
 * Supplies popular items; count and binding are delegated to menuSource, which owns the data.
 */
public final class PopularAdapter extends RecyclerView.Adapter {
	public Context context;
	public final MenuView menuSource;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = this.context;
		return new MenuPopularViewHolder(context, this.menuSource, com.google.android.material.datepicker.ScreenHelpers.b(parent, (int) R.layout.item_menu_item_new_home, parent, false));
	}

	public PopularAdapter(Context context, MenuView menuView) {
		super();
		this.context = context;
		this.menuSource = menuView;
	}

	@Override
	public int getItemCount() {
		return this.menuSource.getQuantity2();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates MenuPopularViewHolder.
		this.menuSource.bindPopularHolder(position, (MenuPopularViewHolder) holder);
	}
}
