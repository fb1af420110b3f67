/*
 * Declares the per-activity Dagger graph. It builds on ApplicationComponent, whose exposed
 * provision methods are the only app-wide objects visible here, and adds the bindings of
 * ActivityModule and ViewModelModule. Each inject method is a members-injection entry point that
 * fills the given object's @Inject fields and methods and returns nothing. Bindings marked
 * @PerActivity are made once per component instance and shared by everything injected through it.
 * Dagger checks every method when it compiles, so a field whose type the graph cannot provide
 * fails the build rather than the running app.
 */
package f5;

import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.loginV2.LoginBottomSheetActivity;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;
import co.valmera.app.ui.student.onboardingKyc.StudentKycActivity;
import dagger.Component;
import g5.ActivityModule;
import injection.ApplicationComponent;

/** One activity's graph, built on the app's graph. */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ViewModelModule.class})
public interface ActivityComponent {
    // Injection follows the parameter's declared type, so passing a screen here fills only the
    // fields declared on BaseActivity and its supertypes, never those a subclass adds. A subclass
    // with its own @Inject fields needs its own method. Java picks the overload from the static
    // type, so inject(this) inside such a subclass reaches its own method, while a call made
    // through a BaseActivity reference lands here.
    void inject(BaseActivity activity);

    // Injected fields stay null until this call returns, so a screen must make the call before
    // reading any of them. A second call sets them again, with new objects for unscoped bindings
    // and the same ones for @PerActivity bindings.
    void inject(KSplashActivity activity);

    void inject(LoginBottomSheetActivity activity);

    void inject(OtpActivity activity);

    void inject(StudentKycActivity activity);

    // Types written with full package names behave exactly like imported ones, and they let two
    // screens with the same simple name from different packages be listed side by side.
    void inject(co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity activity);
    void inject(co.valmera.app.ui.common.signupType.SignUpTypeActivity activity); // sign-up
    void inject(co.valmera.app.ui.common.signup.SignUpActivityV2 activity); // sign-up
    void inject(co.valmera.app.ui.common.signup.SignupActivity activity); // sign-up

    void inject(co.valmera.app.ui.common.notifications.landing.LandingActivity activity);
    void inject(co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity activity);
    void inject(co.valmera.app.ui.tutor.attendance.AttendanceActivity activity);

    // Fragments go through the same interface. When a fragment is handed the same component
    // instance its activity used, @PerActivity bindings give both the same objects; a separate
    // component instance gives separate ones.
    void inject(co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment fragment);

    void inject(co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment fragment);

    void inject(co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity activity);

    void inject(co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity activity);

    void inject(co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity activity);
    void inject(co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity activity);
    void inject(co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity activity);
    void inject(co.valmera.app.ui.common.edituserprofile.EditUserProfile activity);
    void inject(co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity activity); // vmisc

    void inject(co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment fragment);

    // Types from short packages (ad, cmstest, m6, n7, timetable, batches, home) are injected in
    // the same way; only the parameter type decides which fields get written.
    void inject(ad.BatchTestsFragment fragment);

    void inject(co.valmera.app.ui.tutor.createtest.CreateTestActivity activity);

    void inject(co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment fragment);

    void inject(cmstest.TestFragmentTags fragment);

    void inject(co.valmera.app.ui.tutor.batchTimings.BatchTimingFragment fragment);
    void inject(co.valmera.app.ui.tutor.createclass.CreateClassActivity activity);

    void inject(co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity activity);

    void inject(co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity activity);

    void inject(co.valmera.app.ui.tutor.editstudentparent.EditStudentParentActivity activity);

    void inject(co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity activity);

    void inject(co.valmera.app.ui.common.chatV2.options.CategoryActivity activity);

    void inject(co.valmera.app.ui.common.chatV2.FeedbackActivity activity);

    void inject(co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity activity);

    void inject(co.valmera.app.ui.common.chat.contacts.ChatContactsActivity activity);

    // A presenter such as MvpPresenter, whose constructor is marked @Inject and which carries no
    // scope annotation, can be injected into these screens if ApiRepository is bound by a module
    // or exposed by ApplicationComponent. Each injected field then gets a fresh presenter with its
    // own page counter and loading state.
    void inject(co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity activity);

    void inject(co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity x);

    void inject(co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity x);

    void inject(co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity x);

    void inject(co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity x);

    void inject(co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity x);

    void inject(co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity x);

    void inject(co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment x);
    // A new coupon screen needs a line here and a call from the screen; without the line, this
    // component has no way to fill that screen's @Inject fields.
    void inject(co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp activity);

    void inject(co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory activity);

    void inject(co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing activity);
    void inject(co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType activity);
    void inject(co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon activity);
    void inject(co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails activity);
    void inject(co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails activity);
    void inject(co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection activity);
    void inject(co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses activity);
    void inject(co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails activity);

    void inject(co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare activity);

    void inject(co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity activity);

    void inject(co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails activity);

    void inject(co.valmera.app.ui.student.payfee.PayFeeActivity activity);

    void inject(co.valmera.app.ui.common.creditmanagement.CreditManagementActivity activity);

    void inject(co.valmera.app.ui.common.offline.download.OfflineDownloadActivity activity);

    void inject(co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity activity);

    // A bottom sheet, injected like the screens from whichever component instance it is handed.
    void inject(m6.SmsRechargeBottomSheet sheet);

    void inject(co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity activity);

    void inject(co.valmera.app.ui.common.utils.CommonOnlinePayActivity activity);

    // EzCreditSchemesViewModelFactory has no @Inject constructor, so this graph cannot build it
    // alone. A screen here can instead receive ApiRepository, AppExecutors and PreferenceHelper as
    // fields, where the graph provides them, and pass them to the factory by hand.
    void inject(co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity activity);
    void inject(co.valmera.app.ui.common.customgrading.CustomGradingActivity activity);
    void inject(co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity activity);
    void inject(co.valmera.app.ui.common.aboutus.CommonWebViewActivity activity);
    void inject(co.valmera.app.ui.common.aboutus.CommonRefreshWebViewActivity activity);
    void inject(co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity activity);
    void inject(co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity activity);
    void inject(co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity activity);
    void inject(co.valmera.app.ui.common.zoom.ZoomWebViewActivity activity);
    void inject(co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity activity);
    void inject(co.valmera.app.ui.common.liveClasses.GlobalFolderActivity activity);
    void inject(co.valmera.app.ui.common.liveClasses.courseList.CourseListLiveActivity activity);
    void inject(co.valmera.app.ui.common.freeresources.freetest.addtests.ImportTestTimelineActivity activity);
    void inject(co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity activity);

    void inject(co.valmera.app.ui.common.userprofile.UserProfileActivity activity);
    void inject(co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity activity);
    void inject(co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment fragment);
    void inject(co.valmera.app.ui.tutor.batchdetails.students.BatchStudentFragment fragment);

    void inject(co.valmera.app.ui.common.freeresources.FreeResourcesActivity activity);

    void inject(co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment fragment);

    void inject(co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity activity);
    void inject(co.valmera.app.ui.common.settings.SettingsActivity activity);
    // BuildInfoViewModel and Environment both have @Inject constructors, and Environment needs a
    // Context, so either can be built here only if the graph binds Context. Environment has no
    // scope annotation, so each injection makes a new one that reads the config file again.
    void inject(co.valmera.app.ValmeraBuildInfo activity);
    void inject(co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity activity);
    void inject(co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment fragment);
    void inject(co.valmera.app.ui.common.profile.EditProfileActivity activity);
    void inject(co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity activity);
    void inject(co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity activity);
    void inject(co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity activity);
    void inject(co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity activity);
    void inject(co.valmera.app.ui.common.notifications.details.NotificationDetailActivity activity);
    void inject(timetable.TimetableFragment fragment);
    void inject(batches.BatchesFragment fragment);
    void inject(home.HomeFragment fragment);
    void inject(co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity activity);
    void inject(co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity activity);
    void inject(co.valmera.app.ui.tutor.createbatch.CreateBatchActivity activity);
    void inject(co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment fragment);
    // Injecting a subclass type also fills the @Inject fields its superclasses declare,
    // BaseActivity's included, so one call per screen covers the whole class chain.
    void inject(co.valmera.app.ui.tutor.home.HomeActivity activity);
    void inject(co.valmera.app.ui.student.home.StudentHomeActivity activity);
    void inject(co.valmera.app.ui.parent.home.ParentHomeActivity activity);
    void inject(co.valmera.app.ui.parent.linkstudent.SearchStudentActivity activity);
    void inject(co.valmera.app.ui.tutor.home.dashboard.DashboardFragment fragment);
    void inject(co.valmera.app.ui.common.deeplink.NotificationLandingActivity activity);
    void inject(co.valmera.app.ui.common.deeplink.DeepLinkActivity activity);
    void inject(co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity activity);
    void inject(co.valmera.app.ui.tutor.composemessage.CreateMessageActivity activity);
    void inject(co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity activity);
    void inject(co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment fragment);
    void inject(co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity activity);
    void inject(co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity activity);
    void inject(co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity activity);
    void inject(co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity activity);
    void inject(co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity activity);
    void inject(co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity activity);
    void inject(co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity activity); // vfee
    void inject(co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment fragment);
    void inject(co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment fragment);
    void inject(co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment fragment);
    void inject(co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment fragment);
    void inject(co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity activity);
    void inject(co.valmera.app.ui.common.counselling.CounsellingActivity activity);
    void inject(n7.LeaderBoardFragment fragment);
    void inject(co.valmera.app.ui.common.dynamicscreen.DynamicScreenActivity activity);
    void inject(co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment fragment);
    void inject(co.valmera.app.ui.tutor.grow.videos.MyVideosActivity activity);
    void inject(co.valmera.app.ui.tutor.grow.videos.GrowVideoPlayActivity activity);
    void inject(co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity activity);
    void inject(co.valmera.app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity activity);
    // Fields are written on the thread that calls inject, and any object a binding has to create
    // is built right then on that same thread.
    void inject(co.valmera.app.ui.antmedia.ui.session.activities.SessionPreviewActivity activity);
    void inject(co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity activity);
    void inject(co.valmera.app.ui.common.videostore.recommendCourse.RecommendCourseActivity activity);
    void inject(co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity activity);
    void inject(co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewActivity activity);
    void inject(co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewFragment fragment);
    void inject(co.valmera.app.ui.common.videostore.batchdetail.ContentActivity activity); // content
    void inject(co.valmera.app.ui.common.recommendcourse.RecommendBundleCourseActivity activity); // content
    void inject(co.valmera.app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity activity); // faculties
    void inject(co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity activity); // test stats
    void inject(co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity activity);
    void inject(co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity activity);
    void inject(co.valmera.app.ui.common.videostore.editCourse.EditCourseActivity activity); // edit
    void inject(co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting.PaymentsListingActivity activity); // vplist
    void inject(co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity activity);
    void inject(co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity activity);
    void inject(co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity activity);
    void inject(co.valmera.app.ui.tutor.createclass.UpdateClassActivity activity);
    // Dagger does not depend on the order of this list, so a new screen can go anywhere; each
    // parameter type may appear only once, because one Java interface cannot hold two methods with
    // the same signature.
    void inject(co.valmera.app.ui.common.videostore.subjectiveTest.UploadAnswerSheetActivity activity);
}
