/*
 * Main grid screen: each tap handler opens another activity, an external web link or a share
 * chooser. ClickAct1 counts taps in the static rateCount and stores the count in the "MyPrefs1"
 * file under "count". On the fifth tap it shows a RateDialog instead of opening the album, unless
 * "count_disable" has been set to 1 or more, which disableRating does. onCreate must run first: it
 * sets prefs and loads the saved count. It also sets up banner and interstitial ads unless
 * "ADSHOWN" is "INVISIBLE".
 */
package nordemex.Book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import nordemex.The100Startup.R;

public class gridlayout extends AppCompatActivity {
    /**
     * Static, so the values are shared by every instance in the process; onCreate reloads
     * rateCount from preferences.
     */
    public static int rateCount, countDisable;
    /**
     * Built in onCreate from the appurl string resource followed by the package name.
     */
    static String appUrl;
    static SharedPreferences prefs;
    private AdView adView;
    private InterstitialAd interstitialAd;
    String adStatus = "0";


    private void shareApp() {
        // The share text is the app name, author name, book title, a download line, then the
        // appurl resource with the package name appended; the asterisks wrap the name and author.
        String message = "*" + getResources().getString(R.string.app_name) + "* \n by \n*" + getResources().getString(R.string.name_titile) + "*\n\n" + getResources().getString(R.string.book_titile) + "\n\n" + getResources().getString(R.string.download) + "\n" + getResources().getString(R.string.appurl) + getPackageName();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "AndroidSolved");
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser lets the user pick a target app each time instead of using a default.
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    public void ClickAct1(View view) {

        // Incremented before the check, so a stored count of 4 becomes 5 on this tap and brings up
        // the dialog.
        rateCount = rateCount + 1;
        System.out.println("rate_count =  " + rateCount);
        SharedPreferences sharedPreference = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreference.edit();
        // The count is kept as a string, matching the Integer.parseInt read in onCreate.
        prefsEditor.putString("count", String.valueOf(rateCount));
        prefsEditor.apply();
        // Reads through the static prefs, which only onCreate assigns, so it must have run first.
        countDisable = Integer.parseInt(prefs.getString("count_disable", "0"));
        System.out.println("count_disable tiday=" + countDisable);
        boolean rating;

        // Non-short-circuit "&", but both sides are plain comparisons so the result is the same.
        // With rateCount 5 and countDisable 0 the dialog shows. After disableRating (countDisable
        // 2) it never does, and the count keeps growing past 5.
        rating = rateCount == 5 & countDisable < 1;
        if (rating) {
            // On this path Album_main is not opened for this tap; the dialog replaces it.
            RateDialog rateDialog = new RateDialog();
            rateDialog.showRateDialog(gridlayout.this, "", "");
            // Reset both in memory and in storage, so the dialog returns only after five more
            // taps.
            rateCount = 0;
            sharedPreference = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
            prefsEditor = sharedPreference.edit();
            prefsEditor.putString("count", String.valueOf(0));
            prefsEditor.apply();
        } else {

            startActivity(new Intent(this, Album_main.class));

        }

    }


    public void ClickAct10(View view) {
        // Each ClickAct handler has the public void (View) shape that a layout onClick attribute
        // requires.
        startActivity(new Intent(this, bookmark_main.class));
    }


    public void ClickAct1audio(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://amzn.to/EXAMPLE_AUDIO"));
        startActivity(in);
    }

    public void ClickAct1kindle(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://amzn.to/EXAMPLE_KINDLE"));
        startActivity(in);
    }

    public void ClickAct3(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
        startActivity(in);
    }

    public void ClickAct4(View view) {
        String sAmazonBookUrl = getResources().getString(R.string.amazonbookurl);
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(sAmazonBookUrl));
        startActivity(in);
    }

    public void ClickAct5(View view) {
        startActivity(new Intent(this, home_article.class));
    }

    public void ClickAct6(View view) {

        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
        startActivity(in);
    }


    public void ClickAct8(View view) {
        // If starting the first link throws, for example when no app can handle it, the catch
        // starts a second link instead.
        try {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/000000000000000/?ref=share "));
            startActivity(in);
        } catch (Exception e) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/ExamplePage"));
            startActivity(in);
        }
    }

    public void ClickAct9(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blog.example/"));
        startActivity(in);
    }



    /**
     * View-click wrapper, because shareApp does not take the View argument that click handlers
     * need.
     */
    public void share(View view) {
        shareApp();
    }


    public void disableRating() {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // Any value of 1 or more blocks the dialog in ClickAct1; "2" is written as a string to
        // match the getString read there.
        prefsEditor.putString("count_disable", "2");
        prefsEditor.apply();

    }

    @Override
    public void onBackPressed() {
        // As in the other screens, only an exact "VISIBLE" shows the interstitial before the
        // normal back behaviour.
        if (adStatus.equals("VISIBLE")) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set theme
        Utils.applyTheme(this, getApplicationContext());

        setContentView(R.layout.gridlayout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        String lPackageName = getPackageName();
        appUrl = getResources().getString(R.string.appurl) + lPackageName;


        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        String str = prefs.getString("count", "0");

        // "0" when nothing was stored yet; every write here stores a decimal string, so the parse
        // matches them.
        rateCount = Integer.parseInt(str);




        // Reopens the same "MyPrefs1" file; the ad state is read from the same store as the rating
        // count.
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adStatus=prefs.getString("ADSHOWN", "0");
        adView=findViewById(R.id.adView);
        // "INVISIBLE" hides the banner and skips both ad loads, leaving interstitialAd null.
        if (adStatus.equals("INVISIBLE")) {
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adStatus);
        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:"+adStatus);

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            //ads
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            AdRequest adRequest2 = new AdRequest.Builder().build();
            // Asynchronous load; interstitialAd stays null until onAdLoaded, so an early back or
            // home press only logs.
            InterstitialAd.load(this,getString(R.string.admob_interstitial_1), adRequest2,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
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
        if (item.getItemId()==android.R.id.home){
            // The interstitial is shown after finish is requested, and only interstitialAd being
            // non-null guards it here.
            finish();
            if(interstitialAd!=null){
                interstitialAd.show(this);
            }else{
                Log.d("TAG","The interstitial ad wasn't ready yet.");
            }

        }
        return super.onOptionsItemSelected(item);
    }

}
