/*
 * Fits a straight line from Y coordinates to minutes using hour anchors, then estimates rounded
 * minutes for new Y values. The constructor computes slope, intercept and the valid flag once.
 * Both estimate methods return null unless valid, and they trust only a band around the first and
 * last anchors, one wide and one narrow.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;

/**
 * Least-squares line fit of anchor minutes (hour * 60) against the anchors' center Y.
 * Only valid with at least two anchors on distinct hours.
 */
public final class LineFit {
    public final ArrayList points;
    public final float slope;
    public final float intercept;
    public final boolean valid;

    public LineFit(ArrayList points) {
        this.points = points;

        // Fewer than two anchors leave no line to fit.
        if (points.size() < 2) {
            this.slope = 0f;
            this.intercept = 0f;
            this.valid = false;
            return;
        }

        ArrayList hours = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
        int pointCount = points.size();
        for (int index = 0; index < pointCount; ++index) {
            hours.add(Integer.valueOf(((HourMark) points.get(index)).hour));
        }

        // Anchors that all share one hour give no spread in minutes, so the fit is marked invalid.
        if (CollectionsKt.distinct(hours).size() < 2) {
            this.slope = 0f;
            this.intercept = 0f;
            this.valid = false;
            return;
        }

        float centerYSum = 0f;
        float minutesSum = 0f;

        ArrayList anchors = LineFit.this.points;
        int anchorCount = anchors.size();

        for (int index = 0; index < anchorCount; ++index) {
            HourMark anchor = (HourMark) anchors.get(index);
            centerYSum += anchor.centerY;
            // Minutes come from whole hours only: hour 9 counts as 540.
            minutesSum += anchor.hour * 60f;
        }

        float centerYMean = centerYSum / LineFit.this.points.size();
        float minutesMean = minutesSum / LineFit.this.points.size();

        float numerator = 0f;
        float denominator = 0f;

        ArrayList marks = LineFit.this.points;
        int markCount = marks.size();

        // Minutes are regressed on Y, so the denominator sums squared Y deviations. Example: hour
        // 9 at Y 100 and hour 10 at Y 180 give means 140 and 570, dy of -40 and 40, dx of -30 and
        // 30, numerator 2400 and denominator 3200.
        for (int index = 0; index < markCount; ++index) {
            HourMark mark = (HourMark) marks.get(index);
            float dy = mark.centerY - centerYMean;
            float dx = mark.hour * 60f - minutesMean;
            numerator += dx * dy;
            denominator += dy * dy;
        }

        // A zero denominator means every anchor has the same Y; the fallback slope keeps the
        // fields finite, but valid is false, so no estimate is made. In the example the slope is
        // 2400 / 3200 = 0.75 and the intercept is 570 - 0.75 * 140 = 465.
        float resolvedSlope = denominator == 0f ? 4f / 3f : numerator / denominator;

        this.slope = resolvedSlope;
        this.intercept = minutesMean - resolvedSlope * centerYMean;
        this.valid = denominator != 0f;
    }

    /**
     * Minutes for the given Y, rounded to 15 and clamped to 0..1425, or null when Y lies
     * too far outside the first and last anchors.
     */
    public final Integer estimateWide(float targetY) {
        if (!this.valid || this.points.size() < 2) {
            return null;
        }

        float firstY = ((HourMark) CollectionsKt.first(points)).centerY;
        float lastY = ((HourMark) CollectionsKt.last(points)).centerY;
        // Y distance per hour between the first and last anchors, not the extreme ones, with the
        // hour gap floored at 1. Example: 80 / 1 = 80, so the trust limit is 176 and Y from -76 to
        // 356 is accepted.
        float verticalSpan = Math.abs(lastY - firstY) / Math.max(1, Math.abs(((HourMark) CollectionsKt.last(points)).hour - ((HourMark) CollectionsKt.first(points)).hour));

        float minAnchorY = Math.min(((HourMark) CollectionsKt.first(points)).centerY, ((HourMark) CollectionsKt.last(points)).centerY);
        float maxAnchorY = Math.max(((HourMark) CollectionsKt.first(points)).centerY, ((HourMark) CollectionsKt.last(points)).centerY);

        float trustLimit = verticalSpan * 2.2f;
        if (targetY < minAnchorY - trustLimit || targetY > maxAnchorY + trustLimit) {
            return null;
        }

        float estimate = slope * targetY + intercept;
        // Truncates to int, adds 7 and divides by 15, which rounds to the nearest multiple of 15
        // for non-negative values. Example: Y 160 gives 0.75 * 160 + 465 = 585, and (585 + 7) / 15
        // * 15 = 585.
        return RangesKt.coerceIn(((((int) estimate + 7) / 15) * 15), 0, 1425);
    }

    /**
     * Minutes for the given Y, rounded to 15, or null when Y lies outside a narrow margin
     * around the first and last anchors.
     */
    public final Integer estimateNarrow(float targetY) {
        if (!this.valid || this.points.size() < 2) {
            return null;
        }

        float firstY = ((HourMark) CollectionsKt.first(points)).centerY;
        float lastY = ((HourMark) CollectionsKt.last(points)).centerY;
        float verticalSpan = Math.abs(lastY - firstY) / Math.max(1, Math.abs(((HourMark) CollectionsKt.last(points)).hour - ((HourMark) CollectionsKt.first(points)).hour));

        float minAnchorY = Math.min(((HourMark) CollectionsKt.first(points)).centerY, ((HourMark) CollectionsKt.last(points)).centerY);
        float maxAnchorY = Math.max(((HourMark) CollectionsKt.first(points)).centerY, ((HourMark) CollectionsKt.last(points)).centerY);

        // With the example span of 80, the limit is 48, so only Y from 52 to 228 is accepted.
        float trustLimit = verticalSpan * 0.6f;
        if (targetY < minAnchorY - trustLimit || targetY > maxAnchorY + trustLimit) {
            return null;
        }

        float estimate = slope * targetY + intercept;
        // Same rounding as estimateWide, without the clamp.
        return (((int) estimate + 7) / 15) * 15;
    }
}
