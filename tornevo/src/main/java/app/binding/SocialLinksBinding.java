/*
 * Binds an already inflated social links layout by looking up thirteen required children by id in
 * a fixed order: the header, the list and the icon row first, then the ten icon buttons. Binding
 * stops at the first child that is missing. The found views travel as one array into the private
 * constructor, which casts each slot to its field's type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/**
 * The home's social links (layout_social_links): a list of links under its header, or the row of
 * fixed icons.
 */
public final class SocialLinksBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView socialLinksHeader;
    @NonNull
    public final RecyclerView socialLinksList;
    @NonNull
    public final LinearLayout socialIconsLayout;
    @NonNull
    public final ImageView facebookButton;
    @NonNull
    public final ImageView instagramButton;
    @NonNull
    public final ImageView telegramButton;
    @NonNull
    public final ImageView youtubeButton;
    @NonNull
    public final ImageView twitterButton;
    @NonNull
    public final ImageView linkedinButton;
    @NonNull
    public final ImageView threadsButton;
    @NonNull
    public final ImageView whatsappButton;
    @NonNull
    public final ImageView websiteButton;
    @NonNull
    public final ImageView pinterestButton;

    /**
     * Slot i must hold the view found for ids[i] in bind. If the ids array and these indices fall
     * out of step, the casts fail with a ClassCastException or put a view in the wrong field.
     */
    private SocialLinksBinding(LinearLayout rootLayout, View[] views) {
        this.rootLayout = rootLayout;
        this.socialLinksHeader = (TextView) views[0];
        this.socialLinksList = (RecyclerView) views[1];
        this.socialIconsLayout = (LinearLayout) views[2];
        this.facebookButton = (ImageView) views[3];
        this.instagramButton = (ImageView) views[4];
        this.telegramButton = (ImageView) views[5];
        this.youtubeButton = (ImageView) views[6];
        this.twitterButton = (ImageView) views[7];
        this.linkedinButton = (ImageView) views[8];
        this.threadsButton = (ImageView) views[9];
        this.whatsappButton = (ImageView) views[10];
        this.websiteButton = (ImageView) views[11];
        this.pinterestButton = (ImageView) views[12];
    }

    @NonNull
    public static SocialLinksBinding bind(@NonNull View view) {
        // The order of this array is the contract with the constructor's indices. Adding a view
        // means adding its id here and its slot there, at the same position.
        int[] ids = {R.id.social_links_header, R.id.social_links_list, R.id.social_icons_layout,
                R.id.social_facebook, R.id.social_instagram, R.id.social_telegram, R.id.social_youtube,
                R.id.social_twitter, R.id.social_linkedin, R.id.social_threads, R.id.social_whatsapp,
                R.id.social_website, R.id.social_pinterest};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Each step is checked as it happens, so the loop throws at the first absent id and
            // later ids are never looked up.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Reached only when all thirteen lookups succeeded; the root itself must be a LinearLayout
        // or the cast throws.
        return new SocialLinksBinding((LinearLayout) view, views);
    }
}
