/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation. Each method
 * describes one request and returns an unexecuted Call; the caller runs it once with execute or
 * enqueue, or clones it to send it again. Fixed paths resolve against the base URL of whichever
 * Retrofit instance built the service. Methods taking @Url pick their address at call time, so one
 * response model can be read from other hosts or routes. Form methods send url-encoded fields and
 * @Body methods serialize an object through the converter. The interface holds no state and
 * enforces no call order, but the order, purchase and payment-link methods share field names
 * (userid or user_id, itemid or item_id, coupon_code, pricing_plan_id), so values used for one can
 * be passed unchanged to the next.
 */
package app.api;

import okhttp3.ResponseBody;

import com.tornevo.core.model.AllConceptsResponse;
import com.tornevo.core.model.AllRecordResponse;
import com.tornevo.core.model.AllRecordYoutubeClassResponse;
import com.tornevo.core.model.AllTopicResponse;
import com.tornevo.core.model.AllTopicYoutubeResponse;
import com.tornevo.core.model.ApiQuotaModel;
import com.tornevo.core.model.AppCategoryPostResponseModel;
import com.tornevo.core.model.AppCategoryResponseModel;
import com.tornevo.core.model.AttemptTestModel;
import com.tornevo.core.model.AudioResponseModel;
import com.tornevo.core.model.BharatXResponseModel;
import com.tornevo.core.model.BlockedAppResponse;
import com.tornevo.core.model.BlogCategoriesResponse;
import com.tornevo.core.model.CaResponse;
import com.tornevo.core.model.CategorizedBookResponseModel;
import com.tornevo.core.model.ChapterDataResponseModel;
import com.tornevo.core.model.Checksum;
import com.tornevo.core.model.ComboResponseModel;
import com.tornevo.core.model.CommoditiesResponseModel;
import com.tornevo.core.model.ConfigurationModel;
import com.tornevo.core.model.ConfigurationResponseModel;
import com.tornevo.core.model.ContactS3GenerationResponse;
import com.tornevo.core.model.CounsellingResponseModel;
import com.tornevo.core.model.CourseCategoriesModel;
import com.tornevo.core.model.CourseLiveDoubtExamResponseModel;
import com.tornevo.core.model.CourseLiveDoubtSubjectResponseModel;
import com.tornevo.core.model.CourseLiveDoubtTopicResponseModel;
import com.tornevo.core.model.CourseResponseModel;
import com.tornevo.core.model.CourseSubCategoryResponse;
import com.tornevo.core.model.CourseTestSeriesResponseModel;
import com.tornevo.core.model.CreateOrderForCartResponseModel;
import com.tornevo.core.model.CreateQRCodeResponseModel;
import com.tornevo.core.model.CurrenciesResponseModel;
import com.tornevo.core.model.CurrencyConversionResponseModel;
import com.tornevo.core.model.CurrentAffairBytesResponseModel;
import com.tornevo.core.model.CustomResponse;
import com.tornevo.core.model.DeletedDisabledItemsResponseModel;
import com.tornevo.core.model.DemoRequestResponseModel;
import com.tornevo.core.model.DiscountResponseModel;
import com.tornevo.core.model.DoubtCommentResponseModel;
import com.tornevo.core.model.DoubtExamResponseModel;
import com.tornevo.core.model.DoubtListResponseModel;
import com.tornevo.core.model.DynamicTilesModel;
import com.tornevo.core.model.EPSpecialResponse;
import com.tornevo.core.model.EligibilityCalculatorModel;
import com.tornevo.core.model.FAQResponseModel;
import com.tornevo.core.model.FacultyResponseModel;
import com.tornevo.core.model.FeaturedDiscountsResponseModel;
import com.tornevo.core.model.FeaturedStocksResponseModel;
import com.tornevo.core.model.FeedResponseModel;
import com.tornevo.core.model.FirebaseModelResponce;
import com.tornevo.core.model.FirebaseTokenResponce;
import com.tornevo.core.model.FolderCourseContentsResponseModel;
import com.tornevo.core.model.FolderCourseResponseModel;
import com.tornevo.core.model.FolderLevelCourseResponseModel;
import com.tornevo.core.model.GeneralResponse;
import com.tornevo.core.model.GenericModel;
import com.tornevo.core.model.GoogleDriveCourseListResponse;
import com.tornevo.core.model.HelpResponseModel;
import com.tornevo.core.model.InsertOrderOnPaymentFailureModel;
import com.tornevo.core.model.InstantDoubtsAnswerResponse;
import com.tornevo.core.model.InstantDoubtsResponse;
import com.tornevo.core.model.InstantDoubtsUpdateViewResponseModel;
import com.tornevo.core.model.InstructorResponseModel;
import com.tornevo.core.model.InstructorSearchResponseModel;
import com.tornevo.core.model.ItemAccessRequestModel;
import com.tornevo.core.model.JobNotificationResponse;
import com.tornevo.core.model.LiveInteractiveGenerateTokenModel;
import com.tornevo.core.model.LiveInteractiveResponseModel;
import com.tornevo.core.model.LiveMyCourseResponse;
import com.tornevo.core.model.LiveTestModel;
import com.tornevo.core.model.LiveUpcomingRecordedResponse;
import com.tornevo.core.model.LiveUpcomingResponse;
import com.tornevo.core.model.MaterialResponse;
import com.tornevo.core.model.ModelAllCourseResponse;
import com.tornevo.core.model.ModelLiveClassesResponse;
import com.tornevo.core.model.ModelPostTimeRemainingLiveClassResponse;
import com.tornevo.core.model.ModelPurchasedCourseResponse;
import com.tornevo.core.model.ModelTimeRemainingLiveClassResponse;
import com.tornevo.core.model.MpdDrmLinksResponse;
import com.tornevo.core.model.MyCourseStudyResponse;
import com.tornevo.core.model.MyPurchaseResponse;
import com.tornevo.core.model.NavigationLiveClassModel;
import com.tornevo.core.model.NewBlogsResponseModel;
import com.tornevo.core.model.NewBookResponseModel;
import com.tornevo.core.model.NoteCategoryResponseModel;
import com.tornevo.core.model.OTPSignInResponse;
import com.tornevo.core.model.OfflineCenterCourseResponse;
import com.tornevo.core.model.OfflineCentersResponse;
import com.tornevo.core.model.OfflineTest;
import com.tornevo.core.model.OmrUserRankModel;
import com.tornevo.core.model.PDFNotesDynamicListResponseModel;
import com.tornevo.core.model.PDFNotesDynamicResponseModel;
import com.tornevo.core.model.ParentFolderLevelCourseResponseModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PopUpResponseModel;
import com.tornevo.core.model.PostWatchVideoResponse;
import com.tornevo.core.model.PreviousLiveVideoResponseModel;
import com.tornevo.core.model.ProductByIdResponse;
import com.tornevo.core.model.ProductResponse;
import com.tornevo.core.model.PurchaseInvoiceResponse;
import com.tornevo.core.model.QRCodePaymentStatusResponseModel;
import com.tornevo.core.model.QualityResponseModel;
import com.tornevo.core.model.QuestionResponseModel;
import com.tornevo.core.model.QuickLinkResponseModel;
import com.tornevo.core.model.QuizExamsResponse;
import com.tornevo.core.model.QuizQuestionsResponse;
import com.tornevo.core.model.QuizSolutionResponseModel;
import com.tornevo.core.model.QuizTestSeriesResponseModel;
import com.tornevo.core.model.QuizTitleByIdResponse;
import com.tornevo.core.model.QuizTitlesResponseModel;
import com.tornevo.core.model.RankResponse;
import com.tornevo.core.model.RazorPayOrderModel;
import com.tornevo.core.model.ReattemptTestModel;
import com.tornevo.core.model.RecordedUpcomingResponseModel;
import com.tornevo.core.model.ReportQuestionRequestModel;
import com.tornevo.core.model.ReportQuizQuestionBodyModel;
import com.tornevo.core.model.RequestFormPostModel;
import com.tornevo.core.model.S3GenerationModel;
import com.tornevo.core.model.S3GenerationResponce;
import com.tornevo.core.model.SearchRequestModel;
import com.tornevo.core.model.SearchResponseModel;
import com.tornevo.core.model.SearchSharesResponseModel;
import com.tornevo.core.model.SelectedSubjectiveTest;
import com.tornevo.core.model.SensexNiftyResponseModel;
import com.tornevo.core.model.ShareDetailResponseModel;
import com.tornevo.core.model.ShortsResponseModel;
import com.tornevo.core.model.SignInResponse;
import com.tornevo.core.model.SignUpResponse;
import com.tornevo.core.model.SliderCourseResponse;
import com.tornevo.core.model.SliderResponse;
import com.tornevo.core.model.SocialSignInResponse;
import com.tornevo.core.model.StatusResponseModel;
import com.tornevo.core.model.StockTrackerResponseModel;
import com.tornevo.core.model.StoreSearchResponseModel;
import com.tornevo.core.model.StudyMaterialUniqueCategoryResponse;
import com.tornevo.core.model.StudyPassContentResponse;
import com.tornevo.core.model.StudyPassResponse;
import com.tornevo.core.model.SubCategoryResponseModel;
import com.tornevo.core.model.SubmitOrderResponse;
import com.tornevo.core.model.SubscriptionPaymentResponseModel;
import com.tornevo.core.model.TeacherCourseResponseModel;
import com.tornevo.core.model.TeacherPaidCourseResponseModel;
import com.tornevo.core.model.TelegramResponse;
import com.tornevo.core.model.TelegramShareResponse;
import com.tornevo.core.model.TestAnalysisModel;
import com.tornevo.core.model.TestAnalysisUrlModel;
import com.tornevo.core.model.TestAttemptServerResponseModel;
import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPassSubscriptionResponseModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.tornevo.core.model.TestSectionResponseModel;
import com.tornevo.core.model.TestSeriesByIdResponseModel;
import com.tornevo.core.model.TestSeriesResponseModel;
import com.tornevo.core.model.TestSeriesSubjectResponseModel;
import com.tornevo.core.model.TestSubjectivePostRequestModel;
import com.tornevo.core.model.TestSubjectiveResponseResultModel;
import com.tornevo.core.model.TestTermsResponse;
import com.tornevo.core.model.TestTitleByIdResponseModel;
import com.tornevo.core.model.TestTitleResponseModel;
import com.tornevo.core.model.TestimonialsResponseModel;
import com.tornevo.core.model.TilesResponse;
import com.tornevo.core.model.TimeTableResponse;
import com.tornevo.core.model.TopGainersResponseModel;
import com.tornevo.core.model.TopLoosersResponseModel;
import com.tornevo.core.model.TopScorersResponseModel;
import com.tornevo.core.model.TrendingNewsResponseModel;
import com.tornevo.core.model.UpdateNameResponse;
import com.tornevo.core.model.UpdateTestAttemptRequestModel;
import com.tornevo.core.model.UserHelpResponseModel;
import com.tornevo.core.model.UserLikedCourses;
import com.tornevo.core.model.UserSessionModel;
import com.tornevo.core.model.VideoCompletionResponse;
import com.tornevo.core.model.VideoDetailsResponseModel;
import com.tornevo.core.model.VideoDoubtUserResponseModel;
import com.tornevo.core.model.VideoRestrictionResponseModel;
import com.tornevo.core.model.VimeoVideoRequestResponse;
import com.tornevo.core.model.WorkShopDetailsResponse;
import com.tornevo.core.model.WorkShopResponse;
import com.tornevo.core.model.WorkshopSessions;
import com.tornevo.core.model.YoutubeApiModel;
import com.tornevo.core.model.YoutubeClassExamListResponse;
import com.tornevo.core.model.YoutubeClassResponse;
import com.tornevo.core.model.YoutubeClassStudyResponse;
import com.tornevo.core.model.YoutubeDataApiModel;
import com.tornevo.core.model.YoutubeLiveAndUpcomingResponseModel;
import com.tornevo.core.model.YoutubeSubsciptionData;
import com.tornevo.core.model.ZoomResponseModel;
import com.tornevo.core.model.bookMarkTest.GetSavedQuestionsRes;
import com.tornevo.core.model.bookMarkTest.ToggleSaveQuestionReq;
import com.tornevo.core.model.bookMarkTest.ToggleSaveQuestionRes;
import com.tornevo.core.model.createTest.CTGenerateQuesRequestModel;
import com.tornevo.core.model.createTest.CTGenerateQuesResponseModel;
import com.tornevo.core.model.createTest.CTSectionResponseModel;
import com.tornevo.core.model.createTest.CTSeriesResponseModel;
import com.tornevo.core.model.highScorerModel.HighScorerModel;
import com.tornevo.core.model.liveVideoDetailsModel.LiveVideoDetailsResponseModel;
import com.tornevo.core.model.pdfWaterMark.PdfWatermarkResponseModel;
import com.tornevo.core.model.testSeriesModels.TestSeriesCategoriesResponse;
import com.tornevo.core.model.testStats.TestStatsResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppApiService {

    @FormUrlEncoded
    @POST("post/userLogin")
    Call<SignInResponse> loginUser(@Field("email") String email, @Field("password") String password, @Field("devicetoken") String devicetoken, @Field("mydeviceid") String deviceId);

    /**
     * userId is a primitive int and is always sent, including 0. start is a String, so passing
     * null leaves start out of the query.
     */
    @GET("get/slider")
    Call<SliderResponse> getSliders(@Query("start") String start, @Query("userid") int userId);

    /**
     * get/courselist is also declared by getAllCourses, getCourseListApi, getAllCourseList and
     * getTeacherCourseList, each with its own parameters and response class. The converter maps
     * the same JSON onto whichever model the method names, and it drops fields that model lacks.
     */
    @GET("get/courselist")
    Call<CourseResponseModel> getCourseList(@Query("exam_id") int examId);

    /**
     * The one-time code and device identifiers travel in the query string of a GET, so they form
     * part of the request URL. verifyOtpWithDeviceId uses the same path but sends neither
     * devicetoken nor auth_type.
     */
    @GET("get/otpverify")
    Call<OTPSignInResponse> verifyOtp(@Query("useremail") String email, @Query("otp") String otp, @Query("device_id") String deviceId, @Query("devicetoken") String token, @Query("auth_type") String auth_type);

    /**
     * This call is keyed by phone instead of useremail. The Java parameter mydevicetoken goes out
     * under the wire name devicetoken, as in verifyOtp.
     */
    @GET("get/otpverifywithoutuser")
    Call<OTPSignInResponse> verifyOtpWithoutUser(@Query("phone") String phone, @Query("otp") String otp, @Query("device_id") String deviceId, @Query("devicetoken") String mydevicetoken);

    /**
     * Takes the same parameters and response type as sendOtp below. The two differ only in path,
     * so choosing between them only chooses the server route.
     */
    @GET("get/sendotpv2")
    Call<StatusResponseModel> sendOtpV2(@Query("phone") String phone, @Query("device_id") String deviceId);

    @GET("get/sendotp")
    Call<StatusResponseModel> sendOtp(@Query("phone") String phone, @Query("device_id") String deviceId);

    /**
     * Returns UpdateNameResponse, the same model that updatePassword and updateName return, so a
     * caller can read the result of all three the same way.
     */
    @GET("get/checkemailforresetpassword")
    Call<UpdateNameResponse> checkEmailForPasswordReset(@Query("useremail") String email);

    /**
     * The relative path "search" and the parameters part, key, channelId, order and maxResults
     * form a YouTube Data API search. The call reaches that API only when the Retrofit instance's
     * base URL points there. The API key is supplied on every call. maxResults is a primitive int
     * and is always sent.
     */
    @GET("search")
    Call<YoutubeDataApiModel> searchYoutube(@Query("part") String snippet, @Query("key") String serverApiforYoutube, @Query("channelId") String channelId, @Query("order") String date, @Query("maxResults") int maxResult);

    /**
     * pageToken comes from the previous page's response. If it is null, Retrofit drops the
     * parameter and the request becomes identical to searchYoutube, which returns the first page
     * again.
     */
    @GET("search")
    Call<YoutubeDataApiModel> searchYoutubeWithPage(@Query("part") String snippet, @Query("key") String serverApiforYoutube, @Query("channelId") String channelId, @Query("order") String date, @Query("pageToken") String nextPageToken, @Query("maxResults") int maxResult);

    @GET("get/configuration")
    Call<ConfigurationResponseModel> getConfiguration();

    /**
     * exam_id is a String here but an int in getCourseList. A null here drops the parameter, while
     * the int form always sends a number.
     */
    @GET("get/courselistnewv2")
    Call<FolderCourseResponseModel> getCourseListNew(@Query("start") String start, @Query("exam_id") String exam_id);

    @GET("get/zoomclasses")
    Call<ZoomResponseModel> getZoomClasses(@Query("start") int start);

    @GET("get/live_course_classv2?start=-1")
    Call<ModelLiveClassesResponse> getLiveCourseClasses();

    @GET("get/coursecategories")
    Call<CourseCategoriesModel> getCourseCategories();

    /**
     * course_by_id is also requested by getSliderCourseById, which sends free-form params and
     * reads the reply into SliderCourseResponse.
     */
    @GET("get/course_by_id")
    Call<CourseResponseModel> getCourseById(@Query("id") String id);

    @GET("get/coursenew_by_idv2")
    Call<FolderCourseResponseModel> getCourseDetailsById(@QueryMap Map<String, String> params);

    /**
     * Lists folder courses by parent_id. getParentFolderCourses below is keyed by
     * current_folder_id instead and returns a different model.
     */
    @GET("get/folder_courses")
    Call<FolderLevelCourseResponseModel> getFolderCourses(@Query("parent_id") String parent_id);

    @GET("get/get_sub_folder_courses")
    Call<CourseResponseModel> getSubFolderCourses(@QueryMap Map<String, String> params);

    /**
     * This v3 contents route returns AllRecordResponse, while folder_contents and
     * parent_folder_contents return FolderCourseContentsResponseModel. All of them take free-form
     * maps, so the caller must supply the keys each route reads.
     */
    @GET("get/folder_contentsv3")
    Call<AllRecordResponse> getSubFolderContents(@QueryMap Map<String, String> params);

    @GET("get/parent_folder_courses")
    Call<ParentFolderLevelCourseResponseModel> getParentFolderCourses(@Query("current_folder_id") String current_folder_id);

    @GET("get/parent_folder_contents")
    Call<FolderCourseContentsResponseModel> getParentFolderContents(@QueryMap Map<String, String> params);

    @GET("get/folder_contents")
    Call<FolderCourseContentsResponseModel> getFolderContentsFirstLevel(@QueryMap Map<String, String> params);

    // Test Series
    @GET("get/quizuniqueexams")
    Call<QuizExamsResponse> getQuizUniqueExams();

    /**
     * start is a primitive int, so every call sends a page offset.
     */
    @GET("get/test_series")
    Call<TestSeriesResponseModel> getTestSeriesList(@Query("start") int start);

    /**
     * start, courseid and userid are primitive ints and are always sent, so a missing course goes
     * out as courseid=0 rather than being left out. folder_wise_course is a String and is dropped
     * when null.
     */
    @GET("get/test_titlebycourseidv2")
    Call<TestTitleResponseModel> getTestTitles(@Query("start") int start, @Query("courseid") int course_id, @Query("userid") int user_id, @Query("folder_wise_course") String folderWiseCourse);

    /**
     * testtitleid is a boxed Integer. A null omits it and sends get_test_termsv2 with no query at
     * all. getTestTermsByUrl sends the same parameter to a caller-chosen address.
     */
    @GET("get/get_test_termsv2")
    Call<TestTermsResponse> getTestTerms(@Query("testtitleid") Integer testtitleid);

    /**
     * mycoursev2 is also declared by getMyCourses and by getMyCoursesByExam (which adds exam_id).
     * Each reads the reply into a different model, and this one reads
     * ModelPurchasedCourseResponse.
     */
    @GET("get/mycoursev2")
    Call<ModelPurchasedCourseResponse> getPurchasedCourses(@Query("userid") String userId);

    /**
     * Sends get/courselist with no parameters. The reply is read as ModelAllCourseResponse rather
     * than the CourseResponseModel used by the other courselist methods.
     */
    @GET("get/courselist")
    Call<ModelAllCourseResponse> getAllCourses();

    /**
     * getRecentClducomingClasses sends the same start and courseid to a caller-given address and
     * reads the same model.
     */
    @GET("get/recorded_upcoming_course_classv2")
    Call<RecordedUpcomingResponseModel> getRecentClasses(@Query("start") String start, @Query("courseid") String course_id);

    /**
     * fetchCourseVideos below declares the same path, parameter map and return type, so the two
     * methods produce identical requests.
     */
    @GET("get/upcomingcourse_class_by_courseidv2")
    Call<LiveMyCourseResponse> getLiveMyCourses(@QueryMap Map<String, String> params);

    @GET("get/upcomingcourse_class_by_courseidv2")
    Call<LiveMyCourseResponse> fetchCourseVideos(@QueryMap Map<String, String> params);

    @GET("get/recent_classesv2")
    Call<AllRecordResponse> getYoutubeClasses(@QueryMap Map<String, String> params);

    /**
     * getLiveClassesNew4 and getLiveUpcomingByUrl read the same LiveUpcomingResponse from
     * caller-given addresses, and getLiveUpcomingCourseClasses reads it from
     * course_contents_by_live_status.
     */
    @GET("get/live_upcoming_course_classv2")
    Call<LiveUpcomingResponse> getLiveClassesNew(@QueryMap Map<String, String> params);

    /**
     * Special classes are paged by start alone and share the LiveUpcomingResponse model with the
     * course routes.
     */
    @GET("get/live_upcoming_special_classv2")
    Call<LiveUpcomingResponse> getSpecialClasses(@Query("start") String start);

    /**
     * The recorded variant returns LiveUpcomingRecordedResponse, a different model from the live
     * and upcoming routes above.
     */
    @GET("get/live_upcoming_recorded_course_classv2")
    Call<LiveUpcomingRecordedResponse> getLiveUpcomingRecorded(@QueryMap Map<String, String> params);

    @GET("get/live_upcoming_recorded_special_classv2")
    Call<LiveUpcomingRecordedResponse> getSpecialRecordedClasses(@Query("start") String start);

    /**
     * The GET form sends every value as a String in the URL. getTimeTablePost below posts to
     * post/classtimetable, returns a different model and adds time.
     */
    @GET("get/classtimetable")
    Call<ModelTimeRemainingLiveClassResponse> getTimeTable(@Query("start") String start, @Query("userid") String user_id, @Query("courseid") String course_id);

    /**
     * courseid and time are boxed Integers. A null drops that field from the form body, and the
     * server then receives only the values that are present.
     */
    @FormUrlEncoded
    @POST("post/classtimetable")
    Call<ModelPostTimeRemainingLiveClassResponse> getTimeTablePost(@Field("userid") String user_id, @Field("courseid") Integer course_id, @Field("time") Integer time);

    @GET("get/course_class_videosv2")
    Call<AllRecordResponse> getRecordedLectures(@QueryMap Map<String, String> params);

    /**
     * Sends exactly the same path, map and return type as getYoutubeClassStudyClasses. The course
     * e-book route is getEBooks, which uses course_class_ebooksv2.
     */
    @GET("get/youtubeclassstudyapi")
    Call<YoutubeClassStudyResponse> fetchEBooks(@QueryMap Map<String, String> params);

    /**
     * The fully qualified name is the same CaResponse class imported above, so subjects, getCA and
     * getExamNotes all parse into one model.
     */
    @GET("get/subjects")
    Call<com.tornevo.core.model.CaResponse> getSubjects(@Query("category") String category);

    @GET("get/course_class_ebooksv2")
    Call<AllRecordResponse> getEBooks(@QueryMap Map<String, String> params);

    @GET("get/testseries_subjects")
    Call<TestSeriesSubjectResponseModel> getTestSeriesSubjects(@Query("testseries_id") String id);

    /**
     * Test_Series/ routes use a capitalised prefix unlike get/, and the path is sent exactly as
     * written. test_title_id is an int, so it is always present.
     */
    @GET("Test_Series/test_section")
    Call<TestSectionResponseModel> getTestSection(@Query("test_title_id") int test_title_id);

    @GET("get/teacherlist")
    Call<InstructorResponseModel> getTeacherList(@Query("start") String start);

    @GET("get/freecourselist")
    Call<CourseResponseModel> getFreeCourseList();

    /**
     * Same path and userid as getPurchasedCourses, but the reply is read as CourseResponseModel.
     */
    @GET("get/mycoursev2")
    Call<CourseResponseModel> getMyCourses(@Query("userid") String userId);

    @GET("get/shorts")
    Call<ShortsResponseModel> getShorts(@Query("start") String start);

    @GET("get/getsubjectivetestattempt")
    Call<TestSubjectiveResponseResultModel> getSubjectiveTestAttempt(@Query("userid") String userId, @Query("test_id") String id);

    @GET("get/user_live_doubts")
    Call<VideoDoubtUserResponseModel> getUserDoubts(@Query("user_id") String userId);

    @GET("get/quiztitlebyid")
    Call<QuizTitleByIdResponse> getQuizTitleById(@Query("quiz_title_id") String quiz_title_id, @Query("userid") String userId);

    /**
     * start is an int and is always sent. userid and uniqueexam are Strings and are dropped when
     * null.
     */
    @GET("get/quiztitles")
    Call<QuizTitlesResponseModel> getQuizTitles(@Query("start") int start, @Query("userid") String userId, @Query("uniqueexam") String exam);

    /**
     * quiztitlesbycourse takes no start, so it sends no page offset. folder_wise_course is passed
     * as in the other course-scoped routes.
     */
    @GET("get/quiztitlesbycourse")
    Call<QuizTitlesResponseModel> getQuizTitlesByCourse(@Query("courseid") String course_id, @Query("userid") String userId, @Query("folder_wise_course") String folderWiseCourse);

    @GET("get/audio_class")
    Call<AudioResponseModel> getAudioClasses(@Query("start") int start);

    @GET("get/quick_links")
    Call<QuickLinkResponseModel> getQuickLinks(@Query("start") int start);

    @GET("get/studypass_slider")
    Call<SliderResponse> getStudyPassSliders(@Query("start") String start, @Query("userid") int course_id);

    @GET("get/currentaffairs")
    Call<CaResponse> getCA(@Query("start") String start);

    @GET("get/exam_notes")
    Call<CaResponse> getExamNotes(@Query("start") String start);

    /**
     * start is always sent. A null userid drops the userid parameter from the request.
     */
    @GET("get/popupslider")
    Call<PopUpResponseModel> getPopups(@Query("start") int start, @Query("userid") String userid);

    @GET("get/featuredcourselist")
    Call<CourseResponseModel> getFeaturedCourses(@Query("start") String start);

    @GET("get/freecourselistnew")
    Call<CourseResponseModel> getFreeCourses(@Query("start") String start);

    /**
     * The int i is sent as start.
     */
    @GET("get/productlist")
    Call<ProductResponse> getProducts(@Query("start") int i);

    /**
     * marks and max_marks are ints, so a fractional score cannot be sent. getRankSync below takes
     * marks as a double instead.
     */
    @GET("get/get_quiz_rank")
    Call<RankResponse> getQuizRank(@Query("quiz_id") int id, @Query("user_id") String userid, @Query("marks") int marks, @Query("max_marks") int maxMarks);

    @GET("get/featured_discounts_by_item")
    Call<FeaturedDiscountsResponseModel> getFeaturedDiscounts(@QueryMap Map<String, String> params);

    /**
     * The double is turned into text with toString, so 37.5 is sent as "37.5" and 40 as "40.0".
     * test_series_id stays a String and is dropped when null.
     */
    @GET("get/get_test_rankv2")
    Call<RankResponse> getRankSync(@Query("test_id") int test_title_id, @Query("user_id") String userid, @Query("marks") double marks, @Query("test_series_id") String series_id);

    @GET("Test_Series/get_test_analysis_url")
    Call<TestAnalysisUrlModel> getTestAnalysisUrl(@QueryMap Map<String, String> params);

    // QR Code
    @FormUrlEncoded
    @POST("post/qr_code_validation")
    Call<StatusResponseModel> qrCodeValidation(@Field("user_id") String userId, @Field("code") String qrCode);

    // PDF Notes
    @GET("get/pdfsection")
    Call<MaterialResponse> getPdfSection(@QueryMap Map<String, String> params);

    /**
     * Free content, PDFs and e-books each have their own v2 course route and are all read as
     * AllRecordResponse. The params map selects the course.
     */
    @GET("get/course_class_freecontentv2")
    Call<AllRecordResponse> getRecentNotes(@QueryMap Map<String, String> params);

    /**
     * The dynamic notes list pairs with getPDFNotesDynamicCategories, which supplies the category
     * values. start is an int and is always sent.
     */
    @GET("get/notes2_list")
    Call<PDFNotesDynamicListResponseModel> getPDFNotesDynamicList(@Query("start") int start, @Query("category") String category);

    @GET("get/course_class_pdfsv2")
    Call<AllRecordResponse> getRecentPdfNotes(@QueryMap Map<String, String> params);

    /**
     * notes_list shares MaterialResponse with getPdfSection and getStudyMaterialByType.
     * getNoteCategories lists its categories.
     */
    @GET("get/notes_list")
    Call<MaterialResponse> getPdfList(@Query("start") int start, @Query("category") String category);

    // Youtube

    @GET("get/youtubeclassbyexamandtypev2")
    Call<YoutubeClassResponse> getYouticeBoClasses(@QueryMap Map<String, String> params);

    /**
     * Produces the same request as fetchEBooks above, with the same path, map and model.
     */
    @GET("get/youtubeclassstudyapi")
    Call<YoutubeClassStudyResponse> getYoutubeClassStudyClasses(@QueryMap Map<String, String> params);

    @GET("get/youtubeclasstopicapi")
    Call<AllTopicYoutubeResponse> getYoutubeClassTopics(@QueryMap Map<String, String> params);

    /**
     * getConceptsByUrl sends the same kind of map to a caller-given address and reads the same
     * AllConceptsResponse.
     */
    @GET("get/allconceptfrmlivecourseclass")
    Call<AllConceptsResponse> getConcepts(@QueryMap Map<String, String> params);

    @GET("get/freeclassmaterialsubjectapi")
    Call<YoutubeClassStudyResponse> getFreeClassMaterialSubjectapi(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters. getExamsList reads the same YoutubeClassExamListResponse model from
     * get/examslist.
     */
    @GET("get/freeclassmaterialexamslist")
    Call<YoutubeClassExamListResponse> getFreeClassMaterialExamsList();

    /**
     * Reads the same AllRecordYoutubeClassResponse model as getYoutubeClassApi. The free-material
     * route and the class route differ only by path.
     */
    @GET("get/freeclassmaterialbyexamsubtopapiv2")
    Call<AllRecordYoutubeClassResponse> getFreeClassMaterialSubTopicapi(@QueryMap Map<String, String> params);

    @GET("get/freeclassmaterialtopicapi")
    Call<AllTopicYoutubeResponse> getFreeClassTopicApi(@QueryMap Map<String, String> params);

    @GET("get/youtubeclassbyexamsubtopconceptapiv2")
    Call<AllRecordYoutubeClassResponse> getYoutubeClassApi(@QueryMap Map<String, String> params);


    // Payment APIs
    @FormUrlEncoded
    @POST("post/createSubscriptionForPayment")
    Call<SubscriptionPaymentResponseModel> createSubscription(@Field("userid") String user_id, @Field("itemid") int item_id, @Field("itemtype") int itemtype, @Field("coupon_code") String couponCode, @Field("refer_credits") String refer_credits, @Field("is_studymaterial_selected") String isStudyMaterialSelected, @Field("is_book_selected") String isBookSelected, @Field("upsell_items") String upsellItems, @Field("upsell_prices") String upsellPrices, @Field("installment_no") String installment_no, @Field("pricing_plan_id") String pricing_plan_id, @Field("currency") String currency, @Field("bharatstudy_teacher_id") String bharatstudy_teacher_id, @Field("is_testpass_selected") String isTestPassSelected, @Field("test_pass_mandatory") String testPassMandatory, @Field("subscription_plan_id") String subscription_plan_id);

    /**
     * itemid and itemtype are primitive ints and are always sent. The rest are Strings: a null
     * drops that field, while an empty string sends the key with no value. For example,
     * coupon_code null sends nothing, but "" sends coupon_code=.
     */
    @FormUrlEncoded
    @POST("post/createorderv2")
    Call<RazorPayOrderModel> createRazorpayOrderAPI(@Field("userid") String userId, @Field("itemid") int itemId, @Field("itemtype") int itm, @Field("coupon_code") String couponCodeNew, @Field("refer_credits") String referCredits, @Field("is_studymaterial_selected") String isStudyMaterialSelected, @Field("is_book_selected") String isBookSelected, @Field("upsell_items") String upsellItems, @Field("upsell_prices") String upsellPrices, @Field("installment_no") String installment_no, @Field("pricing_plan_id") String pricing_plan_id, @Field("currency") String currency, @Field("bharatstudy_teacher_id") String bharatstudy_teacher_id, @Field("is_testpass_selected") String isTestPassSelected, @Field("test_pass_mandatory") String testPassMandatory);

    /**
     * Same createorderv2 path as above but a different field set. It adds is_extended and leaves
     * out upsell_items, upsell_prices, installment_no, currency and bharatstudy_teacher_id, so the
     * server receives only the subset this method sends.
     */
    @FormUrlEncoded
    @POST("post/createorderv2")
    Call<RazorPayOrderModel> createRazorpayOrderAPIV2Keep(@Field("userid") String userId, @Field("itemid") int itemId, @Field("itemtype") int itm, @Field("coupon_code") String couponCodeNew, @Field("refer_credits") String referCredits, @Field("is_studymaterial_selected") String isStudyMaterialSelected, @Field("is_book_selected") String isBookSelected, @Field("is_extended") String isExtended, @Field("pricing_plan_id") String pricing_plan_id, @Field("is_testpass_selected") String isTestPassSelected, @Field("test_pass_mandatory") String testPassMandatory);

    /**
     * The JsonObject is written as the JSON body exactly as built. Its keys are not checked here,
     * so the caller is responsible for the names the route expects.
     */
    @POST("post/createOrderForCart")
    Call<CreateOrderForCartResponseModel> createOrderForCart(@Body JsonObject obj);

    /**
     * The study-pass order carries no refer_credits, currency or teacher field, unlike the course
     * order calls.
     */
    @FormUrlEncoded
    @POST("post/createOrderForStudyPass")
    Call<RazorPayOrderModel> createStudyPassOrderRazorpayAPI(@Field("userid") String userId, @Field("itemid") int itemId, @Field("itemtype") int itm, @Field("coupon_code") String couponCodeNew, @Field("is_studymaterial_selected") String isStudyMaterialSelected, @Field("is_book_selected") String isBookSelected, @Field("upsell_items") String upsellItems, @Field("upsell_prices") String upsellPrices, @Field("installment_no") String installment_no, @Field("pricing_plan_id") String pricing_plan_id);

    /**
     * The Java parameter upsellItems is sent under the form key remarks.
     */
    @FormUrlEncoded
    @POST("post/insertleadsdata")
    Call<PaymentResponse> insertLeadsData(@Field("userid") String userId, @Field("itemid") int itemId, @Field("itemtype") int itm, @Field("remarks") String upsellItems);

    /**
     * Here userid is a boxed Integer and itemid is a String, the reverse of the order calls. A
     * null userid or itemtype drops that field. transactionid and amount are passed through as
     * text.
     */
    @FormUrlEncoded
    @POST("post/purchaseapiv5")
    Call<PaymentResponse> callPurchaseApi(@Field("userid") Integer userId, @Field("itemid") String itemId, @Field("transactionid") String transactionId, @Field("itemtype") Integer itm, @Field("amount") String amount, @Field("is_studymaterial_selected") String is_studymaterial_selected, @Field("is_book_selected") String is_book_selected, @Field("pricing_plan_id") String pricing_plan_id);

    /**
     * The new password and the one-time code go in the form body together with the email.
     */
    @FormUrlEncoded
    @POST("post/changepasswordwithotpv3")
    Call<UpdateNameResponse> updatePassword(@Field("useremail") String useremail, @Field("newpassword") String newpassword, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("post/changename")
    Call<UpdateNameResponse> updateName(@Field("userid") String userid, @Field("name") String name);

    // Doubt APIs
    @GET("doubt/get_doubt_exams")
    Call<DoubtExamResponseModel> getDoubtExam(@Query("start") String start);

    /**
     * All three values are Strings. A null course_id drops the parameter rather than sending it
     * empty.
     */
    @GET("doubt/get_doubt_list")
    Call<DoubtListResponseModel> getDoubtList(@Query("start") String start, @Query("user_id") String userId, @Query("course_id") String courseId);

    @GET("doubt/get_doubt_comments")
    Call<DoubtCommentResponseModel> getDoubtComment(@Query("start") String start, @Query("doubt_id") String doubt_id);

    /**
     * Every field is a String. Optional parts such as image_url, audio or teacher_name are left
     * out of the body entirely when null.
     */
    @FormUrlEncoded
    @POST("doubt/add_doubt")
    Call<CustomResponse> addDoubtApi(@Field("doubt") String doubt, @Field("exam_id") String examId, @Field("user_id") String userId, @Field("user_name") String userName, @Field("course_id") String courseId, @Field("teacher_id") String teacherId, @Field("image_url") String imageUrl, @Field("teacher_name") String teacherName, @Field("audio") String audio, @Field("folder_wise_course") String folderWiseCourse);

    /**
     * A comment is tied to its doubt through doubt_id and carries the same optional image_url and
     * audio fields as addDoubtApi.
     */
    @FormUrlEncoded
    @POST("doubt/add_doubt_comment")
    Call<CustomResponse> addDoubtCommentApi(@Field("doubt_id") String doubt_id, @Field("comment") String comment, @Field("user_id") String userId, @Field("user_name") String userName, @Field("image_url") String imageUrl, @Field("audio") String audio);

    /**
     * Removal is keyed by the doubt's id alone. No user field is sent with it.
     */
    @FormUrlEncoded
    @POST("doubt/remove_doubt")
    Call<CustomResponse> removeDoubtApi(@Field("doubt_id") String doubt_id);

    @FormUrlEncoded
    @POST("doubt/remove_doubt_comment")
    Call<CustomResponse> removeDoubtCommentApi(@Field("comment_id") String comment_id);

    /**
     * get_previous_live_videos takes a free-form map and parses into
     * PreviousLiveVideoResponseModel.
     */
    @GET("get/get_previous_live_videos")
    Call<PreviousLiveVideoResponseModel> getPreviousLiveVideos(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters, so every call returns the same list whatever the user.
     */
    @GET("get/get_deleted_disabled_items")
    Call<DeletedDisabledItemsResponseModel> getDeletedDisabledItems();

    @GET
    Call<StudyPassContentResponse> getStudypassPurchasedVideoData(@Url String url);

    @GET("get/bharatstudy_mycourse_by_teacherid")
    Call<CourseResponseModel> getCategoryList(@Query("userid") String userId, @Query("bharatstudy_teacher_id") String bharatstudy_teacher_id);

    @GET("get/bharatstudy_mycourse_teacher_list")
    Call<StudyPassResponse> getTeacherListStudyPass(@Query("userid") String userId);

    @GET
    Call<TestSeriesCategoriesResponse> getTestSeriesCategoryList(@Url String url);

    /**
     * client_api_url is added to the query of the given address. If that address already has a
     * query string, Retrofit appends the new parameter after it with &.
     */
    @GET
    Call<TestSeriesCategoriesResponse> getCategoryListTestSeries(@Url String url, @Query("client_api_url") String client_api_url);

    /**
     * start, exam_id and search are Strings and each is dropped when null.
     */
    @GET
    Call<TestSeriesResponseModel> getTestSeriesPurchasedVideoData(@Url String url, @Query("start") String start, @Query("exam_id") String exam_id, @Query("search") String search);

    @GET("get/featured_discounts_by_courseid")
    Call<FeaturedDiscountsResponseModel> getFeaturedDiscountsForCourseId(@QueryMap Map<String, String> params);

    /**
     * start and user_id are primitive ints and are always sent.
     */
    @GET("get/userhelp")
    Call<UserHelpResponseModel> getUserHelp(@Query("start") int start, @Query("user_id") int user_id);

    /**
     * Keyed by item_id, item_type and video_id. The reply parses into ChapterDataResponseModel.
     */
    @GET("get/get_video_timestamps")
    Call<ChapterDataResponseModel> getVideoDate(@Query("item_id") String item_id, @Query("item_type") String item_type, @Query("video_id") String video_id);

    /**
     * The market routes here and below use hyphenated paths with no get/ prefix, still relative to
     * the base URL.
     */
    @GET("get-currencies")
    Call<CurrenciesResponseModel> getCurrencies();

    @GET("get-sen-nifty-stocks")
    Call<SensexNiftyResponseModel> getSensexNiftyStocks();

    @GET("get-trending-news")
    Call<TrendingNewsResponseModel> getTrendingNews();

    @GET("get-top-gainers")
    Call<TopGainersResponseModel> getTopGainers();

    @GET("get-top-loosers")
    Call<TopLoosersResponseModel> getTopLoosers();
    // Create test APIs

    @GET("Test_maker/get_test_series")
    Call<CTSeriesResponseModel> getTestSeriesListCT();

    /**
     * test_series_id is a String and start is an int that is always sent. The reply is the
     * test-maker section model.
     */
    @GET("Test_maker/test_section")
    Call<CTSectionResponseModel> getTestSectionCT(@Query("test_series_id") String test_series_id, @Query("start") int start);

    /**
     * The request model is serialized as the JSON body. X-Recaptcha-Token is added per call, and a
     * null token sends the request without that header.
     */
    @POST("Test_maker/generate_questions")
    Call<CTGenerateQuesResponseModel> generateQuestions(@Body CTGenerateQuesRequestModel ctGenerateQuesRequestModel, @Header("X-Recaptcha-Token") String recaptchaToken);

    @GET("ytsubscription/get-yt-membership-details")
    Call<YoutubeSubsciptionData> getYoutubeSubsciptionData();

    /**
     * connectYT and disconnectYT both return YoutubeSubsciptionData, the same model that
     * getYoutubeSubsciptionData reads.
     */
    @FormUrlEncoded
    @POST("ytsubscription/connectYT")
    Call<YoutubeSubsciptionData> connectYT(@Field("token") String idToken, @Field("client_id") String clientId);

    @FormUrlEncoded
    @POST("ytsubscription/disconnectYT")
    Call<YoutubeSubsciptionData> disconnectYT(@Field("userid") String userId);

    /**
     * getRandomApiKeys and updateApiQuota form a pair. The latter posts a key under "api" and its
     * quota as text.
     */
    @GET("youtube/get_random_apikeys")
    Call<YoutubeApiModel> getRandomApiKeys(@Query("start") String start);

    @FormUrlEncoded
    @POST("youtube/update_apiquota")
    Call<ApiQuotaModel> updateApiQuota(@Field("api") String key, @Field("quota") String quota);

    /**
     * The JsonObject body is sent as built and the reply parses into CustomResponse.
     */
    @POST("ytsubscription/cancel-subscription")
    Call<CustomResponse> cancelSubscription(@Body JsonObject obj);

    /**
     * All six fields are Strings. Whatever photo holds is sent as form text.
     */
    @FormUrlEncoded
    @POST("post/help")
    Call<HelpResponseModel> postHelp(@Field("email") String email, @Field("reason") String reason, @Field("phone") String phone, @Field("issue") String issue, @Field("username") String username, @Field("photo") String photo);

    /**
     * Both the body and the reply are raw JsonObject, so the caller builds the request keys and
     * reads the reply keys by hand.
     */
    @POST("post/generate_key_session")
    Call<JsonObject> generate_key_session(@Body JsonObject obj);

    /**
     * Posts many watch-time records in one JSON body. updateVideoViewsWatchTime posts a single
     * record as form fields.
     */
    @POST("post/bulk_update_video_views_watch_time")
    Call<CustomResponse> bulkUpdateVideoViewsWatchTimeApi(@Body JsonObject obj);

    /**
     * getSignedUrlByUrl posts the same S3GenerationModel to a caller-given address and reads the
     * same response type.
     */
    @POST("post/generateTencentPresignedUrl")
    Call<S3GenerationResponce> getTencentSignedUrl(@Body S3GenerationModel s3GenerationModel);

    @GET("get-share-details")
    Call<ShareDetailResponseModel> getShareDetails(@Query("ticker_id") String shareId);

    /**
     * Reads DynamicTilesModel, the same model as getAppSettingsUrl. getAppSettings reads
     * TilesResponse instead.
     */
    @GET("get/getMobileAppConfigMetaData")
    Call<DynamicTilesModel> getMobileAppConfigMetaData(@Query("package_id") String package_id);

    @GET("get/studymaterial_unique_categories")
    Call<StudyMaterialUniqueCategoryResponse> getStudyMaterialUniqueCategory();

    /**
     * start is a primitive int, so every call sends a page offset.
     */
    @GET("get/get_live_test")
    Call<LiveTestModel> getLiveTests(@Query("start") int start);

    @GET("get/appsettings")
    Call<TilesResponse> getAppSettings();

    // Used to get user details
    @GET("get/get_user_dt")
    Call<GeneralResponse> getGeneralResponse(@Query("userid") Integer userId);

    /**
     * The live doubt post and the timer-end post both send a raw JsonObject and read
     * CustomResponse.
     */
    @POST("post/livedoubt_post")
    Call<CustomResponse> liveDoubtPost(@Body JsonObject obj);

    @POST("post/livedoubttimerend_post")
    Call<CustomResponse> liveDoubtTimerEndPost(@Body JsonObject obj);

    /**
     * The caller supplies the qualities address. getLiveVideoQualities uses a fixed path for the
     * same model.
     */
    @GET
    Call<QualityResponseModel> getVideoQualities(@Url String url, @Query("video_id") String videoId);

    @GET("get/video_qualities_live_video")
    Call<QualityResponseModel> getLiveVideoQualities(@Query("video_id") String videoId);

    /**
     * The live-doubt lookups go exam, then subject, then topic. getLiveDoubtSub takes exam_id and
     * getLiveDoubtTopic takes subject_id.
     */
    @GET("get/livedoubt_sub_by_exam")
    Call<CourseLiveDoubtSubjectResponseModel> getLiveDoubtSub(@Query("exam_id") String examId);

    @GET("get/livedoubt_examsubtopic")
    Call<CourseLiveDoubtExamResponseModel> getLiveDoubtSubtopic();

    @GET("get/livedoubt_topic_by_exam_sub")
    Call<CourseLiveDoubtTopicResponseModel> getLiveDoubtTopic(@Query("subject_id") String subjectId);

    @FormUrlEncoded
    @POST("post/update_profile")
    Call<StatusResponseModel> updateProfile(@FieldMap HashMap<String, String> params);

    /**
     * Same map contract as updateProfile. Only the path differs, and the route must match the keys
     * the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("post/update_profilev3")
    Call<StatusResponseModel> updateProfileV2(@FieldMap HashMap<String, String> params);

    /**
     * The v3 concept route reads AllRecordResponse and takes a free-form map.
     */
    @GET("get/livecourseclassbycoursesubtopconceptapiv3")
    Call<AllRecordResponse> getLiveCourseClassConceptApi(@QueryMap Map<String, String> params);

    /** The user's profile; SecurityFragment reads whether a password is set. */
    @GET("get/get_user_profile")
    Call<com.tornevo.core.model.ProfileDetailsResponse> getUserProfile(@Query("userid") int userId);

    /**
     * The current, new and confirmation passwords all go in the form body as separate fields.
     */
    @FormUrlEncoded
    @POST("post/changesecurity")
    Call<UpdateNameResponse> changeSecurity(@Field("userid") String userid, @Field("newpassword") String newpassword, @Field("currentpassword") String currentpassword, @Field("confirmpassword") String confirmpassword);

    /**
     * The request model is serialized as the JSON body, and the reply parses into
     * LiveInteractiveResponseModel.
     */
    @POST("post/generate_browserstream_token")
    Call<LiveInteractiveResponseModel> generate_browserstream_token(@Body LiveInteractiveGenerateTokenModel liveInteractiveGenerateTokenModel);

    @GET("get/get_stock_companies")
    Call<StockTrackerResponseModel> getStockTracker(@QueryMap Map<String, String> params);

    /**
     * start is always sent. A null userid drops the parameter.
     */
    @GET("get/app_categories")
    Call<AppCategoryResponseModel> getAppCategoryModel(@Query("start") int start, @Query("userid") String userId);

    /**
     * app_category is sent as one String, whatever form the caller encodes it in.
     */
    @FormUrlEncoded
    @POST("post/update_user_app_category")
    Call<AppCategoryPostResponseModel> updateUserAppCategory(@Field("userid") String user_id, @Field("app_category") String appCategory);

    /**
     * generateChecksum.php is relative, so it only resolves to a route when the Retrofit
     * instance's base URL serves it. The form keys are upper-case and are sent exactly as written.
     */
    @FormUrlEncoded
    @POST("generateChecksum.php")
    Call<Checksum> generateChecksum(@Field("MID") String MID, @Field("ORDER_ID") String orderId, @Field("CUST_ID") String custId, @Field("CHANNEL_ID") String CHANNEL, @Field("TXN_AMOUNT") String amount,
                                    @Field("WEBSITE") String webSite, @Field("CALLBACK_URL") String callBack, @Field("INDUSTRY_TYPE_ID") String indusTertype);

    /**
     * test_id is a String here, while checkTestAttempts takes it as an int.
     */
    @GET("Test_Series/get_test_stats")
    Call<TestStatsResponse> getTestStats(@Query("test_id") String testId);

    @GET("get/get_all_purchases")
    Call<MyPurchaseResponse> getAllPurchases(@Query("userid") String userId);

    /**
     * The watermark settings are keyed by domain.
     */
    @GET("get/pdfWatermarkConfig")
    Call<PdfWatermarkResponseModel> getPdfWatermarkConfig(@Query("domain") String domain);

    /**
     * getTelegramIdByUrl sends the same course_id and item_type to a caller-given address.
     */
    @GET("get/telegram")
    Call<TelegramResponse> getTeleGramID(@Query("course_id") String courseId, @Query("item_type") String itemType);

    @GET("telegram/fetchTelegramLink")
    Call<TelegramShareResponse> getTelegramShareLinkUrl(@Query("item_id") String itemId, @Query("item_type") String itemType);

    @GET("get/product_by_id")
    Call<ProductByIdResponse> getProductById(@Query("product_id") String product_id);

    /**
     * The v2 route drops the exam parameter and pages by start alone.
     */
    @GET("get/live_class")
    Call<NavigationLiveClassModel> getLiveClassNew(@Query("start") int start, @Query("exam") String exam);

    @GET("get/live_classv2")
    Call<NavigationLiveClassModel> getLiveClassNew2(@Query("start") int start);

    /**
     * start is an int and is always sent. A null user_id drops that parameter.
     */
    @GET("get/getcombo")
    Call<ComboResponseModel> getCombo(@Query("start") int start, @Query("user_id") String user_id);

    /**
     * storeSearch below posts the same body to the same get/search path. The two differ only in
     * the response class the JSON is read into.
     */
    @POST("get/search")
    Call<StoreSearchResponseModel> storeSearchForProducts(@Body SearchRequestModel searchRequestModel);

    @GET("get/getallproductcategory")
    Call<CategorizedBookResponseModel> getCategorizedBookResponse();

    /**
     * Both ids are Strings. A null subcategory drops that parameter and sends only category.
     */
    @GET("get/getallproductbycatandsubcat")
    Call<NewBookResponseModel> getNewBookResponseModel(@Query("category") String categoryId, @Query("subcategory") String subcategoryId);

    @POST("get/search")
    Call<SearchResponseModel> storeSearch(@Body SearchRequestModel searchRequestModel);

    @GET("get/instructors")
    Call<FacultyResponseModel> getFacultyResponse(@QueryMap Map<String, String> params);

    @GET("get/coursecategories_by_id")
    Call<CourseCategoriesModel> getCoursesbyCategoryId();

    /**
     * The linked course list is paged by a String start, which is dropped when null.
     */
    @GET("get/linked_course_list")
    Call<CourseResponseModel> getCoursesByCatesoryId1(@Query("start") String start);

    /**
     * getteacherbycourse takes a free-form map and reads TeacherCourseResponseModel.
     */
    @GET("get/getteacherbycourse")
    Call<TeacherCourseResponseModel> getTeacherParametersList(@QueryMap Map<String, String> params);

    @GET("get/getallproductsubcatbycat")
    Call<SubCategoryResponseModel> getAllProductSubCategoryList(@Query("category") String categoryId);

    @GET("get/featuredcourselistnewv2")
    Call<FolderCourseResponseModel> getFeaturedCategoryIdCourses();

    @GET("get/course_multiple_categories")
    Call<CourseCategoriesModel> getCoursesbyCategoryIdNew();

    /**
     * One parameter carries either an email or a phone, sent as given.
     */
    @GET("get/check_user_exist")
    Call<CustomResponse> checkUserExist(@Query("email_or_phone") String emailOrPhone);

    @POST("post/request_demo")
    @FormUrlEncoded
    Call<StatusResponseModel> requestDemo(@Field("userid") String userId, @Field("itemid") String itemId, @Field("itemtype") String itemType, @Field("phone") String phone);

    @POST("post/request_demo_verification")
    @FormUrlEncoded
    Call<StatusResponseModel> requestDemoVerification(@Field("userid") String userId, @Field("itemid") String itemId, @Field("itemtype") String itemType, @Field("democode") String democode);

    /**
     * The leading slash resolves this path from the host root and discards any path in the base
     * URL. With a base path of /api/, this goes to /fss/generate-phone-book-presigned-url on the
     * same host, while get/x goes to /api/get/x.
     */
    @GET("/fss/generate-phone-book-presigned-url")
    Call<ContactS3GenerationResponse> getContactS3Url();

    @GET("get/get_user_liked_items")
    Call<UserLikedCourses> getUserLikedCourses(@Query("user_id") String userId);

    /**
     * getFeedResponseModel2 reads the same feed model from a caller-given address.
     */
    @GET("get/getposts")
    Call<FeedResponseModel> getFeedResponseModel(@QueryMap Map<String, String> params);

    /**
     * The int i is sent as start, and the teacher id is added to the caller's address.
     */
    @GET
    Call<TestSeriesResponseModel> getTestSeriesListByTeacher(@Url String url, @Query("start") int i, @Query("bharatstudy_teacher_id") String teacherId);

    /**
     * duration is sent as text. The caller decides its unit and format.
     */
    @POST("post/user_sessions")
    @FormUrlEncoded
    Call<UserSessionModel> userSession(@Field("user_id") String userId, @Field("duration") String duration);

    /**
     * getHlsQualitiesByUrl sends the same media_id to a caller-given address.
     */
    @GET("get/getHlsQualtiesFromMediaId")
    Call<CustomResponse> getHlsQualities(@Query("media_id") String mediaId);

    /**
     * HTTP header names are case-insensitive, so "referer" here and "Referer" elsewhere name the
     * same header. A null referer sends the request without it.
     */
    @POST("Test_Series/toggleSaveQuestion")
    Call<ToggleSaveQuestionRes> toggleSaveQuestion(@Header("referer") String referer, @Body ToggleSaveQuestionReq saveQuestionRequestModel);


    @GET("Test_Series/getSavedQuestions")
    Call<GetSavedQuestionsRes> getSavedQuestions(@Header("referer") String referer);

    @POST("post/disableUserAccount")
    Call<CustomResponse> deleteAccountPost();

    @GET("get/studymaterialbytype")
    Call<MaterialResponse> getStudyMaterialByType(@QueryMap Map<String, String> params);

    /**
     * The center categories feed getCenterCourseList, which is keyed by zoomcategory.
     */
    @GET("get/zoomcategory")
    Call<OfflineCentersResponse> getCenterCategory();

    @GET("get/zoomcategory_courselist")
    Call<OfflineCenterCourseResponse> getCenterCourseList(@Query("zoomcategory") String centerCategoryId);

    @GET
    Call<MpdDrmLinksResponse> getMpdDrmLinksByUrl(@Url String url, @QueryMap Map<String, String> params);

    @GET("get/get_mpd_drm_links")
    Call<MpdDrmLinksResponse> getMpdDrmLinks(@QueryMap Map<String, String> params);

    /**
     * The reCAPTCHA token goes in a header and the params in the query. getVideoDetailsByUrl sends
     * the same pair to a caller-given address.
     */
    @GET("get/fetchVideoDetailsById")
    Call<VideoDetailsResponseModel> getVideoDetailsById(@QueryMap Map<String, String> params, @Header("X-Recaptcha-Token") String token);

    @POST("get/live_video_details")
    Call<LiveVideoDetailsResponseModel> getLiveVideoDetailsById(@QueryMap Map<String, String> params);

    @GET
    Call<RecordedUpcomingResponseModel> getRecentClducomingClasses(@Url String url, @Query("start") String start, @Query("courseid") String course_id);

    @GET
    Call<LiveUpcomingResponse> getLiveClassesNew4(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<AllTopicResponse> getTopicsApi(@Url String url, @QueryMap Map<String, String> params);

    /**
     * getTopicsApi reads the same AllTopicResponse from a caller-given address.
     */
    @GET("get/alltopicfrmlivecourseclass")
    Call<AllTopicResponse> getTopics(@QueryMap Map<String, String> params);

    /**
     * getMyCourseStudy2 reads the same MyCourseStudyResponse from a caller-given address.
     */
    @GET("get/allsubjectfrmlivecourseclass")
    Call<MyCourseStudyResponse> getMyCourseStudy(@QueryMap Map<String, String> params);

    @GET
    Call<FolderCourseContentsResponseModel> getFolderCourseContents(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<FeedResponseModel> getFeedResponseModel2(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<MyCourseStudyResponse> getMyCourseStudy2(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The discounts model here is the same one getDiscountCoupon reads from a fixed path.
     */
    @GET
    Call<DiscountResponseModel> getDiscountsStore(@Url String url, @QueryMap Map<String, String> params);

    /**
     * This is the caller-address twin of getCourseDetailsById and reads the same
     * FolderCourseResponseModel.
     */
    @GET
    Call<FolderCourseResponseModel> getCourseDetailsById2(@Url String url, @QueryMap Map<String, String> params);

    @GET("get/course_contents_by_live_status")
    Call<LiveUpcomingResponse> getLiveUpcomingCourseClasses(@QueryMap Map<String, String> params);

    /**
     * client_api_url, start, exam_id and search are appended to the given address, and each is
     * dropped when null.
     */
    @GET
    Call<TestSeriesResponseModel> getTestSeriesByClient(@Url String url, @Query("client_api_url") String client_api_url, @Query("start") String start, @Query("exam_id") String exam_id, @Query("search") String search);

    /**
     * Values in a HashMap<String, Object> are turned into text with toString, so Integer 3 becomes
     * "3" and Boolean true becomes "true". A null value still throws.
     */
    @GET
    Call<TestSeriesSubjectResponseModel> getTestSeriesSubjectsByUrl(@Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * start, courseid and userid are primitive ints and are always sent. This is the
     * caller-address twin of getTestTitles.
     */
    @GET
    Call<TestTitleResponseModel> getTestTitlesByUrl(@Url String url, @Query("start") int start, @Query("courseid") int courseid, @Query("userid") int userId, @Query("folder_wise_course") String folderWiseCourse);

    @GET
    Call<QuizTestSeriesResponseModel> getQuizSeries(@Url String url, @Query("start") int start);

    /**
     * id is an int and is always sent. getTestSeriesById uses a fixed path without
     * bharatstudy_teacher_id.
     */
    @GET
    Call<TestSeriesByIdResponseModel> getTestSeriesById3(@Url String url, @Query("id") int id, @Query("folder_wise_course") String folderWiseCourse, @Query("bharatstudy_teacher_id") String teacherId);

    /**
     * The test-pass subscription model is read from a caller-given address with client_api_url
     * added.
     */
    @GET
    Call<TestPassSubscriptionResponseModel> getTestSeriesDetails(@Url String url, @Query("client_api_url") String clientApiUrl);

    /**
     * reportTestQuestion posts the same model to a fixed Test_Series path.
     */
    @POST
    Call<StatusResponseModel> reportQuestion(@Url String url, @Body ReportQuestionRequestModel reportQuestionRequestModel);

    @GET("get/get_client_firebase_details")
    Call<FirebaseModelResponce> getFirebaseModelResponce(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters. The reply parses into FirebaseTokenResponce.
     */
    @GET("auth/getFirebaseLoginToken")
    Call<FirebaseTokenResponce> getFirebaseCustomToken();

    /**
     * Same add_free_purchase path as addFreePurchase, plus address_id. A null address_id sends the
     * same form body that addFreePurchase sends.
     */
    @FormUrlEncoded
    @POST("post/add_free_purchase")
    Call<CustomResponse> purchaseFreeCourse(@Field("item_type") String item_type, @Field("item_id") String item_id, @Field("coupon_code") String coupon_code, @Field("pricing_plan_id") String pricing_plan_id, @Field("address_id") String address_id);

    @GET("get/verify_pincode")
    Call<CustomResponse> verifyPin(@Query("pincode") String pin);

    /**
     * The address JsonObject is posted exactly as the caller built it.
     */
    @POST("post/savepaymentaddressdetails")
    Call<CustomResponse> savePaymentAddressDetails(@Body JsonObject obj);

    @GET("get/teacherlistv2")
    Call<StudyPassResponse> getStudyPassTeachers(@Query("start") String start);

    /**
     * The rating is sent as a raw JSON body, and the caller chooses its keys.
     */
    @POST("post/teacher_rating")
    Call<CustomResponse> teacherRatingApi(@Body JsonObject obj);

    /**
     * Same courselist path, with the caller choosing the query keys. The map must hold no null
     * keys or values.
     */
    @GET("get/courselist")
    Call<CourseResponseModel> getCourseListApi(@QueryMap Map<String, String> params);

    /**
     * purchase_id is a primitive int and is always sent. The other fields are Strings, so a null
     * phone_number_2, care_of or post_office is left out of the body.
     */
    @POST("post/submit_order")
    @FormUrlEncoded
    Call<SubmitOrderResponse> submitOrder(
            @Field("purchase_id") int purchaseId,
            @Field("user_id") String userId,
            @Field("product_id") String productId,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("city") String city,
            @Field("landmark") String landmark,
            @Field("state") String state,
            @Field("address") String address,
            @Field("pincode") String pincode,
            @Field("color") String color,
            @Field("size") String size,
            @Field("quantity") String quantity,
            @Field("phone_number_2") String phoneNumber2,
            @Field("care_of") String careOf,
            @Field("post_office") String postOffice
    );

    /**
     * This and the next two methods share a signature: address, free-form map and
     * AllRecordResponse. They differ only in the address and params the caller passes.
     */
    @GET
    Call<AllRecordResponse> getCategoryDashboardVideoData(@Url String apiUrl, @QueryMap Map<String, String> params);

    @GET
    Call<AllRecordResponse> getDashboardBatchVideoList(@Url String apiUrl, @QueryMap Map<String, String> params);

    @GET
    Call<AllRecordResponse> getDashboardLastBatchVideoList(@Url String apiUrl, @QueryMap Map<String, String> params);

    @GET
    Call<TelegramResponse> getTelegramIdByUrl(@Url String url, @Query("course_id") String courseId, @Query("item_type") String itemType);

    @PUT
    Call<InsertOrderOnPaymentFailureModel> insertOrderOnPaymentFailure(@Url String url);

    /**
     * user_id, item_id and item_type are sent as form text.
     */
    @FormUrlEncoded
    @POST("post/update_like_count")
    Call<CustomResponse> updateLikeCount(@Field("user_id") String userId, @Field("item_id") String itemId, @Field("item_type") String itemType);

    /**
     * Takes no parameters. The reply parses into BlockedAppResponse.
     */
    @GET("get/cloningapps")
    Call<BlockedAppResponse> getCloningApps();

    @GET("get/notes2_unique_categories")
    Call<PDFNotesDynamicResponseModel> getPDFNotesDynamicCategories();

    @GET
    @Headers("authorize: false")
    Call<HighScorerModel> getHighScorers(@Url String url, @Header("Referer") String referer);

    /**
     * Values in the map go out as their toString text.
     */
    @GET
    Call<TestSectionResponseModel> getTestSectionByUrl(@Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * Every field is a String. A null phone or email drops that field.
     */
    @FormUrlEncoded
    @POST("post/social_login")
    Call<SocialSignInResponse> socialLogin(@Field("name") String name, @Field("uid") String uid, @Field("mydeviceid") String deviceId, @Field("devicetoken") String deviceToken, @Field("phone") String phone, @Field("email") String email);

    @GET("Workshops/listWorkshopSessions")
    Call<WorkshopSessions> getWorkshopSessions(@Query("workshopId") String workshopId);

    @GET("get/get_top_test_scorers")
    Call<TopScorersResponseModel> getTopTestScorers(@Query("test_id") String testId);

    /**
     * The reply must be a top-level JSON array. An object body fails in the converter and reaches
     * the caller as a failed call, not as a null body.
     */
    @GET
    Call<JsonArray> getJsonArrayFromUrl(@Url String url);

    /**
     * The request model becomes the JSON body, and the reply parses into GenericModel.
     */
    @POST("post/revisionclass")
    Call<GenericModel> postRevisionClassRequest(@Body RequestFormPostModel requestFormPostModel);

    /**
     * getOfflineTestByUrl sends the same test_series_id to a caller-given address.
     */
    @GET("Test_Series/get_offline_test")
    Call<OfflineTest> getOfflineTest(@Query("test_series_id") String testSeriesId);

    @GET
    Call<TestSeriesResponseModel> getTestSeriesListByUrl(@Url String url, @Query("start") int start);

    /**
     * The subjective answer model becomes the JSON body of the post.
     */
    @POST("post/postsubjectivetest")
    Call<StatusResponseModel> postSubjectiveTest(@Body TestSubjectivePostRequestModel testSubjectivePostRequestModel);

    /**
     * Map values go out as their toString text.
     */
    @GET
    Call<TestTitleResponseModel> getTestTitlesByUrlParams(@Url String url, @QueryMap HashMap<String, Object> params);

    @GET
    Call<CourseResponseModel> getCoursesByTeacherUrl(@Url String url, @Query("bharatstudy_teacher_id") String teacherId);

    @POST("post/demo_leads")
    Call<CustomResponse> postDemoLeads(@Body JsonObject obj);

    /**
     * OMR tests use their own test_omr/ routes for start, check, attempt URLs, end and reattempt,
     * separate from Test_Series/.
     */
    @POST("test_omr/start_test")
    Call<CustomResponse> startOmrTest(@Body JsonObject obj);

    @GET("get-commodities")
    Call<CommoditiesResponseModel> getCommodities();

    /**
     * rating is an int and is always sent. userId and testimonial are dropped when null.
     */
    @FormUrlEncoded
    @POST("post/insert_testimonial")
    Call<CustomResponse> insertTestimonial(@Field("user_id") String userId, @Field("rating") int rating, @Field("testimonial") String testimonial);

    /**
     * A null folder_wise_course sends the route with no query.
     */
    @GET("get/courselistsubscription")
    Call<CourseResponseModel> getSubscriptionCourseList(@Query("folder_wise_course") String folderWiseCourse);

    /**
     * id is an int and is always sent, so a missing id goes out as id=0.
     */
    @GET("Test_Series/test_series_by_id")
    Call<TestSeriesByIdResponseModel> getTestSeriesById(@Query("id") int id, @Query("folder_wise_course") String folderWiseCourse);

    /**
     * Subjective, OMR and quiz scorer lists each have their own route but share
     * TopScorersResponseModel.
     */
    @GET("get/get_top_subjective_test_scorers")
    Call<TopScorersResponseModel> getTopSubjectiveTestScorers(@Query("test_id") String testId);

    @GET
    Call<CustomResponse> getHlsQualitiesByUrl(@Url String url, @Query("media_id") String mediaId);

    /**
     * A shorter form of verifyOtp on the same path. It sends no devicetoken or auth_type.
     */
    @GET("get/otpverify")
    Call<OTPSignInResponse> verifyOtpWithDeviceId(@Query("useremail") String email, @Query("otp") String otp, @Query("device_id") String deviceId);

    /**
     * Map values are sent as their toString text. checkTestAttempts and checkOmrTestAttempts read
     * the same model from fixed paths.
     */
    @GET
    Call<AttemptTestModel> checkTestAttemptsByUrl(@Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * Same path and model as getCourseListApi, but with no parameters.
     */
    @GET("get/courselist")
    Call<CourseResponseModel> getAllCourseList();

    /**
     * start and category are both primitive ints and are always sent.
     */
    @GET("get/job_notifications")
    Call<JobNotificationResponse> getJobNotifications(@Query("start") int start, @Query("category") int category);

    /**
     * getVideoCompletion and toggleMarkAsComplete both read VideoCompletionResponse.
     */
    @GET("get/getVideoCompletion")
    Call<VideoCompletionResponse> getVideoCompletion(@Query("item_id") String itemId, @Query("item_type") String itemType);

    /**
     * Sign-up fields come entirely from the map. A null key or value fails while the request is
     * built.
     */
    @FormUrlEncoded
    @POST("post/userSignup")
    Call<SignUpResponse> signUpUser(@FieldMap Map<String, String> params);

    /**
     * The form keys are mobile and type, unlike the phone key used by the OTP GETs.
     */
    @FormUrlEncoded
    @POST("post/resend_otp_with_call")
    Call<StatusResponseModel> resendOtpWithCall(@Field("mobile") String mobile, @Field("type") String type);

    /**
     * parent_id and question_id select the answer to read.
     */
    @FormUrlEncoded
    @POST("post/doubtnut_view_answer")
    Call<InstantDoubtsAnswerResponse> viewInstantDoubtAnswer(@Field("parent_id") String parentId, @Field("question_id") String questionId);

    /**
     * exam_id is an int and is always sent, including 0, alongside userid.
     */
    @GET("get/mycoursev2")
    Call<CourseResponseModel> getMyCoursesByExam(@Query("userid") String userId, @Query("exam_id") int examId);

    /**
     * userid is a primitive int and is always sent to the given address.
     */
    @GET
    Call<TestSeriesResponseModel> getPurchasedTestSeriesForTeacher(@Url String url, @Query("userid") int userId, @Query("bharatstudy_teacher_id") String teacherId);

    @GET
    Call<OfflineTest> getOfflineTestByUrl(@Url String url, @Query("test_series_id") String testSeriesId);

    /**
     * start is a String and is dropped when null.
     */
    @GET("get/approved_testimonials")
    Call<TestimonialsResponseModel> getApprovedTestimonials(@Query("start") String start);

    /**
     * A null search drops the parameter and sends get-all-shares with no query.
     */
    @GET("get-all-shares")
    Call<SearchSharesResponseModel> searchShares(@Query("search") String search);

    @GET("get/test_subjective_by_id")
    Call<SelectedSubjectiveTest> getSubjectiveTestById(@Query("id") String id);

    /**
     * getTestTitleByIdFromUrl reads the same model from a caller-given address.
     */
    @GET("get/test_title_by_id")
    Call<TestTitleByIdResponseModel> getTestTitleById(@QueryMap Map<String, String> params);

    /**
     * start is an int and is always sent.
     */
    @GET("get/quiz_test_series")
    Call<QuizTestSeriesResponseModel> getQuizTestSeries(@Query("start") int start);

    /**
     * Map values go out as their toString text.
     */
    @GET
    Call<TestSeriesResponseModel> getTestSeriesByUrlParams(@Url String url, @QueryMap HashMap<String, Object> params);

    /**
     * getOmrTestAttemptWithUrls reads the same model from test_omr/. getTestAttemptByUrl reads it
     * from a caller-given address.
     */
    @GET("Test_Series/test_attempt_with_urls")
    Call<TestAttemptServerResponseModel> getTestAttemptWithUrls(@QueryMap Map<String, String> params);

    /**
     * A null coupon_code or pricing_plan_id drops that field from the body.
     */
    @FormUrlEncoded
    @POST("post/add_free_purchase")
    Call<CustomResponse> addFreePurchase(@Field("item_type") String itemType, @Field("item_id") String itemId, @Field("coupon_code") String couponCode, @Field("pricing_plan_id") String pricingPlanId);

    /**
     * userid is an int here, unlike most user-scoped routes in this interface.
     */
    @GET("get/purchasedtest_series")
    Call<TestSeriesResponseModel> getPurchasedTestSeries(@Query("userid") int userId);

    /**
     * reattemptTestByUrl posts the same model to a caller-given address.
     */
    @POST("Test_Series/reattempt_test")
    Call<StatusResponseModel> reattemptTest(@Body ReattemptTestModel reattemptTestModel);

    @GET
    Call<TestAttemptServerResponseModel> getTestAttemptByUrl(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The quiz report uses its own body model, separate from ReportQuestionRequestModel.
     */
    @POST("Test_Series/report_question_quiz")
    Call<StatusResponseModel> reportQuizQuestion(@Body ReportQuizQuestionBodyModel reportQuizQuestionBodyModel);

    /**
     * The JsonObject body selects the item to toggle. The reply model matches getVideoCompletion.
     */
    @POST("post/toggleMarkAsComplete")
    Call<VideoCompletionResponse> toggleMarkAsComplete(@Body JsonObject obj);

    /**
     * The reply must be a top-level JSON object, or conversion fails.
     */
    @GET
    Call<JsonObject> getJsonObjectFromUrl(@Url String url);

    @POST
    @Streaming
    Call<ResponseBody> postForStream(@Url String url, @Body JsonObject obj);

    /**
     * The relative path "config" is sent with no parameters, and the reply parses into
     * VimeoVideoRequestResponse.
     */
    @GET("config")
    Call<VimeoVideoRequestResponse> getVimeoConfig();

    @GET("get-featured-stocks")
    Call<FeaturedStocksResponseModel> getFeaturedStocks();

    /**
     * Adds the literal authorize header as well as the caller's Referer.
     */
    @GET
    @Headers("authorize: false")
    Call<TestPaperModel> getTestPaper(@Url String url, @Header("Referer") String referer);

    /**
     * The request model becomes the JSON body, and the reply parses into StatusResponseModel.
     */
    @POST("post/post_configuration")
    Call<StatusResponseModel> postConfiguration(@Body ConfigurationModel configurationModel);

    /**
     * The map must hold no null keys or values, or the request fails to build.
     */
    @FormUrlEncoded
    @POST("post/offline_test")
    Call<GenericModel> postOfflineTest(@FieldMap Map<String, String> params);

    /**
     * Every field is a String and is dropped when null.
     */
    @FormUrlEncoded
    @POST("post/emi_request")
    Call<StatusResponseModel> requestEmi(@Field("userid") String userId, @Field("itemid") String itemId, @Field("itemtype") String itemType, @Field("email") String email, @Field("phone") String phone, @Field("name") String name);

    /**
     * All values are sent as text. ytFlag is sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("post/update_video_views_watch_time")
    Call<CustomResponse> updateVideoViewsWatchTime(@Field("user_id") String userId, @Field("course_id") String courseId, @Field("video_id") String videoId, @Field("ytFlag") String ytFlag, @Field("watch_time") String watchTime, @Field("current_position") String currentPosition, @Field("folder_wise_course") String folderWiseCourse);

    @GET
    Call<TestTermsResponse> getTestTermsByUrl(@Url String url, @Query("testtitleid") Integer testtitleid);

    /**
     * term is sent as given. A null term drops the parameter.
     */
    @GET("get/search_teacher")
    Call<InstructorSearchResponseModel> searchTeacher(@Query("term") String term);

    /**
     * start is an int and is always sent. A null language drops that parameter.
     */
    @GET("get/current_affairs_byte")
    Call<CurrentAffairBytesResponseModel> getCurrentAffairBytes(@Query("start") int start, @Query("language") String language);

    /** A study pass's course categories, from the address the study pass names. */
    @GET
    Call<CourseCategoriesModel> getStackedCategories(@Url String url);

    /** The current-affairs videos from start (a path of ours: the first commit names none). */
    @GET("get/current_affairs_videos")
    Call<EPSpecialResponse> getCurrentAffairVideos(@Query("start") String start);

    /**
     * Map values go out as their toString text.
     */
    @GET
    Call<RankResponse> getRankByUrl(@Url String url, @QueryMap HashMap<String, Object> params);

    @GET("get/notes_unique_categories")
    Call<NoteCategoryResponseModel> getNoteCategories();

    /**
     * The Google Drive course routes are keyed by teacher_id, by exam, or take no parameters.
     */
    @GET("get/gdcourse_by_teacher_id")
    Call<GoogleDriveCourseListResponse> getGoogleDriveCoursesByTeacher(@Query("teacher_id") String teacherId);

    @GET("get/gdcoursesubcategories_by_exam")
    Call<CourseSubCategoryResponse> getGoogleDriveSubCategoriesByExam(@Query("exam") String exam);

    /**
     * amount is a boxed Long, so 49900 is sent as "49900" and a null drops the field. item_type
     * and item_id are primitive ints and are always sent.
     */
    @FormUrlEncoded
    @POST("post/create_transaction")
    Call<BharatXResponseModel> createTransaction(@Field("amount") Long amount, @Field("email") String email, @Field("name") String name, @Field("phone") String phone, @Field("item_type") int itemType, @Field("item_id") int itemId, @Field("teacher_id") String teacherId, @Field("coupon_code") String couponCode, @Field("client") String client);

    /**
     * Every parameter is a String. Any null is dropped, so an absent installment_no or
     * is_cart_coupon simply leaves that key out.
     */
    @GET("get/discount_coupon")
    Call<DiscountResponseModel> getDiscountCoupon(@Query("coupon_code") String couponCode, @Query("user_id") String userId, @Query("item_type") String itemType, @Query("item_id") String itemId, @Query("pricing_plan_id") String pricingPlanId, @Query("installment_no") String installmentNo, @Query("is_cart_coupon") String isCartCoupon);

    /**
     * askInstantDoubt returns the result, and updateInstantDoubtViews then reports engagement
     * using a view_id.
     */
    @FormUrlEncoded
    @POST("post/doubtnut_ask")
    Call<InstantDoubtsResponse> askInstantDoubt(@Field("image_url") String imageUrl);

    /**
     * engage_time and video_time are sent as text in whatever unit the caller uses.
     */
    @FormUrlEncoded
    @POST("post/doubtnut_update_views")
    Call<InstantDoubtsUpdateViewResponseModel> updateInstantDoubtViews(@Field("view_id") String viewId, @Field("engage_time") String engageTime, @Field("video_time") String videoTime);

    @GET("get/counsellinglist")
    Call<CounsellingResponseModel> getCounsellingList();

    /**
     * Adds the literal authorize header. The reply must be a JSON object.
     */
    @GET
    @Headers("authorize: false")
    Call<JsonObject> getJsonObjectWithReferer(@Url String url, @Header("Referer") String referer);

    /**
     * With a Gson converter, an Object result becomes maps, lists, strings and numbers. JSON
     * numbers arrive as Double, so 5 is read as 5.0.
     */
    @GET
    @Headers("authorize: false")
    Call<Object> getObjectWithReferer(@Url String url, @Header("Referer") String referer);

    /**
     * start is an int and is always sent. getTestSeriesByCourseUrl sends the same parameters to a
     * caller-given address.
     */
    @GET("get/test_seriesbycourseid")
    Call<CourseTestSeriesResponseModel> getTestSeriesByCourse(@Query("start") int start, @Query("userid") String userId, @Query("courseid") String courseId, @Query("folder_wise_course") String folderWiseCourse);

    /**
     * start, testseriesid, userid and subject_id are all primitive ints and are always sent, so
     * "no subject" goes out as subject_id=0.
     */
    @GET("get/test_titleV2")
    Call<TestTitleResponseModel> getTestTitlesV2(@Query("start") int start, @Query("testseriesid") int testSeriesId, @Query("userid") int userId, @Query("subject_id") int subjectId, @Query("search") String search);

    /**
     * The end-of-attempt body for OMR tests is a raw JsonObject, unlike endTestAttempt's typed
     * model.
     */
    @POST("test_omr/end_test_attemptv4")
    Call<TestAttemptServerResponseModel> endOmrTestAttempt(@Body JsonObject obj);

    /**
     * Posts the same model as getTencentSignedUrl, but to a caller-given address.
     */
    @POST
    Call<S3GenerationResponce> getSignedUrlByUrl(@Url String url, @Body S3GenerationModel s3GenerationModel);

    @POST("post/update_video_rating")
    Call<CustomResponse> updateVideoRating(@Body JsonObject obj);

    /**
     * The query key is camel-case purchaseId, unlike the snake_case keys elsewhere.
     */
    @GET("purchases/generate-invoice-url")
    Call<PurchaseInvoiceResponse> generateInvoiceUrl(@Query("purchaseId") String purchaseId);

    @GET("get/test_series_free")
    Call<TestSeriesResponseModel> getFreeTestSeries(@Query("start") int start);

    /**
     * Takes no parameters and reads DynamicTilesModel.
     */
    @GET("get/appsettingsurlv2")
    Call<DynamicTilesModel> getAppSettingsUrl();

    /**
     * Every field is a String and is dropped when null.
     */
    @FormUrlEncoded
    @POST("post/validate_broker_id_and_add_purchase")
    Call<CustomResponse> validateBrokerIdAndAddPurchase(@Field("item_type") String itemType, @Field("item_id") String itemId, @Field("broker_id") String brokerId, @Field("broker_type") String brokerType);

    @GET
    Call<CourseCategoriesModel> getCourseCategoriesByUrl(@Url String url);

    /**
     * The purchased live classes parse into TimeTableResponse.
     */
    @GET("get/purchasedlivecourseclassbytypev2")
    Call<TimeTableResponse> getPurchasedLiveCourseClasses(@QueryMap Map<String, String> params);

    @POST("post/item_access_requests")
    Call<StatusResponseModel> requestItemAccess(@Body ItemAccessRequestModel itemAccessRequestModel);

    /**
     * Every field is a String, so each null value, such as an unused address, landmark or
     * extended_validity, is left out of the form body. rzp_key and base_url are supplied by the
     * caller on each call.
     */
    @FormUrlEncoded
    @POST("post/generatePaymentLink")
    Call<CustomResponse> generatePaymentLink(@Field("app_name") String appName, @Field("user_id") String userId, @Field("item_name") String itemName, @Field("item_id") String itemId, @Field("item_type") String itemType, @Field("submitted_phoneno") String submittedPhoneNo, @Field("amount") String amount, @Field("refer_credits") String referCredits, @Field("rzp_key") String rzpKey, @Field("base_url") String baseUrl, @Field("coupon_code") String couponCode, @Field("is_studymaterial_selected") String isStudyMaterialSelected, @Field("is_book_selected") String isBookSelected, @Field("upsell_items") String upsellItems, @Field("upsell_prices") String upsellPrices, @Field("installment_no") String installmentNo, @Field("pricing_plan_id") String pricingPlanId, @Field("bharatstudy_teacher_id") String teacherId, @Field("is_address_present") String isAddressPresent, @Field("address") String address, @Field("city") String city, @Field("pincode") String pincode, @Field("state") String state, @Field("landmark") String landmark, @Field("quantity") String quantity, @Field("phone_number_2") String phoneNumber2, @Field("post_office") String postOffice, @Field("is_extended") String isExtended, @Field("extended_validity") String extendedValidity, @Field("extended_validity_price") String extendedValidityPrice, @Field("care_of") String careOf, @Field("phone") String phone, @Field("email") String email);

    /**
     * Same course_by_id path as getCourseById, but with a free-form map and SliderCourseResponse.
     */
    @GET("get/course_by_id")
    Call<SliderCourseResponse> getSliderCourseById(@QueryMap Map<String, String> params);

    @GET("get/coursesubcategories_by_exam")
    Call<CourseSubCategoryResponse> getCourseSubCategoriesByExam(@Query("exam") String exam);

    /**
     * Same path as getCoursesByTeacherId, but read into TeacherPaidCourseResponseModel.
     */
    @GET("get/course_by_teacher_id")
    Call<TeacherPaidCourseResponseModel> getTeacherPaidCourses(@Query("teacher_id") String teacherId);

    @GET("get/test_series_live")
    Call<TestSeriesResponseModel> getLiveTestSeries(@Query("start") int start);

    @GET("get/google_drive_course_list")
    Call<GoogleDriveCourseListResponse> getGoogleDriveCourseList();

    @FormUrlEncoded
    @POST("post/quizattempt")
    Call<QuizSolutionResponseModel> submitQuizAttempt(@QueryMap Map<String, String> params, @Field("userid") String userId, @Field("quizid") String quizId, @Field("answer") String answer);

    @POST("Test_Series/report_question")
    Call<StatusResponseModel> reportTestQuestion(@Body ReportQuestionRequestModel reportQuestionRequestModel);

    /**
     * The notification JsonObject is posted exactly as built.
     */
    @POST("post/sendAdminNotification")
    Call<CustomResponse> sendAdminNotification(@Body JsonObject obj);

    @POST
    Call<StatusResponseModel> reattemptTestByUrl(@Url String url, @Body ReattemptTestModel reattemptTestModel);

    /**
     * start is a String and is dropped when null.
     */
    @GET("get/examspecialv2")
    Call<EPSpecialResponse> getExamSpecial(@Query("start") String start);

    @POST("Test_Series/end_test_attemptv4")
    Call<TestAttemptServerResponseModel> endTestAttempt(@Body UpdateTestAttemptRequestModel updateTestAttemptRequestModel, @QueryMap Map<String, String> params);

    @GET("Workshops/getWorkshopById")
    Call<WorkShopDetailsResponse> getWorkshopById(@Query("id") String id);

    /**
     * The OMR attempt check takes a map, while checkTestAttempts takes an int test_id and a
     * user_id.
     */
    @GET("test_omr/check_test_attempts")
    Call<AttemptTestModel> checkOmrTestAttempts(@QueryMap Map<String, String> params);

    /**
     * marks is a String here, so it is sent exactly as the caller formats it, unlike the int and
     * double forms of the other rank calls.
     */
    @GET("get/get_omr_test_rank")
    Call<OmrUserRankModel> getOmrTestRank(@Query("user_id") String userId, @Query("test_id") String testId, @Query("marks") String marks);

    @GET
    Call<QRCodePaymentStatusResponseModel> getQRCodePaymentStatus(@Url String url, @QueryMap Map<String, String> params);

    /**
     * Sends the literal authorize header, X-Partner-Id and Referer from the arguments, plus id in
     * the query. A null header argument is omitted.
     */
    @GET
    @Headers("authorize: false")
    Call<JsonObject> getPartnerJson(@Url String url, @Header("X-Partner-Id") String partnerId, @Query("id") String id, @Header("Referer") String referer);

    /**
     * test_id is an int and is always sent.
     */
    @GET("Test_Series/check_test_attempts")
    Call<AttemptTestModel> checkTestAttempts(@Query("test_id") int testId, @Query("user_id") String userId);

    /**
     * Adds the literal authorize header. A null referer sends the request without Referer.
     */
    @GET
    @Headers("authorize: false")
    Call<TestAnalysisModel> getTestAnalysis(@Url String url, @Header("Referer") String referer);

    /**
     * start and quizid are primitive ints and are always sent.
     */
    @GET("get/quizquestion")
    Call<QuizQuestionsResponse> getQuizQuestions(@Query("start") int start, @Query("quizid") int quizId);

    @GET("get/faqs")
    Call<FAQResponseModel> getFAQs(@QueryMap Map<String, String> params);

    @GET("get/get_currency_conversion")
    Call<CurrencyConversionResponseModel> getCurrencyConversion();

    @GET("get/get_top_omr_test_scorers")
    Call<TopScorersResponseModel> getTopOmrTestScorers(@Query("test_id") String testId);

    /**
     * The reply must be a top-level JSON array of solution objects.
     */
    @GET
    @Headers("authorize: false")
    Call<List<TestQuestionSolutionModel>> getTestSolutions(@Url String url, @Header("Referer") String referer);

    /**
     * A POST on a get/ path. The body is the eligibility model and the reply is the same
     * SearchResponseModel that storeSearch reads.
     */
    @POST("get/eligible_items")
    Call<SearchResponseModel> getEligibleItems(@Body EligibilityCalculatorModel eligibilityCalculatorModel);

    /**
     * Same path as getTeacherPaidCourses, but read into CourseResponseModel.
     */
    @GET("get/course_by_teacher_id")
    Call<CourseResponseModel> getCoursesByTeacherId(@Query("teacher_id") String teacherId);

    /**
     * Sends get/courselist with an endpoint parameter and reads the reply into
     * TeacherPaidCourseResponseModel.
     */
    @GET("get/courselist")
    Call<TeacherPaidCourseResponseModel> getTeacherCourseList(@Query("endpoint") String endpoint);

    /**
     * quiz_id is an int here, while the other scorer routes take test_id as a String.
     */
    @GET("get/get_top_quiz_scorers")
    Call<TopScorersResponseModel> getTopQuizScorers(@Query("quiz_id") int quizId);

    @GET("get/blogsv2")
    Call<NewBlogsResponseModel> getBlogs(@Query("start") String start);

    @GET("test_omr/test_attempt_with_urls")
    Call<TestAttemptServerResponseModel> getOmrTestAttemptWithUrls(@QueryMap Map<String, String> params);

    /**
     * Adds the literal authorize header. The reply must be a top-level JSON array.
     */
    @GET
    @Headers("authorize: false")
    Call<JsonArray> getJsonArrayWithReferer(@Url String url, @Header("Referer") String referer);

    /**
     * The reCAPTCHA token is omitted when null, as in getVideoDetailsById.
     */
    @GET
    Call<VideoDetailsResponseModel> getVideoDetailsByUrl(@Url String url, @QueryMap Map<String, String> params, @Header("X-Recaptcha-Token") String token);

    /**
     * Only userid is posted, and the reply parses into CustomResponse.
     */
    @FormUrlEncoded
    @POST("auth/getOneTimeToken")
    Call<CustomResponse> getOneTimeToken(@Field("userid") String userId);

    /**
     * Adds the literal authorize header, and Referer comes from the argument.
     */
    @GET
    @Headers("authorize: false")
    Call<TestOmrModel> getTestOmr(@Url String url, @Header("Referer") String referer);

    /**
     * canViewVideo sends the same five keys as a GET query. This method posts them as form fields.
     */
    @FormUrlEncoded
    @POST("post/watch_videov2")
    Call<PostWatchVideoResponse> postWatchVideo(@Field("user_id") String userId, @Field("course_id") String courseId, @Field("live_course_id") String liveCourseId, @Field("ytFlag") String ytFlag, @Field("folder_wise_course") String folderWiseCourse);

    @GET
    Call<LiveUpcomingResponse> getLiveUpcomingByUrl(@Url String url, @QueryMap Map<String, String> params);

    @GET("Workshops/listWorkshops")
    Call<WorkShopResponse> getWorkshops();

    /**
     * The caller-address twin of getTestTitleById.
     */
    @GET
    Call<TestTitleByIdResponseModel> getTestTitleByIdFromUrl(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<CourseTestSeriesResponseModel> getTestSeriesByCourseUrl(@Url String url, @Query("start") int start, @Query("userid") String userId, @Query("courseid") String courseId, @Query("folder_wise_course") String folderWiseCourse);

    /**
     * The free live and upcoming classes parse into YoutubeLiveAndUpcomingResponseModel.
     */
    @GET("get/live_upcoming_free_course_classv2")
    Call<YoutubeLiveAndUpcomingResponseModel> getFreeLiveAndUpcomingClasses(@QueryMap Map<String, String> params);

    @POST("test_omr/reattempt_test")
    Call<CustomResponse> reattemptOmrTest(@Body JsonObject obj);

    /**
     * The JsonObject body is posted to a caller-given address, and the reply is the QR creation
     * model.
     */
    @POST
    Call<CreateQRCodeResponseModel> createQRCode(@Url String url, @Body JsonObject obj);

    @GET("get/mydemocourse")
    Call<DemoRequestResponseModel> getMyDemoCourses(@Query("userid") String userId);

    @GET("get/blogcategories")
    Call<BlogCategoriesResponse> getBlogCategories();

    @GET("get/examslist")
    Call<YoutubeClassExamListResponse> getExamsList();

    /**
     * The caller-address twin of getConcepts.
     */
    @GET
    Call<AllConceptsResponse> getConceptsByUrl(@Url String url, @QueryMap Map<String, String> params);

    @GET("get/gdcoursecategories_by_id")
    Call<CourseCategoriesModel> getGoogleDriveCourseCategories();

    /**
     * Adds the literal authorize header. The reply must be a top-level JSON array of questions.
     */
    @GET
    @Headers("authorize: false")
    Call<List<QuestionResponseModel>> getTestQuestions(@Url String url, @Header("Referer") String referer);

    /**
     * Every value is a String and is dropped from the query when null.
     */
    @GET("get/canviewvideo")
    Call<VideoRestrictionResponseModel> canViewVideo(@Query("user_id") String userId, @Query("course_id") String courseId, @Query("live_course_id") String liveCourseId, @Query("ytFlag") String ytFlag, @Query("folder_wise_course") String folderWiseCourse);

    /**
     * teacher_id is a String and is dropped when null.
     */
    @GET("get/product_by_teacher_id")
    Call<ProductResponse> getProductsByTeacherId(@Query("teacher_id") String teacherId);

    /** The user's test-pass subscription (home tabs). */
    @GET("get/test_pass_subscription")
    Call<TestPassSubscriptionResponseModel> getTestPassSubscription(@Query("userid") String userId);

    /** A course's chat rooms (its Groups tab); the first commit names no path: ours. */
    @GET("get/course_chat_rooms")
    Call<com.tornevo.core.model.FolderCourseChatRoomResponse> getCourseChatRooms(@Query("courseid") String courseId, @Query("folder_wise_course") String folderWiseCourse);

    /** The YouTube channels of the Google account whose access token is given (the folder courses' YouTube link); the first commit names no path: ours. */
    @GET("get/youtube_channels")
    Call<com.tornevo.core.model.ChannelDataResponse> getYoutubeChannels(@Header("Authorization") String authorization);
}
