/*
 * Shared no-op click handlers; MAIN, MENU and MENU_HOME hold actions 0, 1 and 2.
 */
package app.listeners2;

import android.view.View;

/// [PlaceholderClickListener] instances ignore every click.
public final class PlaceholderClickListener implements View.OnClickListener {

	public static final PlaceholderClickListener MAIN = new PlaceholderClickListener(0);
	public static final PlaceholderClickListener MENU = new PlaceholderClickListener(1);
	public static final PlaceholderClickListener MENU_HOME = new PlaceholderClickListener(2);

	/**
	 * Stored only; onClick never reads it, so every instance behaves the same.
	 */
	public final int action;

	public PlaceholderClickListener(int action) {
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// every action does nothing
	}
}
