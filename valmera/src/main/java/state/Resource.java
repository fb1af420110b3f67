/*
 * Pairs a ResourceStatus with either data or an error, all held in final fields. The factories set
 * only one of data and error, and loading sets neither.
 */
package state;

import co.valmera.app.ui.base.ResourceStatus;

/** A request's state with its typed data, or the error it ended with (a ResourceError for API calls). */
public class Resource<T> {
    private final ResourceStatus status;
    private final T data;
    private final Throwable error;

    /**
     * The public constructor does not enforce the factories' pairing, so it can build any mix of
     * status, data and error.
     */
    public Resource(ResourceStatus status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(ResourceStatus.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(Throwable error) {
        return new Resource<>(ResourceStatus.ERROR, null, error);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(ResourceStatus.LOADING, null, null);
    }

    public ResourceStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Only the status is checked, so a success with null data still counts.
     */
    public boolean isSuccess() {
        return status == ResourceStatus.SUCCESS;
    }
}
