package databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

/** View binding of layout fragment_web_view: the root and its web view. */
public final class FragmentWebViewBinding {
    private final LinearLayout rootView;
    public final WebView wv;

    public FragmentWebViewBinding(LinearLayout rootView, WebView wv) {
        this.rootView = rootView;
        this.wv = wv;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
