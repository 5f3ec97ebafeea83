package nordemex.Book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import nordemex.The100Startup.R;

/**
 * Theme helpers shared by every screen. The theme number is stored as a string under
 * "themenumber" in MyPrefs1.
 */
public class Utils {
    /**
     * The index is the stored theme number, so "3" selects AppTheme3, as ScreensTest checks.
     */
    private static final int[] THEMES = {R.style.AppTheme0, R.style.AppTheme1, R.style.AppTheme2,
            R.style.AppTheme3, R.style.AppTheme4, R.style.AppTheme5, R.style.AppTheme6,
            R.style.AppTheme7, R.style.AppTheme8, R.style.AppTheme9, R.style.AppTheme10,
            R.style.AppTheme11};

    /** Call after super.onCreate and before setContentView. */
    public static void applyTheme(Activity activity, Context context) {
        String themeNumber = context.getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE).getString("themenumber", "0");
        // The stored string must parse to a number from 0 to 11; any other value throws here.
        activity.setTheme(THEMES[Integer.parseInt(themeNumber)]);
    }

    /**
     * Opens the activity again so that its onCreate applies the theme; the caller has already
     * stored theme under "themenumber".
     */
    public static void setThemeAndRestart(Activity activity, int theme) {
        activity.startActivity(new Intent(activity, activity.getClass()));
    }
}
