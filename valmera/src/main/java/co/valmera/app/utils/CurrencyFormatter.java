/*
 * Turns amounts held as text into rupee strings. Each one is parsed to a double, formatted with
 * the en-IN number format and given the rupee sign; the input comes back as it is when it is not a
 * number. The nested EntityTypeMapper reuses the shared instance and divides store amounts in
 * paise by 100 before formatting. It also carries expiry units, live-class type numbers and a text
 * share intent. Both classes are eager singletons that hold no mutable state.
 */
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
            // NumberFormat is not thread-safe, so a new one is built on each call. Minimum
            // fraction digits stay at the default, so "1200.5" gives "₹1,200.5" and "1200" gives
            // "₹1,200".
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
            // Minimum and maximum are both set, so "1200" with 2 decimals gives "₹1,200.00" and
            // "1200.567" gives "₹1,200.57".
            format.setMinimumFractionDigits(decimals);
            format.setMaximumFractionDigits(decimals);
            return "\u20B9" + format.format(Double.parseDouble(amount));
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }

    /** The store's amounts, validity units and course sharing (the course details screen). */
    public static class EntityTypeMapper {
        private static final EntityTypeMapper MAPPER = new EntityTypeMapper();

        public static EntityTypeMapper getInstance() {
            return MAPPER;
        }

        /** A course's validity units by their id, as the course editor numbers them. */
        public java.util.Map<Integer, String> getExpiryTypes() {
            // A fresh map is built on each call, so a caller that edits it changes no other
            // caller's copy.
            java.util.Map<Integer, String> types = new java.util.HashMap<>();
            types.put(1, "Days");
            types.put(2, "Months");
            types.put(3, "Years");
            return types;
        }

        /** A live session's entity type as the new live service names it, as the course type number the live-class form uses; -1 for others. */
        public int getEntityTypeValue(String entityType) {
            // A switch on a null String throws NullPointerException, so entityType must not be
            // null. Matching is exact and case-sensitive, so "Course" gives -1.
            switch (entityType) {
                case "course": return 2;
                case "batch": return 3;
                case "multiple courses": return 4;
                default: return -1;
            }
        }

        /** An amount in rupees ("1180.0"), as a student's instalment rows show it. */
        public String format(String amount) {
            return INSTANCE.format(amount);
        }

        /** A store amount in paise ("49900.0"), shown in rupees (as the store's course cards divide it by 100). */
        public String formatPrice(String amount) {
            // Example: "49900.0" becomes "499.0" after rupees(), then "₹499".
            return INSTANCE.format(rupees(amount));
        }

        /**
         * Converts paise to rupees with a fixed number of decimals: "49950" with 2 gives
         * "₹499.50".
         */
        public String formatAmount(String amount, int decimals) {
            return INSTANCE.formatAmount(rupees(amount), decimals);
        }

        private static String rupees(String paise) {
            try {
                // Text that is not a number, or null, passes through unchanged and is then
                // returned unchanged by format's own catch as well.
                return String.valueOf(Double.parseDouble(paise) / 100);
            } catch (NumberFormatException | NullPointerException e) {
                return paise;
            }
        }

        /** Shares the link through the apps that take text; [title] heads the chooser. */
        public void share(android.content.Context context, String url, String title) {
            // Unlike the Kotlin EntityTypeMapper.share, no FLAG_ACTIVITY_NEW_TASK is added, so the
            // context is expected to be an activity.
            android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND)
                    .setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, url);
            context.startActivity(android.content.Intent.createChooser(send, title));
        }
    }

    /** A price given as text (the course editor's amounts). */
    public String formatPrice(String amount) {
        // Gives the same result as format(String), with no division by 100, unlike the nested
        // formatPrice.
        return format(amount);
    }
}
