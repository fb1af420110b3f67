/*
 * Measures wall-clock time in milliseconds with pause and resume. Pausing banks the time elapsed
 * so far, and resuming shifts the start time back by that amount.
 */
package app.config;

public final class Stopwatch {
    public long startTime;
    public boolean running;
    public long elapsedTime;

    /**
     * While paused, the start time is rebased so the result equals the banked elapsedTime. For
     * example, pausing after 5000 ms returns about 5000 on every later call.
     */
    public final long getElapsedMillis() {
        if (!this.running) {
            this.startTime = System.currentTimeMillis() - this.elapsedTime;
        }
        return System.currentTimeMillis() - this.startTime;
    }

    public final void pause() {
        this.running = false;
        this.elapsedTime = System.currentTimeMillis() - this.startTime;
    }

    public final void resume() {
        this.running = true;
        this.startTime = System.currentTimeMillis() - this.elapsedTime;
    }

    public final void start() {
        this.startTime = System.currentTimeMillis();
        this.running = true;
    }

    public final void reset() {
        this.running = false;
        this.elapsedTime = 0L;
        this.startTime = 0L;
    }

    /**
     * Hours, minutes and seconds are filled only while running. After 3725000 ms that gives 62
     * minutes, so 1 hour, 2 minutes and 5 seconds, and the text "1:2:5.3725000".
     */
    @Override
    public final String toString() {
        boolean isRunning = this.running;
        long seconds = 0;
        long minutes = isRunning ? ((System.currentTimeMillis() - this.startTime) / 1000) / 60 : 0L;
        long hours = minutes / 60;
        if (this.running) {
            minutes %= 60;
        }
        if (this.running) {
            seconds = ((System.currentTimeMillis() - this.startTime) / 1000) % 60;
        }
        return hours + ":" + minutes + ":" + seconds + "." + getElapsedMillis();
    }
}
