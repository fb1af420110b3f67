/*
 * Exercises the API repository against a MockWebServer. Each test queues one canned reply, calls
 * the repository and then reads back the recorded request or the error. setUp starts the server,
 * points the configured base URL at it and sets the application's static context and device id.
 * Only then does it build the repository over a network client backed by preferences and set the
 * session token. tearDown shuts the server down after every test. A success reply is parsed into
 * the fee settings model, and a 401 reply surfaces as a RetrofitException carrying the server's
 * message and its expired-token flag.
 */
package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.payments.settings.FeeSettingsModel;
import co.valmera.app.data.network.NetworkSingleton;
import co.valmera.app.data.network.retrofit.RetrofitException;
import config.AppConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import preferences.PreferenceHelper;

/** The repository talks to the backend through the app's network client, at the configured base URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRepositoryTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own server and its
     * own reply queue.
     */
    private final MockWebServer server = new MockWebServer();
    private ApiRepository repository;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The URL is taken after start(), so it points at the port the server actually bound. It
        // is set before the repository is built so that the client targets the mock server.
        AppConfig.baseUrl = server.url("/").toString();
        Context context = RuntimeEnvironment.getApplication();
        ValmeraApplication.appContext = context;
        ValmeraApplication.deviceId = "device-1";
        repository = new ApiRepository(context, new NetworkSingleton(new PreferenceHelper(context)));
        // The token set here is what the first test expects in the access-token header.
        repository.setAuthToken("token-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void feeSettingsAreFetchedForTheOrgWithTheSessionToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"tax\":18.0}}"));

        // blockingFirst blocks the test thread until the call emits its parsed model or throws its
        // error.
        FeeSettingsModel model = repository.getFeeSettings(7, 3).blockingFirst();

        RecordedRequest request = server.takeRequest();
        // The org id 7 goes into the path, and the student id 3 goes into the query string.
        assertEquals("/v1/orgs/7/fee-settings?studentId=3", request.getPath());
        assertEquals("token-1", request.getHeader("access-token"));
        assertEquals("Mobile-Android", request.getHeader("User-Agent"));
        // A delta of 0 demands exact equality, which holds because 18.0 is exactly representable
        // as a float.
        assertEquals(18.0f, model.getFeeSettings().getTax(), 0f);
    }

    @Test
    public void anExpiredTokenReplyBecomesARetrofitExceptionSayingSo() {
        server.enqueue(new MockResponse().setResponseCode(401)
                .setBody("{\"message\":\"Session expired\",\"data\":[{\"tokenExpired\":1}]}"));

        try {
            // A null student id is passed here. Only the shape of the resulting error is checked,
            // not the request.
            repository.getFeeSettings(7, null).blockingFirst();
            fail("the call must fail");
        } catch (RetrofitException e) {
            assertEquals(RetrofitException.ErrorKind.HTTP, e.getKind());
            assertEquals(401, e.getErrorCode());
            assertEquals("Session expired", e.getErrorMessage());
            // The message field of the reply becomes the error message, and tokenExpired 1 in the
            // first data entry makes isTokenExpired true.
            assertTrue(e.isTokenExpired());
        }
    }
}
