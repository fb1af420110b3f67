package co.valmera.app.data.model.login_signup_otp;

import bq.a_2;
import bq.c_2;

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

public class OrganizationDetails {

    @a_2
    @c_2("id")
    private int orgId;

    @a_2
    @c_2("code")
    private String orgCode;

    @a_2
    @c_2("color")
    private String orgColor;

    @a_2
    @c_2("appColor")
    private String orgAppColor;

    @a_2
    @c_2("name")
    private String orgName;

    @a_2
    @c_2("appIcon")
    private String appIconUrl;

    @a_2
    @c_2("mobileRegex")
    private String mobileRegex;

    @a_2
    @c_2("privacyPolicyUrl")
    private String privacyPolicyUrl;

    @a_2
    @c_2("countryCode")
    private String countryCode;

    @a_2
    @c_2("countryISO")
    private String countryISO;

    @a_2
    @c_2("totalSignedUp")
    private int totalSignedUp;

    /**
     * A String here, unlike the int counters around it, so it is not guaranteed to be numeric.
     */
    @a_2
    @c_2("totalStudents")
    private String totalStudents;

    @a_2
    @c_2("totalStudyMaterial")
    private int totalStudyMaterial;

    @a_2
    @c_2("appUrl")
    private String appUrl;

    @a_2
    @c_2("shareabilityData")
    private List<AppSharingData> appSharingDataList;

    @a_2
    @c_2("helpAndSupport")
    private CTAModel helpAndSupport;

    @a_2
    @c_2("contactUs")
    private DeeplinkModel contactUs;

    /**
     * No initializer, so this is null when the response omits "drawer", unlike helpVideos and
     * toolbarItems.
     */
    @a_2
    @c_2("drawer")
    private ArrayList<DrawerOptionsModel> drawerOptions;

    @a_2
    @c_2("buildType")
    private int buildType;

    @a_2
    @c_2("facebookAppId")
    private String facebookAppId;

    @a_2
    @c_2("facebookClientToken")
    private String facebookClientToken;

    @a_2
    @c_2("appUsageStartDate")
    private String appUsageStartDate;
    @a_2
    @c_2("isShareOnFacebookVisible")
    private int isShareOnFacebookVisible;
    @a_2
    @c_2("isPromotionalNotificationsOn")
    private int isPromotionalNotificationsOn;
    @a_2
    @c_2("isStoreEnabled")
    private int isStoreEnabled;
    @a_2
    @c_2("isPostfix")
    private int isPostfix;
    @a_2
    @c_2("isDiy")
    private int isDiy;

    @a_2
    @c_2("isWhatsAppEnabled")
    private int isWhatsAppEnabled;
    @a_2
    @c_2("resources")
    private int isResourcesFeature;

    @a_2
    @c_2("surveyEnabled")
    private int surveyEnabled;


    @a_2
    @c_2("isActiveSubscriber")
    private int isActiveSubscriber;

    @a_2
    @c_2("customTest")
    private int isCustomTestFeature;

    @a_2
    @c_2("currencySymbol")
    private String currencySymbol;

    /**
     * Boxed Long, so it is null when the key is absent, and unboxing it into a long without a
     * check throws.
     */
    @a_2
    @c_2("orgCreatedDate")
    private Long orgCreatedDate;

    @a_2
    @c_2("isInternationalFormat")
    private int isInternationalFormat;

    /**
     * Public as well as exposed through getIsAppLite/setIsAppLite, so it can be written without
     * going through the setter.
     */
    @a_2
    @c_2("isAppLite")
    public int isAppLite;

    @a_2
    @c_2("newLoader")
    private int newLoader;

    /**
     * Starts as YesNo.INVALID rather than YES or NO, so a response without this key can be told
     * apart from one that explicitly turns the feature off.
     */
    @a_2
    @c_2("isGroupStudyEnabled")
    private int isGroupStudyEnabled = AppConstants.YesNo.INVALID.getValue();

    @a_2
    @c_2("newLiveServiceEnabled")
    private int newLiveServiceEnabled;
    /**
     * Starts as an empty list so callers can iterate it when the key is absent. An explicit null
     * in the JSON or in setHelpVideos can still replace it.
     */
    @a_2
    @c_2("helpVideos")
    private ArrayList<HelpVideoData> helpVideos = new ArrayList<>();
    @a_2
    @c_2("toolbarConfig")
    private ArrayList<ToolbarItem> toolbarItems = new ArrayList<>();
    /**
     * Starts from the built-in default key; a response that carries youtubeKey replaces it.
     */
    @a_2
    @c_2("youtubeKey")
    private String youtubeKey = DefaultKeys.Companion.getYoutubeKey();
    @a_2
    @c_2("ytPlayerHtml")
    private String youtubeHtml;

    @c_2("weCategory")
    private String weCategory;

    @c_2("weCohort")
    private String weCohort;

    @c_2("weIsBlacklisted")
    private int weIsBlacklisted;

    @c_2("weIsSale")
    private int weIsSale;

    @c_2("weIsStore")
    private int weIsStore;

    /**
     * -1 serves as the "not sent" marker for this and the other ints initialised to -1, since 0
     * and 1 are both real values from the server.
     */
    @a_2
    @c_2("isWatermarkActive")
    private int isWatermarkActive = -1;
    @c_2("wmUrl")
    private String waterMarkUrl;

    @a_2
    @c_2("isVoiceNotes")
    private int isVoiceNotes = -1;

    @a_2
    @c_2("isNewStoreUI")
    private int isNewStoreUI;

    @a_2
    @c_2("isNotificationPanel")
    private int isNotificationPanel = -1;
    /**
     * Public and spelled holtine; getHoltine returns this same instance. The key it maps to is
     * clpHotline.
     */
    @a_2
    @c_2("clpHotline")
    public HotlineModel holtine;

    @a_2
    @c_2("toShowCategorySelection")
    private int toShowCategorySelection = -1;

    @a_2
    @c_2("practiceTestTag")
    private int practiceTestTag = -1;

    @a_2
    @c_2("practiceTestTagMsg")
    private String practiceTestTagMsg;

    @a_2
    @c_2("offlineDeletionOnLogout")
    private int offlineDeletionOnLogout = -1;

    /**
     * Stays -1 when the response omits it, so callers need to treat negative hours as unset rather
     * than as a zero-hour limit.
     */
    @a_2
    @c_2("offlineCheckMaxHours")
    private long offlineCheckMaxHours = -1;
    @c_2("sendSmsEnabled")
    private int sendSmsEnabled;

    /**
     * Defaults to YES, so screen casting stays restricted unless the response explicitly sends
     * another value.
     */
    @a_2
    @c_2("restrictScreenCast")
    private int restrictScreenCast = AppConstants.YesNo.YES.getValue();

    @a_2
    @c_2("isInternational")
    private int isInternational = AppConstants.YesNo.NO.getValue();

    /**
     * Being final, this field keeps its initializer value in ordinary Java code, which is why no
     * setter exists. A reflection-based JSON reader may still write to it.
     */
    @a_2
    @c_2("isGenericShare")
    private final int isGenericShare = AppConstants.YesNo.NO.getValue();

    /**
     * Payment, parent login, web socket and similar switches default to YES when the key is
     * missing. Flags defaulting to NO stay off until the server sends them.
     */
    @a_2
    @c_2("isPaymentEnabled")
    private int isPaymentEnabled = AppConstants.YesNo.YES.getValue();

    @a_2
    @c_2("isParentLoginAvailable")
    private int isParentLoginAvailable = AppConstants.YesNo.YES.getValue();

    /**
     * Defaults to the MOBILE type when the response does not specify how user info is saved.
     */
    @a_2
    @c_2("saveUserInfoType")
    private int saveUserInfoType = AppConstants.SaveUserInfoType.MOBILE.getValue();

    /**
     * The JSON key is isNewCourseView even though the field and its accessors are named for the
     * web store. Keep the key when renaming.
     */
    @a_2
    @c_2("isNewCourseView")
    private int isWebStoreEnabled = AppConstants.YesNo.YES.getValue();

    @a_2
    @c_2("allowExceedsCapabilitiesExo")
    private int allowExceedsCapabilitiesExo = AppConstants.YesNo.YES.getValue();

    @a_2
    @c_2("canAssignLiveClass")
    private int canAssignLiveClass = AppConstants.YesNo.NO.getValue();

    @a_2
    @c_2("isCourseMultipleValidityEnabled")
    private int isCourseMultipleValidityEnabled = AppConstants.YesNo.NO.getValue();

    /**
     * Empty string rather than null, so callers can test the length without a null check when the
     * key is absent.
     */
    @a_2
    @c_2("courseWebviewBaseUrl")
    private String webStoreUrl = "";

    @a_2
    @c_2("imgMarketing")
    private String imgMarketing = "";

    @a_2
    @c_2("isBatchVideoUploadEnabled")
    private int isBatchVideoUploadEnabled = 0;

    @c_2("isWatermarkImg")
    private int isWatermarkImg = 0;

    @c_2("isWebSocketEnabled")
    private int isWebSocketEnabled = AppConstants.YesNo.YES.getValue();

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<ToolbarItem> getToolbarItems() {
        return toolbarItems;
    }

    public void setToolbarItems(ArrayList<ToolbarItem> toolbarItems) {
        this.toolbarItems = toolbarItems;
    }

    public String getYoutubeKey() {
        return youtubeKey;
    }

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

    public void setIsGroupStudyEnabled(int isGroupStudyEnabled) {
        this.isGroupStudyEnabled = isGroupStudyEnabled;
    }


    public int getNewLiveServiceEnabled() {
        return newLiveServiceEnabled;
    }

    public ArrayList<HelpVideoData> getHelpVideos() {
        return helpVideos;
    }

    public void setHelpVideos(ArrayList<HelpVideoData> helpVideos) {
        this.helpVideos = helpVideos;
    }

    public int getNewLoader() {
        return newLoader;
    }

    public int getIsAppLite() {
        return isAppLite;
    }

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
        @a_2
        @c_2("enabled")
        private int enabled;

        @a_2
        @c_2("phoneNo")
        private String phoneNo;

        @a_2
        @c_2("contactName")
        private String contactName;



        public String getContactName() {
            return contactName;
        }

        public int getEnabled() {
            return enabled;
        }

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


    public String getWebStoreUrl() {
        return webStoreUrl;
    }

    public void setWebStoreUrl(String webStoreUrl) {
        this.webStoreUrl = webStoreUrl;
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
