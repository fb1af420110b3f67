package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Realtime Database's DatabaseReference (not served): a location of the in-process tree. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    static String clean(String path) {
        return path == null ? "" : path.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(database, clean(path + "/" + child));
    }

    /** A new child under a fresh key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        // Keys here are a dash, 13 millisecond digits and a 6-digit counter; Firebase push IDs are
        // 20 characters of timestamp and random text.
        return child(String.format(java.util.Locale.ROOT, "-%013d%06d", System.currentTimeMillis(), PUSHES.incrementAndGet() % 1000000));
    }

    private static final java.util.concurrent.atomic.AtomicLong PUSHES = new java.util.concurrent.atomic.AtomicLong();

    /** Writes the value here (null removes it; ServerValue.increment adds to the number held). */
    public Task<Void> setValue(Object value) {
        synchronized (database) {
            String[] parts = path.split("/");
            Map<String, Object> parent = database.root;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = parent.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new HashMap<String, Object>();
                    parent.put(parts[i], next);
                }
                parent = (Map<String, Object>) next;
            }
            String last = parts[parts.length - 1];
            Long delta = ServerValue.incrementOf(value);
            if (delta != null) {
                Object held = parent.get(last);
                value = (held instanceof Number ? ((Number) held).longValue() : 0L) + delta;
            }
            value = ServerValue.resolve(ClassMapper.toPlain(value));
            // Emptied parent maps are left in place here, so they still exist; Firebase keeps no
            // empty nodes.
            if (value == null) parent.remove(last);
            else parent.put(last, copy(value));
        }
        notifyWatches();
        // The task is already complete on return here; Firebase completes it once the server has
        // taken the write.
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Runs the handler on the value held here and, when it succeeds, writes its result in the same step. */
    public void runTransaction(Transaction.Handler handler) {
        Transaction.Result result;
        synchronized (database) {
            // The handler runs once, on the calling thread, here; Firebase may call doTransaction
            // several times, off the main thread, until the server accepts a result.
            result = handler.doTransaction(new MutableData(snapshot().getValue()));
            if (result.success) setValue(result.value);
        }
        DataSnapshot now = snapshot();
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(null, result.success, now));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Watch watch = new Watch(this, listener, false);
        synchronized (database) {
            database.watches.add(watch);
        }
        watch.deliver();
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Watch(this, listener, true).deliver();
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            // This drops the listener's watches at every location here; Firebase removes it only
            // from this reference.
            database.watches.removeIf(watch -> watch.listener == listener);
        }
    }

    private void notifyWatches() {
        List<Watch> watches;
        synchronized (database) {
            watches = new ArrayList<>(database.watches);
        }
        for (Watch watch : watches) watch.deliver();
    }

    private DataSnapshot snapshot() {
        synchronized (database) {
            Object at = database.root;
            if (!path.isEmpty()) {
                for (String part : path.split("/")) at = DataSnapshot.childOf(at, part);
            }
            return new DataSnapshot(this, copy(at));
        }
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) copy.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) copy.add(copy(item));
            return copy;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        return value;
    }

    static final class Watch {
        final DatabaseReference reference;
        final ValueEventListener listener;
        final boolean once;

        Watch(DatabaseReference reference, ValueEventListener listener, boolean once) {
            this.reference = reference;
            this.listener = listener;
            this.once = once;
        }

        private Object last;
        private boolean delivered;

        /** Tells the listener of the value; a lasting listener is told again only when the value here changed. */
        void deliver() {
            DataSnapshot snapshot = reference.snapshot();
            synchronized (this) {
                if (!once && delivered && java.util.Objects.equals(last, snapshot.getValue())) return;
                delivered = true;
                last = snapshot.getValue();
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
        }
    }
}
