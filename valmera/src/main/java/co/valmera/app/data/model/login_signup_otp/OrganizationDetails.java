/*
 * Holds an organization's settings as Gson-mapped fields. Each @SerializedName gives the JSON key,
 * which often differs from the field name. Each getter or setter reads or replaces one field, with
 * no check or conversion. Most feature switches are ints compared against AppConstants.YesNo
 * values. Their initializers decide what a missing key means: plain 0, -1 for unset, or an
 * explicit YES, NO or INVALID. Lists, strings and nested objects such as HotlineModel are handed
 * out by reference, so a caller that mutates one changes the object held here.
 */
package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.ToolbarItem;
import co.valmera.app.data.model.common.deeplink.DeeplinkModel;
import co.valmera.app.data.model.drawer.DrawerOptionsModel;
import co.valmera.app.data.model.dynamiccards.CTAModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.ui.common.appSharability.data.AppSharingData;
import co.valmera.app.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import keys.DefaultKeys;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Gson's reflective reader
 * uses that constructor when it exists, which is how the field initializers below become the
 * values for keys the JSON leaves out. Adding only a constructor with parameters would take that
 * away, and the defaults would no longer apply on parsing.
 */
public class OrganizationDetails {

    /**
     * Read from key "id". As a primitive int it is 0 when the key is absent, and nothing here
     * tells that apart from a real id of 0.
     */
    @Expose
    @SerializedName("id")
    private int orgId;

    /**
     * None of the String fields from here down to appUrl has an initializer, so each is null when
     * its key is missing from the response.
     */
    @Expose
    @SerializedName("code")
    private String orgCode;

    /**
     * orgColor and orgAppColor are kept as the raw strings from keys color and appColor. Nothing
     * here parses them into a color value, so any parsing, and any failure on a malformed value,
     * happens outside this class.
     */
    @Expose
    @SerializedName("color")
    private String orgColor;

    @Expose
    @SerializedName("appColor")
    private String orgAppColor;

    @Expose
    @SerializedName("name")
    private String orgName;

    @Expose
    @SerializedName("appIcon")
    private String appIconUrl;

    /**
     * Stored as text only and never compiled or checked here, so a malformed value is not caught
     * when the response is read.
     */
    @Expose
    @SerializedName("mobileRegex")
    private String mobileRegex;

    @Expose
    @SerializedName("privacyPolicyUrl")
    private String privacyPolicyUrl;

    /**
     * countryCode and countryISO come from separate keys and are not kept consistent with each
     * other. Setting one leaves the other as it was.
     */
    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    @Expose
    @SerializedName("countryISO")
    private String countryISO;

    @Expose
    @SerializedName("totalSignedUp")
    private int totalSignedUp;

    /**
     * A String here, unlike the int counters around it, so it is not guaranteed to be numeric.
     */
    @Expose
    @SerializedName("totalStudents")
    private String totalStudents;

    @Expose
    @SerializedName("totalStudyMaterial")
    private int totalStudyMaterial;

    @Expose
    @SerializedName("appUrl")
    private String appUrl;

    /**
     * Declared as the List interface, which Gson fills with an ArrayList. It has no initializer,
     * so it stays null when shareabilityData is absent, and getAppSharingDataList then returns
     * null.
     */
    @Expose
    @SerializedName("shareabilityData")
    private List<AppSharingData> appSharingDataList;

    /**
     * helpAndSupport and contactUs are nested objects read whole from their keys and are null when
     * absent. Their getters return the held instances, not copies.
     */
    @Expose
    @SerializedName("helpAndSupport")
    private CTAModel helpAndSupport;

    @Expose
    @SerializedName("contactUs")
    private DeeplinkModel contactUs;

    /**
     * No initializer, so this is null when the response omits "drawer", unlike helpVideos and
     * toolbarItems.
     */
    @Expose
    @SerializedName("drawer")
    private ArrayList<DrawerOptionsModel> drawerOptions;

    /**
     * buildType has both a getter and a setter. isNewTestFlow below has only a getter, so outside
     * code cannot change it after parsing.
     */
    @Expose
    @SerializedName("buildType")
    private int buildType;

    /** Offline tests take the define step (sections and total marks) before they are made. */
    @Expose
    @SerializedName("isNewTestFlow")
    private int isNewTestFlow;

    @Expose
    @SerializedName("facebookAppId")
    private String facebookAppId;

    @Expose
    @SerializedName("facebookClientToken")
    private String facebookClientToken;

    /**
     * Kept as unparsed text, while orgCreatedDate is a boxed Long, so the two dates need different
     * handling by whoever reads them.
     */
    @Expose
    @SerializedName("appUsageStartDate")
    private String appUsageStartDate;
    /**
     * The flags from here down to isActiveSubscriber have no initializer, so a missing key reads
     * as 0, exactly like an explicit 0 from the server.
     */
    @Expose
    @SerializedName("isShareOnFacebookVisible")
    private int isShareOnFacebookVisible;
    @Expose
    @SerializedName("isPromotionalNotificationsOn")
    private int isPromotionalNotificationsOn;
    @Expose
    @SerializedName("isStoreEnabled")
    private int isStoreEnabled;
    /**
     * isPostfix, isDiy and the other int flags store whatever int their setter receives. No range
     * check limits them to YesNo values.
     */
    @Expose
    @SerializedName("isPostfix")
    private int isPostfix;
    @Expose
    @SerializedName("isDiy")
    private int isDiy;

    /**
     * Has a getter but no setter, so in ordinary code it changes only when a new response is
     * parsed.
     */
    @Expose
    @SerializedName("isWhatsAppEnabled")
    private int isWhatsAppEnabled;
    /**
     * The JSON key is resources while the field is isResourcesFeature. customTest and
     * isCustomTestFeature below are split the same way, so a rename must keep the annotation
     * value.
     */
    @Expose
    @SerializedName("resources")
    private int isResourcesFeature;

    @Expose
    @SerializedName("surveyEnabled")
    private int surveyEnabled;


    /**
     * The setter lets a caller change this flag locally without a new response. The change lives
     * only in this object.
     */
    @Expose
    @SerializedName("isActiveSubscriber")
    private int isActiveSubscriber;

    @Expose
    @SerializedName("customTest")
    private int isCustomTestFeature;

    /**
     * Only a getter exists, so the value comes solely from the parsed response and is null when
     * the key is absent.
     */
    @Expose
    @SerializedName("currencySymbol")
    private String currencySymbol;

    /**
     * Boxed Long, so it is null when the key is absent, and unboxing it into a long without a
     * check throws.
     */
    @Expose
    @SerializedName("orgCreatedDate")
    private Long orgCreatedDate;

    @Expose
    @SerializedName("isInternationalFormat")
    private int isInternationalFormat;

    /**
     * Public as well as exposed through getIsAppLite/setIsAppLite, so it can be written without
     * going through the setter.
     */
    @Expose
    @SerializedName("isAppLite")
    public int isAppLite;

    /**
     * Defaults to 0, unlike isGroupStudyEnabled just below, so here a missing key looks the same
     * as an explicit 0.
     */
    @Expose
    @SerializedName("newLoader")
    private int newLoader;

    /**
     * Starts as YesNo.INVALID rather than YES or NO, so a response without this key can be told
     * apart from one that explicitly turns the feature off.
     */
    @Expose
    @SerializedName("isGroupStudyEnabled")
    private int isGroupStudyEnabled = AppConstants.YesNo.INVALID.getValue();

    @Expose
    @SerializedName("newLiveServiceEnabled")
    private int newLiveServiceEnabled;
    /**
     * Starts as an empty list so callers can iterate it when the key is absent. An explicit null
     * in the JSON or in setHelpVideos can still replace it.
     */
    @Expose
    @SerializedName("helpVideos")
    private ArrayList<HelpVideoData> helpVideos = new ArrayList<>();
    /**
     * Starts empty like helpVideos. setToolbarItems can still replace it with null, and
     * getToolbarItems then returns null.
     */
    @Expose
    @SerializedName("toolbarConfig")
    private ArrayList<ToolbarItem> toolbarItems = new ArrayList<>();
    /**
     * Starts from the built-in default key; a response that carries youtubeKey replaces it.
     */
    @Expose
    @SerializedName("youtubeKey")
    private String youtubeKey = DefaultKeys.Companion.getYoutubeKey();
    /**
     * Has no default, unlike youtubeKey above, so it is null until the response or setYoutubeHtml
     * supplies a value.
     */
    @Expose
    @SerializedName("ytPlayerHtml")
    private String youtubeHtml;

    @SerializedName("weCategory")
    private String weCategory;

    @SerializedName("weCohort")
    private String weCohort;

    @SerializedName("weIsBlacklisted")
    private int weIsBlacklisted;

    @SerializedName("weIsSale")
    private int weIsSale;

    @SerializedName("weIsStore")
    private int weIsStore;

    /**
     * -1 serves as the "not sent" marker for this and the other ints initialised to -1, since 0
     * and 1 are both real values from the server.
     */
    @Expose
    @SerializedName("isWatermarkActive")
    private int isWatermarkActive = -1;
    @SerializedName("wmUrl")
    private String waterMarkUrl;

    @Expose
    @SerializedName("isVoiceNotes")
    private int isVoiceNotes = -1;

    /**
     * Defaults to 0, not -1 like the flags around it, so absence and an explicit 0 match here.
     */
    @Expose
    @SerializedName("isNewStoreUI")
    private int isNewStoreUI;

    @Expose
    @SerializedName("isNotificationPanel")
    private int isNotificationPanel = -1;
    /**
     * Public and spelled holtine; getHoltine returns this same instance. The key it maps to is
     * clpHotline.
     */
    @Expose
    @SerializedName("clpHotline")
    public HotlineModel holtine;

    /**
     * Both toShowCategorySelection and practiceTestTag keep -1 until a value arrives.
     * practiceTestTagMsg holds the accompanying text and is null when absent.
     */
    @Expose
    @SerializedName("toShowCategorySelection")
    private int toShowCategorySelection = -1;

    @Expose
    @SerializedName("practiceTestTag")
    private int practiceTestTag = -1;

    @Expose
    @SerializedName("practiceTestTagMsg")
    private String practiceTestTagMsg;

    @Expose
    @SerializedName("offlineDeletionOnLogout")
    private int offlineDeletionOnLogout = -1;

    /**
     * Stays -1 when the response omits it, so callers need to treat negative hours as unset rather
     * than as a zero-hour limit.
     */
    @Expose
    @SerializedName("offlineCheckMaxHours")
    private long offlineCheckMaxHours = -1;
    @SerializedName("sendSmsEnabled")
    private int sendSmsEnabled;

    /**
     * Defaults to YES, so screen casting stays restricted unless the response explicitly sends
     * another value.
     */
    @Expose
    @SerializedName("restrictScreenCast")
    private int restrictScreenCast = AppConstants.YesNo.YES.getValue();

    /**
     * Kept separate from isInternationalFormat above. That field defaults to 0, this one defaults
     * to NO, and neither setter touches the other.
     */
    @Expose
    @SerializedName("isInternational")
    private int isInternational = AppConstants.YesNo.NO.getValue();

    /**
     * Being final, this field keeps its initializer value in ordinary Java code, which is why no
     * setter exists. A reflection-based JSON reader may still write to it.
     */
    @Expose
    @SerializedName("isGenericShare")
    private final int isGenericShare = AppConstants.YesNo.NO.getValue();

    /**
     * Payment, parent login, web socket and similar switches default to YES when the key is
     * missing. Flags defaulting to NO stay off until the server sends them.
     */
    @Expose
    @SerializedName("isPaymentEnabled")
    private int isPaymentEnabled = AppConstants.YesNo.YES.getValue();

    @Expose
    @SerializedName("isParentLoginAvailable")
    private int isParentLoginAvailable = AppConstants.YesNo.YES.getValue();

    /**
     * Defaults to the MOBILE type when the response does not specify how user info is saved.
     */
    @Expose
    @SerializedName("saveUserInfoType")
    private int saveUserInfoType = AppConstants.SaveUserInfoType.MOBILE.getValue();

    /**
     * The JSON key is isNewCourseView even though the field and its accessors are named for the
     * web store. Keep the key when renaming.
     */
    @Expose
    @SerializedName("isNewCourseView")
    private int isWebStoreEnabled = AppConstants.YesNo.YES.getValue();

    /**
     * Defaults to YES, so whatever it switches stays on when the key is missing.
     */
    @Expose
    @SerializedName("allowExceedsCapabilitiesExo")
    private int allowExceedsCapabilitiesExo = AppConstants.YesNo.YES.getValue();

    @Expose
    @SerializedName("canAssignLiveClass")
    private int canAssignLiveClass = AppConstants.YesNo.NO.getValue();

    @Expose
    @SerializedName("isCourseMultipleValidityEnabled")
    private int isCourseMultipleValidityEnabled = AppConstants.YesNo.NO.getValue();

    /**
     * Empty string rather than null, so callers can test the length without a null check when the
     * key is absent.
     */
    @Expose
    @SerializedName("courseWebviewBaseUrl")
    private String webStoreUrl = "";

    /**
     * The empty default covers only an absent key. A JSON null or setImgMarketing(null) still
     * leaves null here, so a length check on the result can throw.
     */
    @Expose
    @SerializedName("imgMarketing")
    private String imgMarketing = "";

    /**
     * The explicit 0 is the same as Java's default for an int, so absence and 0 cannot be told
     * apart.
     */
    @Expose
    @SerializedName("isBatchVideoUploadEnabled")
    private int isBatchVideoUploadEnabled = 0;

    @SerializedName("isWatermarkImg")
    private int isWatermarkImg = 0;

    @SerializedName("isWebSocketEnabled")
    private int isWebSocketEnabled = AppConstants.YesNo.YES.getValue();

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<ToolbarItem> getToolbarItems() {
        return toolbarItems;
    }

    /**
     * Replaces the list reference, not its contents. A null passed here reaches every later
     * getToolbarItems caller.
     */
    public void setToolbarItems(ArrayList<ToolbarItem> toolbarItems) {
        this.toolbarItems = toolbarItems;
    }

    public String getYoutubeKey() {
        return youtubeKey;
    }

    /**
     * Overwrites the built-in default key. Passing null leaves no key at all, because nothing here
     * restores the default.
     */
    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }

    public String getYoutubeHtml() {
        return youtubeHtml;
    }

    public void setYoutubeHtml(String youtubeHtml) {
        this.youtubeHtml = youtubeHtml;
    }

    public int getIsGroupStudyEnabled() {
        return isGroupStudyEnabled;
    }

    /**
     * Accepts any int, including INVALID, so a caller can put the flag back into the same state as
     * a missing key.
     */
    public void setIsGroupStudyEnabled(int isGroupStudyEnabled) {
        this.isGroupStudyEnabled = isGroupStudyEnabled;
    }


    public int getNewLiveServiceEnabled() {
        return newLiveServiceEnabled;
    }

    public ArrayList<HelpVideoData> getHelpVideos() {
        return helpVideos;
    }

    /**
     * Stores the caller's list as given, so later changes to that list show through getHelpVideos.
     * A null argument replaces the empty default.
     */
    public void setHelpVideos(ArrayList<HelpVideoData> helpVideos) {
        this.helpVideos = helpVideos;
    }

    public int getNewLoader() {
        return newLoader;
    }

    public int getIsAppLite() {
        return isAppLite;
    }

    /**
     * Writes the same public field that other code may also assign directly, so this setter is not
     * the only way the value changes.
     */
    public void setIsAppLite(int isAppLite) {
        this.isAppLite = isAppLite;
    }

    public int getIsInternationalFormat() {
        return isInternationalFormat;
    }

    public void setIsInternationalFormat(int isInternationalFormat) {
        this.isInternationalFormat = isInternationalFormat;
    }

    public Long getOrgCreatedDate() {
        return orgCreatedDate;
    }

    public void setOrgCreatedDate(Long orgCreatedDate) {
        this.orgCreatedDate = orgCreatedDate;
    }

    public int getIsCustomTestFeature() {
        return isCustomTestFeature;
    }

    public void setIsCustomTestFeature(int isCustomTestFeature) {
        this.isCustomTestFeature = isCustomTestFeature;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getIsActiveSubscriber() {
        return isActiveSubscriber;
    }

    public void setIsActiveSubscriber(int isActiveSubscriber) {
        this.isActiveSubscriber = isActiveSubscriber;
    }

    public int getSurveyEnabled() {
        return surveyEnabled;
    }

    public void setSurveyEnabled(int surveyEnabled) {
        this.surveyEnabled = surveyEnabled;
    }


    public int getIsResourcesFeature() {
        return isResourcesFeature;
    }

    public void setIsResourcesFeature(int isResourcesFeature) {
        this.isResourcesFeature = isResourcesFeature;
    }


    /**
     * Returns the public holtine field itself. It is null when clpHotline is absent, so check it
     * before reading its members.
     */
    public HotlineModel getHoltine() {
        return holtine;
    }

    public int getIsWebStoreEnabled() {
        return isWebStoreEnabled;
    }

    public void setIsWebStoreEnabled(int isWebStoreEnabled) {
        this.isWebStoreEnabled = isWebStoreEnabled;
    }

    public int getAllowExceedsCapabilitiesExo() {
        return allowExceedsCapabilitiesExo;
    }

    public void setAllowExceedsCapabilitiesExo(int allowExceedsCapabilitiesExo) {
        this.allowExceedsCapabilitiesExo = allowExceedsCapabilitiesExo;
    }

    /**
     * An inner (non-static) class, so each instance is tied to an enclosing OrganizationDetails.
     * Building one needs that outer instance or a deserializer that can supply it.
     */
    public class HotlineModel {
        @Expose
        @SerializedName("enabled")
        private int enabled;

        @Expose
        @SerializedName("phoneNo")
        private String phoneNo;

        @Expose
        @SerializedName("contactName")
        private String contactName;



        public String getContactName() {
            return contactName;
        }

        /**
         * Raw int from key enabled. It is 0 when missing, with no YesNo default like many outer
         * flags have.
         */
        public int getEnabled() {
            return enabled;
        }

        /**
         * Returns the phone number text as sent, with no formatting or validation. It is null when
         * phoneNo is absent.
         */
        public String getPhoneNo() {

            return phoneNo;
        }

    }
    public int getOfflineDeletionOnLogout() {
        return offlineDeletionOnLogout;
    }


    public int getIsPostfix() {
        return isPostfix;
    }

    public void setIsPostfix(int isPostfix) {
        this.isPostfix = isPostfix;
    }

    public int getIsDiy() {
        return isDiy;
    }

    public void setIsDiy(int isDiy) {
        this.isDiy = isDiy;
    }

    public int getIsWhatsAppEnabled() {
        return isWhatsAppEnabled;
    }

    public void setNewLiveServiceEnabled(int newLiveServiceEnabled) {
        this.newLiveServiceEnabled = newLiveServiceEnabled;
    }

    public void setNewLoader(int newLoader) {
        this.newLoader = newLoader;
    }

    public int getIsWatermarkActive() {
        return isWatermarkActive;
    }

    public String getWaterMarkUrl() {
        return waterMarkUrl;
    }

    public void setWaterMarkUrl(String waterMarkUrl) {
        this.waterMarkUrl = waterMarkUrl;
    }

    /**
     * Pairs with isWatermarkActive and waterMarkUrl. This one starts at 0 instead of -1, so
     * "absent" and "off" look the same here.
     */
    public int getIsWatermarkImg() {return isWatermarkImg;}

    /**
     * Setting this does not touch waterMarkUrl or isWatermarkImg. Callers must keep the three
     * consistent themselves.
     */
    public void setIsWatermarkActive(int isWatermarkActive) { this.isWatermarkActive = isWatermarkActive; }

    public void setIsWatermarkImg( int isWatermarkImg) { this.isWatermarkImg = isWatermarkImg; }

    public int getIsVoiceNotes() {
        return isVoiceNotes;
    }

    public void setIsVoiceNotes(int isVoiceNotes) {
        this.isVoiceNotes = isVoiceNotes;
    }

    public void setOfflineDeletionOnLogout(int offlineDeletionOnLogout) {
        this.offlineDeletionOnLogout = offlineDeletionOnLogout;
    }

    public long getOfflineCheckMaxHours() {
        return offlineCheckMaxHours;
    }

    public void setOfflineCheckMaxHours(long offlineCheckMaxHours) {
        this.offlineCheckMaxHours = offlineCheckMaxHours;
    }

    public int getSendSmsEnabled() {
        return sendSmsEnabled;
    }

    public void setSendSmsEnabled(int sendSmsEnabled) {
        this.sendSmsEnabled = sendSmsEnabled;
    }

    public String getPracticeTestTagMsg() {
        return practiceTestTagMsg;
    }

    public void setPracticeTestTagMsg(String practiceTestTagMsg) {
        this.practiceTestTagMsg = practiceTestTagMsg;
    }

    public int getWeIsBlacklisted() {
        return weIsBlacklisted;
    }

    public void setWeIsBlacklisted(int weIsBlacklisted) {
        this.weIsBlacklisted = weIsBlacklisted;
    }

    public String getWeCategory() {
        return weCategory;
    }

    public void setWeCategory(String weCategory) {
        this.weCategory = weCategory;
    }

    public String getWeCohort() {
        return weCohort;
    }

    public void setWeCohort(String weCohort) {
        this.weCohort = weCohort;
    }

    public int getIsNewStoreUI() {
        return isNewStoreUI;
    }

    public void setIsNewStoreUI(int isNewStoreUI) {
        this.isNewStoreUI = isNewStoreUI;
    }

    public int getWeIsSale() {
        return weIsSale;
    }

    public void setWeIsSale(int weIsSale) {
        this.weIsSale = weIsSale;
    }

    public int getWeIsStore() {
        return weIsStore;
    }

    public void setWeIsStore(int weIsStore) {
        this.weIsStore = weIsStore;
    }


    /**
     * Returns "" by default, but null if setWebStoreUrl(null) or a JSON null put it there.
     */
    public String getWebStoreUrl() {
        return webStoreUrl;
    }

    public void setWebStoreUrl(String webStoreUrl) {
        this.webStoreUrl = webStoreUrl;
    }

    /** YES when messages may carry voice recordings (the composer's audio option). */
    @Expose
    @SerializedName("isAudioAttachmentEnabled")
    private int isAudioAttachmentEnabled;

    /**
     * Getter only. The flag reads 0 when the key is missing because the field has no initializer.
     */
    public int getIsAudioAttachmentEnabled() {
        return isAudioAttachmentEnabled;
    }

    public int getIsNotificationPanel() {
        return isNotificationPanel;
    }

    public void setIsNotificationPanel(int isNotificationPanel) {
        this.isNotificationPanel = isNotificationPanel;
    }

    public int getBuildType() {
        return buildType;
    }

    /**
     * This is the only accessor for isNewTestFlow, since it has no setter.
     */
    public int getIsNewTestFlow() {
        return isNewTestFlow;
    }

    public void setBuildType(int buildType) {
        this.buildType = buildType;
    }

    public int getToShowCategorySelection() {
        return toShowCategorySelection;
    }


    public void setToShowCategorySelection(int toShowCategorySelection) {
        this.toShowCategorySelection = toShowCategorySelection;
    }


    public String getImgMarketing() {
        return imgMarketing;
    }

    public void setImgMarketing(String imgMarketing) {
        this.imgMarketing = imgMarketing;
    }


    public int getRestrictScreenCast() {
        return restrictScreenCast;
    }

    public void setRestrictScreenCast(int restrictScreenCast) {
        this.restrictScreenCast = restrictScreenCast;
    }

    public int getIsBatchVideoUploadEnabled() {
        return isBatchVideoUploadEnabled;
    }

    public void setIsBatchVideoUploadEnabled(int isBatchVideoUploadEnabled) {
        this.isBatchVideoUploadEnabled = isBatchVideoUploadEnabled;
    }

    public int getIsInternational() {
        return isInternational;
    }

    public void setIsInternational(int isInternational) {
        this.isInternational = isInternational;
    }

    public int getIsGenericShare() {
        return isGenericShare;
    }

    public int getIsPaymentEnabled() {
        return isPaymentEnabled;
    }

    public void setIsPaymentEnabled(int isPaymentEnabled) {
        this.isPaymentEnabled = isPaymentEnabled;
    }

    public int getIsParentLoginAvailable() {
        return isParentLoginAvailable;
    }

    public void setIsParentLoginAvailable(int isParentLoginAvailable) {
        this.isParentLoginAvailable = isParentLoginAvailable;
    }

    public int getSaveUserInfoType() {
        return saveUserInfoType;
    }

    public void setSaveUserInfoType(int saveUserInfoType) {
        this.saveUserInfoType = saveUserInfoType;
    }


    public int getCanAssignLiveClass() {
        return canAssignLiveClass;
    }

    public void setCanAssignLiveClass(int canAssignLiveClass) {
        this.canAssignLiveClass = canAssignLiveClass;
    }

    public int getIsCourseMultipleValidityEnabled() {
        return isCourseMultipleValidityEnabled;
    }

    public void setIsCourseMultipleValidityEnabled(int isCourseMultipleValidityEnabled) {
        this.isCourseMultipleValidityEnabled = isCourseMultipleValidityEnabled;
    }

    public int getIsWebSocketEnabled() {
        return isWebSocketEnabled;
    }

    public void setIsWebSocketEnabled(int isWebSocketEnabled) {
        this.isWebSocketEnabled = isWebSocketEnabled;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getTotalSignedUp() {
        return totalSignedUp;
    }

    public void setTotalSignedUp(int totalSignedUp) {
        this.totalSignedUp = totalSignedUp;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getMobileRegex() {
        return mobileRegex;
    }

    public void setMobileRegex(String mobileRegex) {
        this.mobileRegex = mobileRegex;
    }

    public String getOrgColor() {
        return orgColor;
    }

    public void setOrgColor(String orgColor) {
        this.orgColor = orgColor;
    }

    public String getOrgAppColor() {
        return orgAppColor;
    }

    public void setOrgAppColor(String orgAppColor) {
        this.orgAppColor = orgAppColor;
    }

    public int getTotalStudyMaterial() {
        return totalStudyMaterial;
    }

    public void setTotalStudyMaterial(int totalStudyMaterial) {
        this.totalStudyMaterial = totalStudyMaterial;
    }

    public String getTotalStudents() {
        return totalStudents;
    }

    public void setTotalStudents(String totalStudents) {
        this.totalStudents = totalStudents;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryISO() {
        return countryISO;
    }

    public void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * Returns the stored list or null. Unlike helpVideos and toolbarItems, there is no empty-list
     * fallback here.
     */
    public List<AppSharingData> getAppSharingDataList() {
        return appSharingDataList;
    }


    public void setAppSharingDataList(List<AppSharingData> appSharingDataList) {
        this.appSharingDataList = appSharingDataList;
    }

    public CTAModel getHelpAndSupport() {
        return helpAndSupport;
    }

    public void setHelpAndSupport(CTAModel helpAndSupport) {
        this.helpAndSupport = helpAndSupport;
    }

    public DeeplinkModel getContactUs() {
        return contactUs;
    }

    public void setContactUs(DeeplinkModel contactUs) {
        this.contactUs = contactUs;
    }

    public ArrayList<DrawerOptionsModel> getDrawerOptions() {
        return drawerOptions;
    }

    public void setDrawerOptions(ArrayList<DrawerOptionsModel> drawerOptions) {
        this.drawerOptions = drawerOptions;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public String getFacebookClientToken() {
        return facebookClientToken;
    }

    public void setFacebookClientToken(String facebookClientToken) {
        this.facebookClientToken = facebookClientToken;
    }

    public String getAppUsageStartDate() {
        return appUsageStartDate;
    }

    public void setAppUsageStartDate(String appUsageStartDate) {
        this.appUsageStartDate = appUsageStartDate;
    }

    public int getIsShareOnFacebookVisible() {
        return isShareOnFacebookVisible;
    }

    public void setIsShareOnFacebookVisible(int isShareOnFacebookVisible) {
        this.isShareOnFacebookVisible = isShareOnFacebookVisible;
    }

    public int getIsPromotionalNotificationsOn() {
        return isPromotionalNotificationsOn;
    }

    public void setIsPromotionalNotificationsOn(int isPromotionalNotificationsOn) {
        this.isPromotionalNotificationsOn = isPromotionalNotificationsOn;
    }

    public int getIsStoreEnabled() {
        return isStoreEnabled;
    }

    public void setIsStoreEnabled(int isStoreEnabled) {
        this.isStoreEnabled = isStoreEnabled;
    }
}
