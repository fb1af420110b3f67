/*
 * Checks the course-list call end to end against a local MockWebServer.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import com.tornevo.core.model.CourseResponseModel;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;

/** The course list reaches the backend named by the base-URL setting and is parsed into models. */
public class ApiClientTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Resetting the base URL after shutting the server keeps later tests from calling a dead
        // local address.
        server.shutdown();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void courseListComesFromConfiguredBackend() throws Exception {
        // One queued reply holding one course; the server answers the single request with it.
        server.enqueue(new MockResponse().setBody(
                "{\"status\":200,\"message\":\"ok\",\"data\":[{\"id\":\"7\",\"courseName\":\"Algebra\"}]}"));
        server.start();
        ApiClient.setBaseUrl(server.url("/").toString());

        // execute runs the call synchronously, so takeRequest below already finds the recorded
        // request.
        CourseResponseModel body = ApiClient.getInstance(null).getApi().getCourseList(3).execute().body();

        RecordedRequest request = server.takeRequest();
        assertEquals("/get/courselist?exam_id=3", request.getPath());
        assertEquals("Algebra", body.getData().get(0).getCourseName());
    }
}
