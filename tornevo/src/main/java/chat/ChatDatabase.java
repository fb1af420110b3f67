/*
 * Pairs a process-wide SQLite helper for locally kept message notifications with a reference to
 * the helpChats node of the default Firebase database. getInstance creates the single instance
 * lazily under the class lock from the application context, so holding it never keeps an activity
 * alive.
 */
package chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The users' chats with the admin: online, Firebase's helpChats tree (a user's chat under their
 * id, as the doubt repository writes it); on the device, the message notifications kept per user.
 */
public final class ChatDatabase extends SQLiteOpenHelper {
    public static ChatDatabase instance;

    /**
     * Resolved when the instance is built, so FirebaseApp must already be initialized by then.
     */
    public final DatabaseReference rootReference = FirebaseDatabase.getInstance().getReference("helpChats");

    private ChatDatabase(Context context) {
        super(context.getApplicationContext(), "chat.db", null, 1);
    }

    public static synchronized ChatDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE msg_notification (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, title TEXT, message TEXT, posted_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Deletes the stored message notifications of the user. */
    public void delMsgNotification(String userId) {
        // Deletes every row with that user id; an id with no rows deletes nothing, and
        // getWritableDatabase opens or creates the database first if needed.
        getWritableDatabase().delete("msg_notification", "user_id = ?", new String[]{userId});
    }
}
