/*
 * Checks the rating prompt on the home grid. openAlbums taps Chapters repeatedly and counts only
 * the taps that started Album_main. Of five taps, four reach the list and one shows the dialog.
 * Choosing exit keeps the prompt coming; choosing rate starts an ACTION_VIEW link, after which ten
 * taps all reach the list with no new dialog.
 */
package nordemex.Book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import nordemex.The100Startup.R;

public class RatingTest extends AppTest {

    /** Opens the album list n times from the home grid; returns how many opens reached it. */
    private static int openAlbums(gridlayout grid, int times) {
        int reached = 0;
        for (int i = 0; i < times; i++) {
            click(grid, "Chapters");
            Intent next = shadowOf(grid).getNextStartedActivity();
            // A tap that shows the dialog is expected to start no activity, so next is null and
            // that tap is not counted.
            if (next != null && next.getComponent().getClassName().equals(Album_main.class.getName())) {
                reached++;
            }
        }
        return reached;
    }

    @Test
    public void everyFifthOpenAsksUntilRated() {
        gridlayout grid = Robolectric.buildActivity(gridlayout.class).setup().get();

        assertEquals(4, openAlbums(grid, 5));
        // ShadowDialog's list of shown dialogs grows over the whole test, so the counts 1, 2 and 2
        // are running totals.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();

        assertEquals(4, openAlbums(grid, 5));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        Intent channel = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("www.youtube.com", channel.getData().getHost());

        // Once the user has rated, all ten opens reach the list and the dialog total stays at 2,
        // so the prompt has stopped.
        assertEquals(10, openAlbums(grid, 10));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
