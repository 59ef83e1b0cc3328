/*
 * A tier passes when the given points are at most its end point, so 150 points keeps a 100–499
 * tier.
 */
package loyalty;

import com.ixravel.solosdk.api.models.objects.Tier;

import rx.functions.Predicate;

public final class PointsThresholdFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return this.points <= ((Tier) obj).getEndPoint();
    }

    public PointsThresholdFilter(int points) {
        this.points = points;
    }

    public final int points;
}
