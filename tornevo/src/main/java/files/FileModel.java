package files;

/** The file model that FileSaveView.saveFile is handed. */
public class FileModel {
}
