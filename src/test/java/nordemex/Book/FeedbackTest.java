/*
 * Tests the feedback form by filling its three fields, tapping send and reading the toast that
 * results. One test serves the form address from a local MockWebServer, bound to the host and port
 * of R.string.feedback_url, so the screen's real POST reaches it. The other test leaves nothing
 * listening and expects the error toast.
 */
package nordemex.Book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import nordemex.The100Startup.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class FeedbackTest extends AppTest {

    private static void send(feedback screen, String email, String subject, String message) {
        ((EditText) screen.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) screen.findViewById(R.id.subjectEditText)).setText(subject);
        ((EditText) screen.findViewById(R.id.messageEditText)).setText(message);
        screen.findViewById(R.id.sendButton).performClick();
        // idle runs the main looper so the toast has shown before the caller reads it. Background
        // tasks already run at once under AppTest's set-up.
        idle();
    }

    @Test
    public void checksTheFormThenPostsItToTheFormAddress() throws Exception {
        feedback screen = Robolectric.buildActivity(feedback.class).setup().get();
        Uri address = Uri.parse(screen.getString(R.string.feedback_url));
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("ok"));
            // The server must take the URL's own host and port, since the screen reads its address
            // from resources rather than from the test.
            server.start(InetAddress.getByName(address.getHost()), address.getPort());

            // An empty subject and a malformed email must each stop at a toast. The request count
            // of 0 shows neither one reached the network.
            send(screen, "reader@mail.example", "", "Hello");
            assertEquals("All fields are mandatory.", ShadowToast.getTextOfLatestToast());
            send(screen, "not an email", "Idea", "Hello");
            assertEquals("Please enter a valid email.", ShadowToast.getTextOfLatestToast());
            assertEquals(0, server.getRequestCount());

            send(screen, "reader@mail.example", "Idea", "More chapters, please");
            // takeRequest waits up to ten seconds, so a post that never comes fails the test
            // instead of hanging it.
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals(address.getPath(), request.getPath());
            // The body is urlencoded, so decoding it lets the checks match plain text. Field
            // values are found by a leading '=' and a trailing '&', and the message comes last
            // with the package name before it.
            String body = URLDecoder.decode(request.getBody().readUtf8(), "UTF-8");
            assertTrue(body, body.contains("=reader@mail.example&"));
            assertTrue(body, body.contains("=Idea&"));
            assertTrue(body, body.endsWith("=" + screen.getPackageName() + "More chapters, please"));
            assertEquals("Message successfully sent!", ShadowToast.getTextOfLatestToast());

            // A 500 answer must give the same error toast as having no server. takeRequest
            // confirms the post was actually made.
            server.enqueue(new MockResponse().setResponseCode(500));
            send(screen, "reader@mail.example", "Idea", "Hello");
            server.takeRequest(10, TimeUnit.SECONDS);
            assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("There was some error"));
        }
    }

    @Test
    public void reportsFailureWhenNoServerAnswers() {
        feedback screen = Robolectric.buildActivity(feedback.class).setup().get();
        send(screen, "reader@mail.example", "Idea", "Hello");
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("There was some error"));
    }
}
