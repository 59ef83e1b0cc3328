/*
 * Adapter for home-screen coupon cards that holds no data of its own: the item count and the
 * binding are delegated to menuSource, which each holder also receives. The count comes from
 * getPopularCount, and every row uses the item_digital_coupon_home layout.
 */
package app.menu.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuView;

import com.foodbasics.hamburgini.R;
import com.ixravel.newmenu.viewholder.MenuCouponViewHolder;

public final class CouponAdapter extends RecyclerView.Adapter {
	public Context context;
	public final MenuView menuSource;


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MenuCouponViewHolder(this.menuSource, com.google.android.material.datepicker.ScreenHelpers.b(parent, (int) R.layout.item_digital_coupon_home, parent, false));
	}

	public CouponAdapter(Context context, MenuView menuSource) {
		super();
		this.context = context;
		this.menuSource = menuSource;

	}

	@Override
	public int getItemCount() {
		return this.menuSource.getPopularCount();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only creates MenuCouponViewHolder.
		this.menuSource.bindCouponHolder(position, (MenuCouponViewHolder) holder);
	}
}
