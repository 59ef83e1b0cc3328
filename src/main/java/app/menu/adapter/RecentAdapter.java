package app.menu.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuView;

import com.foodbasics.hamburgini.R;
import com.ixravel.newmenu.viewholder.MenuRecentViewHolder;

/**
 * Supplies recent items; count and binding are delegated to menuSource, which owns the data.
 */
public final class RecentAdapter extends RecyclerView.Adapter {
	public Context context;
	public final MenuView menuSource;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = this.context;
		return new MenuRecentViewHolder(context, this.menuSource, com.google.android.material.datepicker.ScreenHelpers.b(parent, (int) R.layout.item_menu_item_new_home, parent, false));
	}

	public RecentAdapter(Context context, MenuView menuSource) {
		super();
		this.context = context;
		this.menuSource = menuSource;
	}

	@Override
	public int getItemCount() {
		return this.menuSource.getSelectedCategoryIndex();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates MenuRecentViewHolder.
		this.menuSource.bindRecentHolder(position, (MenuRecentViewHolder) holder);
	}
}
