/*
 * A single-method callback, so a lambda can implement it; the time arrives as separate hour and
 * minute.
 */
package listeners;

/** Told the time picked in a time picker. */
public interface TimePickerListener {
    void onTimeSet(int hour, int minute);
}
