/*
 * Orders objects by a kind fixed at construction; only kinds 13 and 16 have an ordering.
 */
package comparators;

import com.tornevo.core.model.MarketingNotification;

import java.util.Comparator;

/**
 * The app's orderings, the kind telling which. Kind 13 (and 16, the secondary main home's): marketing notifications
 * (the home's offer slider), the offer that expires first coming first.
 */
public final class ValueComparator implements Comparator<Object> {
    private final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 13 || kind == 16) {
            // expiryOn is parsed as a long and compared in ascending order: 1700 against 1800
            // gives a negative result, so 1700 sorts first. Non-numeric text throws
            // NumberFormatException.
            return Long.compare(Long.parseLong(((MarketingNotification) a).getExpiryOn()),
                    Long.parseLong(((MarketingNotification) b).getExpiryOn()));
        }
        // Any other kind fails on the first compare, not when the comparator is built.
        throw new IllegalStateException("kind " + kind);
    }
}
