/*
 * Extends IndexedClickListener2, not BaseView, and adds progress bar and dashboard callbacks.
 */
package listeners;

public interface ProgressView2 extends IndexedClickListener2 {
    void showProgressBar();

    void dismissProgressBar();

    void moveToDashboard();
}
