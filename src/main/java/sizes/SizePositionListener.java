/*
 * Listens to a segmented button group and maps the tapped position to one of the item's size
 * modifiers. It then tells the fragment to update for that size.
 */
package sizes;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.cache.LanguageManager;

/**
 * The item screen's size buttons (kind 8): the tapped segment chooses that size of the item (the
 * segments are mirrored in right-to-left layouts), and the screen shows the item in that size.
 */
public final class SizePositionListener implements SegmentedButtonGroup.OnPositionChangedListener {
    public final MenuItemFragment fragment;
    public final MenuItem menuItem;
    public final int kind;

    public SizePositionListener(MenuItemFragment fragment, MenuItem menuItem, int kind) {
        this.fragment = fragment;
        this.menuItem = menuItem;
        this.kind = kind;
    }

    @Override
    public void onPositionChanged(int position) {
        int count = menuItem.getSizes().getModifierItems().size();
        // In right-to-left layouts the positions run backwards: with three sizes, position 0 picks
        // index 2 and position 2 picks index 0.
        int index = LanguageManager.getInstance().isRtl() ? count - 1 - position : position;
        // A position outside the sizes list is ignored instead of throwing, and with an empty list
        // every position is ignored.
        if (index < 0 || index >= count) {
            return;
        }
        // The id is stored before onSizeChanged runs, so the fragment reacts with the new size
        // already selected.
        fragment.setSelectedModifierId(menuItem.getSizes().getModifierItems().get(index).getId());
        fragment.onSizeChanged();
    }
}
