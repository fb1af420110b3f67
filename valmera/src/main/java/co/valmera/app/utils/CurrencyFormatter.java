package co.valmera.app.utils;

import java.text.NumberFormat;
import java.util.Locale;

/** Formats amounts as rupees for display. */
public class CurrencyFormatter {
    private static final CurrencyFormatter INSTANCE = new CurrencyFormatter();

    public static CurrencyFormatter getInstance() {
        return INSTANCE;
    }

    /** An amount given as text ("1200.5"); text that is no number is shown as it is. */
    public String format(String amount) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance(new Locale("en", "IN"));
            format.setMaximumFractionDigits(2);
            return "\u20B9" + format.format(Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }

    /** An amount given as text, with at most two decimals. */
    public String formatAmount(String amount) {
        return format(amount);
    }

    /** An amount given as text, with exactly the given number of decimals. */
    public String formatAmount(String amount, int decimals) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance(new Locale("en", "IN"));
            format.setMinimumFractionDigits(decimals);
            format.setMaximumFractionDigits(decimals);
            return "\u20B9" + format.format(Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }
}
