/*
 * A fetch2 result callback that sends its result to a static handler of NewDownloadPdfFragment,
 * chosen by a kind fixed at construction, after casting it to the type that kind expects.
 */
package callbacks;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;
import com.tornevo.core.fragment.NewDownloadPdfFragment;

/** Results of the download manager handed to a screen; kind 22: a PDF request enqueued, 23: it failed. */
public final class MessageTimeFormatter implements Func {
    private final int kind;

    public MessageTimeFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public void call(Object result) {
        // Other kinds do nothing; a result of the wrong type for its kind throws
        // ClassCastException.
        if (kind == 22) NewDownloadPdfFragment.onRequestEnqueued((Request) result);
        if (kind == 23) NewDownloadPdfFragment.logDownload2((Error) result);
    }
}
