/*
 * Immutable holder built once per row of the permissions dialog: all four fields are final and set
 * only by the constructor, so a row never changes after creation.
 */
package co.valmera.app.data.model.base;

import rebus.permissionutils.PermissionEnum;

/** One row of the permissions dialog: the permission, its title, why it is asked, its icon. */
public class Permissions {
    private final PermissionEnum permission;
    private final String title;
    private final String text;
    /**
     * An Android resource id for the icon, not the image itself.
     */
    private final int icon;

    public Permissions(PermissionEnum permission, String title, String text, int icon) {
        this.permission = permission;
        this.title = title;
        this.text = text;
        this.icon = icon;
    }

    public PermissionEnum getPermission() {
        return permission;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }
}
