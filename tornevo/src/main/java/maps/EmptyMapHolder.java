/*
 * Exposes one shared immutable empty map; any put throws UnsupportedOperationException.
 */
package maps;

import java.util.Collections;
import java.util.Map;

/** The shared empty map (Kotlin's emptyMap()). */
public final class EmptyMapHolder {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMapHolder() {
    }
}
