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

import com.tornevo.core.R;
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
    /**
     * Set from the inflated view cast to RelativeLayout, so the layout's root element must be a
     * RelativeLayout. The cast runs in the return statement, after every child check has already
     * passed, so a root of another class only fails, with ClassCastException, once the whole tree
     * has been verified.
     */
    public final RelativeLayout root;
    /**
     * Receives the AvatarHeaderBinding that inflate builds over the R.id.imageRowLinearLayout
     * container, holding all five PageBindings and the binding for R.id.extraView. inflate
     * constructs it only after the fifth page and R.id.extraView have passed their checks, so an
     * instance returned by inflate never carries a partly checked container.
     */
    public final AvatarHeaderBinding topBinding;
    /**
     * Receives the result of AvatarHeaderBinding.bindRoundedLayout for the view found under
     * R.id.bottomView. inflate only checks that this view exists before the call; what the call
     * requires of that view's children is decided inside bindRoundedLayout, not by the checks in
     * this class.
     */
    public final AvatarHeaderBinding bottomBinding;

    /**
     * Stores the three references exactly as given. The constructor checks nothing; only inflate
     * guarantees that they are non-null and that they match the layout.
     */
    public ScreenBinding(RelativeLayout root, AvatarHeaderBinding topBinding, AvatarHeaderBinding bottomBinding) {
        // inflate passes the root, the container binding, then the bottom binding. The two
        // AvatarHeaderBinding parameters share one type, so swapping them at a call site still
        // compiles and quietly exchanges topBinding and bottomBinding; the argument order has to
        // be kept by hand.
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
        int rootMissingId = R.id.imageRowLinearLayout;
        // Everything up to the container's own binding is looked up inside container, not
        // rootView. Moving a page out of the container in the layout will make this chain fail for
        // that page.
        View container = ViewBindings.findChildViewById(rootView, R.id.imageRowLinearLayout);
        // Breaking out of this block always ends in the throw at the bottom, which names
        // rootMissingId. Any path that breaks here must set rootMissingId first.
        missingInRoot: {
            // findChildViewById searches only below the view it is given: it calls findViewById on
            // each direct child in turn and returns the first match, so rootView itself is never
            // matched, and a rootView that is not a ViewGroup yields null. In that case this
            // branch is skipped and the method goes straight to the final throw.
            if (container != null) {
                // Starts as the first page's id, so a null firstPage reports that id. It is
                // advanced before each later page is looked up in the container.
                int containerMissingId = R.id.firstPage;
                // The same R.id names are reused inside all five pages, which is why every lookup
                // after this one passes a page, or a part of a page, as the search root. Searching
                // from container or rootView instead could return another page's copy of a view,
                // because findChildViewById returns whichever match it reaches first in child
                // order.
                View firstPage = ViewBindings.findChildViewById(container, R.id.firstPage);
                // Breaking out of this block throws with containerMissingId and container's
                // resources. That is why each page's id is written into containerMissingId just
                // before the page is looked up.
                missingInContainer: {
                    // Everything from here to the successful return lives inside this if. A null
                    // first page skips it entirely, reaches the end of missingInContainer with no
                    // further write, and the container throw reports R.id.firstPage, the value
                    // containerMissingId was given just before the lookup.
                    if (firstPage != null) {
                        // Reported when firstPage is found but one of its direct children is
                        // absent. It is overwritten before every break out of missingInFirstPage.
                        int pageMissingId = R.id.linearLayout2;
                        // Every check on the first page's direct children either continues or
                        // records the child's id in pageMissingId and breaks here. The throw after
                        // this block then names the first child found missing.
                        missingInFirstPage: {
                            // Only presence is checked here, and the view is not kept. A view of
                            // another class under this id fails the cast with ClassCastException
                            // rather than the NullPointerException described above.
                            if ((LinearLayout) ViewBindings.findChildViewById(firstPage, R.id.linearLayout2) != null) {
                                // Holds the id to report when the EditText is missing; line 1340
                                // reads it. It is reused later for the end image, web view and
                                // footer ids, so it is only meaningful right after it is assigned.
                                int firstPageCandidateId = R.id.editText3;
                                // Example: if the first page has linearLayout2 but no editText3,
                                // this test fails, every later first-page lookup is skipped, and
                                // the else at the very end of the chain copies
                                // firstPageCandidateId, still R.id.editText3, into pageMissingId.
                                // The throw then resolves that id with firstPage.getResources().
                                if ((EditText) ViewBindings.findChildViewById(firstPage, R.id.editText3) != null) {
                                    // The top view is kept untyped and handed to PageBinding as
                                    // is. Any view class is accepted under this id.
                                    View firstTopView = ViewBindings.findChildViewById(firstPage, R.id.firstTopView);
                                    // A missing top view is named by a literal R.id.firstTopView
                                    // in its own else, so nothing has to be written before this
                                    // lookup. The same holds for the header check just below,
                                    // whose tail writes R.id.firstHeader into pageMissingId.
                                    if (firstTopView != null) {
                                        // The header is cast to LinearLayout only when
                                        // HeaderBinding is built. A header of another class passes
                                        // every presence check and then fails at that cast.
                                        View firstHeader = ViewBindings.findChildViewById(firstPage, R.id.firstHeader);
                                        // findChildViewById returns null for a view that is not a
                                        // ViewGroup, so a header found here but unable to hold
                                        // children fails at the very next lookup. That failure
                                        // names R.id.firstHeaderButton against firstHeader's
                                        // resources, not the header itself.
                                        if (firstHeader != null) {
                                            // Starts as the header button's id and is reassigned
                                            // before each header child is checked. When a check
                                            // fails, the value it holds is the missing id reported
                                            // at line 1331, e.g. 2131363855 if that TextView is
                                            // absent.
                                            int firstHeaderMissingId = R.id.firstHeaderButton;
                                            // The generic return type lets this assignment compile
                                            // without a cast, but the compiler still checks the
                                            // class at the assignment. A view of another class
                                            // under this id throws ClassCastException here, before
                                            // the null test; a missing view simply yields null and
                                            // is reported below.
                                            MaterialButton firstHeaderButton = ViewBindings.findChildViewById(firstHeader, R.id.firstHeaderButton);
                                            // A missing button falls past all of the header's
                                            // nested checks and every header tail, straight to the
                                            // header throw, which reads firstHeaderMissingId
                                            // unchanged; that is why the variable starts at the
                                            // button's id instead of being left unset.
                                            if (firstHeaderButton != null) {
                                                // This and the next LinearLayout check have no id
                                                // assignment of their own. Their ids are supplied by
                                                // the else branches at lines 1328 and 1325, which
                                                // keeps the reported id correct.
                                                if ((LinearLayout) ViewBindings.findChildViewById(firstHeader, R.id.linearLayout4) != null) {
                                                    // Same shape as the check above, with
                                                    // R.id.linearLayout6 supplied by its own else tail.
                                                    // Neither LinearLayout is handed to HeaderBinding;
                                                    // both are required for presence only, so removing
                                                    // either from the header breaks inflation even
                                                    // though no binding uses it.
                                                    if ((LinearLayout) ViewBindings.findChildViewById(firstHeader, R.id.linearLayout6) != null) {
                                                        ImageView firstHeaderIcon = ViewBindings.findChildViewById(firstHeader, R.id.firstHeaderIcon);
                                                        // A missing icon takes the else tail that writes
                                                        // R.id.firstHeaderIcon. From the next check on, the
                                                        // header switches style: each id is written before
                                                        // its lookup and a failure simply falls through the
                                                        // closing braces, so the seven TextView checks need
                                                        // no tails of their own.
                                                        if (firstHeaderIcon != null) {
                                                            // These assignments come before their checks on
                                                            // purpose. A failed check falls through to the throw
                                                            // with the id just written, and nothing else sets it
                                                            // on this path.
                                                            firstHeaderMissingId = R.id.textView11;
                                                            // Example: if textView11 and textView14 exist but
                                                            // textView15 does not, firstHeaderMissingId goes
                                                            // from R.id.textView11 to R.id.textView14 to
                                                            // R.id.textView15, the third test fails, control
                                                            // drops through the closing braces without another
                                                            // write, and the header throw resolves
                                                            // R.id.textView15 with firstHeader's resources.
                                                            if ((TextView) ViewBindings.findChildViewById(firstHeader, R.id.textView11) != null) {
                                                                firstHeaderMissingId = R.id.textView14;
                                                                if ((TextView) ViewBindings.findChildViewById(firstHeader, R.id.textView14) != null) {
                                                                    firstHeaderMissingId = R.id.textView15;
                                                                    if ((TextView) ViewBindings.findChildViewById(firstHeader, R.id.textView15) != null) {
                                                                        firstHeaderMissingId = R.id.textView16;
                                                                        if ((TextView) ViewBindings.findChildViewById(firstHeader, R.id.textView16) != null) {
                                                                            firstHeaderMissingId = R.id.textView17;
                                                                            if ((TextView) ViewBindings.findChildViewById(firstHeader, R.id.textView17) != null) {
                                                                                firstHeaderMissingId = R.id.textView18;
                                                                                if ((TextView) ViewBindings.findChildViewById(firstHeader, R.id.textView18) != null) {
                                                                                    firstHeaderMissingId = R.id.textView19;
                                                                                    // The seven TextViews are checked in a fixed order
                                                                                    // and none is kept. When several are absent, the
                                                                                    // first one in this order is reported; reordering
                                                                                    // the checks changes which name appears in the
                                                                                    // message, not whether inflation fails.
                                                                                    if ((TextView) ViewBindings.findChildViewById(firstHeader, R.id.textView19) != null) {
                                                                                        // Declared here but not used by the header. When the
                                                                                        // first panel is missing a child, it is overwritten
                                                                                        // before the throw at line 1260.
                                                                                        int firstPanelMissingId = R.id.firstHeaderImage;
                                                                                        // Searched under firstHeader, so an ImageView with
                                                                                        // the same id inside the page's panel cannot satisfy
                                                                                        // this check. If the image is missing, its else tail
                                                                                        // writes R.id.firstHeaderImage over the
                                                                                        // R.id.textView19 left in firstHeaderMissingId by
                                                                                        // the last TextView check.
                                                                                        ImageView firstHeaderImage = ViewBindings.findChildViewById(firstHeader, R.id.firstHeaderImage);
                                                                                        if (firstHeaderImage != null) {
                                                                                            // A failure here is reported through the else at
                                                                                            // line 1309, not through firstHeaderMissingId, which
                                                                                            // still holds an earlier value at this point.
                                                                                            if ((RelativeLayout) ViewBindings.findChildViewById(firstHeader, R.id.relativeLayout9) != null) {
                                                                                                // If the start line is null, this value is what gets
                                                                                                // reported. If the end line is null, line 1306
                                                                                                // replaces it with the end line's id.
                                                                                                firstHeaderMissingId = R.id.firstHeaderStartLine;
                                                                                                // Kept as a plain View, so any class is accepted. If
                                                                                                // it is missing, control falls out with
                                                                                                // firstHeaderMissingId holding
                                                                                                // R.id.firstHeaderStartLine, written just above;
                                                                                                // this check has no tail of its own.
                                                                                                View firstHeaderStartLine = ViewBindings.findChildViewById(firstHeader, R.id.firstHeaderStartLine);
                                                                                                if (firstHeaderStartLine != null) {
                                                                                                View firstHeaderEndLine = ViewBindings.findChildViewById(firstHeader, R.id.firstHeaderEndLine);
                                                                                                // A missing end line is handled by the tail that
                                                                                                // writes R.id.firstHeaderEndLine, placed right after
                                                                                                // the first page's scroll-view tail; it replaces the
                                                                                                // start-line id written before the lookup above,
                                                                                                // which would otherwise be reported.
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
                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(firstPage, R.id.nestedScrollView) != null) {
                                                                                                // A missing tab strip reaches the tail that writes
                                                                                                // R.id.firstTabs into pageMissingId and breaks
                                                                                                // missingInFirstPage, so it is reported against
                                                                                                // firstPage's resources, while failures inside the
                                                                                                // strip are reported against firstTabs' own
                                                                                                // resources.
                                                                                                View firstTabs = ViewBindings.findChildViewById(firstPage, R.id.firstTabs);
                                                                                                if (firstTabs != null) {
                                                                                                // Ids reported for the tab strip's children. The
                                                                                                // throw at line 1295 uses firstTabs' resources, so
                                                                                                // tab failures are named even though the page itself
                                                                                                // is fine.
                                                                                                int firstTabsMissingId = R.id.tabLayout2;
                                                                                                // Each tab child has its id written after the
                                                                                                // previous check passes and before its own lookup,
                                                                                                // so a failure needs no tail and control falls to
                                                                                                // the tab throw with the right value. Example: both
                                                                                                // TabLayouts present but no start line leaves
                                                                                                // R.id.firstTabsStartLine in firstTabsMissingId.
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(firstTabs, R.id.tabLayout2) != null) {
                                                                                                firstTabsMissingId = R.id.tabLayout3;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(firstTabs, R.id.tabLayout3) != null) {
                                                                                                firstTabsMissingId = R.id.firstTabsStartLine;
                                                                                                View firstTabsStartLine = ViewBindings.findChildViewById(firstTabs, R.id.firstTabsStartLine);
                                                                                                // The two TabLayouts are required but not stored;
                                                                                                // only the strip and its two line views go to
                                                                                                // TopicSubscriptionManager, so code that needs the
                                                                                                // TabLayouts cannot reach them through this binding.
                                                                                                if (firstTabsStartLine != null) {
                                                                                                firstTabsMissingId = R.id.firstTabsEndLine;
                                                                                                View firstTabsEndLine = ViewBindings.findChildViewById(firstTabs, R.id.firstTabsEndLine);
                                                                                                if (firstTabsEndLine != null) {
                                                                                                // The tab strip of the first page is bound with
                                                                                                // TopicSubscriptionManager. Each page passes a
                                                                                                // different binding class to PageBinding for this
                                                                                                // slot, so PageBinding must accept them all.
                                                                                                TopicSubscriptionManager firstTabsBinding = new TopicSubscriptionManager((LinearLayout) firstTabs, firstTabsStartLine, firstTabsEndLine);
                                                                                                // A missing linearLayout9 is named by its own tail,
                                                                                                // which writes the literal id into pageMissingId and
                                                                                                // breaks missingInFirstPage; no holder is written
                                                                                                // before this lookup.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(firstPage, R.id.linearLayout9) != null) {
                                                                                                // Same pattern for relativeLayout4, with its own
                                                                                                // literal-id tail. Neither layout is passed to any
                                                                                                // binding; both are required for presence only.
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(firstPage, R.id.relativeLayout4) != null) {
                                                                                                // A missing row is reported through pageMissingId
                                                                                                // with R.id.firstActions against firstPage, while a
                                                                                                // missing child of the row is reported against
                                                                                                // firstActions' own resources with
                                                                                                // firstActionsMissingId, so the two kinds of failure
                                                                                                // come from different throws.
                                                                                                View firstActions = ViewBindings.findChildViewById(firstPage, R.id.firstActions);
                                                                                                if (firstActions != null) {
                                                                                                // The action row checks five children but keeps only
                                                                                                // the last Button. The three TextViews and the first
                                                                                                // Button are required for presence only.
                                                                                                int firstActionsMissingId = R.id.textView6;
                                                                                                // Example: textView6 present, textView8 missing:
                                                                                                // firstActionsMissingId is now R.id.textView8, this
                                                                                                // test fails, control drops through the remaining
                                                                                                // closing braces without another write, and the row
                                                                                                // throw resolves R.id.textView8 with
                                                                                                // firstActions.getResources().
                                                                                                if ((TextView) ViewBindings.findChildViewById(firstActions, R.id.textView6) != null) {
                                                                                                firstActionsMissingId = R.id.textView8;
                                                                                                if ((TextView) ViewBindings.findChildViewById(firstActions, R.id.textView8) != null) {
                                                                                                firstActionsMissingId = R.id.fourthActionsImage;
                                                                                                // On this page R.id.fourthActionsImage is cast to
                                                                                                // TextView. A missing view passes the cast as null
                                                                                                // and is reported normally, but a view of another
                                                                                                // class throws ClassCastException instead of the
                                                                                                // missing-view message.
                                                                                                if ((TextView) ViewBindings.findChildViewById(firstActions, R.id.fourthActionsImage) != null) {
                                                                                                firstActionsMissingId = R.id.button3;
                                                                                                if ((Button) ViewBindings.findChildViewById(firstActions, R.id.button3) != null) {
                                                                                                firstActionsMissingId = R.id.firstActionButton;
                                                                                                // Only this Button is kept; R.id.button3, checked
                                                                                                // just above, is required for presence only and is
                                                                                                // not reachable through ButtonBarBinding.
                                                                                                Button firstActionButton = ViewBindings.findChildViewById(firstActions, R.id.firstActionButton);
                                                                                                if (firstActionButton != null) {
                                                                                                // Needs the action row to be a LinearLayout. A row
                                                                                                // of another class fails this cast after all of its
                                                                                                // children were found.
                                                                                                ButtonBarBinding firstActionsBinding = new ButtonBarBinding((LinearLayout) firstActions, firstActionButton);
                                                                                                // From the start image on, every first-page failure
                                                                                                // breaks missingInFirstPage. The start image has a
                                                                                                // tail writing its literal id; the views after it
                                                                                                // report through firstPageAlternateId or
                                                                                                // firstPageCandidateId, depending on which one was
                                                                                                // written last.
                                                                                                ImageView firstStartImage = ViewBindings.findChildViewById(firstPage, R.id.firstStartImage);
                                                                                                if (firstStartImage != null) {
                                                                                                // This id is reported through line 1268 when the
                                                                                                // middle image, the list, the math view or the panel
                                                                                                // is missing. It is reassigned before each of those
                                                                                                // checks so that the break names the right view.
                                                                                                int firstPageAlternateId = R.id.firstMiddleImage;
                                                                                                ImageView firstMiddleImage = ViewBindings.findChildViewById(firstPage, R.id.firstMiddleImage);
                                                                                                if (firstMiddleImage != null) {
                                                                                                // The end image, web view and footer report through
                                                                                                // firstPageCandidateId and break immediately. The
                                                                                                // other ids use firstPageAlternateId and the shared
                                                                                                // tail, so both variables must be updated in step.
                                                                                                firstPageCandidateId = R.id.firstEndImage;
                                                                                                ImageView firstEndImage = ViewBindings.findChildViewById(firstPage, R.id.firstEndImage);
                                                                                                // A missing end image is reported at once:
                                                                                                // pageMissingId is copied from firstPageCandidateId
                                                                                                // and the break skips every remaining check.
                                                                                                // firstPageAlternateId still holds
                                                                                                // R.id.firstMiddleImage here but is not read on this
                                                                                                // path.
                                                                                                if (firstEndImage == null) {
                                                                                                pageMissingId = firstPageCandidateId;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                // Written before the list lookup; a missing
                                                                                                // RecyclerView falls out of the nested ifs to the
                                                                                                // tail that copies firstPageAlternateId, which then
                                                                                                // names R.id.recyclerView3.
                                                                                                firstPageAlternateId = R.id.recyclerView3;
                                                                                                // The RecyclerView, AdvancedWebView and MathView are
                                                                                                // required but not kept; none of them is passed to
                                                                                                // PageBinding, so they are checked here and then
                                                                                                // left unreferenced by the returned bindings.
                                                                                                if ((RecyclerView) ViewBindings.findChildViewById(firstPage, R.id.recyclerView3) != null) {
                                                                                                firstPageCandidateId = R.id.advancedWebView;
                                                                                                // A missing web view breaks at once with
                                                                                                // firstPageCandidateId, written just above; without
                                                                                                // that write the break would report the
                                                                                                // R.id.firstEndImage left from the end-image check.
                                                                                                if ((AdvancedWebView) ViewBindings.findChildViewById(firstPage, R.id.advancedWebView) == null) {
                                                                                                pageMissingId = firstPageCandidateId;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                firstPageAlternateId = R.id.mathView2;
                                                                                                // Example: web view present, mathView2 missing:
                                                                                                // firstPageAlternateId holds R.id.mathView2, this
                                                                                                // test fails, control falls past the footer and
                                                                                                // panel code to the tail that copies the alternate
                                                                                                // id into pageMissingId and breaks
                                                                                                // missingInFirstPage.
                                                                                                if ((MathView) ViewBindings.findChildViewById(firstPage, R.id.mathView2) != null) {
                                                                                                firstPageCandidateId = R.id.firstFooter;
                                                                                                View firstFooter = ViewBindings.findChildViewById(firstPage, R.id.firstFooter);
                                                                                                // Same immediate-break pattern as the end image and
                                                                                                // web view, reporting R.id.firstFooter against
                                                                                                // firstPage's resources.
                                                                                                if (firstFooter == null) {
                                                                                                pageMissingId = firstPageCandidateId;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                // The footer is checked for presence here, while its
                                                                                                // own children are left to SimpleTextBinding.bind. A
                                                                                                // failure inside the footer surfaces from bind, not
                                                                                                // from this method.
                                                                                                SimpleTextBinding firstFooterBinding = SimpleTextBinding.bind(firstFooter);
                                                                                                // The last write to firstPageAlternateId: a missing
                                                                                                // panel reports R.id.firstPanel through the shared
                                                                                                // tail. Once the panel is found, each of its own
                                                                                                // failures throws against firstPanel before that
                                                                                                // tail can run.
                                                                                                firstPageAlternateId = R.id.firstPanel;
                                                                                                View firstPanel = ViewBindings.findChildViewById(firstPage, R.id.firstPanel);
                                                                                                if (firstPanel != null) {
                                                                                                // firstPanelCandidateId and firstPanelAlternateId
                                                                                                // alternate as the "current" id for the panel. Each
                                                                                                // else tail from line 1236 on picks whichever of the
                                                                                                // two was assigned last before the failing check.
                                                                                                int firstPanelCandidateId = R.id.firstPanelIcon;
                                                                                                ImageView firstPanelIcon = ViewBindings.findChildViewById(firstPanel, R.id.firstPanelIcon);
                                                                                                // A missing icon takes the outermost else of the
                                                                                                // panel chain, which copies firstPanelCandidateId,
                                                                                                // still R.id.firstPanelIcon; no other panel write
                                                                                                // has happened yet on that path.
                                                                                                if (firstPanelIcon != null) {
                                                                                                // Written before the check; a missing linearLayout5
                                                                                                // takes the else paired with this if, which copies
                                                                                                // firstPanelAlternateId into firstPanelMissingId.
                                                                                                int firstPanelAlternateId = R.id.linearLayout5;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(firstPanel, R.id.linearLayout5) != null) {
                                                                                                // A missing 2131362430 is written straight to
                                                                                                // firstPanelMissingId. Control then falls through
                                                                                                // the closing braces to the throw at line 1260
                                                                                                // without touching the other panel checks.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(firstPanel, R.id.linearLayout8) == null) {
                                                                                                firstPanelMissingId = R.id.linearLayout8;
                                                                                                } else {
                                                                                                firstPanelAlternateId = R.id.cardItemCardView;
                                                                                                // A missing card layout takes the else paired with
                                                                                                // this if, which copies firstPanelAlternateId, just
                                                                                                // set to R.id.cardItemCardView. The layout is
                                                                                                // required but not kept by ProgressPanelBinding.
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(firstPanel, R.id.cardItemCardView) != null) {
                                                                                                firstPanelCandidateId = R.id.firstPanelStartImage;
                                                                                                ImageView firstPanelStartImage = ViewBindings.findChildViewById(firstPanel, R.id.firstPanelStartImage);
                                                                                                // Unlike the card check, this failure writes
                                                                                                // firstPanelMissingId in its own branch and then
                                                                                                // falls through the enclosing braces to the panel
                                                                                                // throw; no else tail further down is involved.
                                                                                                if (firstPanelStartImage == null) {
                                                                                                firstPanelMissingId = firstPanelCandidateId;
                                                                                                } else {
                                                                                                firstPanelAlternateId = R.id.firstPanelMiddleImage;
                                                                                                ImageView firstPanelMiddleImage = ViewBindings.findChildViewById(firstPanel, R.id.firstPanelMiddleImage);
                                                                                                // A missing middle image takes the else paired with
                                                                                                // this if, which copies firstPanelAlternateId,
                                                                                                // holding R.id.firstPanelMiddleImage.
                                                                                                if (firstPanelMiddleImage != null) {
                                                                                                firstPanelCandidateId = R.id.circularProgressBar;
                                                                                                // Example: icon, both LinearLayouts, card, start and
                                                                                                // middle images present but no CircularProgressBar:
                                                                                                // firstPanelCandidateId is R.id.circularProgressBar,
                                                                                                // this branch copies it into firstPanelMissingId,
                                                                                                // and the panel throw resolves it with firstPanel's
                                                                                                // resources.
                                                                                                if ((CircularProgressBar) ViewBindings.findChildViewById(firstPanel, R.id.circularProgressBar) == null) {
                                                                                                firstPanelMissingId = firstPanelCandidateId;
                                                                                                } else {
                                                                                                firstPanelAlternateId = R.id.relativeLayout6;
                                                                                                // A missing relativeLayout6 takes the else paired
                                                                                                // with this if, which copies firstPanelAlternateId,
                                                                                                // just set to R.id.relativeLayout6.
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(firstPanel, R.id.relativeLayout6) != null) {
                                                                                                // Looks up the same id as the header image, but
                                                                                                // inside the panel. The lookup is scoped to
                                                                                                // firstPanel, so the two views are distinct.
                                                                                                ImageView firstPanelImage = ViewBindings.findChildViewById(firstPanel, R.id.firstHeaderImage);
                                                                                                // If this image is null, no assignment follows. The
                                                                                                // throw then reports firstPanelMissingId as set at
                                                                                                // line 93, which is this same id.
                                                                                                if (firstPanelImage != null) {
                                                                                                firstPanelCandidateId = R.id.textView20;
                                                                                                // A missing textView20 writes the candidate id
                                                                                                // directly in this branch; the else continues to
                                                                                                // textView21 and the end image.
                                                                                                if ((TextView) ViewBindings.findChildViewById(firstPanel, R.id.textView20) == null) {
                                                                                                firstPanelMissingId = firstPanelCandidateId;
                                                                                                } else {
                                                                                                firstPanelAlternateId = R.id.textView21;
                                                                                                // A missing textView21 takes the else paired with
                                                                                                // this if, which copies firstPanelAlternateId.
                                                                                                // Neither TextView is kept by ProgressPanelBinding.
                                                                                                if ((TextView) ViewBindings.findChildViewById(firstPanel, R.id.textView21) != null) {
                                                                                                firstPanelCandidateId = R.id.firstPanelEndImage;
                                                                                                ImageView firstPanelEndImage = ViewBindings.findChildViewById(firstPanel, R.id.firstPanelEndImage);
                                                                                                // A missing end image is named by the assignment
                                                                                                // right after this if's closing brace, which copies
                                                                                                // firstPanelCandidateId. Everything after this test,
                                                                                                // including all later pages and the return, runs
                                                                                                // inside this if.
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
                                                                                                int headerIdHolder = R.id.linearLayout4;
                                                                                                int pageIdHolder = R.id.firstHeader;
                                                                                                int buttonIdHolder = R.id.firstHeaderButton;
                                                                                                // The first page is complete only here. The
                                                                                                // remaining four pages repeat the same pattern with
                                                                                                // their own labelled blocks, and a failure on any
                                                                                                // page stops inflation before later pages are looked
                                                                                                // at.
                                                                                                PageBinding firstPageBinding = new PageBinding((ConstraintLayout) firstPage, firstTopView, firstHeaderBinding, firstTabsBinding, firstActionsBinding, firstStartImage, firstMiddleImage, firstEndImage, firstFooterBinding, firstPanelBinding);
                                                                                                // Advanced before the lookup so that a missing
                                                                                                // second page is reported under its own id through
                                                                                                // missingInContainer.
                                                                                                containerMissingId = R.id.secondPage;
                                                                                                // Looked up under container, like the first page.
                                                                                                // All first-page bindings now live only in locals; a
                                                                                                // later failure throws and discards them, because
                                                                                                // nothing is published before the final return.
                                                                                                View secondPage = ViewBindings.findChildViewById(container, R.id.secondPage);
                                                                                                // Breaking out of this block leads to the break
                                                                                                // missingInContainer at line 1234. That break throws
                                                                                                // with containerMissingId, which names the missing
                                                                                                // second page.
                                                                                                fromSecondPage: {
                                                                                                if (secondPage != null) {
                                                                                                // Every second-page failure that is not inside the
                                                                                                // header, tab strip, action row or panel ends here,
                                                                                                // and the throw after this block resolves
                                                                                                // pageMissingId with secondPage's resources.
                                                                                                missingInSecondPage: {
                                                                                                // A missing linearLayout2 has no tail on this page;
                                                                                                // pageMissingId still holds R.id.linearLayout2 from
                                                                                                // its declaration, because no successful first-page
                                                                                                // step writes it.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondPage, R.id.linearLayout2) != null) {
                                                                                                // Declared without a value and given one on each
                                                                                                // path before it is read. It is shared with the
                                                                                                // third and fourth pages' error paths, e.g. lines
                                                                                                // 923, 1023 and 1068.
                                                                                                int pageCandidateId;
                                                                                                // A missing EditText takes the tail that sets
                                                                                                // pageCandidateId to R.id.editText3 and copies it
                                                                                                // into pageMissingId before the second page's throw.
                                                                                                if ((EditText) ViewBindings.findChildViewById(secondPage, R.id.editText3) != null) {
                                                                                                View secondTopView = ViewBindings.findChildViewById(secondPage, R.id.firstTopView);
                                                                                                if (secondTopView != null) {
                                                                                                View secondHeader = ViewBindings.findChildViewById(secondPage, R.id.firstHeader);
                                                                                                // A missing header is named by the literal
                                                                                                // R.id.firstHeader in its tail; the top view checked
                                                                                                // before it has a similar tail with
                                                                                                // R.id.firstTopView.
                                                                                                if (secondHeader != null) {
                                                                                                MaterialButton secondHeaderButton = ViewBindings.findChildViewById(secondHeader, R.id.firstHeaderButton);
                                                                                                // Shared by the second and third headers. Every
                                                                                                // branch of the else-if chain below assigns it, so
                                                                                                // the throw at line 1213 never reads a stale value.
                                                                                                int headerMissingId;
                                                                                                // A missing button takes the outermost else of the
                                                                                                // header, which copies buttonIdHolder into
                                                                                                // headerMissingId. On this path buttonIdHolder still
                                                                                                // holds R.id.firstHeaderButton, since it has not
                                                                                                // been reassigned yet.
                                                                                                if (secondHeaderButton != null) {
                                                                                                // A missing linearLayout4 takes the else that copies
                                                                                                // headerIdHolder, which still holds
                                                                                                // R.id.linearLayout4 on this path.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondHeader, R.id.linearLayout4) != null) {
                                                                                                // Set before the check. If this LinearLayout is
                                                                                                // missing, control reaches the throw with this id.
                                                                                                headerMissingId = R.id.linearLayout6;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondHeader, R.id.linearLayout6) != null) {
                                                                                                ImageView secondHeaderIcon = ViewBindings.findChildViewById(secondHeader, R.id.firstHeaderIcon);
                                                                                                // From here the header is one else-if chain: the
                                                                                                // first missing child writes headerMissingId and
                                                                                                // skips every later test, and the final else holds
                                                                                                // the success path, so exactly one branch runs per
                                                                                                // call.
                                                                                                if (secondHeaderIcon == null) {
                                                                                                headerMissingId = R.id.firstHeaderIcon;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, R.id.textView11) == null) {
                                                                                                // buttonIdHolder is overwritten here and stays
                                                                                                // overwritten. Later failures that fall back on
                                                                                                // buttonIdHolder, e.g. line 1056 for the third
                                                                                                // header, see the last value assigned on any earlier
                                                                                                // path, not the button id. This matters only on
                                                                                                // paths that already threw, so the normal path still
                                                                                                // holds 2131362060.
                                                                                                buttonIdHolder = R.id.textView11;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, R.id.textView14) == null) {
                                                                                                // Whether a branch writes headerMissingId directly
                                                                                                // or through buttonIdHolder, the value reaching the
                                                                                                // throw is the id of the child just tested; the
                                                                                                // indirection changes nothing in the message.
                                                                                                headerMissingId = R.id.textView14;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, R.id.textView15) == null) {
                                                                                                buttonIdHolder = R.id.textView15;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, R.id.textView16) == null) {
                                                                                                headerMissingId = R.id.textView16;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, R.id.textView17) == null) {
                                                                                                buttonIdHolder = R.id.textView17;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, R.id.textView18) == null) {
                                                                                                headerMissingId = R.id.textView18;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(secondHeader, R.id.textView19) == null) {
                                                                                                buttonIdHolder = R.id.textView19;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else {
                                                                                                ImageView secondHeaderImage = ViewBindings.findChildViewById(secondHeader, R.id.firstHeaderImage);
                                                                                                // A missing header image writes
                                                                                                // R.id.firstHeaderImage directly; relativeLayout9,
                                                                                                // tested in the next branch, goes through
                                                                                                // buttonIdHolder instead.
                                                                                                if (secondHeaderImage == null) {
                                                                                                headerMissingId = R.id.firstHeaderImage;
                                                                                                } else if ((RelativeLayout) ViewBindings.findChildViewById(secondHeader, R.id.relativeLayout9) == null) {
                                                                                                buttonIdHolder = R.id.relativeLayout9;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else {
                                                                                                View secondHeaderStartLine = ViewBindings.findChildViewById(secondHeader, R.id.firstHeaderStartLine);
                                                                                                if (secondHeaderStartLine == null) {
                                                                                                headerMissingId = R.id.firstHeaderStartLine;
                                                                                                } else {
                                                                                                View secondHeaderEndLine = ViewBindings.findChildViewById(secondHeader, R.id.firstHeaderEndLine);
                                                                                                // A missing end line takes the tail that writes
                                                                                                // R.id.firstHeaderEndLine into headerIdHolder and
                                                                                                // headerMissingId. That write to headerIdHolder is
                                                                                                // followed by the second header throw, so later
                                                                                                // pages never see it.
                                                                                                if (secondHeaderEndLine != null) {
                                                                                                // Built from the same six arguments as on the first
                                                                                                // page; only the views passed in differ, because
                                                                                                // each was searched under secondHeader.
                                                                                                HeaderBinding secondHeaderBinding = new HeaderBinding((LinearLayout) secondHeader, secondHeaderButton, secondHeaderIcon, secondHeaderImage, secondHeaderStartLine, secondHeaderEndLine);
                                                                                                // Starts at the scroll view's id, so a missing
                                                                                                // scroll view is reported by line 1198. It is
                                                                                                // advanced to the next id before that view is
                                                                                                // checked.
                                                                                                int secondPageCandidateId = R.id.nestedScrollView;
                                                                                                // Breaking out of this block reports
                                                                                                // secondPageCandidateId through line 1198. Only the
                                                                                                // scroll view and 2131364470 failures use this path.
                                                                                                secondPageRest: {
                                                                                                // A missing scroll view falls to the end of
                                                                                                // secondPageRest, where pageMissingId is copied from
                                                                                                // secondPageCandidateId, still
                                                                                                // R.id.nestedScrollView.
                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(secondPage, R.id.nestedScrollView) != null) {
                                                                                                View secondTabs = ViewBindings.findChildViewById(secondPage, R.id.firstTabs);
                                                                                                // A missing tab strip takes the tail that writes
                                                                                                // R.id.firstTabs into pageMissingId and breaks
                                                                                                // missingInSecondPage.
                                                                                                if (secondTabs != null) {
                                                                                                // Left unset; every failing tab check has an else or
                                                                                                // trailing assignment that writes it before the tab
                                                                                                // throw, e.g. a missing label writes
                                                                                                // R.id.secondTabsLabel and a missing end line writes
                                                                                                // R.id.firstTabsEndLine.
                                                                                                int secondTabsMissingId;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(secondTabs, R.id.tabLayout2) != null) {
                                                                                                // Only the second page's tab strip requires and
                                                                                                // keeps this label. It is passed to PollViewBinding
                                                                                                // together with both lines.
                                                                                                TextView secondTabsLabel = ViewBindings.findChildViewById(secondTabs, R.id.secondTabsLabel);
                                                                                                if (secondTabsLabel != null) {
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(secondTabs, R.id.tabLayout3) != null) {
                                                                                                View secondTabsStartLine = ViewBindings.findChildViewById(secondTabs, R.id.firstTabsStartLine);
                                                                                                if (secondTabsStartLine != null) {
                                                                                                View secondTabsEndLine = ViewBindings.findChildViewById(secondTabs, R.id.firstTabsEndLine);
                                                                                                if (secondTabsEndLine != null) {
                                                                                                // This tab strip must be a RelativeLayout. The other
                                                                                                // pages cast their tab strip to LinearLayout, so the
                                                                                                // same layout cannot be shared between them.
                                                                                                PollViewBinding secondTabsBinding = new PollViewBinding((RelativeLayout) secondTabs, secondTabsLabel, secondTabsStartLine, secondTabsEndLine);
                                                                                                // Reported by line 1173 when the LinearLayout just
                                                                                                // below is missing.
                                                                                                pageCandidateId = R.id.linearLayout9;
                                                                                                // A missing linearLayout9 takes the tail that copies
                                                                                                // pageCandidateId, just set to R.id.linearLayout9,
                                                                                                // into pageMissingId.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondPage, R.id.linearLayout9) != null) {
                                                                                                secondPageCandidateId = R.id.relativeLayout4;
                                                                                                // A missing relativeLayout4 breaks secondPageRest,
                                                                                                // so the tail shared with the scroll view reports
                                                                                                // secondPageCandidateId, which now holds
                                                                                                // R.id.relativeLayout4 instead of
                                                                                                // R.id.nestedScrollView.
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(secondPage, R.id.relativeLayout4) != null) {
                                                                                                // Reported by line 1168 when the action row is
                                                                                                // missing. Line 288 reuses it for the start image,
                                                                                                // though line 1147 routes that failure through a
                                                                                                // different break.
                                                                                                int secondActionsCandidateId = R.id.firstActions;
                                                                                                View secondActions = ViewBindings.findChildViewById(secondPage, R.id.firstActions);
                                                                                                // A break from this block without an id assignment
                                                                                                // of its own depends on secondActionsCandidateId
                                                                                                // already holding the failing id.
                                                                                                secondActionsCheck: {
                                                                                                // A missing row leaves secondActionsCheck with
                                                                                                // secondActionsCandidateId still R.id.firstActions;
                                                                                                // the tail after the block copies it into
                                                                                                // pageMissingId.
                                                                                                if (secondActions != null) {
                                                                                                // Left unset; each of the five row checks has its
                                                                                                // own else tail writing its id, unlike the first
                                                                                                // row, which writes every id before its lookup.
                                                                                                int secondActionsMissingId;
                                                                                                if ((TextView) ViewBindings.findChildViewById(secondActions, R.id.textView6) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(secondActions, R.id.textView8) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(secondActions, R.id.fourthActionsImage) != null) {
                                                                                                if ((Button) ViewBindings.findChildViewById(secondActions, R.id.button3) != null) {
                                                                                                Button secondActionButton = ViewBindings.findChildViewById(secondActions, R.id.firstActionButton);
                                                                                                if (secondActionButton != null) {
                                                                                                // The second page wraps its action row in
                                                                                                // ButtonRowBinding, while the first uses
                                                                                                // ButtonBarBinding. Both keep only the row and its
                                                                                                // last Button.
                                                                                                ButtonRowBinding secondActionsBinding = new ButtonRowBinding((LinearLayout) secondActions, secondActionButton);
                                                                                                // Example: row bound, no start image:
                                                                                                // secondActionsCandidateId becomes
                                                                                                // R.id.firstStartImage, the test below fails, the
                                                                                                // break out of secondActionsCheck lands on the
                                                                                                // shared tail, and pageMissingId gets the
                                                                                                // start-image id instead of R.id.firstActions.
                                                                                                secondActionsCandidateId = R.id.firstStartImage;
                                                                                                ImageView secondStartImage = ViewBindings.findChildViewById(secondPage, R.id.firstStartImage);
                                                                                                if (secondStartImage != null) {
                                                                                                ImageView secondMiddleImage = ViewBindings.findChildViewById(secondPage, R.id.firstMiddleImage);
                                                                                                // From the middle image to the panel, each missing
                                                                                                // view has its own tail that writes a literal id,
                                                                                                // sometimes through pageCandidateId, and breaks
                                                                                                // missingInSecondPage; nothing is written ahead of
                                                                                                // these lookups.
                                                                                                if (secondMiddleImage != null) {
                                                                                                ImageView secondEndImage = ViewBindings.findChildViewById(secondPage, R.id.firstEndImage);
                                                                                                if (secondEndImage != null) {
                                                                                                if ((RecyclerView) ViewBindings.findChildViewById(secondPage, R.id.recyclerView3) != null) {
                                                                                                if ((AdvancedWebView) ViewBindings.findChildViewById(secondPage, R.id.advancedWebView) != null) {
                                                                                                if ((MathView) ViewBindings.findChildViewById(secondPage, R.id.mathView2) != null) {
                                                                                                View secondFooter = ViewBindings.findChildViewById(secondPage, R.id.firstFooter);
                                                                                                if (secondFooter != null) {
                                                                                                // Called only after the footer was found, so this
                                                                                                // method never hands bind a null view; any exception
                                                                                                // thrown inside bind leaves inflate directly rather
                                                                                                // than through the missing-view throws here.
                                                                                                SimpleTextBinding secondFooterBinding = SimpleTextBinding.bind(secondFooter);
                                                                                                View secondPanel = ViewBindings.findChildViewById(secondPage, R.id.firstPanel);
                                                                                                if (secondPanel != null) {
                                                                                                ImageView secondPanelIcon = ViewBindings.findChildViewById(secondPanel, R.id.firstPanelIcon);
                                                                                                // Left unset; each panel check has a paired else
                                                                                                // that writes it, ending with the outermost else for
                                                                                                // a missing icon, so the panel throw never reads it
                                                                                                // unassigned.
                                                                                                int secondPanelMissingId;
                                                                                                if (secondPanelIcon != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondPanel, R.id.linearLayout5) != null) {
                                                                                                // Only the second page's panel also requires
                                                                                                // 2131362428. Line 1110 reports it when it is
                                                                                                // absent.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondPanel, R.id.linearLayout7) != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(secondPanel, R.id.linearLayout8) != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(secondPanel, R.id.cardItemCardView) != null) {
                                                                                                ImageView secondPanelStartImage = ViewBindings.findChildViewById(secondPanel, R.id.firstPanelStartImage);
                                                                                                if (secondPanelStartImage != null) {
                                                                                                ImageView secondPanelMiddleImage = ViewBindings.findChildViewById(secondPanel, R.id.firstPanelMiddleImage);
                                                                                                if (secondPanelMiddleImage != null) {
                                                                                                if ((CircularProgressBar) ViewBindings.findChildViewById(secondPanel, R.id.circularProgressBar) != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(secondPanel, R.id.relativeLayout6) != null) {
                                                                                                ImageView secondPanelImage = ViewBindings.findChildViewById(secondPanel, R.id.firstHeaderImage);
                                                                                                if (secondPanelImage != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(secondPanel, R.id.textView20) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(secondPanel, R.id.textView21) != null) {
                                                                                                ImageView secondPanelEndImage = ViewBindings.findChildViewById(secondPanel, R.id.firstPanelEndImage);
                                                                                                if (secondPanelEndImage != null) {
                                                                                                // The second panel's extra linearLayout7 is not
                                                                                                // passed on; ProgressPanelBinding gets the same
                                                                                                // panel and five images as on the first page.
                                                                                                ProgressPanelBinding secondPanelBinding = new ProgressPanelBinding((LinearLayout) secondPanel, secondPanelIcon, secondPanelStartImage, secondPanelMiddleImage, secondPanelImage, secondPanelEndImage);
                                                                                                // Built only after every second-page check has
                                                                                                // passed. A failure on a later page still throws and
                                                                                                // discards it, together with the first page's
                                                                                                // binding.
                                                                                                PageBinding secondPageBinding = new PageBinding((ConstraintLayout) secondPage, secondTopView, secondHeaderBinding, secondTabsBinding, secondActionsBinding, secondStartImage, secondMiddleImage, secondEndImage, secondFooterBinding, secondPanelBinding);
                                                                                                // Advanced before the lookup so that a missing third
                                                                                                // page is reported through missingInContainer at
                                                                                                // line 1079.
                                                                                                containerMissingId = R.id.thirdPage;
                                                                                                View thirdPage = ViewBindings.findChildViewById(container, R.id.thirdPage);
                                                                                                // Breaking out of this block leads to the break
                                                                                                // missingInContainer, with containerMissingId naming
                                                                                                // the third page.
                                                                                                fromThirdPage: {
                                                                                                if (thirdPage != null) {
                                                                                                // Failures before the header, and every break out of
                                                                                                // this block, meet at the third page's throw, which
                                                                                                // resolves pageMissingId with thirdPage's resources.
                                                                                                missingInThirdPage: {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdPage, R.id.linearLayout2) != null) {
                                                                                                if ((EditText) ViewBindings.findChildViewById(thirdPage, R.id.editText3) != null) {
                                                                                                View thirdTopView = ViewBindings.findChildViewById(thirdPage, R.id.firstTopView);
                                                                                                if (thirdTopView != null) {
                                                                                                View thirdHeader = ViewBindings.findChildViewById(thirdPage, R.id.firstHeader);
                                                                                                if (thirdHeader != null) {
                                                                                                MaterialButton thirdHeaderButton = ViewBindings.findChildViewById(thirdHeader, R.id.firstHeaderButton);
                                                                                                // A missing button copies buttonIdHolder into
                                                                                                // headerMissingId. On this path buttonIdHolder still
                                                                                                // holds R.id.firstHeaderButton, because every
                                                                                                // second-header branch that reassigned it ended in a
                                                                                                // throw.
                                                                                                if (thirdHeaderButton != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdHeader, R.id.linearLayout4) != null) {
                                                                                                // No tail on this page names a missing
                                                                                                // linearLayout6; the throw reads headerMissingId as
                                                                                                // left by the second header's success path, which
                                                                                                // wrote R.id.linearLayout6 before its own check of
                                                                                                // that view.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdHeader, R.id.linearLayout6) != null) {
                                                                                                ImageView thirdHeaderIcon = ViewBindings.findChildViewById(thirdHeader, R.id.firstHeaderIcon);
                                                                                                // Same else-if chain and ids as the second header;
                                                                                                // each branch writes headerMissingId before the
                                                                                                // throw, so the value shared with the second header
                                                                                                // does not leak into these reports.
                                                                                                if (thirdHeaderIcon == null) {
                                                                                                headerMissingId = R.id.firstHeaderIcon;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, R.id.textView11) == null) {
                                                                                                buttonIdHolder = R.id.textView11;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, R.id.textView14) == null) {
                                                                                                headerMissingId = R.id.textView14;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, R.id.textView15) == null) {
                                                                                                buttonIdHolder = R.id.textView15;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, R.id.textView16) == null) {
                                                                                                headerMissingId = R.id.textView16;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, R.id.textView17) == null) {
                                                                                                buttonIdHolder = R.id.textView17;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, R.id.textView18) == null) {
                                                                                                headerMissingId = R.id.textView18;
                                                                                                } else if ((TextView) ViewBindings.findChildViewById(thirdHeader, R.id.textView19) == null) {
                                                                                                buttonIdHolder = R.id.textView19;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else {
                                                                                                ImageView thirdHeaderImage = ViewBindings.findChildViewById(thirdHeader, R.id.firstHeaderImage);
                                                                                                if (thirdHeaderImage == null) {
                                                                                                headerMissingId = R.id.firstHeaderImage;
                                                                                                } else if ((RelativeLayout) ViewBindings.findChildViewById(thirdHeader, R.id.relativeLayout9) == null) {
                                                                                                buttonIdHolder = R.id.relativeLayout9;
                                                                                                headerMissingId = buttonIdHolder;
                                                                                                } else {
                                                                                                View thirdHeaderStartLine = ViewBindings.findChildViewById(thirdHeader, R.id.firstHeaderStartLine);
                                                                                                if (thirdHeaderStartLine == null) {
                                                                                                headerMissingId = R.id.firstHeaderStartLine;
                                                                                                } else {
                                                                                                View thirdHeaderEndLine = ViewBindings.findChildViewById(thirdHeader, R.id.firstHeaderEndLine);
                                                                                                // A missing end line takes the tail that writes
                                                                                                // R.id.firstHeaderEndLine into headerIdHolder and
                                                                                                // headerMissingId before the third header throw.
                                                                                                if (thirdHeaderEndLine != null) {
                                                                                                HeaderBinding thirdHeaderBinding = new HeaderBinding((LinearLayout) thirdHeader, thirdHeaderButton, thirdHeaderIcon, thirdHeaderImage, thirdHeaderStartLine, thirdHeaderEndLine);
                                                                                                // A missing scroll view is named by a literal
                                                                                                // R.id.nestedScrollView in its tail; the third page
                                                                                                // keeps no candidate variable for it.
                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(thirdPage, R.id.nestedScrollView) != null) {
                                                                                                View thirdTabs = ViewBindings.findChildViewById(thirdPage, R.id.firstTabs);
                                                                                                if (thirdTabs != null) {
                                                                                                // Left unset; the tails for tabLayout2, tabLayout3
                                                                                                // and the start line write it, and a missing end
                                                                                                // line uses the value written before that lookup.
                                                                                                int thirdTabsMissingId;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(thirdTabs, R.id.tabLayout2) != null) {
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(thirdTabs, R.id.tabLayout3) != null) {
                                                                                                View thirdTabsStartLine = ViewBindings.findChildViewById(thirdTabs, R.id.firstTabsStartLine);
                                                                                                if (thirdTabsStartLine != null) {
                                                                                                // Set just before the end line is checked, though
                                                                                                // line 1027 assigns it on every failing path too.
                                                                                                // The value written here is what a missing end line
                                                                                                // would report.
                                                                                                thirdTabsMissingId = R.id.firstTabsEndLine;
                                                                                                View thirdTabsEndLine = ViewBindings.findChildViewById(thirdTabs, R.id.firstTabsEndLine);
                                                                                                if (thirdTabsEndLine != null) {
                                                                                                // The third page's tab strip is bound with ApiClient
                                                                                                // and the extra argument 16. The meaning of that
                                                                                                // argument is defined by ApiClient, not here.
                                                                                                ApiClient thirdTabsBinding = new ApiClient((LinearLayout) thirdTabs, thirdTabsStartLine, thirdTabsEndLine, 16);
                                                                                                // linearLayout9 and relativeLayout4 are required on
                                                                                                // this page too but are passed to no binding.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdPage, R.id.linearLayout9) != null) {
                                                                                                // A missing relativeLayout4 writes its literal id in
                                                                                                // its tail before breaking missingInThirdPage.
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(thirdPage, R.id.relativeLayout4) != null) {
                                                                                                View thirdActions = ViewBindings.findChildViewById(thirdPage, R.id.firstActions);
                                                                                                // A missing row writes R.id.firstActions literally;
                                                                                                // the third page has no candidate variable for the
                                                                                                // row.
                                                                                                if (thirdActions != null) {
                                                                                                // Left unset; each of the five row checks has its
                                                                                                // own else tail, from R.id.textView6 to
                                                                                                // R.id.firstActionButton, that writes it before the
                                                                                                // row throw.
                                                                                                int thirdActionsMissingId;
                                                                                                if ((TextView) ViewBindings.findChildViewById(thirdActions, R.id.textView6) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(thirdActions, R.id.textView8) != null) {
                                                                                                // R.id.fourthActionsImage is cast to TextView here,
                                                                                                // as on the first two pages, so a layout that puts
                                                                                                // another view class under this id fails with
                                                                                                // ClassCastException.
                                                                                                if ((TextView) ViewBindings.findChildViewById(thirdActions, R.id.fourthActionsImage) != null) {
                                                                                                if ((Button) ViewBindings.findChildViewById(thirdActions, R.id.button3) != null) {
                                                                                                Button thirdActionButton = ViewBindings.findChildViewById(thirdActions, R.id.firstActionButton);
                                                                                                if (thirdActionButton != null) {
                                                                                                // The action row binding for this page takes 15 and
                                                                                                // false besides the row and button. Those values
                                                                                                // must match what PageBinding expects from this
                                                                                                // slot.
                                                                                                com.facebook.login.D_2 thirdActionsBinding = new com.facebook.login.D_2(15, (LinearLayout) thirdActions, thirdActionButton, false);
                                                                                                ImageView thirdStartImage = ViewBindings.findChildViewById(thirdPage, R.id.firstStartImage);
                                                                                                // Start, middle and end images each have a tail with
                                                                                                // a literal id; the end-image, web-view and footer
                                                                                                // tails pass theirs through pageCandidateId first.
                                                                                                if (thirdStartImage != null) {
                                                                                                ImageView thirdMiddleImage = ViewBindings.findChildViewById(thirdPage, R.id.firstMiddleImage);
                                                                                                if (thirdMiddleImage != null) {
                                                                                                ImageView thirdEndImage = ViewBindings.findChildViewById(thirdPage, R.id.firstEndImage);
                                                                                                if (thirdEndImage != null) {
                                                                                                if ((RecyclerView) ViewBindings.findChildViewById(thirdPage, R.id.recyclerView3) != null) {
                                                                                                if ((AdvancedWebView) ViewBindings.findChildViewById(thirdPage, R.id.advancedWebView) != null) {
                                                                                                // The list, web view and math view are required for
                                                                                                // presence only, and each has its own tail, since
                                                                                                // nothing is written before these lookups.
                                                                                                if ((MathView) ViewBindings.findChildViewById(thirdPage, R.id.mathView2) != null) {
                                                                                                View thirdFooter = ViewBindings.findChildViewById(thirdPage, R.id.firstFooter);
                                                                                                if (thirdFooter != null) {
                                                                                                SimpleTextBinding thirdFooterBinding = SimpleTextBinding.bind(thirdFooter);
                                                                                                View thirdPanel = ViewBindings.findChildViewById(thirdPage, R.id.firstPanel);
                                                                                                // A missing panel writes R.id.firstPanel literally
                                                                                                // in its tail before breaking missingInThirdPage.
                                                                                                if (thirdPanel != null) {
                                                                                                ImageView thirdPanelIcon = ViewBindings.findChildViewById(thirdPanel, R.id.firstPanelIcon);
                                                                                                // Left unset at declaration; written before the
                                                                                                // linearLayout5 lookup and in each else tail of the
                                                                                                // panel chain.
                                                                                                int thirdPanelMissingId;
                                                                                                // A missing icon takes the outermost else, which
                                                                                                // writes R.id.firstPanelIcon; the linearLayout5
                                                                                                // write just below never runs on that path.
                                                                                                if (thirdPanelIcon != null) {
                                                                                                // Set before the check, but line 961 and the other
                                                                                                // else tails reassign it on every failing path
                                                                                                // before the throw at line 967.
                                                                                                thirdPanelMissingId = R.id.linearLayout5;
                                                                                                // The third panel, unlike the second, does not
                                                                                                // require linearLayout7. A missing linearLayout5 has
                                                                                                // no tail and uses the value written just before
                                                                                                // this test.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdPanel, R.id.linearLayout5) != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(thirdPanel, R.id.linearLayout8) != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(thirdPanel, R.id.cardItemCardView) != null) {
                                                                                                ImageView thirdPanelStartImage = ViewBindings.findChildViewById(thirdPanel, R.id.firstPanelStartImage);
                                                                                                if (thirdPanelStartImage != null) {
                                                                                                ImageView thirdPanelMiddleImage = ViewBindings.findChildViewById(thirdPanel, R.id.firstPanelMiddleImage);
                                                                                                if (thirdPanelMiddleImage != null) {
                                                                                                if ((CircularProgressBar) ViewBindings.findChildViewById(thirdPanel, R.id.circularProgressBar) != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(thirdPanel, R.id.relativeLayout6) != null) {
                                                                                                // A missing panel image takes its own else tail with
                                                                                                // R.id.firstHeaderImage.
                                                                                                ImageView thirdPanelImage = ViewBindings.findChildViewById(thirdPanel, R.id.firstHeaderImage);
                                                                                                if (thirdPanelImage != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(thirdPanel, R.id.textView20) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(thirdPanel, R.id.textView21) != null) {
                                                                                                ImageView thirdPanelEndImage = ViewBindings.findChildViewById(thirdPanel, R.id.firstPanelEndImage);
                                                                                                if (thirdPanelEndImage != null) {
                                                                                                ProgressPanelBinding thirdPanelBinding = new ProgressPanelBinding((LinearLayout) thirdPanel, thirdPanelIcon, thirdPanelStartImage, thirdPanelMiddleImage, thirdPanelImage, thirdPanelEndImage);
                                                                                                // All ten arguments come from views checked under
                                                                                                // thirdPage; none of the earlier pages' views is
                                                                                                // reused.
                                                                                                PageBinding thirdPageBinding = new PageBinding((ConstraintLayout) thirdPage, thirdTopView, thirdHeaderBinding, thirdTabsBinding, thirdActionsBinding, thirdStartImage, thirdMiddleImage, thirdEndImage, thirdFooterBinding, thirdPanelBinding);
                                                                                                containerMissingId = R.id.fourthPage;
                                                                                                // Advanced before the lookup so that a missing
                                                                                                // fourth page is reported through the break at line
                                                                                                // 933 and then missingInContainer.
                                                                                                View fourthPage = ViewBindings.findChildViewById(container, R.id.fourthPage);
                                                                                                if (fourthPage != null) {
                                                                                                missingInFourthPage: {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fourthPage, R.id.linearLayout2) != null) {
                                                                                                if ((EditText) ViewBindings.findChildViewById(fourthPage, R.id.editText3) != null) {
                                                                                                View fourthTopView = ViewBindings.findChildViewById(fourthPage, R.id.firstTopView);
                                                                                                if (fourthTopView != null) {
                                                                                                View fourthHeader = ViewBindings.findChildViewById(fourthPage, R.id.firstHeader);
                                                                                                if (fourthHeader != null) {
                                                                                                MaterialButton fourthHeaderButton = ViewBindings.findChildViewById(fourthHeader, R.id.firstHeaderButton);
                                                                                                // The fourth header checks fewer children than the
                                                                                                // others. It requires 2131363834 in place of
                                                                                                // 2131363855 and has no checks for 2131362424,
                                                                                                // 2131362427, 2131364508 or 2131364518, so its
                                                                                                // layout can leave those views out.
                                                                                                if (fourthHeaderButton != null) {
                                                                                                // Failures in this header are reported through
                                                                                                // buttonIdHolder, which the else tails from line 884
                                                                                                // on assign before the throw at line 913.
                                                                                                ImageView fourthHeaderIcon = ViewBindings.findChildViewById(fourthHeader, R.id.firstHeaderIcon);
                                                                                                if (fourthHeaderIcon != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthHeader, R.id.textView10) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthHeader, R.id.textView14) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthHeader, R.id.textView16) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthHeader, R.id.textView18) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthHeader, R.id.textView19) != null) {
                                                                                                ImageView fourthHeaderImage = ViewBindings.findChildViewById(fourthHeader, R.id.firstHeaderImage);
                                                                                                if (fourthHeaderImage != null) {
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fourthHeader, R.id.relativeLayout9) != null) {
                                                                                                View fourthHeaderStartLine = ViewBindings.findChildViewById(fourthHeader, R.id.firstHeaderStartLine);
                                                                                                if (fourthHeaderStartLine != null) {
                                                                                                View fourthHeaderEndLine = ViewBindings.findChildViewById(fourthHeader, R.id.firstHeaderEndLine);
                                                                                                if (fourthHeaderEndLine != null) {
                                                                                                HeaderBinding fourthHeaderBinding = new HeaderBinding((LinearLayout) fourthHeader, fourthHeaderButton, fourthHeaderIcon, fourthHeaderImage, fourthHeaderStartLine, fourthHeaderEndLine);
                                                                                                // Unassigned until line 475 or line 879. The shared
                                                                                                // tail at line 881 reads it after either.
                                                                                                int fourthPageCandidateId;
                                                                                                fourthPageRest: {
                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(fourthPage, R.id.nestedScrollView) != null) {
                                                                                                // Only the fourth page requires 2131363544. Line 876
                                                                                                // reports it when it is absent.
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthPage, R.id.textView9) != null) {
                                                                                                View fourthTabs = ViewBindings.findChildViewById(fourthPage, R.id.firstTabs);
                                                                                                if (fourthTabs != null) {
                                                                                                // Starts as the first tab's id. Line 865 covers the
                                                                                                // second TabLayout, and line 470 covers the line
                                                                                                // view.
                                                                                                int fourthTabsMissingId = R.id.tabLayout2;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(fourthTabs, R.id.tabLayout2) != null) {
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(fourthTabs, R.id.tabLayout3) != null) {
                                                                                                fourthTabsMissingId = R.id.firstTabsStartLine;
                                                                                                View fourthTabsLine = ViewBindings.findChildViewById(fourthTabs, R.id.firstTabsStartLine);
                                                                                                if (fourthTabsLine != null) {
                                                                                                // This tab strip keeps a single line view, not two,
                                                                                                // and IncludedLayoutBinding takes 9 as its first
                                                                                                // argument.
                                                                                                IncludedLayoutBinding fourthTabsBinding = new IncludedLayoutBinding(9, (LinearLayout) fourthTabs, fourthTabsLine);
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fourthPage, R.id.linearLayout9) != null) {
                                                                                                fourthPageCandidateId = R.id.relativeLayout4;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fourthPage, R.id.relativeLayout4) != null) {
                                                                                                int fourthActionsCandidateId = R.id.firstActions;
                                                                                                View fourthActions = ViewBindings.findChildViewById(fourthPage, R.id.firstActions);
                                                                                                fourthActionsCheck: {
                                                                                                if (fourthActions != null) {
                                                                                                // The fourth action row is a different shape from
                                                                                                // the others. It requires two more Buttons, a
                                                                                                // FrameLayout and two ImageViews, and it keeps the
                                                                                                // two images, not a Button.
                                                                                                int fourthActionsMissingId = R.id.button;
                                                                                                if ((Button) ViewBindings.findChildViewById(fourthActions, R.id.button) != null) {
                                                                                                fourthActionsMissingId = R.id.button2;
                                                                                                if ((Button) ViewBindings.findChildViewById(fourthActions, R.id.button2) != null) {
                                                                                                fourthActionsMissingId = R.id.textView6;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthActions, R.id.textView6) != null) {
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthActions, R.id.textView8) != null) {
                                                                                                fourthActionsMissingId = R.id.frameLayout2;
                                                                                                if ((FrameLayout) ViewBindings.findChildViewById(fourthActions, R.id.frameLayout2) != null) {
                                                                                                fourthActionsMissingId = R.id.fourthActionsIcon;
                                                                                                ImageView fourthActionsIcon = ViewBindings.findChildViewById(fourthActions, R.id.fourthActionsIcon);
                                                                                                if (fourthActionsIcon != null) {
                                                                                                fourthActionsMissingId = R.id.fourthActionsImage;
                                                                                                // Here 2131363775 must be an ImageView; on the first
                                                                                                // three pages the same id is cast to TextView.
                                                                                                // Reusing one layout across those pages fails with
                                                                                                // ClassCastException.
                                                                                                ImageView fourthActionsImage = ViewBindings.findChildViewById(fourthActions, R.id.fourthActionsImage);
                                                                                                if (fourthActionsImage != null) {
                                                                                                if ((Button) ViewBindings.findChildViewById(fourthActions, R.id.button3) != null) {
                                                                                                fourthActionsMissingId = R.id.firstActionButton;
                                                                                                if ((Button) ViewBindings.findChildViewById(fourthActions, R.id.firstActionButton) != null) {
                                                                                                // The last Button is checked but not stored.
                                                                                                // NoNetworkLayoutBinding keeps the row and its two
                                                                                                // images.
                                                                                                NoNetworkLayoutBinding fourthActionsBinding = new NoNetworkLayoutBinding((LinearLayout) fourthActions, fourthActionsIcon, fourthActionsImage);
                                                                                                fourthActionsCandidateId = R.id.firstStartImage;
                                                                                                ImageView fourthStartImage = ViewBindings.findChildViewById(fourthPage, R.id.firstStartImage);
                                                                                                if (fourthStartImage != null) {
                                                                                                // The id reported through line 833. It is advanced
                                                                                                // before the list, the math view and the panel are
                                                                                                // checked.
                                                                                                int fourthImageCandidateId = R.id.firstMiddleImage;
                                                                                                ImageView fourthMiddleImage = ViewBindings.findChildViewById(fourthPage, R.id.firstMiddleImage);
                                                                                                if (fourthMiddleImage != null) {
                                                                                                pageCandidateId = R.id.firstEndImage;
                                                                                                ImageView fourthEndImage = ViewBindings.findChildViewById(fourthPage, R.id.firstEndImage);
                                                                                                if (fourthEndImage == null) {
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                fourthImageCandidateId = R.id.recyclerView3;
                                                                                                if ((RecyclerView) ViewBindings.findChildViewById(fourthPage, R.id.recyclerView3) != null) {
                                                                                                pageCandidateId = R.id.advancedWebView;
                                                                                                if ((AdvancedWebView) ViewBindings.findChildViewById(fourthPage, R.id.advancedWebView) == null) {
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                // Only the fourth page requires this RelativeLayout
                                                                                                // between the web view and the math view.
                                                                                                pageCandidateId = R.id.relativeLayout7;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fourthPage, R.id.relativeLayout7) == null) {
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                fourthImageCandidateId = R.id.mathView2;
                                                                                                if ((MathView) ViewBindings.findChildViewById(fourthPage, R.id.mathView2) != null) {
                                                                                                pageCandidateId = R.id.firstFooter;
                                                                                                View fourthFooter = ViewBindings.findChildViewById(fourthPage, R.id.firstFooter);
                                                                                                if (fourthFooter == null) {
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                SimpleTextBinding fourthFooterBinding = SimpleTextBinding.bind(fourthFooter);
                                                                                                fourthImageCandidateId = R.id.firstPanel;
                                                                                                View fourthPanel = ViewBindings.findChildViewById(fourthPage, R.id.firstPanel);
                                                                                                if (fourthPanel != null) {
                                                                                                // The fourth panel is a FrameLayout and skips
                                                                                                // 2131362425, 2131362430 and the panel image
                                                                                                // 2131364528. Every id is written before its check,
                                                                                                // so the throw at line 825 always names the failing
                                                                                                // view.
                                                                                                int fourthPanelMissingId = R.id.firstPanelIcon;
                                                                                                ImageView fourthPanelIcon = ViewBindings.findChildViewById(fourthPanel, R.id.firstPanelIcon);
                                                                                                if (fourthPanelIcon != null) {
                                                                                                fourthPanelMissingId = R.id.cardItemCardView;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fourthPanel, R.id.cardItemCardView) != null) {
                                                                                                fourthPanelMissingId = R.id.firstPanelStartImage;
                                                                                                ImageView fourthPanelStartImage = ViewBindings.findChildViewById(fourthPanel, R.id.firstPanelStartImage);
                                                                                                if (fourthPanelStartImage != null) {
                                                                                                fourthPanelMissingId = R.id.firstPanelMiddleImage;
                                                                                                ImageView fourthPanelMiddleImage = ViewBindings.findChildViewById(fourthPanel, R.id.firstPanelMiddleImage);
                                                                                                if (fourthPanelMiddleImage != null) {
                                                                                                fourthPanelMissingId = R.id.circularProgressBar;
                                                                                                if ((CircularProgressBar) ViewBindings.findChildViewById(fourthPanel, R.id.circularProgressBar) != null) {
                                                                                                fourthPanelMissingId = R.id.relativeLayout6;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fourthPanel, R.id.relativeLayout6) != null) {
                                                                                                fourthPanelMissingId = R.id.textView20;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthPanel, R.id.textView20) != null) {
                                                                                                fourthPanelMissingId = R.id.textView21;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fourthPanel, R.id.textView21) != null) {
                                                                                                fourthPanelMissingId = R.id.firstPanelEndImage;
                                                                                                ImageView fourthPanelEndImage = ViewBindings.findChildViewById(fourthPanel, R.id.firstPanelEndImage);
                                                                                                if (fourthPanelEndImage != null) {
                                                                                                // Five views are kept here, not six, because this
                                                                                                // panel has no 2131364528 image.
                                                                                                ListItemBinding fourthPanelBinding = new ListItemBinding((FrameLayout) fourthPanel, fourthPanelIcon, fourthPanelStartImage, fourthPanelMiddleImage, fourthPanelEndImage);
                                                                                                PageBinding fourthPageBinding = new PageBinding((ConstraintLayout) fourthPage, fourthTopView, fourthHeaderBinding, fourthTabsBinding, fourthActionsBinding, fourthStartImage, fourthMiddleImage, fourthEndImage, fourthFooterBinding, fourthPanelBinding);
                                                                                                // Advanced before the lookup so that a missing fifth
                                                                                                // page is reported through the break at line 815,
                                                                                                // which exits fromSecondPage and then reaches
                                                                                                // missingInContainer.
                                                                                                containerMissingId = R.id.fifthPage;
                                                                                                View fifthPage = ViewBindings.findChildViewById(container, R.id.fifthPage);
                                                                                                if (fifthPage != null) {
                                                                                                missingInFifthPage: {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthPage, R.id.linearLayout2) != null) {
                                                                                                if ((EditText) ViewBindings.findChildViewById(fifthPage, R.id.editText3) != null) {
                                                                                                // pageMissingId is written ahead of each fifth-page
                                                                                                // check from here on. Lines 774 and 771 overwrite it
                                                                                                // for the scroll view and tab strip, which break
                                                                                                // without writing their own.
                                                                                                pageMissingId = R.id.firstTopView;
                                                                                                View fifthTopView = ViewBindings.findChildViewById(fifthPage, R.id.firstTopView);
                                                                                                if (fifthTopView != null) {
                                                                                                View fifthHeader = ViewBindings.findChildViewById(fifthPage, R.id.firstHeader);
                                                                                                // Breaking out of this block falls to line 803,
                                                                                                // which reports pageIdHolder as set at line 200 for
                                                                                                // a missing header. That break is taken only when
                                                                                                // fifthHeader itself is null.
                                                                                                fifthHeaderCheck: {
                                                                                                if (fifthHeader != null) {
                                                                                                MaterialButton fifthHeaderButton = ViewBindings.findChildViewById(fifthHeader, R.id.firstHeaderButton);
                                                                                                if (fifthHeaderButton != null) {
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthHeader, R.id.linearLayout4) != null) {
                                                                                                // headerIdHolder and buttonIdHolder take turns
                                                                                                // holding the id of the next header check. A failed
                                                                                                // check either leaves the right one in
                                                                                                // headerIdHolder or copies it there, e.g. line 585,
                                                                                                // before the throw at line 797.
                                                                                                headerIdHolder = R.id.linearLayout6;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthHeader, R.id.linearLayout6) != null) {
                                                                                                ImageView fifthHeaderIcon = ViewBindings.findChildViewById(fifthHeader, R.id.firstHeaderIcon);
                                                                                                if (fifthHeaderIcon != null) {
                                                                                                buttonIdHolder = R.id.textView11;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, R.id.textView11) != null) {
                                                                                                headerIdHolder = R.id.textView14;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, R.id.textView14) != null) {
                                                                                                buttonIdHolder = R.id.textView15;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, R.id.textView15) == null) {
                                                                                                headerIdHolder = buttonIdHolder;
                                                                                                } else {
                                                                                                headerIdHolder = R.id.textView16;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, R.id.textView16) != null) {
                                                                                                buttonIdHolder = R.id.textView17;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, R.id.textView17) == null) {
                                                                                                headerIdHolder = buttonIdHolder;
                                                                                                } else {
                                                                                                headerIdHolder = R.id.textView18;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, R.id.textView18) != null) {
                                                                                                buttonIdHolder = R.id.textView19;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthHeader, R.id.textView19) == null) {
                                                                                                headerIdHolder = buttonIdHolder;
                                                                                                } else {
                                                                                                ImageView fifthHeaderImage = ViewBindings.findChildViewById(fifthHeader, R.id.firstHeaderImage);
                                                                                                if (fifthHeaderImage == null) {
                                                                                                headerIdHolder = R.id.firstHeaderImage;
                                                                                                } else {
                                                                                                buttonIdHolder = R.id.relativeLayout9;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fifthHeader, R.id.relativeLayout9) == null) {
                                                                                                headerIdHolder = buttonIdHolder;
                                                                                                } else {
                                                                                                headerIdHolder = R.id.firstHeaderStartLine;
                                                                                                View fifthHeaderStartLine = ViewBindings.findChildViewById(fifthHeader, R.id.firstHeaderStartLine);
                                                                                                if (fifthHeaderStartLine != null) {
                                                                                                headerIdHolder = R.id.firstHeaderEndLine;
                                                                                                View fifthHeaderEndLine = ViewBindings.findChildViewById(fifthHeader, R.id.firstHeaderEndLine);
                                                                                                if (fifthHeaderEndLine != null) {
                                                                                                HeaderBinding fifthHeaderBinding = new HeaderBinding((LinearLayout) fifthHeader, fifthHeaderButton, fifthHeaderIcon, fifthHeaderImage, fifthHeaderStartLine, fifthHeaderEndLine);
                                                                                                // A missing scroll view or tab strip breaks
                                                                                                // missingInFifthPage with pageMissingId set at line
                                                                                                // 774 or 771.
                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(fifthPage, R.id.nestedScrollView) != null) {
                                                                                                View fifthTabs = ViewBindings.findChildViewById(fifthPage, R.id.firstTabs);
                                                                                                if (fifthTabs != null) {
                                                                                                int fifthTabsMissingId = R.id.tabLayout2;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(fifthTabs, R.id.tabLayout2) != null) {
                                                                                                fifthTabsMissingId = R.id.tabLayout3;
                                                                                                if ((TabLayout) ViewBindings.findChildViewById(fifthTabs, R.id.tabLayout3) != null) {
                                                                                                fifthTabsMissingId = R.id.firstTabsStartLine;
                                                                                                View fifthTabsStartLine = ViewBindings.findChildViewById(fifthTabs, R.id.firstTabsStartLine);
                                                                                                if (fifthTabsStartLine != null) {
                                                                                                fifthTabsMissingId = R.id.firstTabsEndLine;
                                                                                                View fifthTabsEndLine = ViewBindings.findChildViewById(fifthTabs, R.id.firstTabsEndLine);
                                                                                                if (fifthTabsEndLine != null) {
                                                                                                // The fifth tab strip reuses NoNetworkLayoutBinding,
                                                                                                // passing its two line views.
                                                                                                NoNetworkLayoutBinding fifthTabsBinding = new NoNetworkLayoutBinding((LinearLayout) fifthTabs, fifthTabsStartLine, fifthTabsEndLine);
                                                                                                pageMissingId = R.id.linearLayout9;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthPage, R.id.linearLayout9) != null) {
                                                                                                pageMissingId = R.id.relativeLayout4;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fifthPage, R.id.relativeLayout4) != null) {
                                                                                                pageMissingId = R.id.firstActions;
                                                                                                View fifthActions = ViewBindings.findChildViewById(fifthPage, R.id.firstActions);
                                                                                                if (fifthActions != null) {
                                                                                                int fifthActionsMissingId = R.id.textView6;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthActions, R.id.textView6) != null) {
                                                                                                fifthActionsMissingId = R.id.textView8;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthActions, R.id.textView8) != null) {
                                                                                                fifthActionsMissingId = R.id.fourthActionsImage;
                                                                                                // On this page 2131363775 must be a LinearLayout; on
                                                                                                // the first three pages it is a TextView and on the
                                                                                                // fourth an ImageView.
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthActions, R.id.fourthActionsImage) != null) {
                                                                                                fifthActionsMissingId = R.id.button3;
                                                                                                if ((Button) ViewBindings.findChildViewById(fifthActions, R.id.button3) != null) {
                                                                                                fifthActionsMissingId = R.id.firstActionButton;
                                                                                                Button fifthActionButton = ViewBindings.findChildViewById(fifthActions, R.id.firstActionButton);
                                                                                                if (fifthActionButton != null) {
                                                                                                ButtonBarBinding fifthActionsBinding = new ButtonBarBinding((LinearLayout) fifthActions, fifthActionButton);
                                                                                                // pageIdHolder is reused for the fifth page's later
                                                                                                // children, but lines 761 and 775 report
                                                                                                // pageMissingId. A missing start image therefore
                                                                                                // reports the 2131364472 written at line 632, not
                                                                                                // this value.
                                                                                                pageIdHolder = R.id.firstStartImage;
                                                                                                ImageView fifthStartImage = ViewBindings.findChildViewById(fifthPage, R.id.firstStartImage);
                                                                                                if (fifthStartImage != null) {
                                                                                                pageIdHolder = R.id.firstMiddleImage;
                                                                                                ImageView fifthMiddleImage = ViewBindings.findChildViewById(fifthPage, R.id.firstMiddleImage);
                                                                                                if (fifthMiddleImage != null) {
                                                                                                pageIdHolder = R.id.firstEndImage;
                                                                                                ImageView fifthEndImage = ViewBindings.findChildViewById(fifthPage, R.id.firstEndImage);
                                                                                                if (fifthEndImage != null) {
                                                                                                pageIdHolder = R.id.recyclerView3;
                                                                                                if ((RecyclerView) ViewBindings.findChildViewById(fifthPage, R.id.recyclerView3) != null) {
                                                                                                pageIdHolder = R.id.advancedWebView;
                                                                                                if ((AdvancedWebView) ViewBindings.findChildViewById(fifthPage, R.id.advancedWebView) != null) {
                                                                                                pageIdHolder = R.id.mathView2;
                                                                                                if ((MathView) ViewBindings.findChildViewById(fifthPage, R.id.mathView2) != null) {
                                                                                                pageIdHolder = R.id.firstFooter;
                                                                                                View fifthFooter = ViewBindings.findChildViewById(fifthPage, R.id.firstFooter);
                                                                                                if (fifthFooter != null) {
                                                                                                SimpleTextBinding fifthFooterBinding = SimpleTextBinding.bind(fifthFooter);
                                                                                                pageIdHolder = R.id.firstPanel;
                                                                                                View fifthPanel = ViewBindings.findChildViewById(fifthPage, R.id.firstPanel);
                                                                                                if (fifthPanel != null) {
                                                                                                int fifthPanelMissingId = R.id.firstPanelIcon;
                                                                                                ImageView fifthPanelIcon = ViewBindings.findChildViewById(fifthPanel, R.id.firstPanelIcon);
                                                                                                if (fifthPanelIcon != null) {
                                                                                                fifthPanelMissingId = R.id.linearLayout5;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthPanel, R.id.linearLayout5) != null) {
                                                                                                fifthPanelMissingId = R.id.linearLayout8;
                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(fifthPanel, R.id.linearLayout8) != null) {
                                                                                                fifthPanelMissingId = R.id.cardItemCardView;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fifthPanel, R.id.cardItemCardView) != null) {
                                                                                                fifthPanelMissingId = R.id.firstPanelStartImage;
                                                                                                ImageView fifthPanelStartImage = ViewBindings.findChildViewById(fifthPanel, R.id.firstPanelStartImage);
                                                                                                if (fifthPanelStartImage != null) {
                                                                                                fifthPanelMissingId = R.id.firstPanelMiddleImage;
                                                                                                ImageView fifthPanelMiddleImage = ViewBindings.findChildViewById(fifthPanel, R.id.firstPanelMiddleImage);
                                                                                                if (fifthPanelMiddleImage != null) {
                                                                                                fifthPanelMissingId = R.id.circularProgressBar;
                                                                                                if ((CircularProgressBar) ViewBindings.findChildViewById(fifthPanel, R.id.circularProgressBar) != null) {
                                                                                                fifthPanelMissingId = R.id.relativeLayout6;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(fifthPanel, R.id.relativeLayout6) != null) {
                                                                                                // The panel image has no assignment before its
                                                                                                // check. Line 726 sets its id when it is missing.
                                                                                                ImageView fifthPanelImage = ViewBindings.findChildViewById(fifthPanel, R.id.firstHeaderImage);
                                                                                                if (fifthPanelImage != null) {
                                                                                                fifthPanelMissingId = R.id.textView20;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthPanel, R.id.textView20) != null) {
                                                                                                fifthPanelMissingId = R.id.textView21;
                                                                                                if ((TextView) ViewBindings.findChildViewById(fifthPanel, R.id.textView21) != null) {
                                                                                                fifthPanelMissingId = R.id.firstPanelEndImage;
                                                                                                ImageView fifthPanelEndImage = ViewBindings.findChildViewById(fifthPanel, R.id.firstPanelEndImage);
                                                                                                if (fifthPanelEndImage != null) {
                                                                                                ProgressPanelBinding fifthPanelBinding = new ProgressPanelBinding((LinearLayout) fifthPanel, fifthPanelIcon, fifthPanelStartImage, fifthPanelMiddleImage, fifthPanelImage, fifthPanelEndImage);
                                                                                                PageBinding fifthPageBinding = new PageBinding((ConstraintLayout) fifthPage, fifthTopView, fifthHeaderBinding, fifthTabsBinding, fifthActionsBinding, fifthStartImage, fifthMiddleImage, fifthEndImage, fifthFooterBinding, fifthPanelBinding);
                                                                                                // The container's last child is bound separately by
                                                                                                // CourseLinkBinding.bind, so failures inside it
                                                                                                // surface from bind.
                                                                                                containerMissingId = R.id.extraView;
                                                                                                View extraView = ViewBindings.findChildViewById(container, R.id.extraView);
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
                                                                                                rootMissingId = R.id.frameLayout3;
                                                                                                if ((FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameLayout3) != null) {
                                                                                                rootMissingId = R.id.bottomView;
                                                                                                View bottomView = ViewBindings.findChildViewById(rootView, R.id.bottomView);
                                                                                                if (bottomView != null) {
                                                                                                // The bottom view is presence-checked here, and its
                                                                                                // children are verified by AvatarHeaderBinding.bind.
                                                                                                AvatarHeaderBinding bottomBinding = AvatarHeaderBinding.bindRoundedLayout(bottomView);
                                                                                                rootMissingId = R.id.relativeLayout5;
                                                                                                if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativeLayout5) != null) {
                                                                                                rootMissingId = R.id.button5;
                                                                                                if ((Button) ViewBindings.findChildViewById(rootView, R.id.button5) != null) {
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
                                                                                                fifthPanelMissingId = R.id.firstHeaderImage;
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
                                                                                                pageMissingId = R.id.firstTabs;
                                                                                                break missingInFifthPage;
                                                                                                }
                                                                                                pageMissingId = R.id.nestedScrollView;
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
                                                                                                headerIdHolder = R.id.firstHeaderIcon;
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
                                                                                                pageMissingId = R.id.editText3;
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
                                                                                                fourthActionsMissingId = R.id.button3;
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                fourthActionsMissingId = R.id.textView8;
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
                                                                                                fourthTabsMissingId = R.id.tabLayout3;
                                                                                                }
                                                                                                }
                                                                                                String resourceName = fourthTabs.getResources()
                                                                                                        .getResourceName(fourthTabsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = R.id.firstTabs;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                pageMissingId = R.id.textView9;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                fourthPageCandidateId = R.id.nestedScrollView;
                                                                                                }
                                                                                                // Covers a missing scroll view (line 879) and a
                                                                                                // missing 2131364470 (line 475).
                                                                                                pageMissingId = fourthPageCandidateId;
                                                                                                break missingInFourthPage;
                                                                                                }
                                                                                                buttonIdHolder = R.id.firstHeaderEndLine;
                                                                                                } else {
                                                                                                buttonIdHolder = R.id.firstHeaderStartLine;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = R.id.relativeLayout9;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = R.id.firstHeaderImage;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = R.id.textView19;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = R.id.textView18;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = R.id.textView16;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = R.id.textView14;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = R.id.textView10;
                                                                                                }
                                                                                                } else {
                                                                                                buttonIdHolder = R.id.firstHeaderIcon;
                                                                                                }
                                                                                                }
                                                                                                String resourceName = fourthHeader.getResources()
                                                                                                        .getResourceName(buttonIdHolder);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = R.id.firstHeader;
                                                                                                } else {
                                                                                                pageMissingId = R.id.firstTopView;
                                                                                                }
                                                                                                } else {
                                                                                                pageCandidateId = R.id.editText3;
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
                                                                                                thirdPanelMissingId = R.id.firstPanelEndImage;
                                                                                                } else {
                                                                                                thirdPanelMissingId = R.id.textView21;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = R.id.textView20;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = R.id.firstHeaderImage;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = R.id.relativeLayout6;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = R.id.circularProgressBar;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = R.id.firstPanelMiddleImage;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = R.id.firstPanelStartImage;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = R.id.cardItemCardView;
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = R.id.linearLayout8;
                                                                                                }
                                                                                                }
                                                                                                } else {
                                                                                                thirdPanelMissingId = R.id.firstPanelIcon;
                                                                                                }
                                                                                                String resourceName = thirdPanel.getResources()
                                                                                                        .getResourceName(thirdPanelMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = R.id.firstPanel;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageCandidateId = R.id.firstFooter;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = R.id.mathView2;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageCandidateId = R.id.advancedWebView;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = R.id.recyclerView3;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageCandidateId = R.id.firstEndImage;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = R.id.firstMiddleImage;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = R.id.firstStartImage;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                thirdActionsMissingId = R.id.firstActionButton;
                                                                                                } else {
                                                                                                thirdActionsMissingId = R.id.button3;
                                                                                                }
                                                                                                } else {
                                                                                                thirdActionsMissingId = R.id.fourthActionsImage;
                                                                                                }
                                                                                                } else {
                                                                                                thirdActionsMissingId = R.id.textView8;
                                                                                                }
                                                                                                } else {
                                                                                                thirdActionsMissingId = R.id.textView6;
                                                                                                }
                                                                                                String resourceName = thirdActions.getResources()
                                                                                                        .getResourceName(thirdActionsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = R.id.firstActions;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = R.id.relativeLayout4;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                } else {
                                                                                                thirdTabsMissingId = R.id.firstTabsStartLine;
                                                                                                }
                                                                                                } else {
                                                                                                thirdTabsMissingId = R.id.tabLayout3;
                                                                                                }
                                                                                                } else {
                                                                                                thirdTabsMissingId = R.id.tabLayout2;
                                                                                                }
                                                                                                String resourceName = thirdTabs.getResources()
                                                                                                        .getResourceName(thirdTabsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = R.id.firstTabs;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                pageMissingId = R.id.nestedScrollView;
                                                                                                break missingInThirdPage;
                                                                                                }
                                                                                                headerIdHolder = R.id.firstHeaderEndLine;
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
                                                                                                pageMissingId = R.id.firstHeader;
                                                                                                } else {
                                                                                                pageMissingId = R.id.firstTopView;
                                                                                                }
                                                                                                } else {
                                                                                                pageCandidateId = R.id.editText3;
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
                                                                                                secondPanelMissingId = R.id.firstPanelEndImage;
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.textView21;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.textView20;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.firstHeaderImage;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.relativeLayout6;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.circularProgressBar;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.firstPanelMiddleImage;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.firstPanelStartImage;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.cardItemCardView;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.linearLayout8;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.linearLayout7;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.linearLayout5;
                                                                                                }
                                                                                                } else {
                                                                                                secondPanelMissingId = R.id.firstPanelIcon;
                                                                                                }
                                                                                                String resourceName = secondPanel.getResources()
                                                                                                        .getResourceName(secondPanelMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = R.id.firstPanel;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageCandidateId = R.id.firstFooter;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageMissingId = R.id.mathView2;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageCandidateId = R.id.advancedWebView;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageMissingId = R.id.recyclerView3;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageCandidateId = R.id.firstEndImage;
                                                                                                pageMissingId = pageCandidateId;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                pageMissingId = R.id.firstMiddleImage;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                break secondActionsCheck;
                                                                                                }
                                                                                                secondActionsMissingId = R.id.firstActionButton;
                                                                                                } else {
                                                                                                secondActionsMissingId = R.id.button3;
                                                                                                }
                                                                                                } else {
                                                                                                secondActionsMissingId = R.id.fourthActionsImage;
                                                                                                }
                                                                                                } else {
                                                                                                secondActionsMissingId = R.id.textView8;
                                                                                                }
                                                                                                } else {
                                                                                                secondActionsMissingId = R.id.textView6;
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
                                                                                                secondTabsMissingId = R.id.firstTabsEndLine;
                                                                                                } else {
                                                                                                secondTabsMissingId = R.id.firstTabsStartLine;
                                                                                                }
                                                                                                } else {
                                                                                                secondTabsMissingId = R.id.tabLayout3;
                                                                                                }
                                                                                                } else {
                                                                                                secondTabsMissingId = R.id.secondTabsLabel;
                                                                                                }
                                                                                                } else {
                                                                                                secondTabsMissingId = R.id.tabLayout2;
                                                                                                }
                                                                                                String resourceName = secondTabs.getResources()
                                                                                                        .getResourceName(secondTabsMissingId);
                                                                                                throw new NullPointerException("Missing required view with ID: "
                                                                                                        .concat(resourceName));
                                                                                                }
                                                                                                pageMissingId = R.id.firstTabs;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                }
                                                                                                // Covers a missing scroll view and a missing
                                                                                                // 2131364470, using whichever id
                                                                                                // secondPageCandidateId held last.
                                                                                                pageMissingId = secondPageCandidateId;
                                                                                                break missingInSecondPage;
                                                                                                }
                                                                                                headerIdHolder = R.id.firstHeaderEndLine;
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
                                                                                                pageMissingId = R.id.firstHeader;
                                                                                                } else {
                                                                                                pageMissingId = R.id.firstTopView;
                                                                                                }
                                                                                                } else {
                                                                                                pageCandidateId = R.id.editText3;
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
                                                                                                pageMissingId = R.id.firstStartImage;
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
                                                                                                pageMissingId = R.id.firstActions;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                pageMissingId = R.id.relativeLayout4;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                pageMissingId = R.id.linearLayout9;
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
                                                                                                pageMissingId = R.id.firstTabs;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                pageMissingId = R.id.nestedScrollView;
                                                                                                break missingInFirstPage;
                                                                                                }
                                                                                                firstHeaderMissingId = R.id.firstHeaderEndLine;
                                                                                                }
                                                                                            } else {
                                                                                                firstHeaderMissingId = R.id.relativeLayout9;
                                                                                            }
                                                                                        } else {
                                                                                            firstHeaderMissingId = R.id.firstHeaderImage;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            firstHeaderMissingId = R.id.firstHeaderIcon;
                                                        }
                                                    } else {
                                                        firstHeaderMissingId = R.id.linearLayout6;
                                                    }
                                                } else {
                                                    firstHeaderMissingId = R.id.linearLayout4;
                                                }
                                            }
                                            String resourceName = firstHeader.getResources().getResourceName(firstHeaderMissingId);
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(resourceName));
                                        }
                                        pageMissingId = R.id.firstHeader;
                                    } else {
                                        pageMissingId = R.id.firstTopView;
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
