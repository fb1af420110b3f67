/*
 * Captures the generic type ArrayList<LiveChatModel> so Gson can deserialize stored lists.
 */
package app.doubts;

import com.tornevo.core.model.LiveChatModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class LiveChatListToken extends TypeToken<ArrayList<LiveChatModel>> {
    public LiveChatListToken() {
    }
}
