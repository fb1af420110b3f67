package androidx.recyclerview.widget;

import androidx.annotation.NonNull;

import com.tornevo.core.fragment.TableFragment;

/**
 * The app's own paging scroll listener for the lists that keep a loading row (not a RecyclerView
 * class); the kind tells whose list it pages. At the last row, with no page loading, it asks the
 * owner for the next page.
 */
public class PagingScrollListener extends RecyclerView.OnScrollListener {
    private final Object owner;
    private final int kind;

    public PagingScrollListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        switch (kind) {
            case 27: {
                TableFragment fragment = (TableFragment) owner;
                if (!TableFragment.isLoading(fragment) && x_2.atLastRow(TableFragment.getBinding(fragment).recyclerView)) {
                    TableFragment.loadNextPage(fragment);
                }
                break;
            }
            case 26: {
                // The syllabus: the next page from the offset it keeps.
                com.tornevo.core.fragment.SyllabusFragment fragment = (com.tornevo.core.fragment.SyllabusFragment) owner;
                if (!fragment.isLoading && !fragment.isLastPage && x_2.atLastRow(recyclerView)) {
                    fragment.fetchSyllabus();
                }
                break;
            }
            default:
                break;
        }
    }
}
