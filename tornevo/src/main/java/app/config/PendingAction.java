/*
 * perform takes and returns nothing, so a lambda can supply the kept action.
 */
package app.config;

/**
 * An action kept to be carried out later: DialogClickListener (index 0) performs the one its sheet
 * holds, then closes the sheet.
 */
public interface PendingAction {
    void perform();
}
