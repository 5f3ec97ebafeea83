/*
 * Lets the user pick one of twelve themes, numbered 0 through 11, through the click handlers
 * theme_0 to theme_11. Each handler saves its number as a string under "themenumber" in MyPrefs1.
 * It then passes the same number as an int to Utils.setThemeAndRestart and finishes this activity.
 * onCreate applies the current theme through Utils.applyTheme before inflating the layout.
 * Pressing back or selecting any toolbar item starts MainActivity.
 */
package nordemex.Book;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import nordemex.The100Startup.R;

public class theme extends AppCompatActivity {
    String themeNumber = "0";
    Toolbar toolbar;

    @Override
    public void onBackPressed() {

        System.out.println("my  add   onBackPressed () ");

        // MainActivity is started before super.onBackPressed() closes this screen, so back returns
        // to a fresh MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        super.onBackPressed();


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

       // Called before setContentView. An activity theme only affects views inflated afterwards,
       // so moving this below the layout call would leave the views unthemed.
       Utils.applyTheme(this,getApplicationContext());



        // Set the content view to the layout of this activity
        setContentView(R.layout.theme);
        toolbar = findViewById(R.id.toolbar);
       setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }





    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // This runs for every menu item, not just home. Home therefore both finishes this activity
        // and launches MainActivity.
        Intent intent = new Intent(theme.this, MainActivity.class);
        startActivity(intent);

        return super.onOptionsItemSelected(item);
    }


    public void theme_0(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The string stored here and the int passed to setThemeAndRestart must stay equal in each
        // handler. The same pattern repeats for 1 through 11.
        editor.putString("themenumber", "0");
        editor.apply();
        // Only theme_0 and theme_1 recolor the toolbar before restarting. The other handlers leave
        // it as is.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        Utils.setThemeAndRestart(this, 0);

        // finish() comes after setThemeAndRestart, so this screen closes once the restart call
        // returns.
        finish();
    }

    public void theme_1(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "1");
        editor.apply();
        // Uses the blue color resource, whereas theme_0 uses colorPrimary.
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue));

        Utils.setThemeAndRestart(this, 1);
        finish();

    }

    public void theme_2(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "2");
        editor.apply();
        Utils.setThemeAndRestart(this, 2);
        finish();
    }

    public void theme_3(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "3");
        editor.apply();
        Utils.setThemeAndRestart(this, 3);
        finish();
    }

    public void theme_4(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "4");
        editor.apply();
        Utils.setThemeAndRestart(this, 4);
        finish();
    }

    public void theme_5(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "5");
        editor.apply();
        Utils.setThemeAndRestart(this, 5);
        finish();
    }

    public void theme_6(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "6");
        editor.apply();
        Utils.setThemeAndRestart(this, 6);
        finish();
    }

    public void theme_7(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "7");
        editor.apply();
        Utils.setThemeAndRestart(this, 7);
        finish();
    }

    public void theme_8(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "8");
        editor.apply();
        Utils.setThemeAndRestart(this, 8);
        finish();
    }

    public void theme_9(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "9");
        editor.apply();
        Utils.setThemeAndRestart(this, 9);
        finish();
    }

    public void theme_10(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "10");
        editor.apply();
        Utils.setThemeAndRestart(this, 10);
        finish();
    }

    public void theme_11(View view) {
        SharedPreferences prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themenumber", "11");
        editor.apply();
        Utils.setThemeAndRestart(this, 11);
        finish();
    }
}
