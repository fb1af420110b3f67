/*
 * Checks CourseViewModel's my-courses fetch against a MockWebServer, with one course queued and
 * user id 42 stored in the default preferences. The request path must carry that id, and the
 * Recorder view must receive the parsed course. A fresh view model must then return the same
 * course from getMyCourse, which shows the result outlives the first instance. Recorder implements
 * CourseView and only keeps the list passed to setCourses; every other callback does nothing.
 */
package com.tornevo.core.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tornevo.core.Appx;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CustomOrderModel;

import java.util.List;

import app.api.ApiClient;
import listeners.CourseView;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My courses come from the backend for the signed-in user and stay cached for the next start. */
@RunWith(RobolectricTestRunner.class)
public class CourseViewModelTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void myCoursesAreFetchedForTheUserAndCached() throws Exception {
        // The response is queued before start, so the first request receives it.
        server.enqueue(new MockResponse().setBody("{\"status\":200,\"data\":[{\"id\":\"5\",\"courseName\":\"Polity\"}]}"));
        server.start();
        ApiClient.setBaseUrl(server.url("/").toString());
        // Stores user id 42, which the request path must then carry.
        android.preference.PreferenceManager.getDefaultSharedPreferences(Appx.appContext)
                .edit().putString("userid", "42").commit();
        CourseViewModel viewModel = new CourseViewModel(RuntimeEnvironment.getApplication());
        Recorder view = new Recorder();

        viewModel.fetchMyCourses(view);
        // takeRequest blocks until the request arrives, so the path is checked before the test
        // waits on the view.
        assertEquals("/get/mycoursev2?userid=42", server.takeRequest().getPath());
        // Polls up to 750 times at 20 ms, about 15 seconds, and drains the main looper each time
        // so a reply posted to the main thread reaches Recorder. The loop ends early once courses
        // is set.
        for (int i = 0; i < 750 && view.courses == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Polity", view.courses.get(0).getCourseName());
        // A new instance that has made no fetch of its own still returns id 5, so the list comes
        // from what the first fetch stored.
        assertEquals("5", new CourseViewModel(RuntimeEnvironment.getApplication()).getMyCourse().get(0).getId());
    }

    private static class Recorder implements CourseView {
        List<CourseModel> courses;

        public void setCourses(List<CourseModel> list) { courses = list; }
        public void setLayoutForNoConnection() { }
        public void setSelectedCourse(CourseModel courseModel) { }
        public void setCourseSubs(List<CourseModel> list) { }
        public void hideDialog() { }
        public void showPleaseWaitDialog() { }
        public void dismissPleaseWaitDialog() { }
        public void addedFreePurchase() { }
        public void initiateFreePurchase(CourseModel courseModel, String name, String mobile) { }
        public void setLayoutForNoResult(String title) { }
        public void logout() { }
        public void checkResult(String uniqueId, String orderId, int amount, String signature) { }
        public void razorPayCheckout(Activity activity, CustomOrderModel customOrderModel) { }
    }
}
