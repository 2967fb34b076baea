package com.talrilix.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The login server on the port that api_base_url names. */
    private final MockWebServer server = new MockWebServer();

    @After
    public void stopServer() throws Exception {
        // Also runs for tests that never start the server.
        server.shutdown();
    }

    /**
     * Replies are served in queue order, one per request, so a test making two logins gets the
     * first reply and then the second.
     */
    private void startServer(String... answers) throws Exception {
        for (String answer : answers) {
            server.enqueue(new MockResponse().setBody(answer));
        }
        // Started after queuing; the port must match the one api_base_url names, or requests go
        // elsewhere.
        server.start(InetAddress.getByName("127.0.0.1"), 8080);
    }

    private static LoginActivity submit(String email, String password) {
        // setup() takes the activity through create to resume, so the form and its click listener
        // exist.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.emailInput)).setText(email);
        ((EditText) activity.findViewById(R.id.passwordInput)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        return activity;
    }

    private static String toastAfter(String email, String password) throws InterruptedException {
        // Reset first so a toast from an earlier login in the same test is not taken for this one.
        ShadowToast.reset();
        submit(email, password);
        // Retrofit answers off the main thread, so the test waits until a toast has been recorded.
        TestData.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void savedLoginSkipsTheForm() throws Exception {
        // Written before the activity is built, since onCreate reads it.
        TestData.write("login_data.json", "{\"rtmp_url\":\"rtmp://127.0.0.1/live\"}");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StreamActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        startServer();
        // A password of only spaces counts as empty. The server is started only to prove that no
        // request reached it.
        submit("ana@example.com", "   ");

        assertEquals(TestData.context().getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void goodLoginSavesTheAnswerAndOpensTheStream() throws Exception {
        startServer("{\"status\":\"success\",\"rtmp_url\":\"rtmp://127.0.0.1:1935/live/key\","
                + "\"bitrate_max\":4000,\"mensagem\":\"\"}");
        // Both fields have spaces around them. The expected body below shows the email trimmed and
        // the password form-encoded as typed.
        LoginActivity activity = submit(" ana@example.com ", " s3cret ");

        TestData.waitFor(activity::isFinishing);
        JSONObject saved = Utils.loadLoginData(activity);
        assertEquals("rtmp://127.0.0.1:1935/live/key", saved.getString("rtmp_url"));
        assertEquals(4000, saved.getInt("bitrate_max"));
        assertEquals(StreamActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("login=ana%40example.com&senha=%20s3cret%20", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void refusedLoginShowsTheServersMessageOrItsOwn() throws Exception {
        // Two queued refusals: the first carries a message, the second a blank one.
        startServer("{\"status\":\"error\",\"mensagem\":\"Conta bloqueada\"}",
                "{\"status\":\"error\",\"mensagem\":\"\"}");

        assertEquals("Conta bloqueada", toastAfter("ana@example.com", "bad"));
        assertEquals(TestData.context().getString(R.string.autenticacao_invalida), toastAfter("ana@example.com", "bad"));
        // A refused login writes no rtmp_url.
        assertNull(Utils.loadLoginData(TestData.context()).opt("rtmp_url"));
    }

    @Test
    public void badAnswersAreReportedAsSuch() throws Exception {
        // Queued before startServer adds the HTML reply, so the first login gets the 500 and the
        // second gets the HTML.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        startServer("<html>not json</html>");
        String processingError = TestData.context().getString(R.string.response_processing_error);

        // The 500 fails isSuccessful and the HTML fails to parse; both are expected to show the
        // processing error.
        assertEquals(processingError, toastAfter("ana@example.com", "s3cret"));
        assertEquals(processingError, toastAfter("ana@example.com", "s3cret"));
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        // No server is started, so the connection fails with an IOException, which counts as a
        // network error.
        LoginActivity activity = submit("ana@example.com", "s3cret");

        TestData.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
