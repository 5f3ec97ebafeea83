/*
 * Lists the saved bookmarks as numbered rows, and shows a banner and an interstitial ad unless the
 * stored ADSHOWN value is "INVISIBLE". onCreate reads the bookmark count that digital_1 keeps in
 * the MyPrefs1 preferences, hands an empty list to a BookmarkAdapter and registers this activity
 * as that adapter's click listener. A background task then fills the list. Each row holds only the
 * label "Book Mark : n", for n from 1 to the count. The chapter and scroll offset for each n stay
 * in the preferences under keys that end in n.
 */
package nordemex.Book;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

import nordemex.The100Startup.R;

public class bookmark_main extends AppCompatActivity implements BookmarkAdapter.OnItemClickListener {

    String[] writers;
    /**
     * Highest bookmark index saved so far. It is parsed from the "bookmark_number" preference
     * string, so a stored value that is not an integer makes parseInt throw.
     */
    int bookmarkCount;
    private RecyclerView recyclerView;
    private ArrayList<BookmarkItem> bookmarks;
    private BookmarkAdapter adapter;
    String status = "none";
    /**
     * LoadBookmarksTask writes this on its worker thread while it counts from 1 to bookmarkCount.
     */
    int currentIndex = 0;
    int previousCount = 0;
    /**
     * The field is static, so every instance of this activity shares it, and each onCreate
     * reassigns it.
     */
    static SharedPreferences prefs;
    private InterstitialAd interstitialAd;
    String mode = "o";
    /**
     * Holds the ADSHOWN preference. "INVISIBLE" hides all ads. "VISIBLE" shows the banner and also
     * lets back show the interstitial. The default "0" shows the banner, and only the up button
     * can show the interstitial.
     */
    String adShownFlag = "0";
    private AdView adView;

    @Override
    public void onBackPressed() {
        // The interstitial is shown on back only when the value is exactly "VISIBLE". In every
        // case the activity then finishes through super.onBackPressed.
        if (adShownFlag.equals("VISIBLE")) {
            if (interstitialAd != null) {
                interstitialAd.show(bookmark_main.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyTheme(this, getApplicationContext());
        setContentView(R.layout.bookmark_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() !=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        writers = getResources().getStringArray(R.array.writer);
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        // Example: a stored "3" gives three rows, Book Mark : 1 to 3. A missing key falls back to
        // "0", and the list stays empty.
        bookmarkCount = Integer.parseInt(prefs.getString("bookmark_number", "0"));
        bookmarks = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds the same list object that the task later appends to, so onPostExecute
        // only needs notifyDataSetChanged to show the new rows.
        adapter = new BookmarkAdapter(this, bookmarks);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Rows are built off the main thread; onPostExecute adds them and notifies the adapter.
        new LoadBookmarksTask().execute();
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adShownFlag = prefs.getString("ADSHOWN", "0");
        adView = findViewById(R.id.adView );
        // Only the exact string "INVISIBLE" skips the ads. Any other stored value loads both the
        // banner and an interstitial.
        if (adShownFlag.equals("INVISIBLE")) {
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShownFlag);
        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:" + adShownFlag);
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // [START load_ad]
            AdRequest adRequest1 = new AdRequest.Builder().build();
            // The load is asynchronous. Until onAdLoaded runs, and for good after a failure,
            // interstitialAd stays null, and back and up only log that no ad is ready.
            InterstitialAd.load(this, getString(R.string.admob_interstitial_1), adRequest1, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    Log.i("TAG", loadAdError.getMessage());
                    interstitialAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    interstitialAd = ad;
                    Log.i("TAG", "onAdLoaded");
                }
            });
            // [END load_ad]
        }
    }

    /**
     * Builds the bookmark rows in the background behind a non-cancelable progress dialog.
     */
    class LoadBookmarksTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        int initialSize;
        int currentSize;
        final ArrayList<BookmarkItem> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            currentSize = bookmarks.size();
            if(currentSize==0)
                initialSize=0;
            else initialSize=currentSize;
            progressDialog = new ProgressDialog(bookmark_main.this);
            // The dialog cannot be cancelled, so the list cannot be used until onPostExecute
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Rows go into the task's own list rather than the adapter's list, so the adapter's
            // data is not changed from this thread. onPostExecute copies the rows across on the
            // main thread.
            try {
                currentIndex = 1;
                // The loop counts from 1 to bookmarkCount inclusive, to match the 1-based keys
                // that digital_1 writes. A count of 0 or less adds no rows.
                while (currentIndex <= bookmarkCount) {
                    BookmarkItem bookmark = new BookmarkItem();
                    System.out.println("home5_1 new  =" + currentIndex);
                    String myBookmark = "Book Mark : " + currentIndex;
                    System.out.println("Book Mark : " + currentIndex);
                    bookmark.setText(myBookmark);
                    loaded.add(bookmark);
                    currentIndex++;
                }
            } catch (Exception ignored) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The rows are appended to whatever the shown list already holds; the list is not
            // cleared first.
            bookmarks.addAll(loaded);
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // finish runs before any loaded interstitial is shown. Unlike back, this path does not
            // check ADSHOWN.
            finish();
            if (interstitialAd != null) {
                interstitialAd.show(bookmark_main.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
