/*
 * BaseView screen that can also be asked to close.
 */
package listeners;

public interface CloseableView extends BaseView {
    void close();
}
