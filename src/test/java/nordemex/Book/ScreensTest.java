/*
 * Checks the remaining screens by reading the intent each one last started. The cases cover the
 * home grid's buttons and share text, album card taps, article links, the theme picker's restart,
 * and the ad banner's visibility.
 */
package nordemex.Book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.robolectric.Robolectric;

import nordemex.The100Startup.R;

public class ScreensTest extends AppTest {

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeGridOpensItsScreensAndLinks() {
        gridlayout grid = Robolectric.buildActivity(gridlayout.class).setup().get();
        // Each row holds a button label and the simple class name of the screen it should start.
        String[][] buttons = {{"Chapters", "Album_main"}, {"Bookmarks", "bookmark_main"}, {"Articles", "home_article"}};
        for (String[] button : buttons) {
            click(grid, button[0]);
            assertEquals("nordemex.Book." + button[1], next(grid).getComponent().getClassName());
        }
        // Blog starts an ACTION_VIEW on a fixed address instead of a screen of the app.
        click(grid, "Blog");
        Intent link = next(grid);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.blog.example/", link.getDataString());
    }

    @Test
    public void shareSendsTheAppNameAndStoreAddress() {
        gridlayout grid = Robolectric.buildActivity(gridlayout.class).setup().get();
        click(grid, "Share");
        Intent chooser = next(grid);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(grid.getString(R.string.app_name)));
        // The store link is expected to be R.string.appurl with the package name appended.
        assertTrue(text, text.contains(grid.getString(R.string.appurl) + grid.getPackageName()));
    }

    @Test
    public void albumListHasACardPerChapterAndOpensTheTappedOne() {
        Album_main albums = Robolectric.buildActivity(Album_main.class).setup().get();
        // Idling lets the RecyclerView lay out and bind its rows before they are read.
        idle();
        RecyclerView list = albums.findViewById(R.id.recyclerView);
        String[] names = albums.getResources().getStringArray(R.array.tab_chapter_name);
        assertEquals(names.length, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition reads the holder bound at that adapter position. Card 2
        // shows names[2], and tapping it should open reader number "3", one more than the
        // position.
        assertEquals(names[2], ((AlbumAdapter.AlbumViewHolder) list.findViewHolderForAdapterPosition(2)).title.getText().toString());

        list.getChildAt(2).performClick();
        Intent reader = next(albums);
        assertEquals(digital_1.class.getName(), reader.getComponent().getClassName());
        assertEquals("3", reader.getStringExtra("creatorName1"));
        // Glide.tearDown clears Glide's global instance so it does not carry over into later
        // tests.
        Glide.tearDown();
    }

    @Test
    public void articleButtonsOpenTheirLinks() {
        home_article articles = Robolectric.buildActivity(home_article.class).setup().get();
        click(articles, "In search of happiness");
        Intent link = next(articles);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.blog.example/2019/08/In-search-of-happiness.html", link.getDataString());
    }

    @Test
    public void pickedThemeIsStoredAndTheRestartedScreenCarriesIt() throws Exception {
        theme picker = Robolectric.buildActivity(theme.class).setup().get();
        // Picking Theme 3 stores "3" and starts the picker again. Building that new picker runs
        // Utils.applyTheme, which reads the stored number and sets AppTheme3.
        click(picker, "Theme 3");
        assertEquals("3", prefs().getString("themenumber", null));
        Activity restarted = open(next(picker));
        assertEquals(theme.class, restarted.getClass());
        assertEquals(R.style.AppTheme3, (int) shadowOf(restarted).callGetThemeResId());

        // Back on the restarted picker is expected to start MainActivity rather than only close
        // the picker.
        restarted.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(restarted).getComponent().getClassName());
    }

    @Test
    public void bannerShowsUnlessAdsAreInvisible() {
        // With "INVISIBLE" the banner is expected to be GONE, and with "VISIBLE" it stays shown.
        prefs().edit().putString("ADSHOWN", "INVISIBLE").commit();
        home_article paid = Robolectric.buildActivity(home_article.class).setup().get();
        assertEquals(View.GONE, paid.findViewById(R.id.adView).getVisibility());

        prefs().edit().putString("ADSHOWN", "VISIBLE").commit();
        home_article unpaid = Robolectric.buildActivity(home_article.class).setup().get();
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.adView).getVisibility());
    }
}
