/*
 * Answers the app's questions about feature switches, labels, positions, limits and URLs by
 * reading one configuration model that is parsed from a JSON string in shared preferences.
 * loadConfiguration parses that string on first use and caches the result in cachedConfiguration.
 * When nothing is stored, it caches the built-in model from defaultConfiguration instead. Most
 * getters first ask isConfigurationUpdated, which needs the model's flag to be exactly "1"; until
 * then they return a literal default written in the getter itself. Past that gate, some getters
 * keep their default when AppUtils.isEmpty reports the value empty, others return or compare the
 * raw value, and the numeric getters parse it and can throw. A few methods return fixed values or
 * delegate to the API client, and read no configuration at all.
 */
package app.config;

import com.tornevo.core.Appx;
import com.tornevo.core.model.ApiVersions;
import com.tornevo.core.model.Authentication;
import com.tornevo.core.model.Basic;
import com.tornevo.core.model.ConfigurationModel;
import com.tornevo.core.model.Course;
import com.tornevo.core.model.CurrentAffairs;
import com.tornevo.core.model.FilterKey;
import com.tornevo.core.model.FolderCourse;
import com.tornevo.core.model.JobAlerts;
import com.tornevo.core.model.PaidCourse;
import com.tornevo.core.model.Quiz;
import com.tornevo.core.model.Sections;
import com.tornevo.core.model.Social;
import com.tornevo.core.model.StudyMaterial;
import com.tornevo.core.model.Test;
import com.tornevo.core.model.TestPass;
import com.tornevo.core.utils.AppUtils;
import com.google.gson.Gson;
import oa.NumberParser;
import text.StringSearchUtils;

// Feature flags and labels read from the cached server configuration; each getter
// falls back to a built-in default until the configuration has been updated.
public final class AppConfig {

    /**
     * Whether buying is turned off in the app. The configuration names no such switch, so payments
     * stay on (each purchase still goes through its own check).
     */
    public static boolean isPaymentDisabled() {
        return false;
    }

    /**
     * The single shared object. It is needed only to call getApiUrl, the one instance method in
     * the class; every other method and field here is static.
     */
    public static final AppConfig instance = new AppConfig();
    /**
     * A second name for the same object, so instance == INSTANCE holds and code may use either
     * spelling.
     */
    public static final AppConfig INSTANCE = instance;
    /**
     * Null until the first loadConfiguration call; after that, it is the model the getters read
     * through loadConfiguration. It is public and assignable, so storing a new model here makes
     * the next getter call see it. Setting it back to null makes the next call parse preferences
     * again.
     */
    public static ConfigurationModel cachedConfiguration;

    /**
     * The configuration is read from preferences and parsed at most once per process. Later calls
     * return the same object, so a newer stored configuration is seen only after
     * cachedConfiguration is replaced.
     */
    /** The configuration the recorded-video lists read their options from. */
    public static ConfigurationModel getConfigOption() {
        // Delegates unchanged, so it returns the same cached object as loadConfiguration,
        // including the built-in default model when nothing is stored.
        return loadConfiguration();
    }

    /**
     * Most getters reach this method two or three times per call: once inside
     * isConfigurationUpdated and once or twice more to read the field. After the first call, each
     * of those reaches costs only one null comparison and a field read.
     */
    public static ConfigurationModel loadConfiguration() {
        // The parse is skipped whenever a model is cached, whether it came from preferences, from
        // the defaults, or from an assignment by other code.
        if (cachedConfiguration == null) {
            // When the "CONFIGURATION_MODEL" key is absent, the stored JSON is null and Gson
            // returns null rather than throwing. Malformed JSON makes Gson throw instead.
            cachedConfiguration = new Gson().fromJson(AppUtils.getPrefs(Appx.context).getString("CONFIGURATION_MODEL", null), ConfigurationModel.class);
            // This fallback guarantees loadConfiguration never returns null, which the getters
            // rely on when they chain straight into its sections.
            if (cachedConfiguration == null) {
                // The built-in defaults become the cached value, so they are not rebuilt on every
                // call.
                cachedConfiguration = AppConfig.defaultConfiguration();
            }
        }
        // If Gson throws on malformed JSON, the exception leaves the method before any assignment
        // and the field stays null. The next call then tries the parse again.
        return cachedConfiguration;
    }

    /**
     * This builds an in-memory fallback with every section filled. The top-level
     * configuration-updated flag is "", so isConfigurationUpdated() is false and every getter
     * returns its own hard-coded default rather than these values.
     */
    public static ConfigurationModel defaultConfiguration() {
        // Each section below is built by position, so an argument's meaning depends only on where
        // it sits; inserting or removing one value shifts every later field of that section. The
        // authentication section takes eight values here.
        Authentication authentication = new Authentication("0", "0", "0", "1", "0", "1", "1", "1");
        // The largest section, mixing flags with URLs and labels. Its literals include strings
        // that several getters also use as their own fallbacks, such as My Courses, Courses,
        // BottomMyCourseActivity, CHIPS and the backup API and chat URLs. Those getters return
        // their own literals rather than reading these while the model is not marked updated.
        Basic basic = new Basic("0", "1", "0", "1", "0", "1", "1", "1", "1", "0", "1", "0", "10", "1", "1", "0", "1",
                "0", "1", "300", "1", "1", "", "1", "10", "0", "1", "30", "0", "0", "1", "0", "1800", "0", "1", "0",
                "1", "0", "0", "0", "https://tools.example/code-editor123",
                "https://tools.example/code-fixer123", "", "0", "0", "0", "", "0", "0", "0", "0", "0", "3000",
                "0", "0", "1", "0", "7", "1", "0", "0", "1", "0", "0", "0", "0", "0", "0", "0", "0",
                "https://backup-api.example", "https://web-frontend.example", "1", "0", "0", "0", "0", "1", "1", "0",
                "0", "0", "", "0", "0", "0", "0", "1", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "0",
                "My Courses", "Courses", "BottomMyCourseActivity", "BottomMyCourseActivity", "0", "0", "0", "", "0",
                "1", "RAZORPAY_KEY_PLACEHOLDER", "0", "1", "1", "1", "1", "CHIPS", "0", "0", "0", "0",
                "https://video.example/", "0", "123456", "0", "0", "0", "0", "", "", "0", "0", "0", "1", "0",
                "0", "0", "0", "0", "0", "0", "0", "0", "", "1", "0", "0", "0", "0", "1", "", "0", "0", "1", "1", "0",
                "2", "1", "1", "3", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "", "api/password-protect-pdf4",
                "0", "0", "0", "0", "0", "0", "0", "0", "https://chat-portal.example", "0", "0", "0", "0",
                "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0");
        // The course section holds tab labels such as Live, Tests, Web and VOD, the button text
        // Join, and numeric strings such as 100 and 120. These equal the chat character limit and
        // recorded buffer fallbacks further down, which are written separately in those getters.
        Course course = new Course("0", "0", "100", "1", "0", "1", "0", "0", "0", "0", "1", "0", "0", "0", "Live", "1",
                "0", "Content", "Content", "0", "1", "0", "1", "0", "1", "0", "0", "0", "Tests", "1", "1", "", "Web",
                "0", "1", "0", "0", "0", "0", "VOD", "VOD", "0", "0", "0", "0", "0", "1", "1", "1", "0", "0", "0",
                "120", "120", "0", "0", "1", "0", "0", "0", "0", "0", "1", "0", "0", "0", "0", "0", "Join", "1", "7",
                "60", "0", "2", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "", "0", "1", "0", "1", "0",
                "0", "0", "0", "0", "1", "1", "http://live-hook.example/index.php/developer/dev/player2",
                "http://live-hook.example/index.php/developer/dev/player2",
                "https://video.example/app-player?isMobile=true", "0", "1", "0", "0", "0", "1");
        // Twelve values alternating -1 and 0, then six titles; the titles match the fallbacks of
        // the current affairs title getters, and -1 matches the position getters' fallback.
        CurrentAffairs currentAffairs = new CurrentAffairs("-1", "0", "-1", "0", "-1", "0", "-1", "0", "-1", "0", "-1", "0",
                "Videos", "Daily", "Monthly", "Quiz", "PDF", "Bytes");
        // Nine short numeric strings followed by four section titles: Vacancy, Results, Admit Card
        // and Syllabus.
        JobAlerts jobAlerts = new JobAlerts("1", "1", "1", "0", "0", "2", "1", "0", "-1", "Vacancy", "Results",
                "Admit Card", "Syllabus");
        // Carries 39, the same text getTestPassPrice returns as its fallback. The test pass
        // getters null-check this section because a parsed model may lack it, while this built one
        // always has it.
        TestPass testPass = new TestPass("0", "39", "", "0");
        // Thirteen values ending in 10. No getter in this class reads the quiz section.
        Quiz quiz = new Quiz("0", "1", "0", "0", "0", "1", "0", "1", "0", "1", "0", "1", "10");
        // No getter in this class reads this section either; its first value is 2500.
        Sections sections = new Sections("2500", "0", "0", "0");
        // All twenty social values are 0. The social flags compare against 1, so even a model
        // marked updated with these values would read them all as false.
        Social social = new Social("0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                "0", "0", "0");
        // Flags interleaved with the labels E-Books, Notes, Books and Syllabus, then a run of -1
        // and 0 values. The study material name getters fall back to the same labels.
        StudyMaterial studyMaterial = new StudyMaterial("1", "E-Books", "1", "0", "1", "Notes", "0", "Books", "0",
                "Syllabus", "0", "Books", "0", "-1", "-1", "-1", "-1", "-1", "0", "0", "0");
        // The test section places the titles Previous Year Papers, Test Title, Test PDF and Test
        // Subjective among its flags. The title getters below use equal fallback literals of their
        // own.
        Test test = new Test("0", "0", "1", "0", "0", "1", "0", "0", "0", "0", "0", "1", "Previous Year Papers", "1",
                "0", "1", "1", "0", "0", "0", "1", "0", "0", "0", "0", "1", "2", "3", "Test Title", "Test PDF",
                "Test Subjective", "Telegram", "0", "0", "0", "0", "0", "0", "0", "1", "1", "1", "1", "0", "0", "0",
                "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "1", "0", "0", "1");
        // Sixteen version values, all 1. Nothing in this class reads them.
        ApiVersions apiVersions = new ApiVersions("1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1",
                "1", "1");
        // All twenty-three filter keys are empty, matching the empty fallbacks of every filter key
        // getter below.
        FilterKey filterKey = new FilterKey("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "");
        // Tab titles such as Live, Content, Test, Forum, Quiz and Doubts AI, interleaved with
        // short numeric strings. The only field of this section read here is the Doubts AI title,
        // through getPaidCourseDoubtBuddyTitle.
        PaidCourse paidCourse = new PaidCourse("1", "Live", "1", "1", "Content", "0", "0", "Recorded Upcoming", "-1", "1",
                "Test", "2", "0", "Telegram", "-1", "0", "Forum", "-1", "0", "My Forum", "-1", "0", "Demo", "-1", "0",
                "VOD", "-1", "0", "Feed", "-1", "0", "Live Doubts", "-1", "0", "Video Doubts", "-1", "0", "Quiz", "-1",
                "0", "Timetable", "-1", "0", "Groups", "-1", "0", "Doubts AI", "-1");
        // A similar title list with Web where the paid course list has VOD, and no Doubts AI
        // entry. Only its Demo and Groups titles are read in this class.
        FolderCourse folderCourse = new FolderCourse("1", "Live", "0", "1", "Content", "1", "0", "Recorded Upcoming", "-1",
                "0", "Test", "-1", "0", "Telegram", "-1", "0", "Forum", "-1", "0", "My Forum", "-1", "0", "Demo", "-1",
                "0", "Web", "-1", "0", "Feed", "-1", "0", "Live Doubts", "-1", "0", "Video Doubts", "-1", "0", "Quiz",
                "-1", "0", "Timetable", "-1", "0", "Groups", "-1");
        // The first argument is the value later compared against "1" by isConfigurationUpdated.
        // Keeping it "" keeps all getters on their defaults until a server configuration is
        // stored.
        return new ConfigurationModel("", authentication, basic, "",
                course, currentAffairs,
                false,
                "", -1,
                "", jobAlerts,
                testPass, quiz, "", sections, social, studyMaterial, apiVersions,
                test, filterKey, "", false, paidCourse, folderCourse);
    }

    /**
     * This gates every getter in the class. A stored configuration whose flag is anything but
     * exactly "1", including null, is treated as not updated.
     */
    public static boolean isConfigurationUpdated() {
        // "1".equals(...) is used so a null flag yields false instead of a NullPointerException.
        return "1".equals(loadConfiguration().getConfigurationUpdated());
    }

    /**
     * This returns false until an updated configuration exists. After that, only the exact string
     * "1" enables the feature.
     */
    public static boolean isAdvancePasswordValidationEnabled() {
        // Once updated, a stored 1 gives true, while 0, true, yes and an empty string all give
        // false. Before an update, the authentication section is not read at all.
        if (!isConfigurationUpdated()) {
            return false;
        } else {
            return "1".equals(loadConfiguration().getAuthentication().getADVANCE_PASSWORD_VALIDATION());
        }
    }

    public static void checkEnableContactUpload() {
        if (isConfigurationUpdated()) {
            AppUtils.isEmpty(loadConfiguration().getBasic().getENABLE_CONTACT_UPLOAD());
        }
    }

    /**
     * Before an update, and for an empty stored key, callers get the empty fallback. Otherwise the
     * stored key is returned unchanged, with no trimming or case change.
     */
    public static String getSecondaryMainTileFilterKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFilterKey().getSECONDARY_MAIN_TILE_FILTER_KEY())) {
                // The second read goes through the same cached model as the check, so it returns
                // the same string that passed the emptiness test.
                result = loadConfiguration().getFilterKey().getSECONDARY_MAIN_TILE_FILTER_KEY();
            }
        }
        return result;
    }

    /**
     * Position getters return -1 by default. This one, together with the PDF, monthly, videos,
     * bytes, daily and syllabus variants, follows the same pattern: an empty value keeps the
     * default, and a non-numeric value throws NumberFormatException from Integer.parseInt.
     */
    public static int getQuizCurrentAffairsPosition() {
        // Nothing limits the result to valid positions. A stored 99 is returned as 99, so a caller
        // indexing a list with it must range-check it.
        int defaultValue = -1;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getQUIZ_CURRENT_AFFAIRS_POSITION())) {
                // Integer.parseInt accepts only an optional sign and digits, so 3 gives 3, +3
                // gives 3 and -1 gives -1. By contrast, 3.0 or a value with a leading space
                // throws. Of the parsing getters, only getSliderDelay handles a decimal point
                // itself.
                result = Integer.parseInt(loadConfiguration().getCurrentAffairs().getQUIZ_CURRENT_AFFAIRS_POSITION());
            }
        }
        return result;
    }

    /**
     * The PDF position of the current affairs section, with the same gate, emptiness check and
     * parse as the quiz position.
     */
    public static int getPdfCurrentAffairsPosition() {
        int defaultValue = -1;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getPDF_CURRENT_AFFAIRS_POSITION())) {
                result = Integer.parseInt(loadConfiguration().getCurrentAffairs().getPDF_CURRENT_AFFAIRS_POSITION());
            }
        }
        return result;
    }

    /**
     * A stored 0 gives 0, which differs from the -1 fallback, so a caller can tell a stored 0
     * apart from the unset case.
     */
    public static int getMonthlyCurrentAffairsPosition() {
        int defaultValue = -1;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getMONTHLY_CURRENT_AFFAIRS_POSITION())) {
                result = Integer.parseInt(loadConfiguration().getCurrentAffairs().getMONTHLY_CURRENT_AFFAIRS_POSITION());
            }
        }
        return result;
    }

    /**
     * Parsed the same way. A text beyond the int range, such as 3000000000, throws
     * NumberFormatException rather than wrapping or falling back.
     */
    public static int getVideosCurrentAffairsPosition() {
        int defaultValue = -1;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getVIDEOS_CURRENT_AFFAIRS_POSITION())) {
                result = Integer.parseInt(loadConfiguration().getCurrentAffairs().getVIDEOS_CURRENT_AFFAIRS_POSITION());
            }
        }
        return result;
    }

    /**
     * The bytes position, again with a -1 fallback for the not-updated and empty cases.
     */
    public static int getBytesCurrentAffairsPosition() {
        int defaultValue = -1;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getBYTES_CURRENT_AFFAIRS_POSITION())) {
                result = Integer.parseInt(loadConfiguration().getCurrentAffairs().getBYTES_CURRENT_AFFAIRS_POSITION());
            }
        }
        return result;
    }

    /**
     * The field is read once for the check and again for the parse. Both reads go through one
     * cached model, so the parsed text is the text that passed the check.
     */
    public static int getDailyCurrentAffairsPosition() {
        int defaultValue = -1;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getDAILY_CURRENT_AFFAIRS_POSITION())) {
                result = Integer.parseInt(loadConfiguration().getCurrentAffairs().getDAILY_CURRENT_AFFAIRS_POSITION());
            }
        }
        return result;
    }

    /**
     * The default of 2 here differs from the other job alert positions, which default to 1
     * (results), 0 (vacancy) and -1 (syllabus).
     */
    public static int getJobAlertAdmitCardPosition() {
        int defaultValue = 2;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getJobAlerts().getJOB_ALERT_ADMIT_CARD_POSITION())) {
                // A stored 4 gives 4. An empty stored value keeps 2 even after an update.
                result = Integer.parseInt(loadConfiguration().getJobAlerts().getJOB_ALERT_ADMIT_CARD_POSITION());
            }
        }
        return result;
    }

    public static int getJobAlertSyllabusPosition() {
        // The only job alert position with a negative fallback, so callers get -1 until a
        // non-empty value is stored.
        int defaultValue = -1;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getJobAlerts().getJOB_ALERT_SYLLABUS_POSITION())) {
                result = Integer.parseInt(loadConfiguration().getJobAlerts().getJOB_ALERT_SYLLABUS_POSITION());
            }
        }
        return result;
    }

    public static int getJobAlertResultPosition() {
        // A stored 1 and an empty field give callers the same answer, since both return 1.
        int defaultValue = 1;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getJobAlerts().getJOB_ALERT_RESULT_POSITION())) {
                result = Integer.parseInt(loadConfiguration().getJobAlerts().getJOB_ALERT_RESULT_POSITION());
            }
        }
        return result;
    }

    public static int getJobAlertVacancyPosition() {
        // With a fallback of 0, a stored 0 and an unset field are likewise indistinguishable to
        // callers.
        int defaultValue = 0;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getJobAlerts().getJOB_ALERT_VACANCY_POSITION())) {
                result = Integer.parseInt(loadConfiguration().getJobAlerts().getJOB_ALERT_VACANCY_POSITION());
            }
        }
        return result;
    }

    public static String getSecondaryMainTileRedirection() {
        // Uses the same BottomMyCourseActivity fallback as getMainTileRedirection, so both home
        // tiles resolve to the same text until the server sets them apart. The value is returned
        // as a string; nothing here opens a screen.
        String defaultValue = "BottomMyCourseActivity";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSECONDARY_MAIN_TILE_REDIRECTION())) {
                result = loadConfiguration().getBasic().getSECONDARY_MAIN_TILE_REDIRECTION();
            }
        }
        return result;
    }

    /**
     * An empty limit keeps 100. Any non-empty value must parse as an int or this throws.
     */
    public static int getChatCharacterLimit() {
        int defaultValue = 100;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getCHAT_CHARACTER_LIMIT())) {
                // No bounds are applied, so 0, -5 or 100000 are returned as parsed. A caller using
                // this as a maximum length must handle zero and negative values itself.
                result = Integer.parseInt(loadConfiguration().getCourse().getCHAT_CHARACTER_LIMIT());
            }
        }
        return result;
    }

    public static String getSecondaryMainTileTitleInHome() {
        // The label for the home's second tile. Its fallback, Courses, differs from the first
        // tile's My Courses.
        String defaultValue = "Courses";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSECONDARY_MAIN_TILE_TITLE_IN_HOME())) {
                result = loadConfiguration().getBasic().getSECONDARY_MAIN_TILE_TITLE_IN_HOME();
            }
        }
        return result;
    }

    /**
     * This has no emptiness check. Once the configuration is updated, a null or empty tab name
     * from the server is returned as is, replacing "Live".
     */
    public static String getLiveTabName() {
        String defaultValue = "Live";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getCourse().getLIVE_TAB_NAME();
        }
        return result;
    }

    public static String getBackupApiUrl() {
        // The fallback URL has no trailing slash and is returned verbatim. A stored URL is not
        // normalised either, so joining paths onto it is left to the caller.
        String defaultValue = "https://backup-api.example";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getBACKUP_API_URL())) {
                result = loadConfiguration().getBasic().getBACKUP_API_URL();
            }
        }
        return result;
    }

    public static String getTestSubjectiveTitle() {
        // An empty stored title keeps Test Subjective, unlike getTestTabName, which has no
        // emptiness check.
        String defaultValue = "Test Subjective";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getTEST_SUBJECTIVE_TITLE())) {
                result = loadConfiguration().getTest().getTEST_SUBJECTIVE_TITLE();
            }
        }
        return result;
    }

    /**
     * A non-empty server key replaces the built-in value. An empty or missing key keeps it.
     */
    public static String getRazorpayKey() {
        // The result is a plain string with no format check, so a non-empty stored key of any
        // shape reaches callers unchanged.
        String defaultValue = "RAZORPAY_KEY_PLACEHOLDER";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getRAZORPAY_KEY())) {
                result = loadConfiguration().getBasic().getRAZORPAY_KEY();
            }
        }
        return result;
    }

    public static String getRazorpayCheckoutName() {
        // Falls back to the empty string, so callers see empty text until the server supplies a
        // non-empty name.
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getRAZORPAY_CHECKOUT_NAME())) {
                result = loadConfiguration().getBasic().getRAZORPAY_CHECKOUT_NAME();
            }
        }
        return result;
    }

    public static String getSaveWithPasswordApiBaseUrl() {
        // Empty until a non-empty server value exists, so callers must handle an empty base URL
        // both before an update and when the stored field is empty.
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSAVE_WITH_PASSWORD_API_BASEURL())) {
                result = loadConfiguration().getBasic().getSAVE_WITH_PASSWORD_API_BASEURL();
            }
        }
        return result;
    }

    /**
     * There is no emptiness check, so the stored value, which may be null, replaces "".
     */
    public static String getInfoInHome() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getBasic().getINFO_IN_HOME();
        }
        return result;
    }

    public static String getTestPdfTitle() {
        // The PDF test title keeps Test PDF for an empty stored value, like the other checked test
        // titles.
        String defaultValue = "Test PDF";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getTEST_PDF_TITLE())) {
                result = loadConfiguration().getTest().getTEST_PDF_TITLE();
            }
        }
        return result;
    }

    public static String getTestTelegramTitle() {
        // The same checked pattern as the other test titles, with its own fallback label.
        String defaultValue = "Telegram";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getTEST_TELEGRAM_TITLE())) {
                result = loadConfiguration().getTest().getTEST_TELEGRAM_TITLE();
            }
        }
        return result;
    }

    /**
     * Like getLiveTabName, an updated configuration overrides "Tests" even with an empty or null
     * value.
     */
    public static String getTestTabName() {
        String defaultValue = "Tests";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getCourse().getTEST_TAB_NAME();
        }
        return result;
    }

    public static String getTestTitleTitle() {
        // Checked for emptiness like the PDF and subjective titles, so an updated but empty field
        // still yields Test Title.
        String defaultValue = "Test Title";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getTEST_TITLE_TITLE())) {
                result = loadConfiguration().getTest().getTEST_TITLE_TITLE();
            }
        }
        return result;
    }

    public static String getPaidCourseDoubtBuddyTitle() {
        // The only getter that reads the paid course section. Its fallback, Doubts AI, is also the
        // last title in the default paid course model.
        String defaultValue = "Doubts AI";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getPaidCourse().getPC_DOUBT_BUDDY_TITLE())) {
                result = loadConfiguration().getPaidCourse().getPC_DOUBT_BUDDY_TITLE();
            }
        }
        return result;
    }

    public static String getFolderCourseDemoTitle() {
        String defaultValue = "Demo";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            // This has no emptiness check, unlike getFolderCourseGroupsTitle, so an empty server
            // value blanks the title.
            result = loadConfiguration().getFolderCourse().getFC_DEMO_TITLE();
        }
        return result;
    }

    public static String getFolderCourseGroupsTitle() {
        String defaultValue = "Groups";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFolderCourse().getFC_GROUPS_TITLE())) {
                result = loadConfiguration().getFolderCourse().getFC_GROUPS_TITLE();
            }
        }
        return result;
    }

    /**
     * The test pass section is null-checked because a stored configuration may omit it. Without
     * the check, getTEST_PASS_PRICE would throw on a missing section.
     */
    public static String getTestPassPrice() {
        String defaultValue = "39";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (loadConfiguration().getTestPass() != null) {
                if (!AppUtils.isEmpty(loadConfiguration().getTestPass().getTEST_PASS_PRICE())) {
                    // The price stays text, for example 39, and is never parsed here. Callers that
                    // need a number must parse it and deal with non-numeric values.
                    result = loadConfiguration().getTestPass().getTEST_PASS_PRICE();
                }
            }
        }
        return result;
    }

    public static String getDoubtBuddyUrl() {
        // The fallback is empty, so before an update, or with an empty stored URL, callers receive
        // empty text rather than any address.
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getDOUBT_BUDDY_URL())) {
                result = loadConfiguration().getBasic().getDOUBT_BUDDY_URL();
            }
        }
        return result;
    }

    /**
     * This and the other study material name getters copy the server value without an emptiness
     * check. Null can reach callers once the configuration is updated.
     */
    public static String getEbooksInStudyMaterialName() {
        String defaultValue = "E-Books";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getStudyMaterial().getEBOOKS_IN_STUDY_MATERIAL_NAME();
        }
        return result;
    }

    public static String getNotesInStudyMaterialName() {
        // The notes label is copied unchecked once updated, the same as the e-books name.
        String defaultValue = "Notes";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getStudyMaterial().getNOTES_IN_STUDY_MATERIAL_NAME();
        }
        return result;
    }

    public static String getSliderRunningText() {
        // The slider's running text defaults to empty, so callers have no text to show until a
        // non-empty value is stored.
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSLIDER_RUNNING_TEXT())) {
                result = loadConfiguration().getBasic().getSLIDER_RUNNING_TEXT();
            }
        }
        return result;
    }

    public static String getStoreInStudyMaterialName() {
        // Unchecked, so an updated configuration whose field is empty yields an empty label
        // instead of Books.
        String defaultValue = "Books";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getStudyMaterial().getSTORE_IN_STUDY_MATERIAL_NAME();
        }
        return result;
    }

    public static String getStudyMaterialSyllabusName() {
        // The syllabus label, copied unchecked in the same way.
        String defaultValue = "Syllabus";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getStudyMaterial().getSTUDY_MATERIAL_SYLLABUS_NAME();
        }
        return result;
    }

    /**
     * This returns a URL default despite the name. A non-empty server value replaces it.
     */
    public static String getPlayerReferralCode() {
        String defaultValue = "https://video.example/";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getPLAYER_REFERAL_CODE())) {
                result = loadConfiguration().getBasic().getPLAYER_REFERAL_CODE();
            }
        }
        return result;
    }

    public static String getMainTileFilterKey() {
        // The main tile's filter key is emptiness-checked, unlike the folder course filter keys
        // further down, so an empty stored key returns the empty fallback.
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFilterKey().getMAIN_TILE_FILTER_KEY())) {
                result = loadConfiguration().getFilterKey().getMAIN_TILE_FILTER_KEY();
            }
        }
        return result;
    }

    public static String getWebChatUrl() {
        // The fallback is a fixed address that also appears in the default Basic section. A
        // non-empty stored URL replaces it verbatim.
        String defaultValue = "https://chat-portal.example";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getWEB_CHAT_URL())) {
                result = loadConfiguration().getBasic().getWEB_CHAT_URL();
            }
        }
        return result;
    }

    public static String getMainTileRedirection() {
        // Redirection for the first home tile; its fallback is shared with
        // getSecondaryMainTileRedirection.
        String defaultValue = "BottomMyCourseActivity";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getMAIN_TILE_REDIRECTION())) {
                result = loadConfiguration().getBasic().getMAIN_TILE_REDIRECTION();
            }
        }
        return result;
    }

    /** The screen the home's "view all courses" opens (a class of com.tornevo.core.activity); no key sets it. */
    public static String getViewAllActivityName() {
        return "FolderCoursesActivity";
    }

    /** The course filter the "view all courses" screen is opened with; no key sets it. */
    public static String getViewAllCourseFilter() {
        return "";
    }

    /** The course filter of the OTT home's first course section; no key sets it. */
    public static String getFirstSectionCourseFilter() {
        return "";
    }

    /** The course filter of the OTT home's second course section; no key sets it. */
    public static String getSecondSectionCourseFilter() {
        return "";
    }

    public static String getMainTileTitleInHome() {
        // Label for the first home tile, My Courses until a non-empty value is stored.
        String defaultValue = "My Courses";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getMAIN_TILE_TITLE_IN_HOME())) {
                result = loadConfiguration().getBasic().getMAIN_TILE_TITLE_IN_HOME();
            }
        }
        return result;
    }

    public static String getWebsiteDomainUrl() {
        // The fallback is empty text, and a stored domain is returned without any URL validation.
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getWEBSITE_DOMAIN_URL())) {
                result = loadConfiguration().getBasic().getWEBSITE_DOMAIN_URL();
            }
        }
        return result;
    }

    public static String getPdfInCurrentAffairsTitle() {
        // The current affairs title getters from here share one shape: gate, emptiness check, then
        // the stored title. Each fallback equals a title in the default current affairs model.
        String defaultValue = "PDF";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getPDF_IN_CURRENT_AFFAIRS_TITLE())) {
                result = loadConfiguration().getCurrentAffairs().getPDF_IN_CURRENT_AFFAIRS_TITLE();
            }
        }
        return result;
    }

    /**
     * The quiz title keeps Quiz for an empty stored value.
     */
    public static String getQuizTitleInCurrentAffairs() {
        String defaultValue = "Quiz";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getQUIZ_IN_CURRENT_AFFAIRS_TITLE())) {
                result = loadConfiguration().getCurrentAffairs().getQUIZ_IN_CURRENT_AFFAIRS_TITLE();
            }
        }
        return result;
    }

    /**
     * The videos title keeps Videos for an empty stored value.
     */
    public static String getVideosTitleInCurrentAffairs() {
        String defaultValue = "Videos";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getVIDEOS_IN_CURRENT_AFFAIRS_TITLE())) {
                result = loadConfiguration().getCurrentAffairs().getVIDEOS_IN_CURRENT_AFFAIRS_TITLE();
            }
        }
        return result;
    }

    public static String getMonthlyInCurrentAffairsTitle() {
        String defaultValue = "Monthly";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getMONTHLY_IN_CURRENT_AFFAIRS_TITLE())) {
                result = loadConfiguration().getCurrentAffairs().getMONTHLY_IN_CURRENT_AFFAIRS_TITLE();
            }
        }
        return result;
    }

    public static String getDailyInCurrentAffairsTitle() {
        String defaultValue = "Daily";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getDAILY_IN_CURRENT_AFFAIRS_TITLE())) {
                result = loadConfiguration().getCurrentAffairs().getDAILY_IN_CURRENT_AFFAIRS_TITLE();
            }
        }
        return result;
    }

    public static String getBytesInCurrentAffairsTitle() {
        String defaultValue = "Bytes";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCurrentAffairs().getBYTES_IN_CURRENT_AFFAIRS_TITLE())) {
                result = loadConfiguration().getCurrentAffairs().getBYTES_IN_CURRENT_AFFAIRS_TITLE();
            }
        }
        return result;
    }

    /**
     * These filter tag getters return the raw server value, which may be null once the
     * configuration is updated. Callers must handle null as well as "".
     */
    public static String getFolderCoursesFilterOneKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_ONE_KEY();
        }
        return result;
    }

    public static String getBuyNowText() {
        // The buy button text keeps Join for an empty stored value, unlike the tab name getters,
        // which accept empty text.
        String defaultValue = "Join";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getBUY_NOW_TEXT())) {
                result = loadConfiguration().getCourse().getBUY_NOW_TEXT();
            }
        }
        return result;
    }

    public static String getBrokerRedirectUrl() {
        // The broker redirect URL falls back to empty text.
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getBROKER_REDIRECT_URL())) {
                result = loadConfiguration().getCourse().getBROKER_REDIRECT_URL();
            }
        }
        return result;
    }

    /**
     * Only "1" and "2" are accepted from the server. Any other non-empty value, such as "3" or
     * "0", is ignored and the default "2" stands.
     */
    public static String getDefaultChatModeInLive() {
        String defaultValue = "2";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getDEFAULT_CHAT_MODE_IN_LIVE())) {
                // Both comparisons must stay. Dropping either one lets an unsupported mode through
                // or loses a supported one.
                if (kotlin.jvm.internal.Intrinsics.areEqual(loadConfiguration().getCourse().getDEFAULT_CHAT_MODE_IN_LIVE(), "1") || kotlin.jvm.internal.Intrinsics.areEqual(loadConfiguration().getCourse().getDEFAULT_CHAT_MODE_IN_LIVE(), "2")) {
                    // Stored 1 gives 1 and stored 2 gives 2, while stored 3 or 02 gives the
                    // fallback 2. The comparison is exact string equality through the Kotlin
                    // runtime helper, which also accepts a null argument without throwing.
                    result = loadConfiguration().getCourse().getDEFAULT_CHAT_MODE_IN_LIVE();
                }
            }
        }
        return result;
    }

    /**
     * Filter keys two through eight follow filter one and return the raw stored value without an
     * emptiness check.
     */
    public static String getFolderCoursesFilterTwoKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_TWO_KEY();
        }
        return result;
    }

    public static String getFolderCoursesFilterThreeKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_THREE_KEY();
        }
        return result;
    }

    public static String getFolderCoursesFilterFourKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOUR_KEY();
        }
        return result;
    }

    public static String getFolderCoursesFilterFiveKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FIVE_KEY();
        }
        return result;
    }

    public static String getFolderCoursesFilterSixKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_SIX_KEY();
        }
        return result;
    }

    public static String getFolderCoursesFilterSevenKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_SEVEN_KEY();
        }
        return result;
    }

    public static String getFolderCoursesFilterEightKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_EIGHT_KEY();
        }
        return result;
    }

    public static String getCustomTabLayoutType() {
        // Falls back to CHIPS. The stored text is returned as is, with no check that it names a
        // layout callers understand.
        String defaultValue = "CHIPS";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getCUSTOM_TAB_LAYOUT_TYPE())) {
                result = loadConfiguration().getBasic().getCUSTOM_TAB_LAYOUT_TYPE();
            }
        }
        return result;
    }

    /**
     * The value is kept as a string, so no numeric parsing happens and nothing here can throw on
     * non-digits.
     */
    public static String getChromeClientId() {
        String defaultValue = "123456";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getCHROME_CLIENT_ID())) {
                result = loadConfiguration().getBasic().getCHROME_CLIENT_ID();
            }
        }
        return result;
    }

    public static String getFolderCoursesFilterFolderThreeKey() {
        // The folder filter keys from here, unlike the plain folder course filter keys above, are
        // emptiness-checked and keep the empty fallback for empty stored values.
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_THREE_KEY())) {
                result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_THREE_KEY();
            }
        }
        return result;
    }

    public static String getFolderCoursesFilterFolderSixKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_SIX_KEY())) {
                result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_SIX_KEY();
            }
        }
        return result;
    }

    public static String getFolderCoursesFilterFolderTwoKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_TWO_KEY())) {
                result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_TWO_KEY();
            }
        }
        return result;
    }

    public static String getFolderCoursesFilterFolderOneKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_ONE_KEY())) {
                result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_ONE_KEY();
            }
        }
        return result;
    }

    public static String getFolderCoursesFilterFolderSevenKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_SEVEN_KEY())) {
                result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_SEVEN_KEY();
            }
        }
        return result;
    }

    public static String getFolderCoursesFilterFolderFourKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_FOUR_KEY())) {
                result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_FOUR_KEY();
            }
        }
        return result;
    }

    public static String getFolderCoursesFilterFolderFiveKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_FIVE_KEY())) {
                result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_FIVE_KEY();
            }
        }
        return result;
    }

    public static String getFolderCoursesFilterFolderEightKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_EIGHT_KEY())) {
                result = loadConfiguration().getFilterKey().getFOLDER_COURSES_FILTER_FOLDER_EIGHT_KEY();
            }
        }
        return result;
    }

    /**
     * Missing and empty both read as false. Only "1" enables the subscription.
     */
    public static boolean isNonPaidContentSubscriptionEnabled() {
        if (!isConfigurationUpdated()) {
            return false;
        } else {
            if (!AppUtils.isEmpty(loadConfiguration().getSocial().getNON_PAID_CONTENT_SUBSCRIPTION())) {
                return "1".equals(loadConfiguration().getSocial().getNON_PAID_CONTENT_SUBSCRIPTION());
            }
        }
        return false;
    }

    /**
     * For a false default, the unchecked comparison gives the same answers a checked one would:
     * true only for exactly 1, and false for empty text, null or any other value.
     */
    public static boolean isFolderDetailTabOnSliderShown() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getSHOW_FOLDER_DETAIL_TAB_ON_SLIDER());
        }
        return false;
    }

    /**
     * The default is true. It is used when the configuration is not updated, and also when it is
     * updated but the field is empty or null.
     */
    public static boolean isGridInSyllabusPdf() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getGRID_IN_SYLLABUS_PDF())) {
                return "1".equals(loadConfiguration().getBasic().getGRID_IN_SYLLABUS_PDF());
            }
        }
        return true;
    }

    /**
     * Unlike the checked getters, an updated configuration with an empty or null field gives false
     * here, not the default of true.
     */
    public static boolean isNotesInStudyMaterial() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getStudyMaterial().getNOTES_IN_STUDY_MATERIAL());
        }
        return true;
    }

    /**
     * Default false, so a stored 0, an empty field and a missing field all leave the payment form
     * hidden.
     */
    public static boolean isPaymentFormShown() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getSHOW_PAYMENT_FORM());
        }
        return false;
    }

    /**
     * Checked, but with a false default, so the emptiness test does not change the result: only a
     * stored 1 shows solutions.
     */
    public static boolean isSolutionsShownOnSubjectiveTest() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getSHOW_SOLUTIONS_ON_SUBJECTIVE_TEST())) {
                return "1".equals(loadConfiguration().getTest().getSHOW_SOLUTIONS_ON_SUBJECTIVE_TEST());
            }
        }
        return false;
    }

    /**
     * A stored 1 gives true; 0 or empty text gives false.
     */
    public static boolean isBlogsOpenedFromMainTile() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getOPEN_BLOGS_FROM_MAIN_TILE())) {
                return "1".equals(loadConfiguration().getBasic().getOPEN_BLOGS_FROM_MAIN_TILE());
            }
        }
        return false;
    }

    /**
     * This reads a Basic field. The Social section is read only by the subscription and dynamic
     * link sharing flags.
     */
    public static boolean isSocialsShownInHome() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getSHOW_SOCIALS_IN_HOME());
        }
        return false;
    }

    /**
     * Only a stored 1 gives true, so the default false also covers an updated but empty field.
     */
    public static boolean isCounsellingOpenedFromMainTile() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getOPEN_COUNSELLING_FROM_MAIN_TILE())) {
                return "1".equals(loadConfiguration().getBasic().getOPEN_COUNSELLING_FROM_MAIN_TILE());
            }
        }
        return false;
    }

    /**
     * Reads the Basic section, not the Test section, even though it concerns subjective tests.
     */
    public static boolean isSubjectiveTestTopScorersShown() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSHOW_SUBJECTIVE_TEST_TOP_SCORERS())) {
                return "1".equals(loadConfiguration().getBasic().getSHOW_SUBJECTIVE_TEST_TOP_SCORERS());
            }
        }
        return false;
    }

    /**
     * The study material search is off unless a stored value is exactly 1.
     */
    public static boolean isStudyMaterialSearchEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getStudyMaterial().getSTUDY_MATERIAL_SEARCH())) {
                return "1".equals(loadConfiguration().getStudyMaterial().getSTUDY_MATERIAL_SEARCH());
            }
        }
        return false;
    }

    /**
     * Reads the Course section. Because the default is false, an empty value and a 0 give the same
     * result.
     */
    public static boolean isDoubtBuddyInFolderCourse() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getDOUBT_BUDDY_IN_FOLDER_COURSE())) {
                return "1".equals(loadConfiguration().getCourse().getDOUBT_BUDDY_IN_FOLDER_COURSE());
            }
        }
        return false;
    }

    /**
     * Folder filters one to three in home are unchecked and filter four is checked. With false
     * defaults, all four give identical answers for the same stored text.
     */
    public static boolean isFolderFilterOneInHome() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getFOLDER_FILTER_ONE_IN_HOME());
        }
        return false;
    }

    public static boolean isFolderFilterTwoInHome() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getFOLDER_FILTER_TWO_IN_HOME());
        }
        return false;
    }

    public static boolean isFolderFilterThreeInHome() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getFOLDER_FILTER_THREE_IN_HOME());
        }
        return false;
    }

    public static boolean isFolderFilterFourInHome() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getFOLDER_FILTER_FOUR_IN_HOME())) {
                return "1".equals(loadConfiguration().getBasic().getFOLDER_FILTER_FOUR_IN_HOME());
            }
        }
        return false;
    }

    /**
     * Reads the Course section; true only for a stored 1.
     */
    public static boolean isDynamicCoursesFilterFixed() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getDYNAMIC_COURSES_FILTER_FIX())) {
                return "1".equals(loadConfiguration().getCourse().getDYNAMIC_COURSES_FILTER_FIX());
            }
        }
        return false;
    }

    /**
     * Unchecked with a false default, so the syllabus stays hidden for any value other than 1.
     */
    public static boolean isStudyMaterialSyllabusShown() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getStudyMaterial().getSTUDY_MATERIAL_SYLLABUS());
        }
        return false;
    }

    /**
     * Checked with a true default: before an update it gives true, and after an update an empty
     * value also gives true. A stored 0 gives false.
     */
    public static boolean isCustomFontInTestSeries() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getCUSTOM_FONT_IN_TEST_SERIES())) {
                return "1".equals(loadConfiguration().getTest().getCUSTOM_FONT_IN_TEST_SERIES());
            }
        }
        return true;
    }

    /**
     * Unchecked with a false default; only exactly 1 enables it.
     */
    public static boolean isPdfInStudyMaterial() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getStudyMaterial().getPDF_IN_STUDY_MATERIAL());
        }
        return false;
    }

    /**
     * Checked with a false default, so only a stored 1 turns it on.
     */
    public static boolean isTabUiAsHome() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getTAB_UI_AS_HOME())) {
                return "1".equals(loadConfiguration().getBasic().getTAB_UI_AS_HOME());
            }
        }
        return false;
    }

    /**
     * Unchecked with a true default. Before an update it gives true, but an updated configuration
     * with an empty field gives false, the same trap as isNotesInStudyMaterial.
     */
    public static boolean isEbooksInStudyMaterial() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getStudyMaterial().getEBOOKS_IN_STUDY_MATERIAL());
        }
        return true;
    }

    /**
     * False before an update and false for any stored value but 1.
     */
    public static boolean isPlayedFromPreviousPosition() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getPLAY_FROM_PREVIOUS_POSITION());
        }
        return false;
    }

    /**
     * Reads the Course section without an emptiness check; false unless the value is 1.
     */
    public static boolean isTelegramTabShown() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getTELEGRAM_TAB());
        }
        return false;
    }

    /**
     * The default of true applies only before an update. Afterwards, any value but "1", including
     * empty, disables it.
     */
    public static boolean isPlayInWakelock() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getPLAY_IN_WAKELOCK());
        }
        return true;
    }

    /**
     * A null test pass section or an empty field both fall through to false.
     */
    public static boolean isTestPassEnabled() {
        if (isConfigurationUpdated()) {
            if (loadConfiguration().getTestPass() != null) {
                if (!AppUtils.isEmpty(loadConfiguration().getTestPass().getTEST_PASS_ENABLED())) {
                    return "1".equals(loadConfiguration().getTestPass().getTEST_PASS_ENABLED());
                }
            }
        }
        return false;
    }

    /**
     * This is on by default. An updated but empty field keeps it on, and only an explicit non-"1"
     * value turns it off.
     */
    public static boolean isEmulatorSecurityEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getEMULATOR_SECURITY())) {
                return "1".equals(loadConfiguration().getBasic().getEMULATOR_SECURITY());
            }
        }
        return true;
    }

    /**
     * This field differs from the one isCombinedInResult reads, so the two flags can disagree.
     */
    public static boolean isTestResultCombinedQuestions() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getTEST_RESULT_COMBINED_QUESTIONS())) {
                return "1".equals(loadConfiguration().getTest().getTEST_RESULT_COMBINED_QUESTIONS());
            }
        }
        return false;
    }

    /**
     * Reads the Course section; only 1 allows playing processing videos.
     */
    public static boolean isProcessingVideoPlayEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getPLAY_PROCESSING_VIDEOS());
        }
        return false;
    }

    /**
     * The same null-section guard as isTestPassEnabled applies. A missing section means not
     * mandatory.
     */
    public static boolean isTestPassMandatory() {
        if (isConfigurationUpdated()) {
            if (loadConfiguration().getTestPass() != null) {
                if (!AppUtils.isEmpty(loadConfiguration().getTestPass().getTEST_PASS_MANDATORY())) {
                    return "1".equals(loadConfiguration().getTestPass().getTEST_PASS_MANDATORY());
                }
            }
        }
        return false;
    }

    /**
     * Unchecked with a false default, so any value other than exactly 1 leaves it off.
     */
    public static boolean isAadharEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getENABLE_AADHAR());
        }
        return false;
    }

    /**
     * Checked with a true default: stored 0 gives false, while stored 1 and an updated but empty
     * field both give true.
     */
    public static boolean isAppUiRevampEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getENABLE_APP_UI_REVAMP())) {
                return "1".equals(loadConfiguration().getBasic().getENABLE_APP_UI_REVAMP());
            }
        }
        return true;
    }

    /**
     * Reads the Course section; grid UI only for a stored 1.
     */
    public static boolean isGridUiInFolderCourses() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getGRID_UI_IN_FOLDER_COURSES())) {
                return "1".equals(loadConfiguration().getCourse().getGRID_UI_IN_FOLDER_COURSES());
            }
        }
        return false;
    }

    /**
     * Reads the Basic section; checked with a false default.
     */
    public static boolean isPlayerZoomInZoomOut() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getPLAYER_ZOOM_IN_ZOOM_OUT())) {
                return "1".equals(loadConfiguration().getBasic().getPLAYER_ZOOM_IN_ZOOM_OUT());
            }
        }
        return false;
    }

    /**
     * Reads the Basic section rather than the test pass section, so, unlike isTestPassEnabled, it
     * has no section null check.
     */
    public static boolean isTestPassTileAfterPurchase() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getTEST_PASS_TILE_AFTER_PURHCASE())) {
                return "1".equals(loadConfiguration().getBasic().getTEST_PASS_TILE_AFTER_PURHCASE());
            }
        }
        return false;
    }

    /**
     * Checked with a true default, so the picker stays on for an empty value and goes off only for
     * a non-empty value other than 1, such as 0.
     */
    public static boolean isBottomImagePickerEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getENABLE_BOTTOM_IMAGE_PICKER())) {
                return "1".equals(loadConfiguration().getBasic().getENABLE_BOTTOM_IMAGE_PICKER());
            }
        }
        return true;
    }

    /**
     * Unchecked with a false default; true only for a stored 1.
     */
    public static boolean isHelplineInHome() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getHELPLINE_IN_HOME());
        }
        return false;
    }

    /**
     * False before an update and for any stored value but 1.
     */
    public static boolean isPoweredByAppxShown() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getPOWERED_BY_APPX());
        }
        return false;
    }

    /**
     * Checked with a true default: only a non-empty value other than 1 turns the check off.
     */
    public static boolean isAadhaarCheckOnViewCourse() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getAADHAAR_CHECK_ON_VIEW_COURSE())) {
                return "1".equals(loadConfiguration().getBasic().getAADHAAR_CHECK_ON_VIEW_COURSE());
            }
        }
        return true;
    }

    /**
     * Same true-default checked pattern as the image picker: empty keeps it on and 0 turns it off.
     */
    public static boolean isBottomPdfPickerEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getENABLE_BOTTOM_PDF_PICKER())) {
                return "1".equals(loadConfiguration().getBasic().getENABLE_BOTTOM_PDF_PICKER());
            }
        }
        return true;
    }

    /**
     * Unchecked with a false default; true only for exactly 1.
     */
    public static boolean isPreviousLiveHidden() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getHIDE_PREVIOUS_LIVE());
        }
        return false;
    }

    /**
     * Checked with a true default, so the sheet form stays unless a non-empty value other than 1
     * is stored.
     */
    public static boolean isQualityDialogAsSheet() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getQUALITY_DIALOG_AS_SHEET())) {
                return "1".equals(loadConfiguration().getBasic().getQUALITY_DIALOG_AS_SHEET());
            }
        }
        return true;
    }

    /**
     * Checked with a true default: stored 0 gives false, while empty or 1 gives true.
     */
    public static boolean isTestResultNewUpdatedUi() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getTEST_RESULT_NEW_UPDATED_UI())) {
                return "1".equals(loadConfiguration().getTest().getTEST_RESULT_NEW_UPDATED_UI());
            }
        }
        return true;
    }

    /**
     * Checked with a false default, so the progress dialog is hidden only for a stored 1.
     */
    public static boolean isProgressDialogHidden() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getHIDE_PROGRESS_DIALOG())) {
                return "1".equals(loadConfiguration().getBasic().getHIDE_PROGRESS_DIALOG());
            }
        }
        return false;
    }

    /**
     * Unchecked with a true default: true before an update, but after an update an empty value
     * gives false.
     */
    public static boolean isTestSeriesViewDemoEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getTest().getTEST_SERIES_VIEW_DEMO());
        }
        return true;
    }

    /**
     * The same unchecked true-default pattern: a stored empty value turns it off once updated.
     */
    public static boolean isAlphabeticTestOptionsEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getTest().getAPLHABETIC_TEST_OPTIONS());
        }
        return true;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isCourseChatEnquiryEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getENABLE_COURSE_CHAT_ENQUIRY())) {
                return "1".equals(loadConfiguration().getBasic().getENABLE_COURSE_CHAT_ENQUIRY());
            }
        }
        return false;
    }

    /**
     * Checked with a true default, so QR payment is hidden before an update and for an empty
     * value. Only a non-empty value other than 1 shows it.
     */
    public static boolean isQrPaymentHidden() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getHIDE_QR_PAYMENT())) {
                return "1".equals(loadConfiguration().getBasic().getHIDE_QR_PAYMENT());
            }
        }
        return true;
    }

    /**
     * Reads the Test section; vertical form only for a stored 1.
     */
    public static boolean isQuizInVerticalForm() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getQUIZ_IN_VERTICAL_FORM())) {
                return "1".equals(loadConfiguration().getTest().getQUIZ_IN_VERTICAL_FORM());
            }
        }
        return false;
    }

    /**
     * Unchecked with a false default.
     */
    public static boolean isAppCategoryInHome() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getAPP_CATEGORY_IN_HOME());
        }
        return false;
    }

    /**
     * Checked with a true default: validity stays enabled for an empty value and is turned off by,
     * for example, 0.
     */
    public static boolean isCourseValidityEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getENABLE_COURSE_VALIDITY())) {
                return "1".equals(loadConfiguration().getCourse().getENABLE_COURSE_VALIDITY());
            }
        }
        return true;
    }

    /**
     * Unchecked with a false default; the report stays visible unless the value is exactly 1.
     */
    public static boolean isReportHiddenInLive() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getHIDE_REPORT_IN_LIVE());
        }
        return false;
    }

    /**
     * Reads the Basic section; true only for exactly 1.
     */
    public static boolean isTeacherRatingEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getRATE_TEACHER());
        }
        return false;
    }

    /**
     * Reads the Test section; unchecked with a false default.
     */
    public static boolean isAppDetailsInResult() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getTest().getAPP_DETAILS_IN_RESULT());
        }
        return false;
    }

    /**
     * Checked with a true default. This is the switch paired with getCustomTabLayoutType, whose
     * CHIPS fallback applies separately.
     */
    public static boolean isCustomTabLayoutEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getENABLE_CUSTOM_TAB_LAYOUT())) {
                return "1".equals(loadConfiguration().getBasic().getENABLE_CUSTOM_TAB_LAYOUT());
            }
        }
        return true;
    }

    /**
     * Unchecked with a false default, so the slider is shown unless the value is exactly 1.
     */
    public static boolean isSliderHidden() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getHIDE_SLIDER());
        }
        return false;
    }

    /**
     * Unchecked with a true default; once updated, an empty value gives false.
     */
    public static boolean isAppLogoForSharing() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getAPP_LOGO_FOR_SHARING());
        }
        return true;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isHrankarTypeUi() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getHRANKAR_TYPE_UI())) {
                return "1".equals(loadConfiguration().getBasic().getHRANKAR_TYPE_UI());
            }
        }
        return false;
    }

    /**
     * Reads the Test section; unchecked with a false default.
     */
    public static boolean isTestButtonsHiddenOnLock() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getTest().getHIDE_TEST_BUTTONS_ON_LOCK());
        }
        return false;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isInfo1AsWelcomeTitle() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getINFO1_AS_WELCOME_TITLE())) {
                return "1".equals(loadConfiguration().getBasic().getINFO1_AS_WELCOME_TITLE());
            }
        }
        return false;
    }

    /**
     * Likes are off unless a stored value is exactly 1.
     */
    public static boolean isItemLikeEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getENABLE_ITEM_LIKE())) {
                return "1".equals(loadConfiguration().getBasic().getENABLE_ITEM_LIKE());
            }
        }
        return false;
    }

    /**
     * Reads the Basic section. Checked with a true default, so the heading is hidden unless a
     * non-empty value other than 1 is stored.
     */
    public static boolean isTestSeriesNameHeadingHidden() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getHIDE_TEST_SERIES_NAME_HEADING())) {
                return "1".equals(loadConfiguration().getBasic().getHIDE_TEST_SERIES_NAME_HEADING());
            }
        }
        return true;
    }

    /**
     * This field is separate from the ones read by isTestimonialsShown and isTestimonialNewUi, so
     * the three flags are independent.
     */
    public static boolean isTestimonialDisplayed() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getTESTIMONIAL_DISPLAY());
        }
        return false;
    }

    /**
     * Checked with a true default: links stay enabled for an empty value and are disabled by, for
     * example, 0.
     */
    public static boolean isLinksInLiveChatMessageEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getENABLE_LINKS_IN_LIVE_CHAT_MESSAGE())) {
                return "1".equals(loadConfiguration().getBasic().getENABLE_LINKS_IN_LIVE_CHAT_MESSAGE());
            }
        }
        return true;
    }

    /**
     * Reads the Course section. Checked with a true default, so an empty value keeps true.
     */
    public static boolean isHorizontalFolderFilterOneUi() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getHORIZONTAL_FOLDER_FILTER_ONE_UI())) {
                return "1".equals(loadConfiguration().getCourse().getHORIZONTAL_FOLDER_FILTER_ONE_UI());
            }
        }
        return true;
    }

    /**
     * Checked with a false default; the old UI is used only for a stored 1.
     */
    public static boolean isHorizontalFeaturedFolderCoursesOldUi() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getHORIZONTAL_FEATURED_FOLDER_COURSES_OLD_UI())) {
                return "1".equals(loadConfiguration().getCourse().getHORIZONTAL_FEATURED_FOLDER_COURSES_OLD_UI());
            }
        }
        return false;
    }

    /**
     * Checked with a false default; true only for exactly 1.
     */
    public static boolean isRefreshCommentsEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getREFRESH_COMMENTS())) {
                return "1".equals(loadConfiguration().getBasic().getREFRESH_COMMENTS());
            }
        }
        return false;
    }

    /**
     * Reads the Test section; checked with a false default.
     */
    public static boolean isMultiAttemptsTestResultEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getENABLE_MULTI_ATTEMPTS_TEST_RESULT())) {
                return "1".equals(loadConfiguration().getTest().getENABLE_MULTI_ATTEMPTS_TEST_RESULT());
            }
        }
        return false;
    }

    /**
     * Unchecked with a false default, so downloads are removed only for a stored 1.
     */
    public static boolean isVideoDownloadRemoved() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getREMOVE_VIDEO_DOWNLOAD());
        }
        return false;
    }

    /**
     * Checked with a true default: 0 gives false, while empty or 1 gives true.
     */
    public static boolean isNewTestTitleUi() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getNEW_TEST_TITLE_UI())) {
                return "1".equals(loadConfiguration().getTest().getNEW_TEST_TITLE_UI());
            }
        }
        return true;
    }

    /**
     * Reads the Basic section even though it concerns the quiz list.
     */
    public static boolean isGridUsedInQuizList() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getUSE_GRID_IN_QUIZ_LIST())) {
                return "1".equals(loadConfiguration().getBasic().getUSE_GRID_IN_QUIZ_LIST());
            }
        }
        return false;
    }

    /**
     * This field differs from the one isTopScorersEnabled reads, so the new UI flag and the
     * enabled flag are independent.
     */
    public static boolean isNewUiTopScorerEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getENABLE_NEW_UI_TOP_SCORER())) {
                return "1".equals(loadConfiguration().getTest().getENABLE_NEW_UI_TOP_SCORER());
            }
        }
        return false;
    }

    /**
     * Unchecked. isContentSearchInFolderCourses is a separate, checked field with the same false
     * default.
     */
    public static boolean isSearchInFolderCourses() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getSEARCH_IN_FOLDER_COURSES());
        }
        return false;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isCategorizedFolderUi() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getCATEGORIZED_FOLDER_UI())) {
                return "1".equals(loadConfiguration().getCourse().getCATEGORIZED_FOLDER_UI());
            }
        }
        return false;
    }

    /**
     * Reads the Test section; checked with a false default.
     */
    public static boolean isSscTestInterfaceChangeOptionEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getENABLE_SSC_TEST_INTERFACE_CHANGE_OPTION())) {
                return "1".equals(loadConfiguration().getTest().getENABLE_SSC_TEST_INTERFACE_CHANGE_OPTION());
            }
        }
        return false;
    }

    /**
     * Search in the test list stays off unless the stored value is exactly 1.
     */
    public static boolean isSearchInTestListEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getENABLE_SEARCH_IN_TEST_LIST())) {
                return "1".equals(loadConfiguration().getTest().getENABLE_SEARCH_IN_TEST_LIST());
            }
        }
        return false;
    }

    /**
     * Unchecked with a false default, so the second home tile is shown only for a stored 1,
     * independent of its title and redirection getters.
     */
    public static boolean isSecondaryMainTileInHome() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getSECONDARY_MAIN_TILE_IN_HOME());
        }
        return false;
    }

    /**
     * Unchecked with a true default: before an update it gives true, and after an update any value
     * but 1, including empty, gives false.
     */
    public static boolean isViewCourseIfNotPurchased() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getVIEW_COURSE_IF_NOT_PURCHASED());
        }
        return true;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isSubjectiveTestTitleNewUi() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getSUBJECTIVE_TEST_TITLE_NEW_UI())) {
                return "1".equals(loadConfiguration().getTest().getSUBJECTIVE_TEST_TITLE_NEW_UI());
            }
        }
        return false;
    }

    /**
     * Reads the Course section; timestamps only for exactly 1.
     */
    public static boolean isVideoTimestampEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getVIDEO_TIMESTAMP())) {
                return "1".equals(loadConfiguration().getCourse().getVIDEO_TIMESTAMP());
            }
        }
        return false;
    }

    /**
     * Checked with a false default, so the check is off before an update and for empty or 0.
     */
    public static boolean isVpnCheckEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getVPN_CHECK())) {
                return "1".equals(loadConfiguration().getBasic().getVPN_CHECK());
            }
        }
        return false;
    }

    /**
     * Reads the Test section; checked with a false default.
     */
    public static boolean isTestBookmarkEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getENABLE_TEST_BOOKMARK())) {
                return "1".equals(loadConfiguration().getTest().getENABLE_TEST_BOOKMARK());
            }
        }
        return false;
    }

    /**
     * Unchecked with a true default; an updated but empty field turns it off.
     */
    public static boolean isVideoQuizEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getVIDEO_QUIZ_ENABLED());
        }
        return true;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isDisqualificationCheckInUi6() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getCHECK_DISQUALIFICATION_IN_UI6())) {
                return "1".equals(loadConfiguration().getTest().getCHECK_DISQUALIFICATION_IN_UI6());
            }
        }
        return false;
    }

    /**
     * Reads the Study Material section. Unchecked with a true default, so an updated empty field
     * gives false.
     */
    public static boolean isExtraFieldsInBookOrder() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getStudyMaterial().getEXTRA_FIELDS_IN_BOOK_ORDER());
        }
        return true;
    }

    /**
     * Reads the Test section; checked with a false default.
     */
    public static boolean isTestStatsEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getENABLE_TEST_STATS())) {
                return "1".equals(loadConfiguration().getTest().getENABLE_TEST_STATS());
            }
        }
        return false;
    }

    /**
     * Checked with a false default; true only for exactly 1.
     */
    public static boolean isPortraitOnLandscapeSet() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSET_PORTRAIT_ON_LANDSCAPE())) {
                return "1".equals(loadConfiguration().getBasic().getSET_PORTRAIT_ON_LANDSCAPE());
            }
        }
        return false;
    }

    /**
     * Unchecked with a true default: before an update it gives true, afterwards only a stored 1
     * keeps it.
     */
    public static boolean isWaterMarkForVideos() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getWATER_MARK_FOR_VIDEOS());
        }
        return true;
    }

    /**
     * Reads the Course section with the same unchecked true-default behaviour.
     */
    public static boolean isExampurStylePaidCourse() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getEXAMPUR_STYLE_PAID_COURSE());
        }
        return true;
    }

    /**
     * Checked with a false default; the buy option shows only for a stored 1.
     */
    public static boolean isBuyShownInFolderFilterCourses() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSHOW_BUY_IN_FOLDER_FILTER_COURSES())) {
                return "1".equals(loadConfiguration().getBasic().getSHOW_BUY_IN_FOLDER_FILTER_COURSES());
            }
        }
        return false;
    }

    /**
     * Reads a Test field distinct from the one isTestResultCombinedQuestions reads.
     */
    public static boolean isCombinedInResult() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getTest().getCOMBINED_IN_RESULT());
        }
        return false;
    }

    /**
     * Checked with a false default. isExpiryShownInTestSeries reads a separate Test field.
     */
    public static boolean isExpiryShownInStudyMaterial() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getStudyMaterial().getSHOW_EXPIRY_IN_STUDY_MATERIAL())) {
                return "1".equals(loadConfiguration().getStudyMaterial().getSHOW_EXPIRY_IN_STUDY_MATERIAL());
            }
        }
        return false;
    }

    /**
     * Unchecked with a false default. It decides only whether the tile shows; its title and
     * redirection come from their own getters.
     */
    public static boolean isMainTileInHome() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getMAIN_TILE_IN_HOME());
        }
        return false;
    }

    /**
     * Reads the Course section; unchecked with a false default.
     */
    public static boolean isChatShownInRecordedVideos() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getSHOW_CHAT_IN_RECORDED_VIDEOS());
        }
        return false;
    }

    /**
     * The web store switch, unchecked with a false default; its label comes from
     * getWebStoreInStudyMaterialName.
     */
    public static boolean isWebStoreInStudyMaterial() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getStudyMaterial().getWEB_STORE_IN_STUDY_MATERIAL());
        }
        return false;
    }

    /**
     * Checked with a true default, so the button shows unless a non-empty value other than 1 is
     * stored.
     */
    public static boolean isContentWatchButtonShown() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getSHOW_CONTENT_WATCH_BUTTON())) {
                return "1".equals(loadConfiguration().getCourse().getSHOW_CONTENT_WATCH_BUTTON());
            }
        }
        return true;
    }

    public static boolean isContentSearchInFolderCourses() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getCONTENT_SEARCH_IN_FOLDER_COURSES())) {
                return "1".equals(loadConfiguration().getCourse().getCONTENT_SEARCH_IN_FOLDER_COURSES());
            }
        }
        return false;
    }

    /**
     * Checked with a false default; the FAQ shows only for exactly 1.
     */
    public static boolean isCourseFaqShown() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getSHOW_COURSE_FAQ())) {
                return "1".equals(loadConfiguration().getCourse().getSHOW_COURSE_FAQ());
            }
        }
        return false;
    }

    /**
     * Independent of isNotificationWebUrlOpenedExternally, which reads its own field.
     */
    public static boolean isWebviewInNotification() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getWEBVIEW_IN_NOTIFICATION())) {
                return "1".equals(loadConfiguration().getBasic().getWEBVIEW_IN_NOTIFICATION());
            }
        }
        return false;
    }

    /**
     * Reads the Course section; checked with a false default.
     */
    public static boolean isVideoMarkAsComplete() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getVIDEO_MARK_AS_COMPLETE())) {
                return "1".equals(loadConfiguration().getCourse().getVIDEO_MARK_AS_COMPLETE());
            }
        }
        return false;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isCourseInstructorShown() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getSHOW_COURSE_INSTRUCTOR())) {
                return "1".equals(loadConfiguration().getCourse().getSHOW_COURSE_INSTRUCTOR());
            }
        }
        return false;
    }

    /**
     * Reads the Test section. Unchecked with a true default, so an updated empty field gives
     * false.
     */
    public static boolean isMathsViewEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getTest().getMATHS_VIEW_ENABLED());
        }
        return true;
    }

    /**
     * Reads the Course section with the same unchecked true-default behaviour.
     */
    public static boolean isDateTimeShownInPaidCourseRecordAdapter() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getSHOW_DATE_TIME_IN_PAID_COURSE_RECORD_ADAPTER());
        }
        return true;
    }

    /**
     * Reads the Test section; unchecked with a false default.
     */
    public static boolean isWebviewWideViewport() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getTest().getWEBVIEW_WIDE_VIEWPORT());
        }
        return false;
    }

    /**
     * Unchecked with a false default. isFeaturedNormalCoursesInHome reads its own field the same
     * way.
     */
    public static boolean isFeaturedFolderCoursesInHome() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getFEATURED_FOLDER_COURSES_IN_HOME());
        }
        return false;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isDefaultChatOnLiveClassShown() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSHOW_DEFAULT_CHAT_ON_LIVECLASS())) {
                return "1".equals(loadConfiguration().getBasic().getSHOW_DEFAULT_CHAT_ON_LIVECLASS());
            }
        }
        return false;
    }

    /**
     * Reads the Test section; checked with a false default.
     */
    public static boolean isZoomSupportInWebview() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getZOOM_SUPPORT_IN_WEBVIEW())) {
                return "1".equals(loadConfiguration().getTest().getZOOM_SUPPORT_IN_WEBVIEW());
            }
        }
        return false;
    }

    public static boolean isFeaturedNormalCoursesInHome() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getFEATURED_NORMAL_COURSES_IN_HOME());
        }
        return false;
    }

    /**
     * Checked with a true default: empty keeps the new UI, while 0 turns it off.
     */
    public static boolean isTestimonialNewUi() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getTESTIMONIAL_NEW_UI())) {
                return "1".equals(loadConfiguration().getBasic().getTESTIMONIAL_NEW_UI());
            }
        }
        return true;
    }

    /**
     * Checked with a false default. isEmbedsOpenedFromSecondaryTile reads a separate field.
     */
    public static boolean isEmbedsShownInHome() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSHOW_EMBEDS_IN_HOME())) {
                return "1".equals(loadConfiguration().getBasic().getSHOW_EMBEDS_IN_HOME());
            }
        }
        return false;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isChromeGoogleLoginEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getCHROME_GOOGLE_LOGIN())) {
                return "1".equals(loadConfiguration().getBasic().getCHROME_GOOGLE_LOGIN());
            }
        }
        return false;
    }

    /**
     * Unchecked with a true default; after an update, only a stored 1 keeps the new UI.
     */
    public static boolean isNewUiInFolderCourses() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getNEW_UI_IN_FOLDER_COURSES());
        }
        return true;
    }

    /**
     * Checked with a false default; sharing only for a stored 1.
     */
    public static boolean isFeedsSharingEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getENABLE_FEEDS_SHARING())) {
                return "1".equals(loadConfiguration().getBasic().getENABLE_FEEDS_SHARING());
            }
        }
        return false;
    }

    /**
     * The three solution display flags from here read separate Test fields, each checked with a
     * false default.
     */
    public static boolean isCorrectPercentageShownInSolution() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getDISPLAY_CORRECT_PERCENTAGE_IN_SOLUTION())) {
                return "1".equals(loadConfiguration().getTest().getDISPLAY_CORRECT_PERCENTAGE_IN_SOLUTION());
            }
        }
        return false;
    }

    public static boolean isRedirectToVideoCourseDetail() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getREDIRECT_TO_VIDEO_COURSE_DETAIL());
        }
        return false;
    }

    public static boolean isQuestionSelectionShownInSolution() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getDISPLAY_QUES_SELECTION_IN_SOLUTION())) {
                return "1".equals(loadConfiguration().getTest().getDISPLAY_QUES_SELECTION_IN_SOLUTION());
            }
        }
        return false;
    }

    public static boolean isTimeConsumedShownInSolution() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getDISPLAY_TIME_CONSUMED_IN_SOLUTION())) {
                return "1".equals(loadConfiguration().getTest().getDISPLAY_TIME_CONSUMED_IN_SOLUTION());
            }
        }
        return false;
    }

    /**
     * Reads the Test section, separately from the study material expiry flag.
     */
    public static boolean isExpiryShownInTestSeries() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getTest().getSHOW_EXPIRY_IN_TEST_SERIES())) {
                return "1".equals(loadConfiguration().getTest().getSHOW_EXPIRY_IN_TEST_SERIES());
            }
        }
        return false;
    }

    public static boolean isTestimonialsShown() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getSHOW_TESTIMONIALS());
        }
        return false;
    }

    /**
     * Checked with a true default, so pagination stays on for an empty value and is turned off by,
     * for example, 0.
     */
    public static boolean isPaginationInCourseList() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getPAGINATION_IN_COURSE_LIST())) {
                return "1".equals(loadConfiguration().getCourse().getPAGINATION_IN_COURSE_LIST());
            }
        }
        return true;
    }

    /**
     * Unchecked with a true default: shown before an update, and hidden after an update unless the
     * value is exactly 1.
     */
    public static boolean isUnpurchasedCoursesShown() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getSHOW_UNPURCHASED_COURSES());
        }
        return true;
    }

    /**
     * Reads the Course section; checked with a false default.
     */
    public static boolean isStartEndLayoutEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getSTART_END_LAYOUT())) {
                return "1".equals(loadConfiguration().getCourse().getSTART_END_LAYOUT());
            }
        }
        return false;
    }

    /**
     * Checked with a false default; the language shows only for a stored 1.
     */
    public static boolean isLanguageDisplayedInCourseList() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getDISPLAY_LANGUAGE_IN_COURSE_LIST())) {
                return "1".equals(loadConfiguration().getCourse().getDISPLAY_LANGUAGE_IN_COURSE_LIST());
            }
        }
        return false;
    }

    /**
     * One of four Social flags read the same unchecked way; each gives true only for exactly 1.
     */
    public static boolean isEbooksDynamicLinkSharingEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getSocial().getEBOOKS_DYNAMIC_LINK_SHARING());
        }
        return false;
    }

    /**
     * Reads the Test section. Unchecked with a true default, so an updated empty field gives
     * false.
     */
    public static boolean isTestResultShareShown() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getTest().getSHOW_TEST_RESULT_SHARE());
        }
        return true;
    }

    /**
     * Unchecked with a false default; prices show only for exactly 1.
     */
    public static boolean isTestSeriesPriceShown() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getTest().getSHOW_TEST_SERIES_PRICE());
        }
        return false;
    }

    /**
     * Reads the Course section; unchecked with a false default.
     */
    public static boolean isVodCoursesInFolder() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getVOD_COURSES_IN_FOLDER());
        }
        return false;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isPdfShownBelowVideo() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getOPEN_PDF_BELOW_VIDEO())) {
                return "1".equals(loadConfiguration().getCourse().getOPEN_PDF_BELOW_VIDEO());
            }
        }
        return false;
    }

    /**
     * Unchecked with a false default.
     */
    public static boolean isVideoSizeShown() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getSHOW_VIDEO_SIZE());
        }
        return false;
    }

    /**
     * Checked with a false default; external opening only for exactly 1.
     */
    public static boolean isExternalLinkOpenedFromSlider() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getOPEN_EXTERNAL_LINK_FROM_SLIDER())) {
                return "1".equals(loadConfiguration().getBasic().getOPEN_EXTERNAL_LINK_FROM_SLIDER());
            }
        }
        return false;
    }

    /**
     * Checked with a false default, so tile URLs open externally only for a stored 1.
     */
    public static boolean isTileUrlOpenedExternally() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getOPEN_TILE_URL_IN_EXTERNAL())) {
                return "1".equals(loadConfiguration().getBasic().getOPEN_TILE_URL_IN_EXTERNAL());
            }
        }
        return false;
    }

    public static boolean isCourseDynamicLinkSharingEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getSocial().getCOURSE_DYNAMIC_LINK_SHARING());
        }
        return false;
    }

    /**
     * Reads the Test section without an emptiness check.
     */
    public static boolean isTopScorersEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getTest().getTOP_SCORERS_ENABLED());
        }
        return false;
    }

    /**
     * Checked with a false default. The pre-purchase dialog flag below reads its own field.
     */
    public static boolean isPostPurchaseDialogDisplayed() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getDISPLAY_POST_PURCHASE_DIALOG())) {
                return "1".equals(loadConfiguration().getBasic().getDISPLAY_POST_PURCHASE_DIALOG());
            }
        }
        return false;
    }

    public static boolean isPrePurchaseDialogDisplayed() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getDISPLAY_PRE_PURCHASE_DIALOG())) {
                return "1".equals(loadConfiguration().getBasic().getDISPLAY_PRE_PURCHASE_DIALOG());
            }
        }
        return false;
    }

    /**
     * Checked with a false default; validity shows only for a stored 1.
     */
    public static boolean isValidityDisplayedInFolderCourse() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getDISPLAY_VALIDITY_IN_FOLDER_COURSE())) {
                return "1".equals(loadConfiguration().getBasic().getDISPLAY_VALIDITY_IN_FOLDER_COURSE());
            }
        }
        return false;
    }

    /**
     * Checked with a false default; true only for exactly 1.
     */
    public static boolean isLiveClassLinkOpenedExternally() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getOPEN_LIVE_CLASS_LINK_EXTERNAL())) {
                return "1".equals(loadConfiguration().getBasic().getOPEN_LIVE_CLASS_LINK_EXTERNAL());
            }
        }
        return false;
    }

    /**
     * Checked with a false default.
     */
    public static boolean isTestSeriesListingInHome() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSHOW_TEST_SERIES_LISTING_IN_HOME())) {
                return "1".equals(loadConfiguration().getBasic().getSHOW_TEST_SERIES_LISTING_IN_HOME());
            }
        }
        return false;
    }

    /**
     * Checked with a false default, so export download stays available unless the value is exactly
     * 1.
     */
    public static boolean isPdfExportDownloadDisabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getDISABLE_PDF_EXPORT_DOWNLOAD())) {
                return "1".equals(loadConfiguration().getBasic().getDISABLE_PDF_EXPORT_DOWNLOAD());
            }
        }
        return false;
    }

    /**
     * Checked with a false default, so the buy button stays enabled for empty text, 0 or any value
     * but 1.
     */
    public static boolean isBuyButtonDisabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getDISABLE_BUY_BUTTON())) {
                return "1".equals(loadConfiguration().getBasic().getDISABLE_BUY_BUTTON());
            }
        }
        return false;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isNotificationWebUrlOpenedExternally() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getOPEN_NOTIFICATION_WEB_TYPE_URL_EXTERNAL())) {
                return "1".equals(loadConfiguration().getBasic().getOPEN_NOTIFICATION_WEB_TYPE_URL_EXTERNAL());
            }
        }
        return false;
    }

    /**
     * Only the exact string "1" disables the fallback. Empty or missing means the fallback stays
     * on.
     */
    public static boolean isLiveChatFallbackDisabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getDISABLE_LIVECHAT_FALLBACK())) {
                return "1".equals(loadConfiguration().getBasic().getDISABLE_LIVECHAT_FALLBACK());
            }
        }
        return false;
    }

    public static boolean isEmbedsOpenedFromSecondaryTile() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getOPEN_EMBEDS_FROM_SECONDARY_TILE())) {
                return "1".equals(loadConfiguration().getBasic().getOPEN_EMBEDS_FROM_SECONDARY_TILE());
            }
        }
        return false;
    }

    /**
     * Checked with a false default.
     */
    public static boolean isShortsOpenedFromMainTile() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getOPEN_SHORTS_FROM_MAIN_TILE())) {
                return "1".equals(loadConfiguration().getBasic().getOPEN_SHORTS_FROM_MAIN_TILE());
            }
        }
        return false;
    }

    /**
     * Reads the Course section; unchecked with a false default, so the popup stays enabled unless
     * the value is exactly 1.
     */
    public static boolean isVideoPopupDisabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getCourse().getDISABLE_VIDEO_POPUP());
        }
        return false;
    }

    public static void checkShowViewDetails() {
        if (isConfigurationUpdated()) {
            "1".equals(loadConfiguration().getCourse().getSHOW_VIEW_DETAILS());
        }
    }

    /**
     * The switch paired with getStoreInStudyMaterialName. It is unchecked with a false default,
     * while that label defaults to Books.
     */
    public static boolean isStoreInStudyMaterial() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getStudyMaterial().getSTORE_IN_STUDY_MATERIAL());
        }
        return false;
    }

    /**
     * A Social flag read unchecked; true only for exactly 1.
     */
    public static boolean isBooksDynamicLinkSharingEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getSocial().getBOOKS_DYNAMIC_LINK_SHARING());
        }
        return false;
    }

    public static boolean isTestsDynamicLinkSharingEnabled() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getSocial().getTESTS_DYNAMIC_LINK_SHARING());
        }
        return false;
    }

    /**
     * Unchecked with a false default.
     */
    public static boolean isCardTypeSlider() {
        if (isConfigurationUpdated()) {
            return "1".equals(loadConfiguration().getBasic().getCARD_TYPE_SLIDER());
        }
        return false;
    }

    /**
     * Checked with a false default; true only for a stored 1.
     */
    public static boolean isRecaptchaOnVideoEnabled() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getENABLE_RECAPTCHA_ON_VIDEO())) {
                return "1".equals(loadConfiguration().getBasic().getENABLE_RECAPTCHA_ON_VIDEO());
            }
        }
        return false;
    }

    /**
     * Checked with a false default.
     */
    public static boolean isYoutubePlayer2OriginChanged() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getYOUTUBE_PLAYER2_ORIGIN_CHANGE())) {
                return "1".equals(loadConfiguration().getBasic().getYOUTUBE_PLAYER2_ORIGIN_CHANGE());
            }
        }
        return false;
    }

    /**
     * Checked with a false default; true only for exactly 1.
     */
    public static boolean isLatentUiChanges() {
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getLATENT_UI_CHANGES())) {
                return "1".equals(loadConfiguration().getBasic().getLATENT_UI_CHANGES());
            }
        }
        return false;
    }

    /**
     * The delay is read as whole units. "7.9" gives 7, "12" gives 12, and an empty or absent value
     * keeps the default of 10.
     */
    public static int getSliderDelay() {
        // Of the integer getters, only this one inspects the text for a dot before parsing. A
        // stored 0 or negative delay is returned as parsed, with no lower bound.
        int defaultValue = 10;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getBasic().getSLIDER_DELAY())) {
                // a decimal value is rounded down to whole units
                if (StringSearchUtils.contains(loadConfiguration().getBasic().getSLIDER_DELAY(), ".", false)) {
                    // Math.floor rounds toward negative infinity, so "-1.5" gives -2, not -1. A
                    // text containing a dot that is not a valid double, such as "1.2.3", throws
                    // NumberFormatException from Double.parseDouble.
                    result = (int) Math.floor(Double.parseDouble(loadConfiguration().getBasic().getSLIDER_DELAY()));
                } else {
                    // Text without a dot goes straight to Integer.parseInt. Any non-numeric value,
                    // or one beyond the int range, throws NumberFormatException instead of falling
                    // back to 10.
                    result = Integer.parseInt(loadConfiguration().getBasic().getSLIDER_DELAY());
                }
            }
        }
        return result;
    }

    /**
     * This returns the raw value once updated, which may be null.
     */
    public static String getPaidCoursesFilterOneKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getPAID_COURSES_FILTER_ONE_KEY();
        }
        return result;
    }

    public static String getPaidCoursesFilterTwoKey() {
        // Paid course filter keys two to four match filter one: raw stored values returned
        // unchecked once updated.
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getPAID_COURSES_FILTER_TWO_KEY();
        }
        return result;
    }

    public static String getPaidCoursesFilterThreeKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getPAID_COURSES_FILTER_THREE_KEY();
        }
        return result;
    }

    public static String getPaidCoursesFilterFourKey() {
        String defaultValue = "";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getFilterKey().getPAID_COURSES_FILTER_FOUR_KEY();
        }
        return result;
    }

    /**
     * The span is at least 1 in every path. Null, unparsable, zero or negative values all give 1,
     * so a caller can use the result as a grid column count without checking it.
     */
    public static int getGridSpanSyllabusPdfView() {
        // There is no separate default variable here; the single fallback return at the end covers
        // both the not-updated case and every rejected value.
        if (isConfigurationUpdated()) {
            // Read once into a local, so the null check and the parse see the same text.
            String gridSpan = loadConfiguration().getBasic().getGRID_SPAN_SYLLABUS_PDF_VIEW();
            Integer span;
            if (gridSpan != null) {
                // NumberParser.toIntOrNull is reached only for non-null text. Its null result for
                // unparsable text is what lets this getter avoid an exception, unlike the
                // Integer.parseInt getters.
                span = NumberParser.toIntOrNull(gridSpan);
            } else {
                span = null;
            }
            // The > 0 check sends "0" and "-3" to the fallback of 1, the same as missing text.
            if (span != null && span.intValue() > 0) {
                // Stored 3 gives 3. The earlier null check means the unboxing to int never meets
                // null.
                return span;
            }
        }
        return 1;
    }

    /**
     * An empty value keeps 120. A non-numeric value throws NumberFormatException.
     */
    public static int getRecordedMaxBufferTime() {
        int defaultValue = 120;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getRECORDED_MAX_BUFFER_TIME())) {
                // Stored 90 gives 90 and an empty field gives 120, while 1.5 throws
                // NumberFormatException.
                result = Integer.parseInt(loadConfiguration().getCourse().getRECORDED_MAX_BUFFER_TIME());
            }
        }
        return result;
    }

    /**
     * The default of 0 applies before an update or for an empty value. Non-numeric text throws.
     */
    public static int getChatDelay() {
        int defaultValue = 0;
        int result = defaultValue;
        if (isConfigurationUpdated()) {
            if (!AppUtils.isEmpty(loadConfiguration().getCourse().getCHAT_DELAY())) {
                // A negative stored delay such as -5 is returned as -5; no lower bound is applied.
                result = Integer.parseInt(loadConfiguration().getCourse().getCHAT_DELAY());
            }
        }
        return result;
    }

    /**
     * This shares its default "Books" with getStoreInStudyMaterialName but reads a separate field,
     * returned unchecked once updated.
     */
    public static String getWebStoreInStudyMaterialName() {
        String defaultValue = "Books";
        String result = defaultValue;
        if (isConfigurationUpdated()) {
            result = loadConfiguration().getStudyMaterial().getWEB_STORE_IN_STUDY_MATERIAL_NAME();
        }
        return result;
    }


    /** The base URL of the app's API. */
    public String getApiUrl() {
        // Reached through instance or INSTANCE. It returns whatever ApiClient.getBaseUrl returns
        // and reads nothing from the cached configuration.
        return app.api.ApiClient.getBaseUrl();
    }

    /** The Referer sent with downloads: the app's own API site. */
    public static String getRefererUrl() {
        // The static counterpart of getApiUrl. Both return the result of the same call,
        // independent of getBackupApiUrl.
        return app.api.ApiClient.getBaseUrl();
    }
}
