/*
 * Stand-in for FilePicker's FilePickerBuilder (droidninja:filepicker, not served): the builder of the
 * photo/document picker. The stand-in keeps the options and hands the pick to the system's own image
 * chooser under the library's request code (233).
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import droidninja.filepicker.models.sort.SortingTypes;

public class FilePickerBuilder {
    /** The library's photo request code (FilePickerConst.REQUEST_CODE_PHOTO). */
    public static final int REQUEST_CODE_PHOTO = 233;

    public static final FilePickerBuilder instance = new FilePickerBuilder();

    public static FilePickerBuilder getInstance() {
        return instance;
    }

    /** The library's Kotlin companion as Java callers see it: FilePickerBuilder.Companion.getInstance(). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public FilePickerBuilder getInstance() {
            return instance;
        }
    }

    private int maxCount = 1;

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * Ignored here, as are the camera, sorting, document-support and already-picked settings
     * below; the library applies all of them to its own picker screen.
     */
    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    public FilePickerBuilder enableCameraSupport(boolean enabled) {
        return this;
    }

    public FilePickerBuilder sortDocumentsBy(SortingTypes type) {
        return this;
    }

    public void pickPhoto(Activity activity) {
        // This opens the system chooser, so the pick comes back as the result intent's data or
        // ClipData, not as the library's list of selected URIs in an extra.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    /** The files already chosen, shown as picked (the stand-in's system chooser shows none). */
    public FilePickerBuilder setSelectedFiles(java.util.ArrayList<android.net.Uri> files) {
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean enabled) {
        return this;
    }

    /** The library's document request code (FilePickerConst.REQUEST_CODE_DOC). */
    public static final int REQUEST_CODE_DOC = 234;

    public void pickPhoto(androidx.fragment.app.Fragment fragment) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1), REQUEST_CODE_PHOTO);
    }

    public void pickFile(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1), REQUEST_CODE_DOC);
    }

    public void pickFile(androidx.fragment.app.Fragment fragment) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1), REQUEST_CODE_DOC);
    }
}
