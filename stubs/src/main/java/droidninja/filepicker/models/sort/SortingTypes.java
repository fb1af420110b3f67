/* Stand-in for FilePicker's SortingTypes (droidninja:filepicker, not served): how documents are sorted. */
package droidninja.filepicker.models.sort;

public enum SortingTypes {
    NAME, NONE
}
