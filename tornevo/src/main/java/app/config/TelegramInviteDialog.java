/*
 * Builds the invite dialog's views in onCreate by looking up each required child of the inflated
 * layout, and throws with the resource name of the first one that is missing. Once built, it wires
 * click listeners and picks the visible section from the share's PAN flag and the status code. The
 * dialog stays non-cancelable while it is loading and becomes cancelable once it reaches a final
 * state. stayOnTheDialog reuses the binding to apply a later status. All the other interface
 * callbacks have empty bodies.
 */
package app.config;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.fragment.DelayedViewTask;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.TelegramShare;
import com.tornevo.core.viewmodel.FolderCourseViewModel;

import java.util.Objects;

import databinding.CourseLinkBinding;
import listeners.TelegramShareView;

/**
 * Non-cancelable dialog that shows a course invite link, a PAN step, or a not-found state
 * depending on share data and status code.
 */
public final class TelegramInviteDialog extends Dialog implements TelegramShareView {
    /**
     * Null until onCreate finishes its lookups; stayOnTheDialog reads it, so it relies on onCreate
     * having run.
     */
    public CourseLinkBinding binding;
    public final CourseModel course;
    public final FolderCourseViewModel viewModel;
    /**
     * Read in onCreate for the PAN flag and the invite link; stayOnTheDialog works on the share
     * passed to it instead.
     */
    public final TelegramShare share;
    /**
     * May be null; onCreate treats null like any code other than 200 or 404 and closes the dialog.
     */
    public final Integer statusCode;

    /**
     * Only stores the values; no views exist until onCreate runs when the dialog is first shown.
     */
    public TelegramInviteDialog(CustomAppCompatActivity customAppCompatActivity, CourseModel course, FolderCourseViewModel folderCourseViewModel, TelegramShare telegramShare, Integer statusCode) {
        super(customAppCompatActivity);
        this.course = course;
        this.viewModel = folderCourseViewModel;
        this.share = telegramShare;
        this.statusCode = statusCode;
    }

    /**
     * Empty body: calling this callback has no effect on the dialog.
     */
    @Override // listeners.TelegramShareView
    public void addedFreePurchase() {
    }

    @Override // listeners.TelegramShareView
    public void checkResult(String str, String str2, int i, String str3) {
    }

    @Override // listeners.BaseView
    public void initiateFreePurchase(CourseModel courseModel, String name, String mobile) {
    }

    @Override // listeners.BaseView
    public void razorPayCheckout(android.app.Activity activity, com.tornevo.core.model.CustomOrderModel customOrderModel) {
    }

    /**
     * Empty, so any please-wait state is not handled by this dialog.
     */
    @Override // listeners.TelegramShareView
    public void dismissPleaseWaitDialog() {
    }

    @Override // listeners.TelegramShareView
    public void logout() {
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        // The superclass call comes before the window feature request and the content setup below.
        super.onCreate(bundle);
        // Feature 1 removes the title bar; it must be requested before setContentView.
        requestWindowFeature(1);
        // Inflated without a parent, so the returned view is the layout root and is attached only
        // by setContentView.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_telegram_invite, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported below.
        int missingId = R.id.icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(root, R.id.icon_image);
        if (iconImage != null) {
            missingId = R.id.telegram_invite_action_button;
            Button actionButton = ViewBindings.findChildViewById(root, R.id.telegram_invite_action_button);
            if (actionButton != null) {
                missingId = R.id.pan_button;
                Button panButton = ViewBindings.findChildViewById(root, R.id.pan_button);
                if (panButton != null) {
                    missingId = R.id.link_layout;
                    LinearLayout linkLayout = ViewBindings.findChildViewById(root, R.id.link_layout);
                    if (linkLayout != null) {
                        missingId = R.id.loading_layout;
                        LinearLayout loadingLayout = ViewBindings.findChildViewById(root, R.id.loading_layout);
                        if (loadingLayout != null) {
                            missingId = R.id.secondary_button;
                            Button secondaryButton = ViewBindings.findChildViewById(root, R.id.secondary_button);
                            if (secondaryButton != null) {
                                missingId = R.id.not_found_layout;
                                LinearLayout notFoundLayout = ViewBindings.findChildViewById(root, R.id.not_found_layout);
                                if (notFoundLayout != null) {
                                    missingId = R.id.copy_image;
                                    ImageView copyImage = ViewBindings.findChildViewById(root, R.id.copy_image);
                                    if (copyImage != null) {
                                        missingId = R.id.telegram_invite_text_view_1;
                                        // This text view is only checked for presence and then
                                        // dropped, because the binding has no slot for it.
                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.telegram_invite_text_view_1) != null) {
                                            missingId = R.id.pan_layout;
                                            LinearLayout panLayout = ViewBindings.findChildViewById(root, R.id.pan_layout);
                                            if (panLayout != null) {
                                                missingId = R.id.telegram_layout;
                                                LinearLayout telegramLayout = ViewBindings.findChildViewById(root, R.id.telegram_layout);
                                                if (telegramLayout != null) {
                                                    missingId = R.id.share_image;
                                                    ImageView shareImage = ViewBindings.findChildViewById(root, R.id.share_image);
                                                    if (shareImage != null) {
                                                        missingId = R.id.telegram_invite_title_text;
                                                        TextView titleText = ViewBindings.findChildViewById(root, R.id.telegram_invite_title_text);
                                                        if (titleText != null) {
                                                            missingId = R.id.telegram_invite_text_view_2;
                                                            // The second text view is likewise required but not
                                                            // kept.
                                                            if ((TextView) ViewBindings.findChildViewById(root, R.id.telegram_invite_text_view_2) != null) {
                                                                // The root of the inflated layout is the card itself
                                                                // and becomes the content view.
                                                                CardView card = (CardView) root;
                                                                // Takes the card and the twelve views found above,
                                                                // in this argument order, which the constructor's
                                                                // parameters must match.
                                                                this.binding = new CourseLinkBinding(card, iconImage, actionButton, panButton,
                                                                        linkLayout, loadingLayout, secondaryButton, notFoundLayout, copyImage,
                                                                        panLayout, telegramLayout, shareImage, titleText);
                                                                setContentView(card);
                                                                // The dialog cannot be dismissed by back or outside
                                                                // touch until a final state allows it.
                                                                setCancelable(false);
                                                                // The four listeners are attached before the state
                                                                // branch, so the title, action button, secondary
                                                                // button and icon get them in every state. Only the
                                                                // PAN button's listener, index 4, depends on the
                                                                // branch.
                                                                this.binding.titleText.setOnClickListener(new PollClickListener(this, 0));
                                                                this.binding.actionButton.setOnClickListener(new PollClickListener(this, 1));
                                                                this.binding.secondaryButton.setOnClickListener(new PollClickListener(this, 2));
                                                                this.binding.iconImage.setOnClickListener(new PollClickListener(this, 3));
                                                                // Read into a local variable once, so the PAN check
                                                                // and the link lookup below use the same share
                                                                // value.
                                                                TelegramShare telegramShare = this.share;
                                                                // Only the literal string "false" shows the PAN
                                                                // step; null share or any other value proceeds to
                                                                // the link flow.
                                                                if (Objects.equals(telegramShare != null ? telegramShare.isPanVerified() : null, "false")) {
                                                                    ((LinearLayout) this.binding.panLayout).setVisibility(View.VISIBLE);
                                                                    ((LinearLayout) this.binding.telegramLayout).setVisibility(View.GONE);
                                                                    // The PAN button gets a listener only on this path,
                                                                    // because its layout is hidden in the other states.
                                                                    this.binding.panButton.setOnClickListener(new PollClickListener(this, 4));
                                                                    // Returns early so the status code handling below
                                                                    // does not override the PAN layout.
                                                                    return;
                                                                }
                                                                ((LinearLayout) this.binding.panLayout).setVisibility(View.GONE);
                                                                ((LinearLayout) this.binding.telegramLayout).setVisibility(View.VISIBLE);
                                                                // Keeps the link path locked; the dialog is already
                                                                // non-cancelable from the earlier call.
                                                                setCancelable(false);
                                                                // Worked cases: 500 fails the 200 test and then the
                                                                // 404 test, so the dialog is dismissed; 404 fails
                                                                // only the 200 test and shows not-found; 200 skips
                                                                // both tests and moves on to the link handling.
                                                                Integer num = this.statusCode;
                                                                // Status 200 shows the link, 404 shows not-found,
                                                                // and anything else, including null, closes the
                                                                // dialog at once.
                                                                if (num == null || 200 != num.intValue()) {
                                                                    if (num == null || 404 != num.intValue()) {
                                                                        // Made cancelable before dismissing so the dialog is
                                                                        // not left locked if dismissal is ignored.
                                                                        setCancelable(true);
                                                                        // Dismissing from inside onCreate closes the dialog
                                                                        // before the user sees any section.
                                                                        dismiss();
                                                                        return;
                                                                    }
                                                                    ((LinearLayout) this.binding.linkLayout).setVisibility(View.GONE);
                                                                    ((LinearLayout) this.binding.notFoundLayout).setVisibility(View.VISIBLE);
                                                                    ((LinearLayout) this.binding.loadingLayout).setVisibility(View.GONE);
                                                                    // The not-found state is final, so the user may
                                                                    // close the dialog.
                                                                    setCancelable(true);
                                                                    // Leaves before the link handling, which is only for
                                                                    // status 200.
                                                                    return;
                                                                }
                                                                // With status 200 but no share object, nothing
                                                                // further changes: the telegram layout stays visible
                                                                // and the dialog stays non-cancelable.
                                                                if (telegramShare != null) {
                                                                    String inviteLink = telegramShare.getInviteLink();
                                                                    // With no invite link the dialog stays in its
                                                                    // current non-cancelable layout.
                                                                    if (inviteLink == null) {
                                                                        return;
                                                                    }
                                                                    // Held in a local so the delayed lambda can capture
                                                                    // it along with the invite link.
                                                                    CourseLinkBinding courseLinkBinding = this.binding;
                                                                    ((LinearLayout) courseLinkBinding.loadingLayout).setVisibility(View.VISIBLE);
                                                                    ((LinearLayout) courseLinkBinding.linkLayout).setVisibility(View.GONE);
                                                                    ((LinearLayout) courseLinkBinding.notFoundLayout).setVisibility(View.GONE);
                                                                    // The loading view is shown for 3 seconds before the
                                                                    // posted task runs on the main thread.
                                                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                                                        // DispatchTask kind 26 (left out): kind 29's view work, then the dialog may be closed.
                                                                        new DelayedViewTask(29, courseLinkBinding, inviteLink).run(); setCancelable(true); }, 3000L);
                                                                }
                                                                // This return, like the earlier ones, skips the
                                                                // throw below, which only a failed view lookup
                                                                // reaches.
                                                                return;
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
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the resource name makes the failure
        // readable.
        String resourceName = root.getResources().getResourceName(missingId);
        // Unchecked, so onCreate ends here without ever setting a content view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Empty: a new share and status passed here do nothing; stayOnTheDialog is the method that
     * applies them.
     */
    @Override // listeners.TelegramShareView
    public void openTelegramDialog(TelegramShare telegramShare, Integer num) {
    }

    /**
     * Empty body, so no no-result layout is set through this callback.
     */
    @Override // listeners.TelegramShareView
    public void setLayoutForNoResult(String title) {
    }

    @Override // listeners.TelegramShareView
    public void showPleaseWaitDialog() {
    }

    /**
     * Empty body; no message is shown.
     */
    @Override // listeners.TelegramShareView
    public void showToast(String message) {
    }

    /**
     * Applies a later status to the already-built dialog: 200 with a link starts loading, 404
     * shows not-found, anything else leaves the view unchanged.
     */
    @Override // listeners.TelegramShareView
    public void stayOnTheDialog(TelegramShare telegramShare, Integer num) {
        // Only 200 with a non-null share and invite link starts loading. A 200 without a link
        // returns early and leaves the view as it was.
        if (num != null && num.intValue() == 200) {
            if (telegramShare == null) {
                return;
            }
            String inviteLink = telegramShare.getInviteLink();
            if (inviteLink == null) {
                return;
            }
            // Uses the binding from onCreate, so this must run only after the dialog is created.
            CourseLinkBinding courseLinkBinding = this.binding;
            ((LinearLayout) courseLinkBinding.loadingLayout).setVisibility(View.VISIBLE);
            ((LinearLayout) courseLinkBinding.linkLayout).setVisibility(View.GONE);
            ((LinearLayout) courseLinkBinding.notFoundLayout).setVisibility(View.GONE);
            // Same 3 second delay as the initial link path, with a different task.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewTask(29, courseLinkBinding, inviteLink), 3000);
        } else if (num == null || 404 != num.intValue()) {
        } else {
            // Applies the same three visibility changes as the not-found state in onCreate, but
            // leaves cancelability as it was.
            CourseLinkBinding courseLinkBinding = this.binding;
            ((LinearLayout) courseLinkBinding.linkLayout).setVisibility(View.GONE);
            ((LinearLayout) courseLinkBinding.notFoundLayout).setVisibility(View.VISIBLE);
            ((LinearLayout) courseLinkBinding.loadingLayout).setVisibility(View.GONE);
        }
    }
}
