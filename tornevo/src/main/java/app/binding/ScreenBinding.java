package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.api.ApiClient;
import app.api.TopicSubscriptionManager;

import course.CourseLinkBinding;
import views.AvatarHeaderBinding;
import app.notifications.IncludedLayoutBinding;
import app.binding.ListItemBinding;
import network.NoNetworkLayoutBinding;
import page.PageBinding;
import poll.PollViewBinding;

import im.delight.android.webview.AdvancedWebView;

import io.github.kexanie.library.MathView;

/**
 * Binding for the inflated screen. It holds the root layout and two header bindings. Every view in
 * the layout that is checked but not kept here was still required to be present when the screen
 * was inflated.
 */
public final class ScreenBinding {
    public final RelativeLayout root;
    public final AvatarHeaderBinding topBinding;
    public final AvatarHeaderBinding bottomBinding;

    /**
     * Stores the three references exactly as given. The constructor checks nothing; only inflate
     * guarantees that they are non-null and that they match the layout.
     */
    public ScreenBinding(RelativeLayout root, AvatarHeaderBinding topBinding, AvatarHeaderBinding bottomBinding) {
        this.root = root;
        this.topBinding = topBinding;
        this.bottomBinding = bottomBinding;
    }

    /**
     * Inflates the screen layout and binds its required child views.
     *
     * @throws NullPointerException if a required view is missing; the message names its resource
     */
    public static ScreenBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached. The caller must add rootView
        // to a container itself, and layout params on the root are not resolved against any parent
        // at this point.
        View rootView = inflater.inflate(2131558613, null, false);
        // The id that the final throw reports for the root. It starts as the container id so that
        // a missing container is reported under its own name. Each later root-level check
        // overwrites it before that view is looked up.
        int rootMissingId = 2131363239;
        // Everything up to the container's own binding is looked up inside container, not
        // rootView. Moving a page out of the container in the layout will make this chain fail for
        // that page.
        View container = ViewBindings.findChildViewById(rootView, 2131363239);
        // Breaking out of this block always ends in the throw at the bottom, which names
        // rootMissingId. Any path that breaks here must set rootMissingId first.
        missingInRoot: {
            if (container != null) {
                // Starts as the first page's id, so a null firstPage reports that id. It is
                // advanced before each later page is looked up in the container.
                int containerMissingId = 2131363240;
                View firstPage = ViewBindings.findChildViewById(container, 2131363240);
                // Breaking out of this block throws with containerMissingId and container's
                // resources. That is why each page's id is written into containerMissingId just
                // before the page is looked up.
                missingInContainer: {
                    if (firstPage != null) {
                        // Reported when firstPage is found but one of its direct children is
                        // absent. It is overwritten before every break out of missingInFirstPage.
                        int pageMissingId = 2131362024;
                        // Every check on the first page's direct children either continues or
                        // records the child's id in pageMissingId and breaks here. The throw after
                        // this block then names the first child found missing.
                        missingInFirstPage: {
                            // Only presence is checked here, and the view is not kept. A view of
                            // another class under this id fails the cast with ClassCastException
                            // rather than the NullPointerException described above.
                            if ((LinearLayout) ViewBindings.findChildViewById(firstPage, 2131362024) != null) {
                                // Holds the id to report when the EditText is missing; line 1340
                                // reads it. It is reused later for the end image, web view and
                                // footer ids, so it is only meaningful right after it is assigned.
                                int firstPageCandidateId = 2131362613;
                                if ((EditText) ViewBindings.findChildViewById(firstPage, 2131362613) != null) {
                                    // The top view is kept untyped and handed to PageBinding as
                                    // is. Any view class is accepted under this id.
                                    View firstTopView = ViewBindings.findChildViewById(firstPage, 2131363228);
                                    if (firstTopView != null) {
                                        // The header is cast to LinearLayout only when
                                        // HeaderBinding is built. A header of another class passes
                                        // every presence check and then fails at that cast.
                                        View firstHeader = ViewBindings.findChildViewById(firstPage, 2131363258);
                                        if (firstHeader != null) {
                                            // Starts as the header button's id and is reassigned
                                            // before each header child is checked. When a check
                                            // fails, the value it holds is the missing id reported
                                            // at line 1331, e.g. 2131363855 if that TextView is
                                            // absent.
                                            int firstHeaderMissingId = 2131362060;
                                            MaterialButton firstHeaderButton = ViewBindings.findChildViewById(firstHeader, 2131362060);
                                            if (firstHeaderButton != null) {
                                                // This and the next LinearLayout check have no id
                                                // assignment of their own. Their ids are supplied by
                                                // the else branches at lines 1328 and 1325, which
                                                // keeps the reported id correct.
                                                if ((LinearLayout) ViewBindings.findChildViewById(firstHeader, 2131362424) != null) {
                                                    if ((LinearLayout) ViewBindings.findChildViewById(firstHeader, 2131362427) != null) {
                                                        ImageView firstHeaderIcon = ViewBindings.findChildViewById(firstHeader, 2131363257);
                                                        if (firstHeaderIcon != null) {
                                                            // These assignments come before their checks on
                                                            // purpose. A failed check falls through to the throw
                                                            // with the id just written, and nothing else sets it
                                                            // on this path.
                                                            firstHeaderMissingId = 2131363855;
                                                            if ((TextView) ViewBindings.findChildViewById(firstHeader, 2131363855) != null) {
                                                                firstHeaderMissingId = 2131364507;
                                                                if ((TextView) ViewBindings.findChildViewById(firstHeader, 2131364507) != null) {
                                                                    firstHeaderMissingId = 2131364508;
                                                                    if ((TextView) ViewBindings.findChildViewById(firstHeader, 2131364508) != null) {
                                                                        firstHeaderMissingId = 2131364517;
                                                                        if ((TextView) ViewBindings.findChildViewById(firstHeader, 2131364517) != null) {
                                                                            firstHeaderMissingId = 2131364518;
                                                                            if ((TextView) ViewBindings.findChildViewById(firstHeader, 2131364518) != null) {
                                                                                firstHeaderMissingId = 2131364524;
                                                                                if ((TextView) ViewBindings.findChildViewById(firstHeader, 2131364524) != null) {
                                                                                    firstHeaderMissingId = 2131364526;
                                                                                    if ((TextView) ViewBindings.findChildViewById(firstHeader, 2131364526) != null) {
                                                                                        // Declared here but not used by the header. When the
                                                                                        // first panel is missing a child, it is overwritten
                                                                                        // before the throw at line 1260.
                                                                                        int firstPanelMissingId = 2131364528;
                                                                                        ImageView firstHeaderImage = ViewBindings.findChildViewById(firstHeader, 2131364528);
                                                                                        if (firstHeaderImage != null) {
                                                                                            // A failure here is reported through the else at
                                                                                            // line 1309, not through firstHeaderMissingId, which
                                                                                            // still holds an earlier value at this point.
                                                                                            if ((RelativeLayout) ViewBindings.findChildViewById(firstHeader, 2131364937) != null) {
                                                                                                // If the start line is null, this value is what gets
                                                                                                // reported. If the end line is null, line 1306
                                                                                                // replaces it with the end line's id.
                                                                                                firstHeaderMissingId = 2131364938;
                                                                                                View firstHeaderStartLine = ViewBindings.findChildViewById(firstHeader, 2131364938);
                                                                                                if (firstHeaderStartLine != null) {
                                                                                                View firstHeaderEndLine = ViewBindings.findChildViewById(firstHeader, 2131364958);
                                                                                                if (firstHeaderEndLine != null) {
                                                                                                // The header is fully verified only at this point.
                                                                                                // HeaderBinding keeps the button, icon, image and
                                                                                                // both lines; the other checked header children are
                                                                                                // required but not stored.
                                                                                                HeaderBinding firstHeaderBinding = new HeaderBinding((LinearLayout) firstHeader, firstHeaderButton, firstHeaderIcon, firstHeaderImage, firstHeaderStartLine, firstHeaderEndLine);
                                                                                                // From here on, a failure on the first page's direct
                                                                                                // children breaks missingInFirstPage. Each break
                                                                                                // site sets pageMissingId in the matching else tail,
                                                                                                // e.g. 2131363481 at line 1303 for this scroll view.
                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(firstPage, 2131363481) != null) {
                                                                                                View firstTabs = ViewBindings.findChildViewById(firstPage, 2131364105);
                                                                                                if (firstTabs != null) {
                                                                                                // Ids reported for the tab strip's children. The
                                                                                                // throw at line 1295 uses firstTabs' resources, so
                                                                                                // tab failures are named even though the page itself
                                                                                                // is fine.
                                                                                                int firstTabsMissingId = 2131363661;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(firstTabs, 2131363661) != null) {
                                                                                                firstTabsMissingId = 2131364565;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(firstTabs, 2131364565) != null) {
                                                                                                firstTabsMissingId = 2131364934;
                                                                                                View firstTabsStartLine = ViewBindings.findChildViewById(firstTabs, 2131364934);
                                                                                                if (firstTabsStartLine != null) {
                                                                                                firstTabsMissingId = 2131364936;
                                                                                                View firstTabsEndLine = ViewBindings.findChildViewById(firstTabs, 2131364936);
                                                                                                if (firstTabsEndLine != null) {
                                                                                                // The tab strip of the first page is bound with
                                                                                                // TopicSubscriptionManager. Each page passes a
                                                                                                // different binding class to PageBinding for this
                                                                                                // slot, so PageBinding must accept them all.
                                                                                                TopicSubscriptionManager firstTabsBinding = new TopicSubscriptionManager((LinearLayout) firstTabs, firstTabsStartLine, firstTabsEndLine);
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(firstPage, 2131364206) != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(firstPage, 2131364470) != null) {
                                                                                                View firstActions = ViewBindings.findChildViewById(firstPage, 2131364472);
                                                                                                if (firstActions != null) {
                                                                                                // The action row checks five children but keeps only
                                                                                                // the last Button. The three TextViews and the first
                                                                                                // Button are required for presence only.
                                                                                                int firstActionsMissingId = 2131362224;
                                                                                                if ((TextView) ViewBindings.findChildViewById(firstActions, 2131362224) != null) {
                                                                                                firstActionsMissingId = 2131363253;
                                                                                                if ((TextView) ViewBindings.findChildViewById(firstActions, 2131363253) != null) {
                                                                                                firstActionsMissingId = 2131363775;
                                                                                                if ((TextView) ViewBindings.findChildViewById(firstActions, 2131363775) != null) {
                                                                                                firstActionsMissingId = 2131364054;
                                                                                                if ((Button) ViewBindings.findChildViewById(firstActions, 2131364054) != null) {
                                                                                                firstActionsMissingId = 2131364361;
                                                                                                Button firstActionButton = ViewBindings.findChildViewById(firstActions, 2131364361);
                                                                                                if (firstActionButton != null) {
                                                                                                // Needs the action row to be a LinearLayout. A row
                                                                                                // of another class fails this cast after all of its
                                                                                                // children were found.
                                                                                                ButtonBarBinding firstActionsBinding = new ButtonBarBinding((LinearLayout) firstActions, firstActionButton);
                                                                                                ImageView firstStartImage = ViewBindings.findChildViewById(firstPage, 2131364477);
                                                                                                if (firstStartImage != null) {
                                                                                                // This id is reported through line 1268 when the
                                                                                                // middle image, the list, the math view or the panel
                                                                                                // is missing. It is reassigned before each of those
                                                                                                // checks so that the break names the right view.
                                                                                                int firstPageAlternateId = 2131364478;
                                                                                                ImageView firstMiddleImage = ViewBindings.findChildViewById(firstPage, 2131364478);
                                                                                                if (firstMiddleImage != null) {
                                                                                                // The end image, web view and footer report through
                                                                                                // firstPageCandidateId and break immediately. The
                                                                                                // other ids use firstPageAlternateId and the shared
                                                                                                // tail, so both variables must be updated in step.
                                                                                                firstPageCandidateId = 2131364479;
                                                                                                ImageView firstEndImage = ViewBindings.findChildViewById(firstPage, 2131364479);
                                                                                                if (firstEndImage == null) {
                                                                                                pageMissingId = firstPageCandidateId;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                firstPageAlternateId = 2131364510;
                                                                                                if ((RecyclerView) ViewBindings.findChildViewById(firstPage, 2131364510) != null) {
                                                                                                firstPageCandidateId = 2131364521;
                                                                                                if ((AdvancedWebView) ViewBindings.findChildViewById(firstPage, 2131364521) == null) {
                                                                                                pageMissingId = firstPageCandidateId;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                firstPageAlternateId = 2131364523;
                                                                                                if ((MathView) ViewBindings.findChildViewById(firstPage, 2131364523) != null) {
                                                                                                firstPageCandidateId = 2131364571;
                                                                                                View firstFooter = ViewBindings.findChildViewById(firstPage, 2131364571);
                                                                                                if (firstFooter == null) {
                                                                                                pageMissingId = firstPageCandidateId;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                // The footer is checked for presence here, while its
                                                                                                // own children are left to SimpleTextBinding.bind. A
                                                                                                // failure inside the footer surfaces from bind, not
                                                                                                // from this method.
                                                                                                SimpleTextBinding firstFooterBinding = SimpleTextBinding.bind(firstFooter);
                                                                                                firstPageAlternateId = 2131364575;
                                                                                                View firstPanel = ViewBindings.findChildViewById(firstPage, 2131364575);
                                                                                                if (firstPanel != null) {
                                                                                                // firstPanelCandidateId and firstPanelAlternateId
                                                                                                // alternate as the "current" id for the panel. Each
                                                                                                // else tail from line 1236 on picks whichever of the
                                                                                                // two was assigned last before the failing check.
                                                                                                int firstPanelCandidateId = 2131362125;
                                                                                                ImageView firstPanelIcon = ViewBindings.findChildViewById(firstPanel, 2131362125);
                                                                                                if (firstPanelIcon != null) {
                                                                                                int firstPanelAlternateId = 2131362425;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(firstPanel, 2131362425) != null) {
                                                                                                // A missing 2131362430 is written straight to
                                                                                                // firstPanelMissingId. Control then falls through
                                                                                                // the closing braces to the throw at line 1260
                                                                                                // without touching the other panel checks.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(firstPanel, 2131362430) == null) {
                                                                                                firstPanelMissingId = 2131362430;
                                                                                                } else {
                                                                                                firstPanelAlternateId = 2131363120;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(firstPanel, 2131363120) != null) {
                                                                                                firstPanelCandidateId = 2131364493;
                                                                                                ImageView firstPanelStartImage = ViewBindings.findChildViewById(firstPanel, 2131364493);
                                                                                                if (firstPanelStartImage == null) {
                                                                                                firstPanelMissingId = firstPanelCandidateId;
                                                                                                } else {
                                                                                                firstPanelAlternateId = 2131364515;
                                                                                                ImageView firstPanelMiddleImage = ViewBindings.findChildViewById(firstPanel, 2131364515);
                                                                                                if (firstPanelMiddleImage != null) {
                                                                                                firstPanelCandidateId = 2131364519;
                                                                                                if ((CircularProgressBar) ViewBindings.findChildViewById(firstPanel, 2131364519) == null) {
                                                                                                firstPanelMissingId = firstPanelCandidateId;
                                                                                                } else {
                                                                                                firstPanelAlternateId = 2131364520;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(firstPanel, 2131364520) != null) {
                                                                                                // Looks up the same id as the header image, but
                                                                                                // inside the panel. The lookup is scoped to
                                                                                                // firstPanel, so the two views are distinct.
                                                                                                ImageView firstPanelImage = ViewBindings.findChildViewById(firstPanel, 2131364528);
                                                                                                // If this image is null, no assignment follows. The
                                                                                                // throw then reports firstPanelMissingId as set at
                                                                                                // line 93, which is this same id.
                                                                                                if (firstPanelImage != null) {
                                                                                                firstPanelCandidateId = 2131364572;
                                                                                                if ((TextView) ViewBindings.findChildViewById(firstPanel, 2131364572) == null) {
                                                                                                firstPanelMissingId = firstPanelCandidateId;
                                                                                                } else {
                                                                                                firstPanelAlternateId = 2131364573;
                                                                                                if ((TextView) ViewBindings.findChildViewById(firstPanel, 2131364573) != null) {
                                                                                                firstPanelCandidateId = 2131364745;
                                                                                                ImageView firstPanelEndImage = ViewBindings.findChildViewById(firstPanel, 2131364745);
                                                                                                if (firstPanelEndImage != null) {
                                                                                                // The panel keeps five images and must be a
                                                                                                // LinearLayout. The progress bar, the two
                                                                                                // RelativeLayouts and the two TextViews are required
                                                                                                // for presence only.
                                                                                                ProgressPanelBinding firstPanelBinding = new ProgressPanelBinding((LinearLayout) firstPanel, firstPanelIcon, firstPanelStartImage, firstPanelMiddleImage, firstPanelImage, firstPanelEndImage);
                                                                                                // These three hold ids used by later pages' error
                                                                                                // paths, not by this page. Line 1053 reports
                                                                                                // headerIdHolder when the second header lacks
                                                                                                // 2131362424; line 1056 reports buttonIdHolder when
                                                                                                // it lacks its button; line 803 reports pageIdHolder
                                                                                                // when the fifth header is missing. Changing these
                                                                                                // initial values or their order changes what those
                                                                                                // failures report.
                                                                                                int headerIdHolder = 2131362424;
                                                                                                int pageIdHolder = 2131363258;
                                                                                                int buttonIdHolder = 2131362060;
                                                                                                // The first page is complete only here. The
                                                                                                // remaining four pages repeat the same pattern with
                                                                                                // their own labelled blocks, and a failure on any
                                                                                                // page stops inflation before later pages are looked
                                                                                                // at.
                                                                                                PageBinding firstPageBinding = new PageBinding((ConstraintLayout) firstPage, firstTopView, firstHeaderBinding, firstTabsBinding, firstActionsBinding, firstStartImage, firstMiddleImage, firstEndImage, firstFooterBinding, firstPanelBinding);
                                                                                                // Advanced before the lookup so that a missing
                                                                                                // second page is reported under its own id through
                                                                                                // missingInContainer.
                                                                                                containerMissingId = 2131363241;
                                                                                                View secondPage = ViewBindings.findChildViewById(container, 2131363241);
                                                                                                // Breaking out of this block leads to the break
                                                                                                // missingInContainer at line 1234. That break throws
                                                                                                // with containerMissingId, which names the missing
                                                                                                // second page.
                                                                                                fromSecondPage: {
                                                                                                if (secondPage != null) {
                                                                                                missingInSecondPage: {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondPage, 2131362024) != null) {
                                                                                                // Declared without a value and given one on each
                                                                                                // path before it is read. It is shared with the
                                                                                                // third and fourth pages' error paths, e.g. lines
                                                                                                // 923, 1023 and 1068.
                                                                                                int pageCandidateId;
                                                                                                if ((EditText) ViewBindings.findChildViewById(secondPage, 2131362613) != null) {
                                                                                                View secondTopView = ViewBindings.findChildViewById(secondPage, 2131363228);
                                                                                                if (secondTopView != null) {
                                                                                                View secondHeader = ViewBindings.findChildViewById(secondPage, 2131363258);
                                                                                                if (secondHeader != null) {
                                                                                                MaterialButton secondHeaderButton = ViewBindings.findChildViewById(secondHeader, 2131362060);
                                                                                                // Shared by the second and third headers. Every
                                                                                                // branch of the else-if chain below assigns it, so
                                                                                                // the throw at line 1213 never reads a stale value.
                                                                                                int headerMissingId;
                                                                                                if (secondHeaderButton != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondHeader, 2131362424) != null) {
                                                                                                // Set before the check. If this LinearLayout is
                                                                                                // missing, control reaches the throw with this id.
                                                                                                headerMissingId = 2131362427;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondHeader, 2131362427) != null) {
                                                                                                ImageView secondHeaderIcon = ViewBindings.findChildViewById(secondHeader, 2131363257);
                                                                                                if (secondHeaderIcon == null) {
                                                                                                headerMissingId = 2131363257;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, 2131363855) == null) {
                                                                                                // buttonIdHolder is overwritten here and stays
                                                                                                // overwritten. Later failures that fall back on
                                                                                                // buttonIdHolder, e.g. line 1056 for the third
                                                                                                // header, see the last value assigned on any earlier
                                                                                                // path, not the button id. This matters only on
                                                                                                // paths that already threw, so the normal path still
                                                                                                // holds 2131362060.
                                                                                                buttonIdHolder = 2131363855;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, 2131364507) == null) {
                                                                                                headerMissingId = 2131364507;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, 2131364508) == null) {
                                                                                                buttonIdHolder = 2131364508;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, 2131364517) == null) {
                                                                                                headerMissingId = 2131364517;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, 2131364518) == null) {
                                                                                                buttonIdHolder = 2131364518;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, 2131364524) == null) {
                                                                                                headerMissingId = 2131364524;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, 2131364526) == null) {
                                                                                                buttonIdHolder = 2131364526;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else {
                                                                                                ImageView secondHeaderImage = ViewBindings.findChildViewById(secondHeader, 2131364528);
                                                                                                if (secondHeaderImage == null) {
                                                                                                headerMissingId = 2131364528;
                                                                                                } else if ((RelativeLayout) ViewBindings.findChildViewById(secondHeader, 2131364937) == null) {
                                                                                                buttonIdHolder = 2131364937;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else {
                                                                                                View secondHeaderStartLine = ViewBindings.findChildViewById(secondHeader, 2131364938);
                                                                                                if (secondHeaderStartLine == null) {
                                                                                                headerMissingId = 2131364938;
                                                                                                } else {
                                                                                                View secondHeaderEndLine = ViewBindings.findChildViewById(secondHeader, 2131364958);
                                                                                                if (secondHeaderEndLine != null) {
                                                                                                HeaderBinding secondHeaderBinding = new HeaderBinding((LinearLayout) secondHeader, secondHeaderButton, secondHeaderIcon, secondHeaderImage, secondHeaderStartLine, secondHeaderEndLine);
                                                                                                // Starts at the scroll view's id, so a missing
                                                                                                // scroll view is reported by line 1198. It is
                                                                                                // advanced to the next id before that view is
                                                                                                // checked.
                                                                                                int secondPageCandidateId = 2131363481;
                                                                                                // Breaking out of this block reports
                                                                                                // secondPageCandidateId through line 1198. Only the
                                                                                                // scroll view and 2131364470 failures use this path.
                                                                                                secondPageRest: {
                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(secondPage, 2131363481) != null) {
                                                                                                View secondTabs = ViewBindings.findChildViewById(secondPage, 2131364105);
                                                                                                if (secondTabs != null) {
                                                                                                int secondTabsMissingId;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(secondTabs, 2131363661) != null) {
                                                                                                // Only the second page's tab strip requires and
                                                                                                // keeps this label. It is passed to PollViewBinding
                                                                                                // together with both lines.
                                                                                                TextView secondTabsLabel = ViewBindings.findChildViewById(secondTabs, 2131363847);
                                                                                                if (secondTabsLabel != null) {
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(secondTabs, 2131364565) != null) {
                                                                                                View secondTabsStartLine = ViewBindings.findChildViewById(secondTabs, 2131364934);
                                                                                                if (secondTabsStartLine != null) {
                                                                                                View secondTabsEndLine = ViewBindings.findChildViewById(secondTabs, 2131364936);
                                                                                                if (secondTabsEndLine != null) {
                                                                                                // This tab strip must be a RelativeLayout. The other
                                                                                                // pages cast their tab strip to LinearLayout, so the
                                                                                                // same layout cannot be shared between them.
                                                                                                PollViewBinding secondTabsBinding = new PollViewBinding((RelativeLayout) secondTabs, secondTabsLabel, secondTabsStartLine, secondTabsEndLine);
                                                                                                // Reported by line 1173 when the LinearLayout just
                                                                                                // below is missing.
                                                                                                pageCandidateId = 2131364206;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondPage, 2131364206) != null) {
                                                                                                secondPageCandidateId = 2131364470;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(secondPage, 2131364470) != null) {
                                                                                                // Reported by line 1168 when the action row is
                                                                                                // missing. Line 288 reuses it for the start image,
                                                                                                // though line 1147 routes that failure through a
                                                                                                // different break.
                                                                                                int secondActionsCandidateId = 2131364472;
                                                                                                View secondActions = ViewBindings.findChildViewById(secondPage, 2131364472);
                                                                                                // A break from this block without an id assignment
                                                                                                // of its own depends on secondActionsCandidateId
                                                                                                // already holding the failing id.
                                                                                                secondActionsCheck: {
                                                                                                if (secondActions != null) {
                                                                                                int secondActionsMissingId;
                                                                                                if ((TextView) ViewBindings.findChildViewById(secondActions, 2131362224) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(secondActions, 2131363253) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(secondActions, 2131363775) != null) {
                                                                                                if ((Button) ViewBindings.findChildViewById(secondActions, 2131364054) != null) {
                                                                                                Button secondActionButton = ViewBindings.findChildViewById(secondActions, 2131364361);
                                                                                                if (secondActionButton != null) {
                                                                                                // The second page wraps its action row in
                                                                                                // ButtonRowBinding, while the first uses
                                                                                                // ButtonBarBinding. Both keep only the row and its
                                                                                                // last Button.
                                                                                                ButtonRowBinding secondActionsBinding = new ButtonRowBinding((LinearLayout) secondActions, secondActionButton);
                                                                                                secondActionsCandidateId = 2131364477;
                                                                                                ImageView secondStartImage = ViewBindings.findChildViewById(secondPage, 2131364477);
                                                                                                if (secondStartImage != null) {
                                                                                                ImageView secondMiddleImage = ViewBindings.findChildViewById(secondPage, 2131364478);
                                                                                                if (secondMiddleImage != null) {
                                                                                                ImageView secondEndImage = ViewBindings.findChildViewById(secondPage, 2131364479);
                                                                                                if (secondEndImage != null) {
                                                                                                if ((RecyclerView) ViewBindings.findChildViewById(secondPage, 2131364510) != null) {
                                                                                                if ((AdvancedWebView) ViewBindings.findChildViewById(secondPage, 2131364521) != null) {
                                                                                                if ((MathView) ViewBindings.findChildViewById(secondPage, 2131364523) != null) {
                                                                                                View secondFooter = ViewBindings.findChildViewById(secondPage, 2131364571);
                                                                                                if (secondFooter != null) {
                                                                                                SimpleTextBinding secondFooterBinding = SimpleTextBinding.bind(secondFooter);
                                                                                                View secondPanel = ViewBindings.findChildViewById(secondPage, 2131364575);
                                                                                                if (secondPanel != null) {
                                                                                                ImageView secondPanelIcon = ViewBindings.findChildViewById(secondPanel, 2131362125);
                                                                                                int secondPanelMissingId;
                                                                                                if (secondPanelIcon != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondPanel, 2131362425) != null) {
                                                                                                // Only the second page's panel also requires
                                                                                                // 2131362428. Line 1110 reports it when it is
                                                                                                // absent.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondPanel, 2131362428) != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondPanel, 2131362430) != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(secondPanel, 2131363120) != null) {
                                                                                                ImageView secondPanelStartImage = ViewBindings.findChildViewById(secondPanel, 2131364493);
                                                                                                if (secondPanelStartImage != null) {
                                                                                                ImageView secondPanelMiddleImage = ViewBindings.findChildViewById(secondPanel, 2131364515);
                                                                                                if (secondPanelMiddleImage != null) {
                                                                                                if ((CircularProgressBar) ViewBindings.findChildViewById(secondPanel, 2131364519) != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(secondPanel, 2131364520) != null) {
                                                                                                ImageView secondPanelImage = ViewBindings.findChildViewById(secondPanel, 2131364528);
                                                                                                if (secondPanelImage != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(secondPanel, 2131364572) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(secondPanel, 2131364573) != null) {
                                                                                                ImageView secondPanelEndImage = ViewBindings.findChildViewById(secondPanel, 2131364745);
                                                                                                if (secondPanelEndImage != null) {
                                                                                                ProgressPanelBinding secondPanelBinding = new ProgressPanelBinding((LinearLayout) secondPanel, secondPanelIcon, secondPanelStartImage, secondPanelMiddleImage, secondPanelImage, secondPanelEndImage);
                                                                                                PageBinding secondPageBinding = new PageBinding((ConstraintLayout) secondPage, secondTopView, secondHeaderBinding, secondTabsBinding, secondActionsBinding, secondStartImage, secondMiddleImage, secondEndImage, secondFooterBinding, secondPanelBinding);
                                                                                                // Advanced before the lookup so that a missing third
                                                                                                // page is reported through missingInContainer at
                                                                                                // line 1079.
                                                                                                containerMissingId = 2131363242;
                                                                                                View thirdPage = ViewBindings.findChildViewById(container, 2131363242);
                                                                                                // Breaking out of this block leads to the break
                                                                                                // missingInContainer, with containerMissingId naming
                                                                                                // the third page.
                                                                                                fromThirdPage: {
                                                                                                if (thirdPage != null) {
                                                                                                missingInThirdPage: {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdPage, 2131362024) != null) {
                                                                                                if ((EditText) ViewBindings.findChildViewById(thirdPage, 2131362613) != null) {
                                                                                                View thirdTopView = ViewBindings.findChildViewById(thirdPage, 2131363228);
                                                                                                if (thirdTopView != null) {
                                                                                                View thirdHeader = ViewBindings.findChildViewById(thirdPage, 2131363258);
                                                                                                if (thirdHeader != null) {
                                                                                                MaterialButton thirdHeaderButton = ViewBindings.findChildViewById(thirdHeader, 2131362060);
                                                                                                if (thirdHeaderButton != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdHeader, 2131362424) != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdHeader, 2131362427) != null) {
                                                                                                ImageView thirdHeaderIcon = ViewBindings.findChildViewById(thirdHeader, 2131363257);
                                                                                                if (thirdHeaderIcon == null) {
                                                                                                headerMissingId = 2131363257;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, 2131363855) == null) {
                                                                                                buttonIdHolder = 2131363855;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, 2131364507) == null) {
                                                                                                headerMissingId = 2131364507;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, 2131364508) == null) {
                                                                                                buttonIdHolder = 2131364508;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, 2131364517) == null) {
                                                                                                headerMissingId = 2131364517;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, 2131364518) == null) {
                                                                                                buttonIdHolder = 2131364518;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, 2131364524) == null) {
                                                                                                headerMissingId = 2131364524;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, 2131364526) == null) {
                                                                                                buttonIdHolder = 2131364526;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else {
                                                                                                ImageView thirdHeaderImage = ViewBindings.findChildViewById(thirdHeader, 2131364528);
                                                                                                if (thirdHeaderImage == null) {
                                                                                                headerMissingId = 2131364528;
                                                                                                } else if ((RelativeLayout) ViewBindings.findChildViewById(thirdHeader, 2131364937) == null) {
                                                                                                buttonIdHolder = 2131364937;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else {
                                                                                                View thirdHeaderStartLine = ViewBindings.findChildViewById(thirdHeader, 2131364938);
                                                                                                if (thirdHeaderStartLine == null) {
                                                                                                headerMissingId = 2131364938;
                                                                                                } else {
                                                                                                View thirdHeaderEndLine = ViewBindings.findChildViewById(thirdHeader, 2131364958);
                                                                                                if (thirdHeaderEndLine != null) {
                                                                                                HeaderBinding thirdHeaderBinding = new HeaderBinding((LinearLayout) thirdHeader, thirdHeaderButton, thirdHeaderIcon, thirdHeaderImage, thirdHeaderStartLine, thirdHeaderEndLine);
                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(thirdPage, 2131363481) != null) {
                                                                                                View thirdTabs = ViewBindings.findChildViewById(thirdPage, 2131364105);
                                                                                                if (thirdTabs != null) {
                                                                                                int thirdTabsMissingId;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(thirdTabs, 2131363661) != null) {
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(thirdTabs, 2131364565) != null) {
                                                                                                View thirdTabsStartLine = ViewBindings.findChildViewById(thirdTabs, 2131364934);
                                                                                                if (thirdTabsStartLine != null) {
                                                                                                // Set just before the end line is checked, though
                                                                                                // line 1027 assigns it on every failing path too.
                                                                                                // The value written here is what a missing end line
                                                                                                // would report.
                                                                                                thirdTabsMissingId = 2131364936;
                                                                                                View thirdTabsEndLine = ViewBindings.findChildViewById(thirdTabs, 2131364936);
                                                                                                if (thirdTabsEndLine != null) {
                                                                                                // The third page's tab strip is bound with ApiClient
                                                                                                // and the extra argument 16. The meaning of that
                                                                                                // argument is defined by ApiClient, not here.
                                                                                                ApiClient thirdTabsBinding = new ApiClient((LinearLayout) thirdTabs, thirdTabsStartLine, thirdTabsEndLine, 16);
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdPage, 2131364206) != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(thirdPage, 2131364470) != null) {
                                                                                                View thirdActions = ViewBindings.findChildViewById(thirdPage, 2131364472);
                                                                                                if (thirdActions != null) {
                                                                                                int thirdActionsMissingId;
                                                                                                if ((TextView) ViewBindings.findChildViewById(thirdActions, 2131362224) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(thirdActions, 2131363253) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(thirdActions, 2131363775) != null) {
                                                                                                if ((Button) ViewBindings.findChildViewById(thirdActions, 2131364054) != null) {
                                                                                                Button thirdActionButton = ViewBindings.findChildViewById(thirdActions, 2131364361);
                                                                                                if (thirdActionButton != null) {
                                                                                                // The action row binding for this page takes 15 and
                                                                                                // false besides the row and button. Those values
                                                                                                // must match what PageBinding expects from this
                                                                                                // slot.
                                                                                                com.facebook.login.D_2 thirdActionsBinding = new com.facebook.login.D_2(15, (LinearLayout) thirdActions, thirdActionButton, false);
                                                                                                ImageView thirdStartImage = ViewBindings.findChildViewById(thirdPage, 2131364477);
                                                                                                if (thirdStartImage != null) {
                                                                                                ImageView thirdMiddleImage = ViewBindings.findChildViewById(thirdPage, 2131364478);
                                                                                                if (thirdMiddleImage != null) {
                                                                                                ImageView thirdEndImage = ViewBindings.findChildViewById(thirdPage, 2131364479);
                                                                                                if (thirdEndImage != null) {
                                                                                                if ((RecyclerView) ViewBindings.findChildViewById(thirdPage, 2131364510) != null) {
                                                                                                if ((AdvancedWebView) ViewBindings.findChildViewById(thirdPage, 2131364521) != null) {
                                                                                                if ((MathView) ViewBindings.findChildViewById(thirdPage, 2131364523) != null) {
                                                                                                View thirdFooter = ViewBindings.findChildViewById(thirdPage, 2131364571);
                                                                                                if (thirdFooter != null) {
                                                                                                SimpleTextBinding thirdFooterBinding = SimpleTextBinding.bind(thirdFooter);
                                                                                                View thirdPanel = ViewBindings.findChildViewById(thirdPage, 2131364575);
                                                                                                if (thirdPanel != null) {
                                                                                                ImageView thirdPanelIcon = ViewBindings.findChildViewById(thirdPanel, 2131362125);
                                                                                                int thirdPanelMissingId;
                                                                                                if (thirdPanelIcon != null) {
                                                                                                // Set before the check, but line 961 and the other
                                                                                                // else tails reassign it on every failing path
                                                                                                // before the throw at line 967.
                                                                                                thirdPanelMissingId = 2131362425;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdPanel, 2131362425) != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdPanel, 2131362430) != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(thirdPanel, 2131363120) != null) {
                                                                                                ImageView thirdPanelStartImage = ViewBindings.findChildViewById(thirdPanel, 2131364493);
                                                                                                if (thirdPanelStartImage != null) {
                                                                                                ImageView thirdPanelMiddleImage = ViewBindings.findChildViewById(thirdPanel, 2131364515);
                                                                                                if (thirdPanelMiddleImage != null) {
                                                                                                if ((CircularProgressBar) ViewBindings.findChildViewById(thirdPanel, 2131364519) != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(thirdPanel, 2131364520) != null) {
                                                                                                ImageView thirdPanelImage = ViewBindings.findChildViewById(thirdPanel, 2131364528);
                                                                                                if (thirdPanelImage != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(thirdPanel, 2131364572) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(thirdPanel, 2131364573) != null) {
                                                                                                ImageView thirdPanelEndImage = ViewBindings.findChildViewById(thirdPanel, 2131364745);
                                                                                                if (thirdPanelEndImage != null) {
                                                                                                ProgressPanelBinding thirdPanelBinding = new ProgressPanelBinding((LinearLayout) thirdPanel, thirdPanelIcon, thirdPanelStartImage, thirdPanelMiddleImage, thirdPanelImage, thirdPanelEndImage);
                                                                                                PageBinding thirdPageBinding = new PageBinding((ConstraintLayout) thirdPage, thirdTopView, thirdHeaderBinding, thirdTabsBinding, thirdActionsBinding, thirdStartImage, thirdMiddleImage, thirdEndImage, thirdFooterBinding, thirdPanelBinding);
                                                                                                containerMissingId = 2131363243;
                                                                                                // Advanced before the lookup so that a missing
                                                                                                // fourth page is reported through the break at line
                                                                                                // 933 and then missingInContainer.
                                                                                                View fourthPage = ViewBindings.findChildViewById(container, 2131363243);
                                                                                                if (fourthPage != null) {
                                                                                                missingInFourthPage: {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fourthPage, 2131362024) != null) {
                                                                                                if ((EditText) ViewBindings.findChildViewById(fourthPage, 2131362613) != null) {
                                                                                                View fourthTopView = ViewBindings.findChildViewById(fourthPage, 2131363228);
                                                                                                if (fourthTopView != null) {
                                                                                                View fourthHeader = ViewBindings.findChildViewById(fourthPage, 2131363258);
                                                                                                if (fourthHeader != null) {
                                                                                                MaterialButton fourthHeaderButton = ViewBindings.findChildViewById(fourthHeader, 2131362060);
                                                                                                // The fourth header checks fewer children than the
                                                                                                // others. It requires 2131363834 in place of
                                                                                                // 2131363855 and has no checks for 2131362424,
                                                                                                // 2131362427, 2131364508 or 2131364518, so its
                                                                                                // layout can leave those views out.
                                                                                                if (fourthHeaderButton != null) {
                                                                                                // Failures in this header are reported through
                                                                                                // buttonIdHolder, which the else tails from line 884
                                                                                                // on assign before the throw at line 913.
                                                                                                ImageView fourthHeaderIcon = ViewBindings.findChildViewById(fourthHeader, 2131363257);
                                                                                                if (fourthHeaderIcon != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthHeader, 2131363834) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthHeader, 2131364507) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthHeader, 2131364517) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthHeader, 2131364524) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthHeader, 2131364526) != null) {
                                                                                                ImageView fourthHeaderImage = ViewBindings.findChildViewById(fourthHeader, 2131364528);
                                                                                                if (fourthHeaderImage != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fourthHeader, 2131364937) != null) {
                                                                                                View fourthHeaderStartLine = ViewBindings.findChildViewById(fourthHeader, 2131364938);
                                                                                                if (fourthHeaderStartLine != null) {
                                                                                                View fourthHeaderEndLine = ViewBindings.findChildViewById(fourthHeader, 2131364958);
                                                                                                if (fourthHeaderEndLine != null) {
                                                                                                HeaderBinding fourthHeaderBinding = new HeaderBinding((LinearLayout) fourthHeader, fourthHeaderButton, fourthHeaderIcon, fourthHeaderImage, fourthHeaderStartLine, fourthHeaderEndLine);
                                                                                                // Unassigned until line 475 or line 879. The shared
                                                                                                // tail at line 881 reads it after either.
                                                                                                int fourthPageCandidateId;
                                                                                                fourthPageRest: {
                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(fourthPage, 2131363481) != null) {
                                                                                                // Only the fourth page requires 2131363544. Line 876
                                                                                                // reports it when it is absent.
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthPage, 2131363544) != null) {
                                                                                                View fourthTabs = ViewBindings.findChildViewById(fourthPage, 2131364105);
                                                                                                if (fourthTabs != null) {
                                                                                                // Starts as the first tab's id. Line 865 covers the
                                                                                                // second TabLayout, and line 470 covers the line
                                                                                                // view.
                                                                                                int fourthTabsMissingId = 2131363661;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(fourthTabs, 2131363661) != null) {
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(fourthTabs, 2131364565) != null) {
                                                                                                fourthTabsMissingId = 2131364934;
                                                                                                View fourthTabsLine = ViewBindings.findChildViewById(fourthTabs, 2131364934);
                                                                                                if (fourthTabsLine != null) {
                                                                                                // This tab strip keeps a single line view, not two,
                                                                                                // and IncludedLayoutBinding takes 9 as its first
                                                                                                // argument.
                                                                                                IncludedLayoutBinding fourthTabsBinding = new IncludedLayoutBinding(9, (LinearLayout) fourthTabs, fourthTabsLine);
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fourthPage, 2131364206) != null) {
                                                                                                fourthPageCandidateId = 2131364470;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fourthPage, 2131364470) != null) {
                                                                                                int fourthActionsCandidateId = 2131364472;
                                                                                                View fourthActions = ViewBindings.findChildViewById(fourthPage, 2131364472);
                                                                                                fourthActionsCheck: {
                                                                                                if (fourthActions != null) {
                                                                                                // The fourth action row is a different shape from
                                                                                                // the others. It requires two more Buttons, a
                                                                                                // FrameLayout and two ImageViews, and it keeps the
                                                                                                // two images, not a Button.
                                                                                                int fourthActionsMissingId = 2131362180;
                                                                                                if ((Button) ViewBindings.findChildViewById(fourthActions, 2131362180) != null) {
                                                                                                fourthActionsMissingId = 2131362181;
                                                                                                if ((Button) ViewBindings.findChildViewById(fourthActions, 2131362181) != null) {
                                                                                                fourthActionsMissingId = 2131362224;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthActions, 2131362224) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthActions, 2131363253) != null) {
                                                                                                fourthActionsMissingId = 2131363461;
                                                                                                if ((FrameLayout) ViewBindings.findChildViewById(fourthActions, 2131363461) != null) {
                                                                                                fourthActionsMissingId = 2131363492;
                                                                                                ImageView fourthActionsIcon = ViewBindings.findChildViewById(fourthActions, 2131363492);
                                                                                                if (fourthActionsIcon != null) {
                                                                                                fourthActionsMissingId = 2131363775;
                                                                                                // Here 2131363775 must be an ImageView; on the first
                                                                                                // three pages the same id is cast to TextView.
                                                                                                // Reusing one layout across those pages fails with
                                                                                                // ClassCastException.
                                                                                                ImageView fourthActionsImage = ViewBindings.findChildViewById(fourthActions, 2131363775);
                                                                                                if (fourthActionsImage != null) {
                                                                                                if ((Button) ViewBindings.findChildViewById(fourthActions, 2131364054) != null) {
                                                                                                fourthActionsMissingId = 2131364361;
                                                                                                if ((Button) ViewBindings.findChildViewById(fourthActions, 2131364361) != null) {
                                                                                                // The last Button is checked but not stored.
                                                                                                // NoNetworkLayoutBinding keeps the row and its two
                                                                                                // images.
                                                                                                NoNetworkLayoutBinding fourthActionsBinding = new NoNetworkLayoutBinding((LinearLayout) fourthActions, fourthActionsIcon, fourthActionsImage);
                                                                                                fourthActionsCandidateId = 2131364477;
                                                                                                ImageView fourthStartImage = ViewBindings.findChildViewById(fourthPage, 2131364477);
                                                                                                if (fourthStartImage != null) {
                                                                                                // The id reported through line 833. It is advanced
                                                                                                // before the list, the math view and the panel are
                                                                                                // checked.
                                                                                                int fourthImageCandidateId = 2131364478;
                                                                                                ImageView fourthMiddleImage = ViewBindings.findChildViewById(fourthPage, 2131364478);
                                                                                                if (fourthMiddleImage != null) {
                                                                                                pageCandidateId = 2131364479;
                                                                                                ImageView fourthEndImage = ViewBindings.findChildViewById(fourthPage, 2131364479);
                                                                                                if (fourthEndImage == null) {
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                fourthImageCandidateId = 2131364510;
                                                                                                if ((RecyclerView) ViewBindings.findChildViewById(fourthPage, 2131364510) != null) {
                                                                                                pageCandidateId = 2131364521;
                                                                                                if ((AdvancedWebView) ViewBindings.findChildViewById(fourthPage, 2131364521) == null) {
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                // Only the fourth page requires this RelativeLayout
                                                                                                // between the web view and the math view.
                                                                                                pageCandidateId = 2131364522;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fourthPage, 2131364522) == null) {
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                fourthImageCandidateId = 2131364523;
                                                                                                if ((MathView) ViewBindings.findChildViewById(fourthPage, 2131364523) != null) {
                                                                                                pageCandidateId = 2131364571;
                                                                                                View fourthFooter = ViewBindings.findChildViewById(fourthPage, 2131364571);
                                                                                                if (fourthFooter == null) {
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                SimpleTextBinding fourthFooterBinding = SimpleTextBinding.bind(fourthFooter);
                                                                                                fourthImageCandidateId = 2131364575;
                                                                                                View fourthPanel = ViewBindings.findChildViewById(fourthPage, 2131364575);
                                                                                                if (fourthPanel != null) {
                                                                                                // The fourth panel is a FrameLayout and skips
                                                                                                // 2131362425, 2131362430 and the panel image
                                                                                                // 2131364528. Every id is written before its check,
                                                                                                // so the throw at line 825 always names the failing
                                                                                                // view.
                                                                                                int fourthPanelMissingId = 2131362125;
                                                                                                ImageView fourthPanelIcon = ViewBindings.findChildViewById(fourthPanel, 2131362125);
                                                                                                if (fourthPanelIcon != null) {
                                                                                                fourthPanelMissingId = 2131363120;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fourthPanel, 2131363120) != null) {
                                                                                                fourthPanelMissingId = 2131364493;
                                                                                                ImageView fourthPanelStartImage = ViewBindings.findChildViewById(fourthPanel, 2131364493);
                                                                                                if (fourthPanelStartImage != null) {
                                                                                                fourthPanelMissingId = 2131364515;
                                                                                                ImageView fourthPanelMiddleImage = ViewBindings.findChildViewById(fourthPanel, 2131364515);
                                                                                                if (fourthPanelMiddleImage != null) {
                                                                                                fourthPanelMissingId = 2131364519;
                                                                                                if ((CircularProgressBar) ViewBindings.findChildViewById(fourthPanel, 2131364519) != null) {
                                                                                                fourthPanelMissingId = 2131364520;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fourthPanel, 2131364520) != null) {
                                                                                                fourthPanelMissingId = 2131364572;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthPanel, 2131364572) != null) {
                                                                                                fourthPanelMissingId = 2131364573;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthPanel, 2131364573) != null) {
                                                                                                fourthPanelMissingId = 2131364745;
                                                                                                ImageView fourthPanelEndImage = ViewBindings.findChildViewById(fourthPanel, 2131364745);
                                                                                                if (fourthPanelEndImage != null) {
                                                                                                // Five views are kept here, not six, because this
                                                                                                // panel has no 2131364528 image.
                                                                                                ListItemBinding fourthPanelBinding = new ListItemBinding((FrameLayout) fourthPanel, fourthPanelIcon, fourthPanelStartImage, fourthPanelMiddleImage, fourthPanelEndImage);
                                                                                                PageBinding fourthPageBinding = new PageBinding((ConstraintLayout) fourthPage, fourthTopView, fourthHeaderBinding, fourthTabsBinding, fourthActionsBinding, fourthStartImage, fourthMiddleImage, fourthEndImage, fourthFooterBinding, fourthPanelBinding);
                                                                                                // Advanced before the lookup so that a missing fifth
                                                                                                // page is reported through the break at line 815,
                                                                                                // which exits fromSecondPage and then reaches
                                                                                                // missingInContainer.
                                                                                                containerMissingId = 2131363244;
                                                                                                View fifthPage = ViewBindings.findChildViewById(container, 2131363244);
                                                                                                if (fifthPage != null) {
                                                                                                missingInFifthPage: {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthPage, 2131362024) != null) {
                                                                                                if ((EditText) ViewBindings.findChildViewById(fifthPage, 2131362613) != null) {
                                                                                                // pageMissingId is written ahead of each fifth-page
                                                                                                // check from here on. Lines 774 and 771 overwrite it
                                                                                                // for the scroll view and tab strip, which break
                                                                                                // without writing their own.
                                                                                                pageMissingId = 2131363228;
                                                                                                View fifthTopView = ViewBindings.findChildViewById(fifthPage, 2131363228);
                                                                                                if (fifthTopView != null) {
                                                                                                View fifthHeader = ViewBindings.findChildViewById(fifthPage, 2131363258);
                                                                                                // Breaking out of this block falls to line 803,
                                                                                                // which reports pageIdHolder as set at line 200 for
                                                                                                // a missing header. That break is taken only when
                                                                                                // fifthHeader itself is null.
                                                                                                fifthHeaderCheck: {
                                                                                                if (fifthHeader != null) {
                                                                                                MaterialButton fifthHeaderButton = ViewBindings.findChildViewById(fifthHeader, 2131362060);
                                                                                                if (fifthHeaderButton != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthHeader, 2131362424) != null) {
                                                                                                // headerIdHolder and buttonIdHolder take turns
                                                                                                // holding the id of the next header check. A failed
                                                                                                // check either leaves the right one in
                                                                                                // headerIdHolder or copies it there, e.g. line 585,
                                                                                                // before the throw at line 797.
                                                                                                headerIdHolder = 2131362427;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthHeader, 2131362427) != null) {
                                                                                                ImageView fifthHeaderIcon = ViewBindings.findChildViewById(fifthHeader, 2131363257);
                                                                                                if (fifthHeaderIcon != null) {
                                                                                                buttonIdHolder = 2131363855;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, 2131363855) != null) {
                                                                                                headerIdHolder = 2131364507;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, 2131364507) != null) {
                                                                                                buttonIdHolder = 2131364508;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, 2131364508) == null) {
                                                                                                headerIdHolder = buttonIdHolder;
                                                                                                } else {
                                                                                                headerIdHolder = 2131364517;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, 2131364517) != null) {
                                                                                                buttonIdHolder = 2131364518;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, 2131364518) == null) {
                                                                                                headerIdHolder = buttonIdHolder;
                                                                                                } else {
                                                                                                headerIdHolder = 2131364524;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, 2131364524) != null) {
                                                                                                buttonIdHolder = 2131364526;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, 2131364526) == null) {
                                                                                                headerIdHolder = buttonIdHolder;
                                                                                                } else {
                                                                                                ImageView fifthHeaderImage = ViewBindings.findChildViewById(fifthHeader, 2131364528);
                                                                                                if (fifthHeaderImage == null) {
                                                                                                headerIdHolder = 2131364528;
                                                                                                } else {
                                                                                                buttonIdHolder = 2131364937;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fifthHeader, 2131364937) == null) {
                                                                                                headerIdHolder = buttonIdHolder;
                                                                                                } else {
                                                                                                headerIdHolder = 2131364938;
                                                                                                View fifthHeaderStartLine = ViewBindings.findChildViewById(fifthHeader, 2131364938);
                                                                                                if (fifthHeaderStartLine != null) {
                                                                                                headerIdHolder = 2131364958;
                                                                                                View fifthHeaderEndLine = ViewBindings.findChildViewById(fifthHeader, 2131364958);
                                                                                                if (fifthHeaderEndLine != null) {
                                                                                                HeaderBinding fifthHeaderBinding = new HeaderBinding((LinearLayout) fifthHeader, fifthHeaderButton, fifthHeaderIcon, fifthHeaderImage, fifthHeaderStartLine, fifthHeaderEndLine);
                                                                                                // A missing scroll view or tab strip breaks
                                                                                                // missingInFifthPage with pageMissingId set at line
                                                                                                // 774 or 771.
                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(fifthPage, 2131363481) != null) {
                                                                                                View fifthTabs = ViewBindings.findChildViewById(fifthPage, 2131364105);
                                                                                                if (fifthTabs != null) {
                                                                                                int fifthTabsMissingId = 2131363661;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(fifthTabs, 2131363661) != null) {
                                                                                                fifthTabsMissingId = 2131364565;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(fifthTabs, 2131364565) != null) {
                                                                                                fifthTabsMissingId = 2131364934;
                                                                                                View fifthTabsStartLine = ViewBindings.findChildViewById(fifthTabs, 2131364934);
                                                                                                if (fifthTabsStartLine != null) {
                                                                                                fifthTabsMissingId = 2131364936;
                                                                                                View fifthTabsEndLine = ViewBindings.findChildViewById(fifthTabs, 2131364936);
                                                                                                if (fifthTabsEndLine != null) {
                                                                                                // The fifth tab strip reuses NoNetworkLayoutBinding,
                                                                                                // passing its two line views.
                                                                                                NoNetworkLayoutBinding fifthTabsBinding = new NoNetworkLayoutBinding((LinearLayout) fifthTabs, fifthTabsStartLine, fifthTabsEndLine);
                                                                                                pageMissingId = 2131364206;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthPage, 2131364206) != null) {
                                                                                                pageMissingId = 2131364470;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fifthPage, 2131364470) != null) {
                                                                                                pageMissingId = 2131364472;
                                                                                                View fifthActions = ViewBindings.findChildViewById(fifthPage, 2131364472);
                                                                                                if (fifthActions != null) {
                                                                                                int fifthActionsMissingId = 2131362224;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthActions, 2131362224) != null) {
                                                                                                fifthActionsMissingId = 2131363253;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthActions, 2131363253) != null) {
                                                                                                fifthActionsMissingId = 2131363775;
                                                                                                // On this page 2131363775 must be a LinearLayout; on
                                                                                                // the first three pages it is a TextView and on the
                                                                                                // fourth an ImageView.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthActions, 2131363775) != null) {
                                                                                                fifthActionsMissingId = 2131364054;
                                                                                                if ((Button) ViewBindings.findChildViewById(fifthActions, 2131364054) != null) {
                                                                                                fifthActionsMissingId = 2131364361;
                                                                                                Button fifthActionButton = ViewBindings.findChildViewById(fifthActions, 2131364361);
                                                                                                if (fifthActionButton != null) {
                                                                                                ButtonBarBinding fifthActionsBinding = new ButtonBarBinding((LinearLayout) fifthActions, fifthActionButton);
                                                                                                // pageIdHolder is reused for the fifth page's later
                                                                                                // children, but lines 761 and 775 report
                                                                                                // pageMissingId. A missing start image therefore
                                                                                                // reports the 2131364472 written at line 632, not
                                                                                                // this value.
                                                                                                pageIdHolder = 2131364477;
                                                                                                ImageView fifthStartImage = ViewBindings.findChildViewById(fifthPage, 2131364477);
                                                                                                if (fifthStartImage != null) {
                                                                                                pageIdHolder = 2131364478;
                                                                                                ImageView fifthMiddleImage = ViewBindings.findChildViewById(fifthPage, 2131364478);
                                                                                                if (fifthMiddleImage != null) {
                                                                                                pageIdHolder = 2131364479;
                                                                                                ImageView fifthEndImage = ViewBindings.findChildViewById(fifthPage, 2131364479);
                                                                                                if (fifthEndImage != null) {
                                                                                                pageIdHolder = 2131364510;
                                                                                                if ((RecyclerView) ViewBindings.findChildViewById(fifthPage, 2131364510) != null) {
                                                                                                pageIdHolder = 2131364521;
                                                                                                if ((AdvancedWebView) ViewBindings.findChildViewById(fifthPage, 2131364521) != null) {
                                                                                                pageIdHolder = 2131364523;
                                                                                                if ((MathView) ViewBindings.findChildViewById(fifthPage, 2131364523) != null) {
                                                                                                pageIdHolder = 2131364571;
                                                                                                View fifthFooter = ViewBindings.findChildViewById(fifthPage, 2131364571);
                                                                                                if (fifthFooter != null) {
                                                                                                SimpleTextBinding fifthFooterBinding = SimpleTextBinding.bind(fifthFooter);
                                                                                                pageIdHolder = 2131364575;
                                                                                                View fifthPanel = ViewBindings.findChildViewById(fifthPage, 2131364575);
                                                                                                if (fifthPanel != null) {
                                                                                                int fifthPanelMissingId = 2131362125;
                                                                                                ImageView fifthPanelIcon = ViewBindings.findChildViewById(fifthPanel, 2131362125);
                                                                                                if (fifthPanelIcon != null) {
                                                                                                fifthPanelMissingId = 2131362425;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthPanel, 2131362425) != null) {
                                                                                                fifthPanelMissingId = 2131362430;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthPanel, 2131362430) != null) {
                                                                                                fifthPanelMissingId = 2131363120;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fifthPanel, 2131363120) != null) {
                                                                                                fifthPanelMissingId = 2131364493;
                                                                                                ImageView fifthPanelStartImage = ViewBindings.findChildViewById(fifthPanel, 2131364493);
                                                                                                if (fifthPanelStartImage != null) {
                                                                                                fifthPanelMissingId = 2131364515;
                                                                                                ImageView fifthPanelMiddleImage = ViewBindings.findChildViewById(fifthPanel, 2131364515);
                                                                                                if (fifthPanelMiddleImage != null) {
                                                                                                fifthPanelMissingId = 2131364519;
                                                                                                if ((CircularProgressBar) ViewBindings.findChildViewById(fifthPanel, 2131364519) != null) {
                                                                                                fifthPanelMissingId = 2131364520;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fifthPanel, 2131364520) != null) {
                                                                                                // The panel image has no assignment before its
                                                                                                // check. Line 726 sets its id when it is missing.
                                                                                                ImageView fifthPanelImage = ViewBindings.findChildViewById(fifthPanel, 2131364528);
                                                                                                if (fifthPanelImage != null) {
                                                                                                fifthPanelMissingId = 2131364572;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthPanel, 2131364572) != null) {
                                                                                                fifthPanelMissingId = 2131364573;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthPanel, 2131364573) != null) {
                                                                                                fifthPanelMissingId = 2131364745;
                                                                                                ImageView fifthPanelEndImage = ViewBindings.findChildViewById(fifthPanel, 2131364745);
                                                                                                if (fifthPanelEndImage != null) {
                                                                                                ProgressPanelBinding fifthPanelBinding = new ProgressPanelBinding((LinearLayout) fifthPanel, fifthPanelIcon, fifthPanelStartImage, fifthPanelMiddleImage, fifthPanelImage, fifthPanelEndImage);
                                                                                                PageBinding fifthPageBinding = new PageBinding((ConstraintLayout) fifthPage, fifthTopView, fifthHeaderBinding, fifthTabsBinding, fifthActionsBinding, fifthStartImage, fifthMiddleImage, fifthEndImage, fifthFooterBinding, fifthPanelBinding);
                                                                                                // The container's last child is bound separately by
                                                                                                // CourseLinkBinding.bind, so failures inside it
                                                                                                // surface from bind.
                                                                                                containerMissingId = 2131363245;
                                                                                                View extraView = ViewBindings.findChildViewById(container, 2131363245);
                                                                                                if (extraView != null) {
                                                                                                CourseLinkBinding extraBinding = CourseLinkBinding.bind(extraView);
                                                                                                // All five pages and the extra view are bound into
                                                                                                // one AvatarHeaderBinding, with 22 as its last
                                                                                                // argument. This becomes topBinding.
                                                                                                AvatarHeaderBinding containerBinding = new AvatarHeaderBinding((RelativeLayout) container, firstPageBinding, secondPageBinding, thirdPageBinding, fourthPageBinding, fifthPageBinding, extraBinding, 22);
                                                                                                // From here on the lookups use rootView again, and
                                                                                                // rootMissingId names each one. A failure breaks
                                                                                                // missingInRoot and throws with rootView's
                                                                                                // resources.
                                                                                                rootMissingId = 2131364473;
                                                                                                if ((FrameLayout) ViewBindings.findChildViewById(rootView, 2131364473) != null) {
                                                                                                rootMissingId = 2131364483;
                                                                                                View bottomView = ViewBindings.findChildViewById(rootView, 2131364483);
                                                                                                if (bottomView != null) {
                                                                                                // The bottom view is presence-checked here, and its
                                                                                                // children are verified by AvatarHeaderBinding.bind.
                                                                                                AvatarHeaderBinding bottomBinding = AvatarHeaderBinding.bindRoundedLayout(bottomView);
                                                                                                rootMissingId = 2131364509;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(rootView, 2131364509) != null) {
                                                                                                rootMissingId = 2131364465;
                                                                                                if ((Button) ViewBindings.findChildViewById(rootView, 2131364465) != null) {
                                                                                                // The only successful return. The root is cast to
                                                                                                // RelativeLayout, so changing the layout's root
                                                                                                // class requires changing this class too.
                                                                                                return new ScreenBinding((RelativeLayout) rootView, containerBinding, bottomBinding);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // Reached when one of the four root-level views
                                                                                                // above is null. rootMissingId already names it.
                                                                                                break missingInRoot;
                                                                                                }
                                                                                                // Reached when the extra view is null.
                                                                                                // containerMissingId holds its id from line 699.
                                                                                                break missingInContainer;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                // The panel image is the only fifth-panel check
                                                                                                // whose id is not written beforehand.
                                                                                                fifthPanelMissingId = 2131364528;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // Each throw takes resources from the nearest parent
                                                                                                // view that was found, so getResourceName can
                                                                                                // resolve the id even though the child is absent.
                                                                                                String resourceName = fifthPanel.getResources()
                                                                                                        .getResourceName(fifthPanelMissingId);
                                                                                                // Every failure throws NullPointerException with the
                                                                                                // resource name, never a bare id. An id with no
                                                                                                // entry makes getResourceName throw
                                                                                                // Resources.NotFoundException instead.
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // Reached only when fifthHeader is null.
                                                                                                break fifthHeaderCheck;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                String resourceName = fifthActions.getResources()
                                                                                                        .getResourceName(fifthActionsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // Reached when the fifth action row is null.
                                                                                                // pageMissingId holds 2131364472 from line 632, and
                                                                                                // the later failures on this page that break with no
                                                                                                // assignment of their own also report that value.
                                                                                                break missingInFifthPage;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                String resourceName = fifthTabs.getResources()
                                                                                                        .getResourceName(fifthTabsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131364105;
                                                                                                break missingInFifthPage;
                                                                                                }
                                                                                                pageMissingId = 2131363481;
                                                                                                break missingInFifthPage;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                headerIdHolder = buttonIdHolder;
                                                                                                }
                                                                                                } else {
                                                                                                headerIdHolder = 2131363257;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                headerIdHolder = buttonIdHolder;
                                                                                                }
                                                                                                String resourceName = fifthHeader.getResources()
                                                                                                        .getResourceName(headerIdHolder);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                }
                                                                                                // Uses the value from line 200. Any reassignment of
                                                                                                // pageIdHolder before this point changes the
                                                                                                // reported id for a missing fifth header.
                                                                                                pageMissingId = pageIdHolder;
                                                                                                }
                                                                                                } else {
                                                                                                pageMissingId = 2131362613;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                String resourceName = fifthPage.getResources()
                                                                                                        .getResourceName(pageMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                // Leaves both the fourth and fifth page checks in
                                                                                                // one jump. containerMissingId then names whichever
                                                                                                // page was looked up last, here the missing fifth.
                                                                                                break fromSecondPage;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                String resourceName = fourthPanel.getResources()
                                                                                                        .getResourceName(fourthPanelMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // fourthImageCandidateId names whichever of the
                                                                                                // middle image, list, math view or panel failed.
                                                                                                pageMissingId = fourthImageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                break fourthActionsCheck;
                                                                                                }
                                                                                                } else {
                                                                                                fourthActionsMissingId = 2131364054;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                fourthActionsMissingId = 2131363253;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                String resourceName = fourthActions.getResources()
                                                                                                        .getResourceName(fourthActionsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                }
                                                                                                pageMissingId = fourthActionsCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                break fourthPageRest;
                                                                                                }
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                } else {
                                                                                                fourthTabsMissingId = 2131364565;
                                                                                                }
                                                                                                }
                                                                                                String resourceName = fourthTabs.getResources()
                                                                                                        .getResourceName(fourthTabsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131364105;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                pageMissingId = 2131363544;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                fourthPageCandidateId = 2131363481;
                                                                                                }
                                                                                                // Covers a missing scroll view (line 879) and a
                                                                                                // missing 2131364470 (line 475).
                                                                                                pageMissingId = fourthPageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                buttonIdHolder = 2131364958;
                                                                                                } else {
                                                                                                buttonIdHolder = 2131364938;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = 2131364937;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = 2131364528;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = 2131364526;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = 2131364524;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = 2131364517;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = 2131364507;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = 2131363834;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = 2131363257;
                                                                                                }
                                                                                                }
                                                                                                String resourceName = fourthHeader.getResources()
                                                                                                        .getResourceName(buttonIdHolder);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131363258;
                                                                                                } else {
                                                                                                pageMissingId = 2131363228;
                                                                                                }
                                                                                                } else {
                                                                                                pageCandidateId = 2131362613;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                String resourceName = fourthPage.getResources()
                                                                                                        .getResourceName(pageMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                // A missing fourth page exits fromThirdPage and then
                                                                                                // reaches missingInContainer with containerMissingId
                                                                                                // set at line 434.
                                                                                                break fromThirdPage;
                                                                                                }
                                                                                                thirdPanelMissingId = 2131364745;
                                                                                                } else {
                                                                                                thirdPanelMissingId = 2131364573;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = 2131364572;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = 2131364528;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = 2131364520;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = 2131364519;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = 2131364515;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = 2131364493;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = 2131363120;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = 2131362430;
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = 2131362125;
                                                                                                }
                                                                                                String resourceName = thirdPanel.getResources()
                                                                                                        .getResourceName(thirdPanelMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131364575;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageCandidateId = 2131364571;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = 2131364523;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageCandidateId = 2131364521;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = 2131364510;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageCandidateId = 2131364479;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = 2131364478;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = 2131364477;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                thirdActionsMissingId = 2131364361;
                                                                                                } else {
                                                                                                thirdActionsMissingId = 2131364054;
                                                                                                }
                                                                                                } else {
                                                                                                thirdActionsMissingId = 2131363775;
                                                                                                }
                                                                                                } else {
                                                                                                thirdActionsMissingId = 2131363253;
                                                                                                }
                                                                                                } else {
                                                                                                thirdActionsMissingId = 2131362224;
                                                                                                }
                                                                                                String resourceName = thirdActions.getResources()
                                                                                                        .getResourceName(thirdActionsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131364472;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = 2131364470;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                } else {
                                                                                                thirdTabsMissingId = 2131364934;
                                                                                                }
                                                                                                } else {
                                                                                                thirdTabsMissingId = 2131364565;
                                                                                                }
                                                                                                } else {
                                                                                                thirdTabsMissingId = 2131363661;
                                                                                                }
                                                                                                String resourceName = thirdTabs.getResources()
                                                                                                        .getResourceName(thirdTabsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131364105;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = 2131363481;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                headerIdHolder = 2131364958;
                                                                                                headerMissingId = headerIdHolder;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                // Relies on headerIdHolder still holding 2131362424
                                                                                                // from line 199, because this branch is reached when
                                                                                                // the header LinearLayout with that id is missing.
                                                                                                headerMissingId = headerIdHolder;
                                                                                                }
                                                                                                } else {
                                                                                                // Relies on buttonIdHolder still holding 2131362060
                                                                                                // from line 201, because this branch is reached when
                                                                                                // the header button is missing.
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                }
                                                                                                String resourceName = thirdHeader.getResources()
                                                                                                        .getResourceName(headerMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131363258;
                                                                                                } else {
                                                                                                pageMissingId = 2131363228;
                                                                                                }
                                                                                                } else {
                                                                                                pageCandidateId = 2131362613;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                String resourceName = thirdPage.getResources()
                                                                                                        .getResourceName(pageMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                }
                                                                                                // Reached when the third page itself is null.
                                                                                                break missingInContainer;
                                                                                                }
                                                                                                secondPanelMissingId = 2131364745;
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131364573;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131364572;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131364528;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131364520;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131364519;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131364515;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131364493;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131363120;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131362430;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131362428;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131362425;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = 2131362125;
                                                                                                }
                                                                                                String resourceName = secondPanel.getResources()
                                                                                                        .getResourceName(secondPanelMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131364575;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageCandidateId = 2131364571;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageMissingId = 2131364523;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageCandidateId = 2131364521;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageMissingId = 2131364510;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageCandidateId = 2131364479;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageMissingId = 2131364478;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                break secondActionsCheck;
                                                                                                }
                                                                                                secondActionsMissingId = 2131364361;
                                                                                                } else {
                                                                                                secondActionsMissingId = 2131364054;
                                                                                                }
                                                                                                } else {
                                                                                                secondActionsMissingId = 2131363775;
                                                                                                }
                                                                                                } else {
                                                                                                secondActionsMissingId = 2131363253;
                                                                                                }
                                                                                                } else {
                                                                                                secondActionsMissingId = 2131362224;
                                                                                                }
                                                                                                String resourceName = secondActions.getResources()
                                                                                                        .getResourceName(secondActionsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                }
                                                                                                pageMissingId = secondActionsCandidateId;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                break secondPageRest;
                                                                                                }
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                secondTabsMissingId = 2131364936;
                                                                                                } else {
                                                                                                secondTabsMissingId = 2131364934;
                                                                                                }
                                                                                                } else {
                                                                                                secondTabsMissingId = 2131364565;
                                                                                                }
                                                                                                } else {
                                                                                                secondTabsMissingId = 2131363847;
                                                                                                }
                                                                                                } else {
                                                                                                secondTabsMissingId = 2131363661;
                                                                                                }
                                                                                                String resourceName = secondTabs.getResources()
                                                                                                        .getResourceName(secondTabsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131364105;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                }
                                                                                                // Covers a missing scroll view and a missing
                                                                                                // 2131364470, using whichever id
                                                                                                // secondPageCandidateId held last.
                                                                                                pageMissingId = secondPageCandidateId;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                headerIdHolder = 2131364958;
                                                                                                headerMissingId = headerIdHolder;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                headerMissingId = headerIdHolder;
                                                                                                }
                                                                                                } else {
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                }
                                                                                                String resourceName = secondHeader.getResources()
                                                                                                        .getResourceName(headerMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131363258;
                                                                                                } else {
                                                                                                pageMissingId = 2131363228;
                                                                                                }
                                                                                                } else {
                                                                                                pageCandidateId = 2131362613;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                String resourceName = secondPage.getResources()
                                                                                                        .getResourceName(pageMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                }
                                                                                                // Reached when the second page itself is null.
                                                                                                break missingInContainer;
                                                                                                }
                                                                                                firstPanelMissingId = firstPanelCandidateId;
                                                                                                } else {
                                                                                                firstPanelMissingId = firstPanelAlternateId;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                firstPanelMissingId = firstPanelAlternateId;
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                firstPanelMissingId = firstPanelAlternateId;
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                firstPanelMissingId = firstPanelAlternateId;
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                firstPanelMissingId = firstPanelAlternateId;
                                                                                                }
                                                                                                } else {
                                                                                                firstPanelMissingId = firstPanelCandidateId;
                                                                                                }
                                                                                                String resourceName = firstPanel.getResources()
                                                                                                        .getResourceName(firstPanelMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                // firstPageAlternateId names whichever of the middle
                                                                                                // image, list, math view or panel was checked last.
                                                                                                pageMissingId = firstPageAlternateId;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                pageMissingId = 2131364477;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                String resourceName = firstActions.getResources()
                                                                                                        .getResourceName(firstActionsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131364472;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                pageMissingId = 2131364470;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                pageMissingId = 2131364206;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                String resourceName = firstTabs.getResources()
                                                                                                        .getResourceName(firstTabsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = 2131364105;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                pageMissingId = 2131363481;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                firstHeaderMissingId = 2131364958;
                                                                                                }
                                                                                            } else {
                                                                                                firstHeaderMissingId = 2131364937;
                                                                                            }
                                                                                        } else {
                                                                                            firstHeaderMissingId = 2131364528;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            firstHeaderMissingId = 2131363257;
                                                        }
                                                    } else {
                                                        firstHeaderMissingId = 2131362427;
                                                    }
                                                } else {
                                                    firstHeaderMissingId = 2131362424;
                                                }
                                            }
                                            String resourceName = firstHeader.getResources().getResourceName(firstHeaderMissingId);
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(resourceName));
                                        }
                                        pageMissingId = 2131363258;
                                    } else {
                                        pageMissingId = 2131363228;
                                    }
                                } else {
                                    pageMissingId = firstPageCandidateId;
                                }
                            }
                        }
                        // A child of the first page is missing, and pageMissingId already names it
                        // from one of the tails above.
                        String resourceName = firstPage.getResources().getResourceName(pageMissingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
                // One of the container's direct children is missing, from the pages to the extra
                // view. It is named by containerMissingId.
                String resourceName = container.getResources().getResourceName(containerMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Reached when the container or a root-level view is missing.
        String resourceName = rootView.getResources().getResourceName(rootMissingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
