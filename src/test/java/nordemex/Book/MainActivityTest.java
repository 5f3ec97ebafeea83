/*
 * Checks that a first launch stores ADSHOWN as "VISIBLE" and that an existing value is kept. It
 * also checks that each home button starts its screen with the expected creatorName1 extra.
 */
package nordemex.Book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startsUnpaidAndEachButtonOpensItsScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("VISIBLE", prefs().getString("ADSHOWN", null));

        // Each row holds the button label, the simple class name in nordemex.Book, and the
        // expected creatorName1, which is null where no extra is sent.
        String[][] buttons = {{"Home", "gridlayout", null}, {"Continue reading", "digital_1", "300"},
                {"Summary", "digital_1", "100"}, {"Quotes", "quotes", null}, {"Themes", "theme", null},
                {"Feedback", "feedback", null}};
        for (String[] button : buttons) {
            click(activity, button[0]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(button[0], "nordemex.Book." + button[1], next.getComponent().getClassName());
            assertEquals(button[2], next.getStringExtra("creatorName1"));
            // open also builds each started screen, so a screen that fails to create or inflate
            // fails this test too.
            open(next);
        }
    }

    @Test
    public void keepsAStoredAdState() {
        // commit writes synchronously, so the value is in place before the activity reads it.
        prefs().edit().putString("ADSHOWN", "INVISIBLE").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("INVISIBLE", prefs().getString("ADSHOWN", null));
    }
}
