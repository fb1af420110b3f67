/*
 * A no-op Retrofit callback: responses, including error status codes, and failures alike are
 * ignored, so the caller learns nothing of the outcome.
 */
package callbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The answer of a request sent for its effect only (a lead recorded): nothing is done with it. */
public class ResponseCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
