/*
 * Groups the server configuration into one object per section, plus two top-level text flags.
 * Values arrive either through the field-by-field JSON reader or through the long fallback
 * constructor. There are no setters, so once an instance is built it changes only through its
 * section objects. Every getter hands back the stored reference itself, so all callers share the
 * same section object. Any section the source omits is null, and readers must check for that.
 */
package com.tornevo.core.model;

/**
 * The app's server configuration: the white-label flags and labels that app.config.AppConfig
 * reads, one object per section. SplashActivity stores it (JSON) under "CONFIGURATION_MODEL".
 */
public class ConfigurationModel implements java.io.Serializable {
    /**
     * Both top-level flags are kept as raw text; nothing here parses them, so whatever spelling
     * the source uses reaches callers unchanged.
     */
    private String configurationUpdated;
    private String enableReferEarn;
    private Authentication authentication;
    private Basic basic;
    private Course course;
    private CurrentAffairs currentAffairs;
    private JobAlerts jobAlerts;
    private TestPass testPass;
    private Quiz quiz;
    private Sections sections;
    private Social social;
    private StudyMaterial studyMaterial;
    private ApiVersions apiVersions;
    private Test test;
    private FilterKey filterKey;
    private PaidCourse paidCourse;
    private FolderCourse folderCourse;

    /**
     * Leaves all seventeen fields null; an instance built this way answers null from every getter
     * until a reflective reader fills the fields.
     */
    public ConfigurationModel() {
    }

    /**
     * The built-in fallback (AppConfig.defaultConfiguration). Its top-level flags are all empty or
     * off there; the app reads only the configuration-updated flag and the refer-and-earn flag of
     * them, so the other top-level values are not kept.
     */
    public ConfigurationModel(String configurationUpdated, Authentication authentication, Basic basic, String enableReferEarn,
                              Course course, CurrentAffairs currentAffairs, boolean flag6, String value7, int value8,
                              String value9, JobAlerts jobAlerts, TestPass testPass, Quiz quiz, String value13,
                              Sections sections, Social social, StudyMaterial studyMaterial, ApiVersions apiVersions,
                              Test test, FilterKey filterKey, String value20, boolean flag21, PaidCourse paidCourse,
                              FolderCourse folderCourse) {
        // Fields are assigned by meaning, not by parameter order: enableReferEarn arrives fourth
        // yet is stored second. Since value7, value9, value13 and value20 are Strings like
        // configurationUpdated and enableReferEarn, a call that shifts a String by one position
        // still compiles but stores the wrong text or drops it.
        this.configurationUpdated = configurationUpdated;
        this.authentication = authentication;
        this.basic = basic;
        this.enableReferEarn = enableReferEarn;
        this.course = course;
        this.currentAffairs = currentAffairs;
        this.jobAlerts = jobAlerts;
        this.testPass = testPass;
        this.quiz = quiz;
        this.sections = sections;
        this.social = social;
        this.studyMaterial = studyMaterial;
        this.apiVersions = apiVersions;
        this.test = test;
        this.filterKey = filterKey;
        this.paidCourse = paidCourse;
        this.folderCourse = folderCourse;
    }

    public String getConfigurationUpdated() {
        return configurationUpdated;
    }

    public String getEnableReferEarn() {
        return enableReferEarn;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public Basic getBasic() {
        return basic;
    }

    public Course getCourse() {
        return course;
    }

    public CurrentAffairs getCurrentAffairs() {
        return currentAffairs;
    }

    public JobAlerts getJobAlerts() {
        return jobAlerts;
    }

    public TestPass getTestPass() {
        return testPass;
    }

    public Quiz getQuiz() {
        return quiz;
    }

    public Sections getSections() {
        return sections;
    }

    public Social getSocial() {
        return social;
    }

    public StudyMaterial getStudyMaterial() {
        return studyMaterial;
    }

    public ApiVersions getApiVersions() {
        return apiVersions;
    }

    public Test getTest() {
        return test;
    }

    public FilterKey getFilterKey() {
        return filterKey;
    }

    public PaidCourse getPaidCourse() {
        return paidCourse;
    }

    public FolderCourse getFolderCourse() {
        return folderCourse;
    }
}
