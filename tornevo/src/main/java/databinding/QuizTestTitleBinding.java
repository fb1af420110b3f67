/*
 * Inflates the quiz_test_title layout and resolves each of its child views once, by id, into
 * public final fields that screens read instead of searching the tree themselves. The static
 * inflate is the only way to get an instance. It inflates against the parent, attaches the result
 * only when asked, and hands the root to the private constructor, which does every lookup. The
 * fields are final, so each keeps the view found at construction time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tornevo.core.R;

/**
 * Binding of quiz_test_title: a quiz series' header (title, price, features, logo), its search
 * bar, its tests in a scrolling list with empty and no-connection layouts, and the buy bar.
 */
public final class QuizTestTitleBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView titleText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView feature1Text;
    @NonNull public final TextView feature2Text;
    @NonNull public final TextView feature3Text;
    @NonNull public final ImageView logoImage;
    @NonNull public final ImageView shareButton;
    @NonNull public final LinearLayout searchLayout;
    @NonNull public final EditText searchEditText;
    @NonNull public final ImageView searchButton;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final LinearLayout emptyLayout;
    @NonNull public final LinearLayout noConnectionLayout;
    @NonNull public final LinearLayout buyLayout;
    @NonNull public final Button startButton;

    private QuizTestTitleBinding(@NonNull LinearLayout root) {
        this.root = root;
        titleText = root.findViewById(R.id.quiz_test_title_title);
        priceText = root.findViewById(R.id.quiz_test_title_price);
        feature1Text = root.findViewById(R.id.quiz_test_title_feature1);
        feature2Text = root.findViewById(R.id.quiz_test_title_feature2);
        feature3Text = root.findViewById(R.id.quiz_test_title_feature3);
        logoImage = root.findViewById(R.id.quiz_test_title_logo);
        shareButton = root.findViewById(R.id.quiz_test_title_share);
        searchLayout = root.findViewById(R.id.quiz_test_title_search_layout);
        searchEditText = root.findViewById(R.id.quiz_test_title_search_text);
        searchButton = root.findViewById(R.id.quiz_test_title_search_button);
        swipeRefresh = root.findViewById(R.id.quiz_test_title_swipe_refresh);
        scrollView = root.findViewById(R.id.quiz_test_title_scroll);
        recyclerView = root.findViewById(R.id.quiz_test_title_list);
        emptyLayout = root.findViewById(R.id.quiz_test_title_empty);
        noConnectionLayout = root.findViewById(R.id.quiz_test_title_no_connection);
        buyLayout = root.findViewById(R.id.quiz_test_title_buy_layout);
        startButton = root.findViewById(R.id.quiz_test_title_buy);
    }

    @NonNull
    public static QuizTestTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToParent false lets the parent supply layout params for
        // the root without adding it. The root is then added below only when asked, so it is never
        // attached twice.
        View root = inflater.inflate(R.layout.quiz_test_title, parent, false);
        // parent is required when attachToParent is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast holds only while the layout's root element is a LinearLayout; otherwise it
        // throws ClassCastException.
        return new QuizTestTitleBinding((LinearLayout) root);
    }
}
