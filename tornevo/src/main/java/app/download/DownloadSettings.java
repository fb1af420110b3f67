/*
 * Carries only an int kind, fixed at construction, and adds no methods of its own.
 */
package app.download;

import com.tornevo.core.fragment.SettingsInterface3;

/** The settings hook the home keeps; the kind tells which home set it. */
public class DownloadSettings implements SettingsInterface3 {
    public final int kind;

    public DownloadSettings(int kind) {
        this.kind = kind;
    }
}
