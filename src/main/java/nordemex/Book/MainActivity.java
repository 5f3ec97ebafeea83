/*
 * Launcher screen whose button handlers each start one screen. Two of them start the reader
 * digital_1, which they tell apart only by the creatorName1 extra. On create it writes ADSHOWN
 * only when the key is absent, so an existing value such as "INVISIBLE" survives; MainActivityTest
 * checks both cases.
 */
package nordemex.Book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import nordemex.The100Startup.R;

/**
 * Launcher screen. Opens the screens that nothing else opens. There is no purchase flow, so when
 * no "ADSHOWN" is stored it stores the unpaid state "VISIBLE", which every screen reads.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyTheme(this, getApplicationContext());
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        // The contains check keeps any earlier ad state. apply writes to disk later, but the
        // in-memory preferences change at once, so screens opened right after see "VISIBLE".
        if (!prefs.contains("ADSHOWN")) {
            prefs.edit().putString("ADSHOWN", "VISIBLE").apply();
        }
    }

    /**
     * Each ClickAct method has the public void (View) shape that a layout's android:onClick
     * attribute calls, so a rename or signature change breaks that binding.
     */
    public void ClickActGrid(View view) {
        startActivity(new Intent(this, gridlayout.class));
    }

    public void ClickActContinue(View view) {
        // ReaderTest expects "300" to reopen the last chapter read, and "100" to load the summary
        // page titled with R.string.summary.
        startActivity(new Intent(this, digital_1.class).putExtra("creatorName1", "300"));
    }

    public void ClickActSummary(View view) {
        startActivity(new Intent(this, digital_1.class).putExtra("creatorName1", "100"));
    }

    public void ClickActQuotes(View view) {
        startActivity(new Intent(this, quotes.class));
    }

    public void ClickActTheme(View view) {
        startActivity(new Intent(this, theme.class));
    }

    public void ClickActFeedback(View view) {
        startActivity(new Intent(this, feedback.class));
    }
}
