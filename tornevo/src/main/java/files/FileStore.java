package files;

/** A store of downloaded files. */
public interface FileStore {
}
