package h9;

/** Told the date picked in a date picker (month from 0). */
public interface DatePickerListener {
    void onDateSet(int year, int month, int day);
}
