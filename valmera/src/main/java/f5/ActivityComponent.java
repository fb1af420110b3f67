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
    void inject(BaseActivity activity);

    void inject(KSplashActivity activity);

    void inject(LoginBottomSheetActivity activity);

    void inject(OtpActivity activity);

    void inject(StudentKycActivity activity);

    void inject(co.valmera.app.ui.common.registrationtutor.AfterTutorSignupActivity activity); // P1
    void inject(co.valmera.app.ui.common.signupType.SignUpTypeActivity activity); // P1 sign-up
    void inject(co.valmera.app.ui.common.signup.SignUpActivityV2 activity); // P1 sign-up
    void inject(co.valmera.app.ui.common.signup.SignupActivity activity); // P1 sign-up

    void inject(co.valmera.app.ui.common.notifications.landing.LandingActivity activity); // P1
    void inject(co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity activity); // P5
    void inject(co.valmera.app.ui.tutor.attendance.AttendanceActivity activity); // P2

    void inject(co.valmera.app.ui.tutor.attendance.viewmark.AttendanceFragment fragment); // P2

    void inject(co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment fragment); // P2

    void inject(co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity activity); // P2

    void inject(co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity activity); // P4

    void inject(co.valmera.app.ui.tutor.testdetails.TestPerformanceActivity activity); // v-tests
    void inject(co.valmera.app.ui.student.testdetails.StudentTestPerformanceActivity activity); // p4c
    void inject(co.valmera.app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity activity); // p4c
    void inject(co.valmera.app.ui.common.edituserprofile.EditUserProfile activity); // p4c
    void inject(co.valmera.app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity activity); // vmisc

    void inject(co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment fragment); // v-tests

    void inject(ad.BatchTestsFragment fragment); // v-tests

    void inject(co.valmera.app.ui.tutor.createtest.CreateTestActivity activity); // v-tests

    void inject(co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment fragment); // v-tests

    void inject(cmstest.TestFragmentTags fragment); // v-tests

    void inject(co.valmera.app.ui.tutor.batchTimings.BatchTimingFragment fragment); // P2
    void inject(co.valmera.app.ui.tutor.createclass.CreateClassActivity activity); // P2

    void inject(co.valmera.app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity activity); // P2

    void inject(co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity activity); // P2

    void inject(co.valmera.app.ui.tutor.editstudentparent.EditStudentParentActivity activity); // P2

    void inject(co.valmera.app.ui.common.chat.chatwindow.ShowAllFiltersActivity activity); // P5

    void inject(co.valmera.app.ui.common.chatV2.options.CategoryActivity activity); // P5

    void inject(co.valmera.app.ui.common.chatV2.FeedbackActivity activity); // P5

    void inject(co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity activity); // P5

    void inject(co.valmera.app.ui.common.chat.contacts.ChatContactsActivity activity); // P5

    void inject(co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity activity); // P5

    void inject(co.valmera.app.ui.tutor.enquiry.list.EnquiriesActivity x); // P5

    void inject(co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity x); // P5

    void inject(co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity x); // P5

    void inject(co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity x); // P5

    void inject(co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity x); // P5

    void inject(co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity x); // P5

    void inject(co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment x); // P5
    void inject(co.valmera.app.ui.tutor.couponManagement.couponHelp.CouponHelp activity); // P3

    void inject(co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory activity); // P3

    void inject(co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing activity); // P3 v-coupons
    void inject(co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType activity); // P3 v-coupons
    void inject(co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon activity); // P3 v-coupons
    void inject(co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails activity); // P3 v-coupons
    void inject(co.valmera.app.ui.tutor.couponManagement.coupondetails.CouponDetails activity); // P3 v-coupons
    void inject(co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection activity); // P3 v-coupons
    void inject(co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses activity); // P3 v-coupons
    void inject(co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails activity); // P3 v-coupons

    void inject(co.valmera.app.ui.tutor.couponManagement.couponShare.CouponShare activity); // P3

    void inject(co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity activity); // P3

    void inject(co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails activity); // P3

    void inject(co.valmera.app.ui.student.payfee.PayFeeActivity activity); // P3

    void inject(co.valmera.app.ui.common.creditmanagement.CreditManagementActivity activity); // P3

    void inject(co.valmera.app.ui.common.offline.download.OfflineDownloadActivity activity); // P6

    void inject(co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity activity); // P6

    void inject(m6.SmsRechargeBottomSheet sheet); // P3

    void inject(co.valmera.app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity activity); // P3

    void inject(co.valmera.app.ui.common.utils.CommonOnlinePayActivity activity); // P3

    void inject(co.valmera.app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity activity); // P3
    void inject(co.valmera.app.ui.common.customgrading.CustomGradingActivity activity); // P4
    void inject(co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity activity); // P4
    void inject(co.valmera.app.ui.common.aboutus.CommonWebViewActivity activity); // P4
    void inject(co.valmera.app.ui.common.aboutus.CommonRefreshWebViewActivity activity); // P4
    void inject(co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.categoryListing.CategoryListingActivity activity); // P6
    void inject(co.valmera.app.ui.common.zoom.ZoomWebViewActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.courseListing.CourseListingActivity activity); // P6
    void inject(co.valmera.app.ui.common.liveClasses.GlobalFolderActivity activity); // P6
    void inject(co.valmera.app.ui.common.liveClasses.courseList.CourseListLiveActivity activity); // P6
    void inject(co.valmera.app.ui.common.freeresources.freetest.addtests.ImportTestTimelineActivity activity); // P6
    void inject(co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity activity); // P2

    void inject(co.valmera.app.ui.common.userprofile.UserProfileActivity activity); // P4
    void inject(co.valmera.app.ui.tutor.batchdetails.students.RequestedStudentsActivity activity); // P2
    void inject(co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment fragment); // P2
    void inject(co.valmera.app.ui.tutor.batchdetails.students.BatchStudentFragment fragment); // P2

    void inject(co.valmera.app.ui.common.freeresources.FreeResourcesActivity activity); // P6

    void inject(co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment fragment); // P6

    void inject(co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity activity); // P6
    void inject(co.valmera.app.ui.common.settings.SettingsActivity activity); // v-homes
    void inject(co.valmera.app.ValmeraBuildInfo activity); // v-homes
    void inject(co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity activity); // v-homes
    void inject(co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment fragment); // v-batch
    void inject(co.valmera.app.ui.common.profile.EditProfileActivity activity); // P4
    void inject(co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity activity); // v-grow
    void inject(co.valmera.app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity activity); // v-grow
    void inject(co.valmera.app.ui.common.notifications.create.CreateNotificationsActivity activity); // v-grow
    void inject(co.valmera.app.ui.common.notifications.recieve.NotificationPanelActivity activity); // v-grow
    void inject(co.valmera.app.ui.common.notifications.details.NotificationDetailActivity activity); // v-grow
    void inject(timetable.TimetableFragment fragment); // v-homes
    void inject(batches.BatchesFragment fragment); // v-homes
    void inject(home.HomeFragment fragment); // v-homes
    void inject(co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity activity); // v-homes
    void inject(co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity activity); // v-homes
    void inject(co.valmera.app.ui.tutor.createbatch.CreateBatchActivity activity); // v-homes
    void inject(co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment fragment); // v-homes
    void inject(co.valmera.app.ui.tutor.home.HomeActivity activity); // v-homes
    void inject(co.valmera.app.ui.student.home.StudentHomeActivity activity); // v-homes
    void inject(co.valmera.app.ui.parent.home.ParentHomeActivity activity); // v-homes
    void inject(co.valmera.app.ui.parent.linkstudent.SearchStudentActivity activity); // v-homes
    void inject(co.valmera.app.ui.tutor.home.dashboard.DashboardFragment fragment); // v-homes
    void inject(co.valmera.app.ui.common.deeplink.NotificationLandingActivity activity); // v-homes
    void inject(co.valmera.app.ui.common.deeplink.DeepLinkActivity activity);
    void inject(co.valmera.app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity activity); // v-announce
    void inject(co.valmera.app.ui.tutor.composemessage.CreateMessageActivity activity); // v-announce
    void inject(co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity activity); // v-announce
    void inject(co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment fragment); // v-createbatch
    void inject(co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity activity); // v-createbatch
    void inject(co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity activity); // v-createbatch
    void inject(co.valmera.app.ui.common.chatV2.selectrecipient.SelectRecipientActivity activity); // v-chatv2
    void inject(co.valmera.app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity activity); // v-chatv2
    void inject(co.valmera.app.ui.common.chatV2.createGroup.CreateGroupActivity activity); // v-chatv2
    void inject(co.valmera.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity activity); // v-fees2
    void inject(co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordActivity activity); // vfee
    void inject(co.valmera.app.ui.tutor.feemanagement.unpaid.UnpaidFragment fragment); // v-fees2
    void inject(co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment fragment); // vp3
    void inject(co.valmera.app.ui.tutor.feemanagement.paid.PaidFragment fragment); // vp3
    void inject(co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment fragment); // vp3
    void inject(co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity activity); // vp3
    void inject(co.valmera.app.ui.common.counselling.CounsellingActivity activity); // vp4
    void inject(n7.LeaderBoardFragment fragment); // vp4
    void inject(co.valmera.app.ui.common.dynamicscreen.DynamicScreenActivity activity); // vp4
    void inject(co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment fragment); // vp4
    void inject(co.valmera.app.ui.tutor.grow.videos.MyVideosActivity activity); // v-p5
    void inject(co.valmera.app.ui.tutor.grow.videos.GrowVideoPlayActivity activity); // v-p5
    void inject(co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity activity); // P6
    void inject(co.valmera.app.ui.antmedia.ui.session.activities.SessionPreviewActivity activity); // vlive
    void inject(co.valmera.app.ui.common.liveClasses.AgoraLiveClassesActivity activity); // p6lv
    void inject(co.valmera.app.ui.common.videostore.recommendCourse.RecommendCourseActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.coursedetail.CourseDetailActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewActivity activity); // p6wv
    void inject(co.valmera.app.ui.common.videostore.webview.StoreCommonWebViewFragment fragment); // p6wv
    void inject(co.valmera.app.ui.common.videostore.batchdetail.ContentActivity activity); // P6 content
    void inject(co.valmera.app.ui.common.recommendcourse.RecommendBundleCourseActivity activity); // P6 content
    void inject(co.valmera.app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity activity); // P6 faculties
    void inject(co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity activity); // P6 test stats
    void inject(co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity activity); // P6
    void inject(co.valmera.app.ui.common.videostore.editCourse.EditCourseActivity activity); // P6 edit
    void inject(co.valmera.app.ui.common.userprofile.paymentsfragment.paymentslisting.PaymentsListingActivity activity); // vplist
    void inject(co.valmera.app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity activity); // v-homework
    void inject(co.valmera.app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity activity); // v-homework
    void inject(co.valmera.app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity activity); // v-homework
    void inject(co.valmera.app.ui.tutor.createclass.UpdateClassActivity activity); // v-homework
    void inject(co.valmera.app.ui.common.videostore.subjectiveTest.UploadAnswerSheetActivity activity); // v-store2
}
