package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for Firebase Storage's StorageReference (not served): a file path of the on-device bucket. */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, joined);
    }

    /** The path from the bucket's root, starting with "/". */
    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(storage.root(), path);
    }

    /** Copies the content at the uri (file: or content:) into this path; done when the copy is. */
    public Task<Void> putFile(Uri uri) {
        // Copies on the calling thread and returns a finished Task, unlike Firebase's background
        // UploadTask with progress events.
        File target = file();
        try {
            Context app = FirebaseStorage.app();
            target.getParentFile().mkdirs();
            try (InputStream in = app.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
                if (in == null) throw new FileNotFoundException(String.valueOf(uri));
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return Tasks.forResult(null);
        } catch (IOException e) {
            target.delete();
            return Tasks.forException(e);
        }
    }

    /** The file URL of what is stored here; fails when nothing is. */
    public Task<Uri> getDownloadUrl() {
        File stored = file();
        // Fails with FileNotFoundException, where Firebase gives a StorageException.
        if (!stored.isFile()) return Tasks.forException(new FileNotFoundException(getPath()));
        return Tasks.forResult(Uri.fromFile(stored));
    }
}
