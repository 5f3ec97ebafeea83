/*
 * Drives the reader digital_1 through its creatorName1 extra and reads the URL last loaded into
 * its webView. Pages are expected under R.string.serverurl while a network is connected, and a
 * bundled asset page when none is. The @Before stores the unpaid ad state and keeps the server URL
 * for building the expected addresses.
 */
package nordemex.Book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import nordemex.The100Startup.R;

public class ReaderTest extends AppTest {
    private String server;

    @Before
    public void unpaid() {
        prefs().edit().putString("ADSHOWN", "VISIBLE").commit();
        server = RuntimeEnvironment.getApplication().getString(R.string.serverurl);
    }

    /**
     * Each call runs a new reader through setup. Anything one reader stores in preferences is
     * therefore seen by the next.
     */
    private static digital_1 read(String creatorName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), digital_1.class).putExtra("creatorName1", creatorName);
        return Robolectric.buildActivity(digital_1.class, intent).setup().get();
    }

    private static String page(digital_1 reader) {
        return shadowOf(reader.webView).getLastLoadedUrl();
    }

    @Test
    public void loadsThePageThatEachNumberNames() {
        // intro is 2 and freechap is 5
        assertEquals(server + "c2.html", page(read("2")));
        // Chapter numbers are offset from the file names: "3" loads chapter1.html and "4" loads
        // chapter2.html.
        assertEquals(server + "chapter1.html", page(read("3")));
        assertEquals(server + "summary1000.html", page(read("6")));

        digital_1 summary = read("100");
        assertEquals(server + "summary.html", page(summary));
        assertEquals(summary.getString(R.string.summary), summary.getSupportActionBar().getTitle());

        // Reading "4" first makes "300" reopen chapter2.html, so the last chapter read carries
        // over to later readers.
        read("4");
        assertEquals(server + "chapter2.html", page(read("300")));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, NetworkUtils.isConnected is false. "3" then loads the asset
        // page, and "300" still titles the reader with tab_chapter_name[3], the name of chapter 4.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals("file:///android_asset/summary1000.html", page(read("3")));
        assertEquals(summary.getResources().getStringArray(R.array.tab_chapter_name)[3], read("300").getSupportActionBar().getTitle());
    }

    @Test
    public void savesBookmarksUnderTheNextNumberAndZooms() {
        // Starting from bookmark_number "1", a save is expected to go under number 2 and record
        // chapter "3", even after arrow_right has been tapped.
        prefs().edit().putString("bookmark_number", "1").commit();
        digital_1 reader = read("3");
        reader.findViewById(R.id.arrow_right).performClick();
        reader.findViewById(R.id.bookmark).performClick();
        assertEquals("2", prefs().getString("bookmark_number", null));
        assertEquals("3", prefs().getString("bookmark_chapter:2", null));

        // Each plus adds 10 to the text zoom and each minus takes 10 off. One plus and two minuses
        // leave the zoom 10 below where it started.
        int zoom = reader.webView.getSettings().getTextZoom();
        reader.findViewById(R.id.plus).performClick();
        assertEquals(zoom + 10, reader.webView.getSettings().getTextZoom());
        reader.findViewById(R.id.minus).performClick();
        reader.findViewById(R.id.minus).performClick();
        assertEquals(zoom - 10, reader.webView.getSettings().getTextZoom());
    }
}
