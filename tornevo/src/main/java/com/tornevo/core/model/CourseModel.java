/*
 * Carries one course as the server describes it: names, media links, teacher details, pricing,
 * validity, counts and flags, a nested book and study material, and lists of pricing plans,
 * subscriptions and up-sell entries. Every field has a plain getter and setter with no checks or
 * conversions, so values go in and out exactly as stored. Most flags, prices and counts are
 * Strings, and a few are ints or a boolean. Absent keys leave Strings and lists null and numbers 0
 * or false. Lists are stored and returned by reference and never copied, so editing a list that
 * was passed in or handed out changes this course.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * Server model CourseModel; fields named as the app reads them.
 */
public class CourseModel implements java.io.Serializable {
    private String accessRequested;
    /**
     * bookCompulsory is a text flag beside bookModel; nothing here requires bookModel to be set
     * when the flag is on, so the book can still be null then.
     */
    private String bookCompulsory;
    private BookModel bookModel;
    /**
     * courseDemoPdf and courseDemoPdfTitle are independent texts; either one can be null without
     * the other.
     */
    private String courseDemoPdf;
    private String courseDemoPdfTitle;
    private String courseDemoVideo;
    private String courseDescription;
    /**
     * Five fixed feature slots rather than a list: a sixth feature has no field, and unused slots
     * stay null.
     */
    private String courseFeature1;
    private String courseFeature2;
    private String courseFeature3;
    private String courseFeature4;
    private String courseFeature5;
    private String courseName;
    private String courseSlug;
    private String courseThumbnail;
    /**
     * Held as text next to the price fields; nothing here converts prices between currencies or
     * checks that a currency is set when enableInternationPricing is.
     */
    private String currency;
    private String disableDiscountCode;
    /**
     * Every price in this class is text (discountPrice, installmentAmount, mrp, offerPrice, price,
     * priceWithoutGst, uhsPrice and the book and study material prices). A reader doing arithmetic
     * must parse them, and for an absent key Double.parseDouble(null) throws NullPointerException,
     * whereas Integer.parseInt(null) throws NumberFormatException.
     */
    private String discountPrice;
    private String enableBrokerPurchase;
    private String enableInternationPricing;
    private String enableTabsControl;
    /**
     * startDate and endDate are raw text with no format enforced or parsed here, so comparing them
     * as strings orders them correctly only if the server sends a sortable form.
     */
    private String endDate;
    private String examCategory;
    private String expiryMode;
    private String folderWiseCourse;
    /**
     * id, itemId, linkedCourseId, subjectid, teacherId and test_series_id are opaque text; nothing
     * here checks that a linked id points at an existing record.
     */
    private String id;
    private String installmentAmount;
    private String isAadharMandatory;
    /**
     * An int, unlike the String flags around it, so an absent key reads as 0 and the value is
     * compared as a number.
     */
    private int isCombo;
    private String isFeatured;
    /**
     * isPaid (String) and is_paid (int) are separate fields filled from separate keys; setting one
     * never updates the other, so the two can disagree.
     */
    private String isPaid;
    private String isSebiFlowEnabled;
    private int is_paid;
    private String itemId;
    private String likesCount;
    private String link;
    private String linkedCourseId;
    /**
     * The mixed camelCase and snake_case names match the JSON keys field for field, since no name
     * mapping is declared; renaming a field stops it receiving its key.
     */
    private String linked_price_kicker;
    private String logo;
    private String mrp;
    private String offerPrice;
    private String offlineTest;
    /**
     * pdfCount, testCount and videoCount are counts held as text: Integer.parseInt("12") gives 12,
     * but an absent key leaves null, and parsing that throws NumberFormatException.
     */
    private String pdfCount;
    private String price;
    private String priceKicker;
    private String priceWithoutGst;
    /**
     * Null when the key is absent and empty when the array is empty, so readers check both before
     * showing plans.
     */
    private java.util.List<CoursePricingPlansModel> pricingPlans;
    /**
     * Another int switch: 0 is both what an absent key gives and what a sent zero gives.
     */
    private int showEmiPay;
    private String startDate;
    /**
     * Resolves to the nested CourseModel.StudyMaterial declared below, because a member class
     * hides a same-named type of the package; it is therefore not the section type that
     * ConfigurationModel uses, and the two cannot be swapped.
     */
    private StudyMaterial studyMaterial;
    private String studyMaterialCompulsory;
    private String subjectid;
    private java.util.List<CourseSubscriptionModel> subscriptions;
    private String teacherId;
    private String teacherImage;
    private String teacherName;
    private String testCount;
    private String testPassCompulsory;
    private String test_series_id;
    private String theme;
    /**
     * A List, so ids keep the order and any duplicates they arrived with.
     */
    private List<String> ticker_id;
    /**
     * Both layout values are text with no range check, so a reader turning tileSpan into a span
     * count must handle null and non-numbers.
     */
    private String tileSpan;
    private String tiles;
    private String title;
    private String totalTestTitle;
    private String totaltestpdf;
    private String uhsPrice;
    private List<CourseUpSellModel> upSellModelList;
    /**
     * validity and validityType are stored apart; nothing here combines them or checks that one is
     * set when the other is.
     */
    private String validity;
    private String validityType;
    private String videoCount;
    private String vodCourses;
    /**
     * The field isActive has accessors isActive() and setActive(...): a bean-style tool sees a
     * property named active, while a field-name JSON reader uses the key isActive, so the two
     * disagree on the name.
     */
    private boolean isActive;

    public String getAccessRequested() {
        return accessRequested;
    }

    public void setAccessRequested(String accessRequested) {
        this.accessRequested = accessRequested;
    }

    public String getBookCompulsory() {
        return bookCompulsory;
    }

    public void setBookCompulsory(String bookCompulsory) {
        this.bookCompulsory = bookCompulsory;
    }

    public BookModel getBookModel() {
        return bookModel;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    public String getCourseDemoPdf() {
        return courseDemoPdf;
    }

    public void setCourseDemoPdf(String courseDemoPdf) {
        this.courseDemoPdf = courseDemoPdf;
    }

    public String getCourseDemoPdfTitle() {
        return courseDemoPdfTitle;
    }

    public void setCourseDemoPdfTitle(String courseDemoPdfTitle) {
        this.courseDemoPdfTitle = courseDemoPdfTitle;
    }

    public String getCourseDemoVideo() {
        return courseDemoVideo;
    }

    public void setCourseDemoVideo(String courseDemoVideo) {
        this.courseDemoVideo = courseDemoVideo;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }

    public String getCourseFeature1() {
        return courseFeature1;
    }

    public void setCourseFeature1(String courseFeature1) {
        this.courseFeature1 = courseFeature1;
    }

    public String getCourseFeature2() {
        return courseFeature2;
    }

    public void setCourseFeature2(String courseFeature2) {
        this.courseFeature2 = courseFeature2;
    }

    public String getCourseFeature3() {
        return courseFeature3;
    }

    public void setCourseFeature3(String courseFeature3) {
        this.courseFeature3 = courseFeature3;
    }

    public String getCourseFeature4() {
        return courseFeature4;
    }

    public void setCourseFeature4(String courseFeature4) {
        this.courseFeature4 = courseFeature4;
    }

    public String getCourseFeature5() {
        return courseFeature5;
    }

    public void setCourseFeature5(String courseFeature5) {
        this.courseFeature5 = courseFeature5;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseSlug() {
        return courseSlug;
    }

    public void setCourseSlug(String courseSlug) {
        this.courseSlug = courseSlug;
    }

    public String getCourseThumbnail() {
        return courseThumbnail;
    }

    public void setCourseThumbnail(String courseThumbnail) {
        this.courseThumbnail = courseThumbnail;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDisableDiscountCode() {
        return disableDiscountCode;
    }

    public void setDisableDiscountCode(String disableDiscountCode) {
        this.disableDiscountCode = disableDiscountCode;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getEnableBrokerPurchase() {
        return enableBrokerPurchase;
    }

    public void setEnableBrokerPurchase(String enableBrokerPurchase) {
        this.enableBrokerPurchase = enableBrokerPurchase;
    }

    public String getEnableInternationPricing() {
        return enableInternationPricing;
    }

    public void setEnableInternationPricing(String enableInternationPricing) {
        this.enableInternationPricing = enableInternationPricing;
    }

    public String getEnableTabsControl() {
        return enableTabsControl;
    }

    public void setEnableTabsControl(String enableTabsControl) {
        this.enableTabsControl = enableTabsControl;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getExamCategory() {
        return examCategory;
    }

    public void setExamCategory(String examCategory) {
        this.examCategory = examCategory;
    }

    public String getExpiryMode() {
        return expiryMode;
    }

    public void setExpiryMode(String expiryMode) {
        this.expiryMode = expiryMode;
    }

    public String getFolderWiseCourse() {
        return folderWiseCourse;
    }

    public void setFolderWiseCourse(String folderWiseCourse) {
        this.folderWiseCourse = folderWiseCourse;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public String getIsAadharMandatory() {
        return isAadharMandatory;
    }

    public void setIsAadharMandatory(String isAadharMandatory) {
        this.isAadharMandatory = isAadharMandatory;
    }

    public int getIsCombo() {
        return isCombo;
    }

    public void setIsCombo(int isCombo) {
        this.isCombo = isCombo;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getIsSebiFlowEnabled() {
        return isSebiFlowEnabled;
    }

    public void setIsSebiFlowEnabled(String isSebiFlowEnabled) {
        this.isSebiFlowEnabled = isSebiFlowEnabled;
    }

    /**
     * Returns the int form, 0 both when the key is absent and when 0 is sent, unlike getIsPaid,
     * which returns null in the first case.
     */
    public int getIs_paid() {
        return is_paid;
    }

    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkedCourseId() {
        return linkedCourseId;
    }

    public void setLinkedCourseId(String linkedCourseId) {
        this.linkedCourseId = linkedCourseId;
    }

    public String getLinked_price_kicker() {
        return linked_price_kicker;
    }

    public void setLinked_price_kicker(String linked_price_kicker) {
        this.linked_price_kicker = linked_price_kicker;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMrp() {
        return mrp;
    }

    public void setMrp(String mrp) {
        this.mrp = mrp;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getOfflineTest() {
        return offlineTest;
    }

    public void setOfflineTest(String offlineTest) {
        this.offlineTest = offlineTest;
    }

    public String getPdfCount() {
        return pdfCount;
    }

    public void setPdfCount(String pdfCount) {
        this.pdfCount = pdfCount;
    }

    /**
     * Declared among the methods, yet a field like the others: the JSON reader fills it from the
     * key extendedValidityPrice, and it stays null when that key is absent.
     */
    private String extendedValidityPrice;

    public String getExtendedValidityPrice() {
        return extendedValidityPrice;
    }

    /** "-1" when an earlier purchase of the course can no longer be extended. */
    public void setExtendedValidityPrice(String extendedValidityPrice) {
        this.extendedValidityPrice = extendedValidityPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceKicker() {
        return priceKicker;
    }

    public void setPriceKicker(String priceKicker) {
        this.priceKicker = priceKicker;
    }

    /**
     * Returned as stored; no tax is added or removed here, so it need not match price less any
     * amount.
     */
    public String getPriceWithoutGst() {
        return priceWithoutGst;
    }

    public void setPriceWithoutGst(String priceWithoutGst) {
        this.priceWithoutGst = priceWithoutGst;
    }

    public java.util.List<CoursePricingPlansModel> getPricingPlans() {
        return pricingPlans;
    }

    public void setPricingPlans(java.util.List<CoursePricingPlansModel> pricingPlans) {
        this.pricingPlans = pricingPlans;
    }

    public int getShowEmiPay() {
        return showEmiPay;
    }

    public void setShowEmiPay(int showEmiPay) {
        this.showEmiPay = showEmiPay;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public StudyMaterial getStudyMaterial() {
        return studyMaterial;
    }

    public void setStudyMaterial(StudyMaterial studyMaterial) {
        this.studyMaterial = studyMaterial;
    }

    public String getStudyMaterialCompulsory() {
        return studyMaterialCompulsory;
    }

    public void setStudyMaterialCompulsory(String studyMaterialCompulsory) {
        this.studyMaterialCompulsory = studyMaterialCompulsory;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public java.util.List<CourseSubscriptionModel> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(java.util.List<CourseSubscriptionModel> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTestCount() {
        return testCount;
    }

    public void setTestCount(String testCount) {
        this.testCount = testCount;
    }

    public String getTestPassCompulsory() {
        return testPassCompulsory;
    }

    public void setTestPassCompulsory(String testPassCompulsory) {
        this.testPassCompulsory = testPassCompulsory;
    }

    public String getTest_series_id() {
        return test_series_id;
    }

    public void setTest_series_id(String test_series_id) {
        this.test_series_id = test_series_id;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public List<String> getTicker_id() {
        return ticker_id;
    }

    public void setTicker_id(List<String> ticker_id) {
        this.ticker_id = ticker_id;
    }

    public String getTileSpan() {
        return tileSpan;
    }

    public void setTileSpan(String tileSpan) {
        this.tileSpan = tileSpan;
    }

    public String getTiles() {
        return tiles;
    }

    public void setTiles(String tiles) {
        this.tiles = tiles;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotalTestTitle() {
        return totalTestTitle;
    }

    public void setTotalTestTitle(String totalTestTitle) {
        this.totalTestTitle = totalTestTitle;
    }

    public String getTotaltestpdf() {
        return totaltestpdf;
    }

    public void setTotaltestpdf(String totaltestpdf) {
        this.totaltestpdf = totaltestpdf;
    }

    public String getUhsPrice() {
        return uhsPrice;
    }

    public void setUhsPrice(String uhsPrice) {
        this.uhsPrice = uhsPrice;
    }

    public List<CourseUpSellModel> getUpSellModelList() {
        return upSellModelList;
    }

    public void setUpSellModelList(List<CourseUpSellModel> upSellModelList) {
        this.upSellModelList = upSellModelList;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getValidityType() {
        return validityType;
    }

    public void setValidityType(String validityType) {
        this.validityType = validityType;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }

    public String getVodCourses() {
        return vodCourses;
    }

    public void setVodCourses(String vodCourses) {
        this.vodCourses = vodCourses;
    }

    /**
     * False both for a course never set active and for one read from JSON without an isActive key.
     */
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * Describes the book offered with a course: an image link, a title and a price with its
     * kicker, all as text. It is Serializable like the outer class, so a CourseModel holding one
     * can still be written by Java serialization; element types of the lists must be serializable
     * too, or NotSerializableException follows.
     */
    public static class BookModel implements java.io.Serializable {
        private String image;
        /**
         * price and priceKicker are separate texts; nothing here derives one from the other.
         */
        private String price;
        private String priceKicker;
        private String title;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceKicker() {
            return priceKicker;
        }

        public void setPriceKicker(String priceKicker) {
            this.priceKicker = priceKicker;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /** The study material sold with the course. */
    public static class StudyMaterial implements java.io.Serializable {
        /**
         * price and discountPrice are both kept as given; no check makes the discount lower than
         * the price, and no saving is computed here.
         */
        private String title;
        private String price;
        private String discountPrice;
        private String image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        /**
         * Returns the stored link text or null; nothing here loads or validates it.
         */
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
