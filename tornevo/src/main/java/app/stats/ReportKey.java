/*
 * Immutable value object holding the timing, count, byte and period fields of one report, compared
 * field by field. equals and hashCode cover the same ten fields, so equal keys always hash alike.
 * DurationAccumulator reads its source and region to find a session.
 */
package app.stats;

import java.util.Arrays;

import media.PeriodId;
import player.MediaTimeline;
import util.ObjectUtils;

public final class ReportKey {
    public final PeriodId region;
    public final PeriodId origin;
    public final MediaTimeline source;
    public final MediaTimeline target;
    public final long timeMillis;
    public final long duration;
    public final int count;
    public final int attempts;
    public final long totalBytes;
    public final long totalTime;

    /**
     * The parameter order differs from the field order, and callers must follow it: the second
     * argument is source, the fourth region and the sixth target.
     */
    public ReportKey(long timeMillis, MediaTimeline source, int count, PeriodId region, long duration, MediaTimeline target, int attempts, PeriodId origin, long totalBytes, long totalTime) {
        this.timeMillis = timeMillis;
        this.source = source;
        this.count = count;
        this.region = region;
        this.duration = duration;
        this.target = target;
        this.attempts = attempts;
        this.origin = origin;
        this.totalBytes = totalBytes;
        this.totalTime = totalTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Checks that both objects have exactly the same class; because ReportKey is final, this
        // acts like an instanceof test.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ReportKey other = (ReportKey) obj;
        // The cheap primitive comparisons run first, and the four object fields go through
        // ObjectUtils.areEqual.
        if (this.timeMillis != other.timeMillis || this.count != other.count || this.duration != other.duration || this.attempts != other.attempts || this.totalBytes != other.totalBytes || this.totalTime != other.totalTime || !ObjectUtils.areEqual(this.source, other.source) || !ObjectUtils.areEqual(this.region, other.region) || !ObjectUtils.areEqual(this.target, other.target) || !ObjectUtils.areEqual(this.origin, other.origin)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes all ten fields in constructor order, matching what equals compares, so a key equal by
     * equals finds the same hash bucket.
     */
    public int hashCode() {
        return Arrays.hashCode(new Object[]{Long.valueOf(this.timeMillis), this.source, Integer.valueOf(this.count), this.region, Long.valueOf(this.duration), this.target, Integer.valueOf(this.attempts), this.origin, Long.valueOf(this.totalBytes), Long.valueOf(this.totalTime)});
    }
}
