/*
 * Converts between flat JSON objects and string-valued maps, and maps integer download error codes
 * to FetchError values, all through static helpers that share no state. Parsing helpers read every
 * value with getString, and the writing helpers short-circuit empty maps to "{}"; any
 * JSONException leaves them unchecked through sneakyThrow. The instance methods answer many
 * callback interfaces independently of each other: a MessageDigest lookup, a page transform that
 * shrinks and hides pages, a ConfigHolder supplier, and a data-change handler that walks a
 * snapshot's child entries. Most of the remaining callbacks only record an event or return a fixed
 * value.
 */
package app.download;

import database.NodeReference;
import database.ObserverLambda;
import database.ReadError;
import database.ValueSnapshot;

import support.SurveySheetHolder;

import collections.StateSpinnerAdapter;

import nodes.FormEntry;
import nodes.LiveDataObserverLambda;

import android.view.View;

import app.net.form.FormSnapshot;

import com.tornevo.core.fragment.ConsentRequest;
import com.tornevo.core.fragment.DigestProvider;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smarteist.autoimageslider.j_2;

import runtime.NullChecks;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.ErrorLogger;

import text.FormattedText;

import org.json.JSONException;
import org.json.JSONObject;

import extras.Extras;

import config.ConfigHolder;

import crypto.EngineSource;
import callbacks.ResultCallback;
import media.StreamCallback;
import inject.InstanceProvider;
import fetch.FetchError;

public class JsonHelper implements j_2, EngineSource,
        ResultCallback,
        ConsentRequest,
        DigestProvider,
        ObserverLambda,
        StreamCallback,
        InstanceProvider,
        Continuation
{
    /**
     * Builds Extras from a JSON object string such as {"a":"1"}, giving a one-entry map a → "1".
     * Keys go into a LinkedHashMap in the order keys() yields them. Values are fetched with
     * getString, so the map holds strings. Malformed JSON surfaces as an undeclared JSONException.
     */
    public static Extras parseExtras(String jsonString) {
        try {
            NullChecks.checkNotNullParameter(jsonString, "jsonString");
            Map map = new LinkedHashMap();
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();
            NullChecks.checkNotNullExpressionValue(keys, "keys(...)");
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, jsonObject.getString(key));
            }
            return new Extras(map);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public static String toJson(Extras extras) {
        try {
            NullChecks.checkNotNullParameter(extras, "extras");
            // An empty map returns "{}" at once, which is the same text an empty JSONObject would
            // print, without building one.
            Map extrasMap = extras.map;
            if (extrasMap.isEmpty()) {
                return "{}";
            } else {
                JSONObject jsonObject = new JSONObject();
                Iterator entryIterator = StateSpinnerAdapter.toMap(extrasMap).entrySet().iterator();

                while(entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)entryIterator.next();
                    // The key cast means a non-String key fails with ClassCastException. In
                    // org.json, a null value removes the name instead of writing a JSON null.
                    jsonObject.put((String)entry.getKey(), entry.getValue());
                }

                String jsonString = jsonObject.toString();
                NullChecks.checkNotNull(jsonString);
                return jsonString;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same parsing as parseExtras, but hands back the LinkedHashMap itself instead of wrapping it
     * in Extras.
     */
    public static LinkedHashMap parseJsonToMap(String jsonString) {
        try {
            NullChecks.checkNotNullParameter(jsonString, "jsonString");
            LinkedHashMap resultMap = new LinkedHashMap();
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();
            NullChecks.checkNotNullExpressionValue(keys, "keys(...)");
            while (keys.hasNext()) {
                String key = keys.next();
                resultMap.put(key, jsonObject.getString(key));
            }
            return resultMap;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike toJson, iterates the given map directly with no StateSpinnerAdapter.toMap step, so
     * entries are written in the map's own iteration order.
     */
    public static String headerMapToJson(Map headerMap) {
        try {
            NullChecks.checkNotNullParameter(headerMap, "headerMap");
            if (headerMap.isEmpty()) {
                return "{}";
            } else {
                JSONObject jsonObject = new JSONObject();
                Iterator entryIterator = headerMap.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)entryIterator.next();
                    jsonObject.put((String)entry.getKey(), entry.getValue());
                }

                String jsonString = jsonObject.toString();
                NullChecks.checkNotNull(jsonString);
                return jsonString;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Translates an integer code into its FetchError constant, for example 4 gives HTTP_NOT_FOUND
     * and 30 gives FILE_ALLOCATION_FAILED. Codes 12, 14 and 18, and any value below -1 or above
     * 31, fall to the default and give UNKNOWN, the same as -1.
     */
    public static FetchError errorFromCode(int code) {
        FetchError error;
        switch (code) {
            case -1:
                error = FetchError.UNKNOWN;
                break;
            case 0:
                error = FetchError.NONE;
                break;
            case 1:
                error = FetchError.FILE_NOT_CREATED;
                break;
            case 2:
                error = FetchError.CONNECTION_TIMED_OUT;
                break;
            case 3:
                error = FetchError.UNKNOWN_HOST;
                break;
            case 4:
                error = FetchError.HTTP_NOT_FOUND;
                break;
            case 5:
                error = FetchError.WRITE_PERMISSION_DENIED;
                break;
            case 6:
                error = FetchError.NO_STORAGE_SPACE;
                break;
            case 7:
                error = FetchError.NO_NETWORK_CONNECTION;
                break;
            case 8:
                error = FetchError.EMPTY_RESPONSE_FROM_SERVER;
                break;
            case 9:
                error = FetchError.REQUEST_ALREADY_EXIST;
                break;
            case 10:
                error = FetchError.DOWNLOAD_NOT_FOUND;
                break;
            case 11:
                error = FetchError.FETCH_DATABASE_ERROR;
                break;
            case 13:
                error = FetchError.REQUEST_WITH_ID_ALREADY_EXIST;
                break;
            case 15:
                error = FetchError.REQUEST_NOT_SUCCESSFUL;
                break;
            case 16:
                error = FetchError.UNKNOWN_IO_ERROR;
                break;
            case 17:
                error = FetchError.FILE_NOT_FOUND;
                break;
            case 19:
                error = FetchError.FETCH_FILE_SERVER_URL_INVALID;
                break;
            case 20:
                error = FetchError.INVALID_CONTENT_HASH;
                break;
            case 21:
                error = FetchError.FAILED_TO_UPDATE_REQUEST;
                break;
            case 22:
                error = FetchError.FAILED_TO_ADD_COMPLETED_DOWNLOAD;
                break;
            case 23:
                error = FetchError.FETCH_FILE_SERVER_INVALID_RESPONSE;
                break;
            case 24:
                error = FetchError.REQUEST_DOES_NOT_EXIST;
                break;
            case 25:
                error = FetchError.ENQUEUE_NOT_SUCCESSFUL;
                break;
            case 26:
                error = FetchError.COMPLETED_NOT_ADDED_SUCCESSFULLY;
                break;
            case 27:
                error = FetchError.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT;
                break;
            case 28:
                error = FetchError.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE;
                break;
            case 29:
                error = FetchError.FAILED_TO_RENAME_FILE;
                break;
            case 30:
                error = FetchError.FILE_ALLOCATION_FAILED;
                break;
            case 31:
                error = FetchError.HTTP_CONNECTION_NOT_ALLOWED;
                break;
            default:
                error = FetchError.UNKNOWN;
        }

        return error;
    }
    @Override
    public void onError(int code) {
        // The code argument is ignored; only the fact of the call is recorded.
        ErrorLogger.record();
    }

    @Override
    public long convert(long frame) {
        // Identity conversion: the frame value is returned unchanged.
        return frame;
    }

    @Override
    public Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        // A null provider asks the default provider list for the algorithm named by str; otherwise
        // only the given provider is used. Either path throws NoSuchAlgorithmException if the
        // algorithm is unavailable.
        return provider == null ? MessageDigest.getInstance(str) : MessageDigest.getInstance(str, provider);
    }

    @Override
    public void transformPage(View page, float position) {
        // Translating by -position × width cancels the pager's own sideways offset, so pages stay
        // stacked in place and only scale. For example, position 0.25 on a 400-pixel page gives
        // translation -100 and scale 0.75.
        page.setTranslationX((float) (-position * page.getWidth()));
        // Pages within half a page of centre are shown and shrink linearly as they move away.
        // Those beyond half are hidden. At exactly ±0.5 neither branch runs, so the page keeps its
        // earlier visibility and scale.
        if (Math.abs(position) < 0.5) {
            page.setVisibility(View.VISIBLE);
            page.setScaleX(1f - Math.abs(position));
            page.setScaleY(1f - Math.abs(position));
        } else if (Math.abs(position) > 0.5) {
            page.setVisibility(View.GONE);
        }
    }

    @Override
    public Object get() {
        ConfigHolder cfg = ConfigHolder.getInstance();
        // The singleton is passed through SurveySheetHolder.requireNonNull before it is handed out
        // as the provided instance.
        SurveySheetHolder.requireNonNull(cfg);
        return cfg;
    }

    @Override
    public void onSuccess() {
        ErrorLogger.record();
    }

    public boolean isFormattedText(CharSequence charSequence) {
        // instanceof is false for null, so a null argument gives false.
        return charSequence instanceof FormattedText;
    }

    @Override
    public void onCancelled(ReadError readError) {

    }

    @Override
    public void onDataChange(ValueSnapshot snapshot) {
        // Each pass re-reads children.iterator, which keeps working only because the same iterator
        // object stays stored there; next() advances it until hasNext() ends the loop.
        FormSnapshot children = snapshot.children();

        while (true) {
            Iterator childIterator = (Iterator) children.iterator;
            if (!childIterator.hasNext()) {
                return;
            }
            FormEntry entry = (FormEntry) childIterator.next();
            // Resolves the child reference under the parent snapshot's reference using the entry's
            // key name.
            NodeReference reference = ((ValueSnapshot) children.snapshot).reference.child(entry.key.name);
            LiveDataObserverLambda indexed = LiveDataObserverLambda.from(entry.node);
            reference.getKey();
            // The key and string forms are computed and discarded. The root value must be non-null
            // here or toString throws.
            indexed.root.getValue().toString();
            reference.toString();
            ErrorLogger.trace();
        }
    }

    @Override
    public Object then(Task task) {
        // Every task yields null, whatever its result.
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
