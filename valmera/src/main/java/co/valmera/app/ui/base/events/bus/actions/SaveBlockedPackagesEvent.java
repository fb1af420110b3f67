/*
 * Holds the package-name list by reference. The getter returns the same mutable ArrayList, so
 * later changes by either side are shared.
 */
package co.valmera.app.ui.base.events.bus.actions;

import java.util.ArrayList;

public class SaveBlockedPackagesEvent {
    private final ArrayList<String> packages;

    public SaveBlockedPackagesEvent(ArrayList<String> packages) {
        this.packages = packages;
    }

    public ArrayList<String> getPackages() {
        return packages;
    }
}
