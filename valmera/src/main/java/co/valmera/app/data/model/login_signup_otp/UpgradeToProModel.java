/*
 * Gson fills the private fields and the getters return them; the buttons sit one level down in
 * Cta, and any part missing from the reply is null.
 */
package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The "upgrade to pro" offer shown to a tutor: its text, image and call to action. */
public class UpgradeToProModel {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Null when the reply has no "cta", in which case the whole button group is missing, not just
     * one button.
     */
    @Expose
    @SerializedName("cta")
    private Cta cta;

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getImageUrl() { return imageUrl; }

    public Cta getCta() { return cta; }

    /** The offer's buttons: the action's title and link, and the text of "later". */
    public static class Cta {
        /**
         * Labels the action button, apart from cancel, which labels the dismissing one.
         */
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("cancel")
        private String cancel;
        /**
         * Referenced by its full name, as the file does not import it; null when the reply has no
         * link.
         */
        @Expose
        @SerializedName("deepLink")
        private co.valmera.app.data.model.common.deeplink.DeeplinkModel deepLink;

        public String getTitle() { return title; }

        public String getCancel() { return cancel; }

        public co.valmera.app.data.model.common.deeplink.DeeplinkModel getDeepLink() { return deepLink; }
    }
}
