/*
 * The shared comparator returns 0 for equal start points, so a stable sort keeps such tiers in
 * their given order.
 */
package app.sorting;

import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.Comparator;

/** Orders loyalty tiers by the points they start at, lowest first. */
public final class TierComparator {
    public static final Comparator<Tier> COMPARATOR = (a, b) -> Integer.compare(a.getStartPoint(), b.getStartPoint());

    private TierComparator() {
    }
}
