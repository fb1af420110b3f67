/*
 * Inflates test_terms_dialog and keeps its views, found by id under the LinearLayout root, for a
 * dialog that shows a test's terms in a web view. Callers go through inflate and then read the
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;

/** View binding of test_terms_dialog: the terms of a test (SSC look) in a web view, with exit and close. */
public final class TestTermsDialogBinding {
    private final LinearLayout root;
    public final LinearLayout navLayout;
    public final LinearLayout defaultLayout;
    public final Button exitButton;
    public final ImageView closeIcon;
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;
    public final TextView messageText;
    public final TextView noInternetText;
    public final LinearLayout contentLayout;

    /**
     * Every lookup searches under root, so a field is null if its id is absent from the layout;
     * nothing here checks for that.
     */
    private TestTermsDialogBinding(LinearLayout root) {
        this.root = root;
        navLayout = root.findViewById(R.id.test_terms_ssc_nav_layout);
        defaultLayout = root.findViewById(R.id.test_terms_ssc_default_layout);
        exitButton = root.findViewById(R.id.test_terms_ssc_exit);
        closeIcon = root.findViewById(R.id.test_terms_ssc_close);
        swipeRefresh = root.findViewById(R.id.test_terms_ssc_refresh);
        webView = root.findViewById(R.id.test_terms_ssc_web_view);
        messageText = root.findViewById(R.id.test_terms_ssc_message);
        noInternetText = root.findViewById(R.id.test_terms_ssc_no_internet);
        contentLayout = root.findViewById(R.id.test_terms_ssc_content);
    }

    /**
     * Always inflates detached and then adds the root itself. Attaching therefore happens only
     * when attachToParent is true and parent is non-null; a null parent with attachToParent true
     * returns an unattached view instead of failing. Passing parent still lets the inflater build
     * layout params from it.
     */
    public static TestTermsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.test_terms_dialog, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new TestTermsDialogBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
