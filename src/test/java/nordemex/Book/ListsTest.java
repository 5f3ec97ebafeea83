/*
 * Tests the bookmark and quotes lists while holding back their background work, so each screen
 * first draws empty. finishBackgroundTasks runs the queued tasks, checks that the adapter still
 * reports zero items, and then idles the main looper so the results land. Rows are read through
 * the name1 view of each laid-out child of recyclerView.
 */
package nordemex.Book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import nordemex.The100Startup.R;

public class ListsTest extends AppTest {
    /**
     * Tasks handed to the executor, in arrival order. holdBackgroundTasks fills the list and
     * finishBackgroundTasks runs it.
     */
    private final List<Runnable> background = new ArrayList<>();

    /** The lists fill in the background after the screen has first drawn, as on a device. */
    @Before
    public void holdBackgroundTasks() {
        // JUnit runs superclass @Before methods first, so this replaces AppTest's run-at-once
        // executor for these tests only.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
    }

    private void finishBackgroundTasks(Activity screen) {
        background.forEach(Runnable::run);
        // The list the screen shows changes only on the main thread, when the adapter is told.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Idling runs what the tasks posted to the main looper, and that is when the adapter
        // learns of the new items.
        idle();
    }

    private static TextView row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // getChildAt takes the index of a laid-out child view, not an adapter position.
        return list.getChildAt(index).findViewById(R.id.name1);
    }

    @Test
    public void bookmarksShowEachSavedBookmarkAndOpenIt() throws Exception {
        // Stores two bookmarks; each key carries the bookmark's number after a colon and all
        // values are strings. Bookmark 2 holds chapter "4" at position "120", which the reader is
        // expected to show as chapter2.html, scrolled to 120 and titled tab_chapter_name[3].
        prefs().edit().putString("ADSHOWN", "VISIBLE").putString("bookmark_number", "2")
                .putString("bookmark_chapter:1", "3").putString("bookmark_position:1", "0")
                .putString("bookmark_chapter:2", "4").putString("bookmark_position:2", "120").commit();
        bookmark_main screen = Robolectric.buildActivity(bookmark_main.class).setup().get();
        finishBackgroundTasks(screen);

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        assertEquals("Book Mark : 1", row(screen, 0).getText().toString());
        assertEquals("Book Mark : 2", row(screen, 1).getText().toString());

        // Tapping a bookmark row is expected to start the reader with creatorName1 "400". open
        // then builds that reader so its loaded page, scroll and title can be checked.
        row(screen, 1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("400", next.getStringExtra("creatorName1"));
        digital_1 reader = (digital_1) open(next);
        assertEquals(reader.getString(R.string.serverurl) + "chapter2.html", shadowOf(reader.webView).getLastLoadedUrl());
        assertEquals(120, reader.scrollY);
        assertEquals(screen.getResources().getStringArray(R.array.tab_chapter_name)[3], reader.getSupportActionBar().getTitle());
    }

    @Test
    public void quotesShowTheWriterEntriesAndShareOne() {
        quotes screen = Robolectric.buildActivity(quotes.class).setup().get();
        finishBackgroundTasks(screen);

        String[] writers = screen.getResources().getStringArray(R.array.writer);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The test expects one row for each entry in the writer array.
        assertEquals(writers.length, list.getChildCount());
        assertEquals(writers[1], row(screen, 1).getText().toString());

        // Tapping a quote is expected to wrap an ACTION_SEND in a chooser, with share text that
        // starts with that writer entry.
        list.getChildAt(1).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(writers[1]));
    }
}
