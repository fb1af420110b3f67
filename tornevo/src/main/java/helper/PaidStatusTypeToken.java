package helper;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** The Gson type of the stored paid statuses: item id to its paid flag. */
public class PaidStatusTypeToken extends TypeToken<Map<String, String>> {
}
