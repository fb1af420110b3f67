/*
 * Adds a delta and a slot count into per-session running totals kept in two maps on a
 * PlaybackMetricsCollector. The session id comes from the key's source and region.
 */
package app.stats;

import callbacks.Invocation;

import java.util.HashMap;

import media.PeriodId;
import player.MediaTimeline;

public final class DurationAccumulator implements Invocation {
    public final ReportKey key;
    public final int slot;
    public final long delta;

    public DurationAccumulator(ReportKey key, int slot, long delta, long ignored) {
        this.key = key;
        this.slot = slot;
        this.delta = delta;
    }

    @Override
    public void invoke(Object obj) {
        PlaybackMetricsCollector collector = (PlaybackMetricsCollector) obj;
        collector.getClass();
        ReportKey reportKey = this.key;
        PeriodId region = reportKey.region;
        // Without a region no session id is computed and nothing is recorded.
        if (region != null) {
            MediaTimeline source = reportKey.source;
            String sessionId = collector.sessions.getSessionId(source, region);
            HashMap deltaTotals = collector.deltaTotals;
            Long previousDelta = (Long) deltaTotals.get(sessionId);
            HashMap slotTotals = collector.slotTotals;
            Long previousSlot = (Long) slotTotals.get(sessionId);
            // A missing total counts as 0: a stored 120 plus a delta of 30 becomes 150, and a
            // first entry stores 30. The slot total is built the same way, with the int widened to
            // long.
            deltaTotals.put(sessionId, Long.valueOf((previousDelta == null ? 0L : previousDelta.longValue()) + this.delta));
            slotTotals.put(sessionId, Long.valueOf((previousSlot != null ? previousSlot.longValue() : 0L) + this.slot));
        }
    }
}
