package nordemex.Book;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/** Shared set-up of the screen tests: background tasks run at once; helpers reach the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void runTasksAtOnce() {
        // AsyncTask work runs on the calling thread, so a task has finished by the time execute
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static SharedPreferences prefs() {
        // This is the app's own file name, so tests can seed and read what the screens store; mode
        // 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs1", 0);
    }

    /** Taps the one visible view whose text holds label, as a user would. */
    static void click(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one match is required, so a label that is part of another visible text fails
        // here.
        assertEquals(label, 1, found.size());
        found.get(0).performClick();
        // Runs the main-thread work that the click posted, before the caller checks the results.
        idle();
    }

    /** Opens the screen that intent names, as the system would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() creates, resumes and shows the screen, as a normal launch would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
