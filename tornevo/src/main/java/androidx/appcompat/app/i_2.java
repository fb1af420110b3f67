package androidx.appcompat.app;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The app's own list adapter (obfuscated name in a library package): the items, each in the given row layout. */
public final class i_2 extends ArrayAdapter<String> {
    public i_2(int resource, Context context, List<String> items) {
        super(context, resource, items);
    }
}
