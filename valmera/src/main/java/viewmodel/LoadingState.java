/*
 * Holds one flag that is false until a screen sets it; reads and writes are not synchronized.
 */
package viewmodel;

/** Whether a grow-video screen's request is running: the screens set it as a request starts and ends. */
public class LoadingState {
    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
