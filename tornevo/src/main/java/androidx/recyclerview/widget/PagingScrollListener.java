/*
 * Routes RecyclerView scroll events to one of many fragments by an integer kind fixed at
 * construction. Each event casts the owner to that kind's fragment type and asks it for more data
 * when its list nears the end. Kinds 14 and 15 act on every scroll event and leave the decision to
 * the fragment. Every other kind acts only on downward scrolls, combining guards read from the
 * fragment with atLastRow. The owner must be an instance of the type its kind expects, or the
 * first scroll throws ClassCastException; an unknown kind is silently ignored.
 */
package androidx.recyclerview.widget;

import androidx.annotation.NonNull;

import com.tornevo.core.fragment.ClassNotesFragment;
import com.tornevo.core.fragment.CurrentAffairsPDFFragment;
import com.tornevo.core.fragment.ExternalBookFragment;
import com.tornevo.core.fragment.FeedFragment;
import com.tornevo.core.fragment.QuizListFragment;
import com.tornevo.core.fragment.MyCourseFragment;
import com.tornevo.core.fragment.RecentClassesFragment;
import com.tornevo.core.fragment.TableFragment;
import com.tornevo.core.fragment.HomeVideoFragment;
import com.tornevo.core.fragment.JobNotificationFragment;
import com.tornevo.core.fragment.NoteFragment;
import com.tornevo.core.fragment.NewTestResultFragment;
import com.tornevo.core.fragment.PDFNotesDynamicFragment;
import com.tornevo.core.fragment.TestOmrResultFragment;

/**
 * The app's own paging scroll listener (not a RecyclerView class), one class for many lists: the
 * kind tells whose list it pages. When the list is scrolled down to its last row and no page is
 * loading and the end is not reached, it asks the owner for the next page.
 */
public class PagingScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Kept as Object so that one class serves every fragment; the cast happens on each scroll,
     * inside the branch for the kind.
     */
    private final Object owner;
    /**
     * Selects the branch in onScrolled and never changes, so one listener serves one kind of list.
     */
    private final int kind;

    public PagingScrollListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Checked before the dy test because these rows scroll sideways, where dy is 0. They also
        // react to the onScrolled(0, 0) call that RecyclerView makes after a layout changes the
        // visible range.
        if (kind == 14) {
            // The home videos row scrolls sideways: the next page is asked for near its end.
            HomeVideoFragment fragment = (HomeVideoFragment) owner;
            if (fragment.isLastItem(recyclerView)) {
                fragment.addData();
            }
            return;
        }
        if (kind == 15) {
            // The horizontal home's live videos row, sideways too.
            com.tornevo.core.fragment.HorizontalHomeFragment fragment = (com.tornevo.core.fragment.HorizontalHomeFragment) owner;
            if (com.tornevo.core.fragment.HorizontalHomeFragment.checkLastItem(fragment, recyclerView)) {
                com.tornevo.core.fragment.HorizontalHomeFragment.appendData(fragment);
            }
            return;
        }
        // Upward scrolls and the zero-delta call after a layout do nothing for vertical lists. A
        // first page too short to be scrolled therefore never triggers the next one.
        if (dy <= 0) {
            return;
        }
        switch (kind) {
            case 20: {
                NoteFragment fragment = (NoteFragment) owner;
                // Both guards and the list are read through static accessors on NoteFragment, and
                // the row test measures the fragment's own notes list rather than the recyclerView
                // argument.
                if (!NoteFragment.isLoadingNotes(fragment) && !NoteFragment.isLastPageReached(fragment)
                        && atLastRow(NoteFragment.getNotesList(fragment))) {
                    NoteFragment.loadNextPage(fragment);
                }
                break;
            }
            case 10: {
                FeedFragment fragment = (FeedFragment) owner;
                // Only a loading guard is read for this kind; no last-page guard is checked here.
                if (!FeedFragment.isFeedLoading(fragment) && atLastRow(recyclerView)) {
                    FeedFragment.loadMore(fragment);
                }
                break;
            }
            case 23: {
                QuizListFragment fragment = (QuizListFragment) owner;
                if (!QuizListFragment.isFragmentLoading(fragment) && atLastRow(recyclerView)) {
                    QuizListFragment.loadMore(fragment);
                }
                break;
            }
            case 9: {
                ExternalBookFragment fragment = (ExternalBookFragment) owner;
                if (!fragment.isLoading && !fragment.isLastPage && atLastRow(recyclerView)) {
                    fragment.fetchExternalBooks();
                }
                break;
            }
            case 21: {
                PDFNotesDynamicFragment fragment = (PDFNotesDynamicFragment) owner;
                // The whole decision rests on the fragment's isLastItem; this branch reads no
                // loading or last-page guard.
                if (fragment.isLastItem(recyclerView)) {
                    PDFNotesDynamicFragment.loadMore(fragment);
                }
                break;
            }
            case 16: {
                JobNotificationFragment fragment = (JobNotificationFragment) owner;
                if (!fragment.isLoading && atLastRow(recyclerView)) {
                    fragment.addData();
                }
                break;
            }
            case 28: {
                TestOmrResultFragment fragment = (TestOmrResultFragment) owner;
                if (!fragment.isLoading && atLastRow(recyclerView)) {
                    fragment.addData();
                }
                break;
            }
            case 3: {
                ClassNotesFragment fragment = (ClassNotesFragment) owner;
                if (!fragment.isLoading && !fragment.isLastPage && atLastRow(recyclerView)) {
                    // AppConfig is read on every trigger, so the same list fetches PDFs or
                    // syllabus pages according to the setting at that moment.
                    if (app.config.AppConfig.isPdfInStudyMaterial()) fragment.fetchPDF();
                    else fragment.fetchSyllabus();
                }
                break;
            }
            case 5: {
                CurrentAffairsPDFFragment fragment = (CurrentAffairsPDFFragment) owner;
                if (!CurrentAffairsPDFFragment.isPageLoading(fragment) && atLastRow(recyclerView)) {
                    CurrentAffairsPDFFragment.loadMore(fragment);
                }
                break;
            }
            case 24: {
                RecentClassesFragment fragment = (RecentClassesFragment) owner;
                if (!fragment.isLoading && atLastRow(recyclerView)) {
                    fragment.addData();
                }
                break;
            }
            case 1: {
                // All courses, paged ten at a time from the list already fetched.
                com.tornevo.core.fragment.AllCourseFragment fragment = (com.tornevo.core.fragment.AllCourseFragment) owner;
                if (!fragment.isLoading && atLastRow(recyclerView)) {
                    fragment.addData();
                }
                break;
            }
            case 22: {
                // The store's products.
                com.tornevo.core.fragment.ProductNavFragment fragment = (com.tornevo.core.fragment.ProductNavFragment) owner;
                if (!fragment.isLoading && atLastRow(recyclerView)) {
                    fragment.addData();
                }
                break;
            }
            case 17: {
                MyCourseFragment fragment = (MyCourseFragment) owner;
                if (!fragment.isLoading && atLastRow(recyclerView)) {
                    fragment.addData();
                }
                break;
            }
            case 19: {
                NewTestResultFragment fragment = (NewTestResultFragment) owner;
                if (!fragment.isLoading() && atLastRow(recyclerView)) {
                    fragment.addData();
                }
                break;
            }
            case 27: {
                TableFragment fragment = (TableFragment) owner;
                // Measures the recyclerView held in the fragment's binding, not the one passed to
                // onScrolled.
                if (!TableFragment.isLoading(fragment) && atLastRow(TableFragment.getBinding(fragment).recyclerView)) {
                    TableFragment.loadNextPage(fragment);
                }
                break;
            }
            case 26: {
                // The syllabus: the next page from the offset it keeps.
                com.tornevo.core.fragment.SyllabusFragment fragment = (com.tornevo.core.fragment.SyllabusFragment) owner;
                if (!fragment.isLoading && !fragment.isLastPage && atLastRow(recyclerView)) {
                    fragment.fetchSyllabus();
                }
                break;
            }
            default:
                break;
        }
    }

    /** Whether the list's last row is on screen. */
    public static boolean atLastRow(RecyclerView recyclerView) {
        // Any layout manager that is not a LinearLayoutManager makes this false, so such lists
        // never page through this method. GridLayoutManager extends LinearLayoutManager and
        // passes; StaggeredGridLayoutManager does not.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
        // Adds the first visible position to the number of attached child views. For example, with
        // first at 15, 5 children and 20 items, 15 + 5 = 20 >= 20 gives true. An empty list
        // reports first as -1 (NO_POSITION) and gives false.
        int first = layoutManager.findFirstVisibleItemPosition();
        return first >= 0 && layoutManager.getChildCount() + first >= layoutManager.getItemCount();
    }
}
