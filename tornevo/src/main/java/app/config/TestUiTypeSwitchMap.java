/*
 * Maps each TestUiTypes constant's ordinal to a case number from 1 to 4 for switch statements.
 * Unlisted constants keep 0.
 */
package app.config;

import com.tornevo.core.model.TestUiTypes;

public abstract class TestUiTypeSwitchMap {
    public static final int[] $SwitchMap$com$appx$core$model$TestUiTypes;

    static {
        int[] map = new int[TestUiTypes.values().length];
        // Each entry has its own try, so a missing constant skips only that entry and class setup
        // still finishes.
        try {
            map[TestUiTypes.CTET.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[TestUiTypes.KVS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[TestUiTypes.GATE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[TestUiTypes.SSC.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$appx$core$model$TestUiTypes = map;
    }
}
