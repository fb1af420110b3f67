/*
 * Chooses UI resources for a test according to its UI type. updateUiType reads the type string
 * from a TestTitleModel and maps it to a TestUiTypes value. resolveUiString then looks up the
 * resource named by the base name plus the suffix for that type.
 */
package app.config;

import android.content.Context;

import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.TestUiTypes;
import com.tornevo.core.utils.AppUtils;

import text.StringReplaceUtils;

public final class TestUiResolver {

    /**
     * Stays DEFAULT until updateUiType is called, so resolveUiString uses the plain base name
     * until then.
     */
    public TestUiTypes uiType = TestUiTypes.DEFAULT;

    // Resource id for the base name with the suffix of the current UI type
    public final int resolveUiString(Context context, String baseName) {
        // Only CTET, KVS, GATE and SSC add a suffix; every other type uses the base name. For
        // example, "title" with SSC looks up "title_ui7".
        switch (uiType) {
            case CTET:
                return AppUtils.getResourceId(context, baseName.concat("_ui1"));
            case KVS:
                return AppUtils.getResourceId(context, baseName.concat("_ui2"));
            case GATE:
                return AppUtils.getResourceId(context, baseName.concat("_ui3"));
            case SSC:
                return AppUtils.getResourceId(context, baseName.concat("_ui7"));
            default:
                return AppUtils.getResourceId(context, baseName);
        }
    }

    public final void updateUiType(TestTitleModel testTitleModel) {
        // A null or empty type, or one that matches none of the listed names, falls back to
        // DEFAULT.
        uiType = AppUtils.isNullOrEmpty(testTitleModel.getUiType())
                ? TestUiTypes.DEFAULT
                : StringReplaceUtils.matches(testTitleModel.getUiType(), "ctet", true) ? TestUiTypes.CTET
                : StringReplaceUtils.matches(testTitleModel.getUiType(), "kvs", true) ? TestUiTypes.KVS
                : StringReplaceUtils.matches(testTitleModel.getUiType(), "gate", true) ? TestUiTypes.GATE
                : StringReplaceUtils.matches(testTitleModel.getUiType(), "ssc", true) ? TestUiTypes.SSC
                : StringReplaceUtils.matches(testTitleModel.getUiType(), "GPSC", true) ? TestUiTypes.GPSC
                : StringReplaceUtils.matches(testTitleModel.getUiType(), "rssmsb", true) ? TestUiTypes.RSSMSB
                : StringReplaceUtils.matches(testTitleModel.getUiType(), "default", true) ? TestUiTypes.DEFAULT
                : StringReplaceUtils.matches(testTitleModel.getUiType(), "rrb", true) ? TestUiTypes.RRB
                : TestUiTypes.DEFAULT;
    }
}
