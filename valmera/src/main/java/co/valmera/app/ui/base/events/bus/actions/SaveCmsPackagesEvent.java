/*
 * Keeps the given ArrayList of package names as is. Reader and sender share one mutable list.
 */
package co.valmera.app.ui.base.events.bus.actions;

import java.util.ArrayList;

public class SaveCmsPackagesEvent {
    private final ArrayList<String> packages;

    public SaveCmsPackagesEvent(ArrayList<String> packages) {
        this.packages = packages;
    }

    public ArrayList<String> getPackages() {
        return packages;
    }
}
