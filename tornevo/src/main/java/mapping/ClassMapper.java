/*
 * Converts loose values to a typed object by writing them to a Gson tree and reading that tree
 * back as the class.
 */
package mapping;

import com.google.gson.Gson;

/** Turns a plain tree value (maps, lists, strings, numbers) into an object of the given class. */
public final class ClassMapper {
    private ClassMapper() {
    }

    public static <T> T convert(Class<T> type, Object value) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(value), type);
    }
}
