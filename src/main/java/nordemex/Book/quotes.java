/*
 * Shows the entries of the writer string array as a scrolling list and lets the user share any
 * entry as plain text. onCreate creates an empty quoteList, gives that same list to
 * QuotationAdapter, and starts LoadQuotesTask. The task fills a separate list in the background
 * and merges it into quoteList on the main thread. The ADSHOWN value in MyPrefs1 decides whether
 * the banner is hidden or loaded along with an interstitial. The interstitial is then offered on
 * back and up navigation once it has loaded.
 */
package nordemex.Book;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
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

public class quotes extends AppCompatActivity implements QuotationAdapter.OnQuotationClickListener {

    String label = "none";
    int index = 0, count = 0;
    String mode = "o";
    String[] writers;

    private RecyclerView recyclerView;
    private ArrayList<BookmarkItem> quoteList;
    private QuotationAdapter adapter;
    static SharedPreferences prefs;
    String adShown = "0";
    private InterstitialAd interstitialAd;
    private AdView adView;


    @Override
    public void onQuotationClick(int position) {
        // The position comes from the adapter, which holds this same quoteList, so the index
        // matches the tapped row.
        BookmarkItem quote = quoteList.get(position);
        String appUrl = getResources().getString(R.string.appurl);
        String download = getResources().getString(R.string.download);

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent .putExtra(Intent.EXTRA_SUBJECT, "AndroidSolved");
        // The shared text is the quote, a blank line, the download string, then appurl with the
        // package name appended directly, with no separator.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, quote.getText() +"\n\n "+download+"\n"+appUrl+getPackageName());
        startActivity(Intent.createChooser(sharingIntent, "Share via"));


      }

    @Override
    public void onBackPressed() {
        // onCreate hides ads only for "INVISIBLE", but this check requires exactly "VISIBLE". With
        // the default "0", the banner loads but back never shows the interstitial.
        if (adShown.equals("VISIBLE")) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }

        // This runs after the show() attempt, so the activity closes whether or not the ad
        // appeared.
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyTheme(this,getApplicationContext());
        setContentView(R.layout.quotations);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }




        // LoadQuotesTask reads this array, so it must be assigned before the task starts below.
        writers = getResources().getStringArray(R.array.writer);

        System.out.println("home5_2");


        quoteList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new QuotationAdapter(this, quoteList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        System.out.println("home5_3");

        new LoadQuotesTask().execute();


        System.out.println("home5_4");



        // prefs is static, so every instance shares it, and it is reassigned on each onCreate.
        prefs = getSharedPreferences("MyPrefs1", Context.MODE_PRIVATE);
        adShown = prefs.getString("ADSHOWN", "0");
        adView = findViewById(R.id.adView);

        // Only the exact string "INVISIBLE" removes the banner. Any other stored value, including
        // the default "0", takes the ad-loading branch.
        if (adShown.equals("INVISIBLE")) {

            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adShown);

        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:"+adShown);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            AdRequest adRequest2 = new AdRequest.Builder().build();
            // The interstitial loads asynchronously. Until onAdLoaded runs, interstitialAd stays
            // null and back/up skip showing it.
            InterstitialAd.load(this, getString(R.string.admob_interstitial_1), adRequest2,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.i("TAG", loadAdError.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            Log.i("TAG", "onAdLoaded");
                        }
                    });

        }

      }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button calls finish() before trying to show the interstitial. Unlike back, it
        // does not check ADSHOWN, only whether the ad has loaded.
        if(id== android.R.id.home)
        {
            finish();
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }


        return super.onOptionsItemSelected(item);
    }


    /**
     * Copies up to 100 writer entries into BookmarkItems off the main thread, with a
     * non-cancelable dialog shown from onPreExecute until onPostExecute.
     */
    class LoadQuotesTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        int total;
        int initialSize;
        final ArrayList<BookmarkItem> loaded = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                    // The loop counter is the activity's index field, so after a full run index is
                    // 100. Entries past position 99 are never read. If writers is shorter, the
                    // ArrayIndexOutOfBoundsException is caught below and loaded keeps only the
                    // entries built before it.
                    for(index=0;index<100;index++) {


                        BookmarkItem quote = new BookmarkItem();
                        System.out.println("home5_1 new  ="+index);
                        quote.setText(writers[index]);
                        // Collected off the main thread; onPostExecute adds them to the list the
                        // adapter holds and notifies it.
                        loaded.add(quote);
                    }




            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread. The adapter shares quoteList, so this addAll followed by
            // notifyDataSetChanged is what makes the rows appear.
            quoteList.addAll(loaded);
            adapter.notifyDataSetChanged();
            progressDialog.dismiss();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            initialSize = quoteList.size();
            if (initialSize == 0) {
                total = 0;
            } else total = initialSize;
            progressDialog = new ProgressDialog(quotes.this);
            // Non-cancelable, so the dialog stays until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
    }


}
