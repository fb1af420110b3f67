/*
 * Gson fills this from the counselling reply. The "data" object becomes CounsellingData, which
 * holds the heading text and a list of CounsellingVideo entries, each made only of string fields.
 * The getters return what was parsed, and nothing here changes it afterwards.
 */
package co.valmera.app.data.model.counselling;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import co.valmera.app.data.model.base.BaseResponseModel;

/** The counselling screen's content: its heading (HTML) and its videos. */
public class CounsellingModel extends BaseResponseModel {

    /**
     * Null when the reply has no "data" key.
     */
    @Expose
    @SerializedName("data")
    private CounsellingData counsellingData;

    public CounsellingData getCounsellingData() { return counsellingData; }

    public static class CounsellingData {
        @Expose
        @SerializedName("heading")
        private String heading;
        /**
         * Starts as an empty list, so a reply without the "videosList" key still gives
         * getVideosList a list to iterate.
         */
        @Expose
        @SerializedName("videosList")
        private ArrayList<CounsellingVideo> videosList = new ArrayList<>();

        public String getHeading() { return heading; }

        public ArrayList<CounsellingVideo> getVideosList() { return videosList; }
    }

    /** A counselling video: its name, description, thumbnail, length and link. */
    public static class CounsellingVideo {
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("thumbnail")
        private String thumbnail;
        @Expose
        @SerializedName("duration")
        private String duration;
        @Expose
        @SerializedName("url")
        private String url;

        public String getName() { return name; }

        public String getDescription() { return description; }

        public String getThumbnail() { return thumbnail; }

        /**
         * The duration is kept as the server's text, and nothing here parses it.
         */
        public String getDuration() { return duration; }

        public String getUrl() { return url; }
    }
}
