/*
 * Builds the chapter list screen. It applies the stored theme, sets up the toolbar with an up
 * arrow, and turns each name in the tab_chapter_name string array into an Album with the same
 * icon. The list goes to an AlbumAdapter on a vertically laid-out RecyclerView. Tapping the up
 * arrow closes the screen.
 */
package nordemex.Book;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import nordemex.The100Startup.R;

/**
 * Album list: one card per entry of tab_chapter_name; AlbumAdapter opens the tapped chapter.
 */
public class Album_main extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyTheme(this, getApplicationContext());
        setContentView(R.layout.album_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The guard skips the up-arrow setup if no action bar is attached. Taps on the arrow
        // arrive in onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Cards keep the array's order, so card 2 carries tab_chapter_name[2]. ScreensTest expects
        // tapping it to open reader number "3".
        ArrayList<Album> albums = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.tab_chapter_name)) {
            albums.add(new Album(name, R.drawable.album_icon));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AlbumAdapter(this, albums));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // finish pops this screen off the back stack, which returns to whichever screen opened
            // it instead of starting a new one.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
