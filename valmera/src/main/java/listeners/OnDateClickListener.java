/*
 * A single-method callback, so a lambda can implement it; the strip passes only the cell's
 * position.
 */
package listeners;

/** Told which cell of a date strip was tapped, by its position in the strip. */
public interface OnDateClickListener {
    void onDateClick(int position);
}
