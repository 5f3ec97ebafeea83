/*
 * Activity listing articles: each btnClickAct handler opens one fixed web address with an
 * ACTION_VIEW intent. Ad handling matches the other screens: onCreate reads "ADSHOWN" from
 * "MyPrefs1" and, unless it is "INVISIBLE", loads a banner and an interstitial. The interstitial
 * callback stores the ad in interstitialAd, which back and home navigation try to show before
 * leaving. adStatus and interstitialAd are the only state these methods share.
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

public class home_article extends AppCompatActivity {
    /**
     * Static and reassigned in every onCreate; it always points at "MyPrefs1".
     */
    static SharedPreferences prefs;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Stays "0" until onCreate runs; only "VISIBLE" enables the interstitial on back press.
     */
    String adStatus = "0";


    /**
     * Each handler has the public void (View) shape needed for a layout onClick attribute and
     * passes the link to whichever app handles ACTION_VIEW.
     */
    public void btnClickAct0(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blog.example/2019/11/achieve-your-peace-mind.html"));
        startActivity(in);
    }

    public void btnClickAct1(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blog.example/2019/08/self-awakening-finding-meaning-of-life.html"));
        startActivity(in);
    }

    public void btnClickAct2(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blog.example/2019/08/turn-your-dreams-into-reality.html"));
        startActivity(in);
    }

    public void btnClickAct3(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blog.example/2019/08/In-search-of-happiness.html"));
        startActivity(in);
    }

    public void btnClickAct4(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blog.example/2019/08/take-look-at-your-life.html"));
        startActivity(in);
    }

    public void btnClickAct5(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blog.example/2019/07/effect-of-negative-people-on-your-life.html"));
        startActivity(in);
    }

    public void btnClickAct6(View view) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.blog.example/2018/11/billionaires-advises.html"));
        startActivity(in);
    }

    @Override
    public void onBackPressed() {
        // A stored "0" (the default) shows the banner but skips the interstitial here; only
        // "VISIBLE" shows it.
        if (adStatus.equals("VISIBLE")) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        // Called whether or not an ad was shown, so back navigation is never blocked.
        super.onBackPressed();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyTheme(this, getApplicationContext()); // Apply the theme
        setContentView(R.layout.home_article);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        // The default "0" applies when no value has ever been written under "ADSHOWN".
        adStatus=prefs.getString("ADSHOWN", "0");
        adView=findViewById(R.id.adView);
        // On "INVISIBLE" nothing is loaded, so interstitialAd stays null and later show attempts
        // only log.
        if (adStatus.equals("INVISIBLE")) {
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adStatus);
        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:"+adStatus);

            // The empty callback means the loads below do not wait for initialization to finish.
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
            // Loads in the background; until onAdLoaded runs, interstitialAd is null and
            // navigation only logs.
            InterstitialAd.load(this, getString(R.string.admob_interstitial_1), adRequest2,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("TAG", loadAdError.getMessage());
                            // Clearing it on failure keeps show attempts on the logging branch.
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
            // finish only requests the close, so the interstitial is still shown afterwards.
            // adStatus is not checked here, but interstitialAd is null whenever ads were skipped.
            finish();
            if(interstitialAd!=null){
                interstitialAd.show(this);
            }else{
                Log.d("TAG","The interstitial ad wasn't ready yet.");
            }

        }
        // The home item, like every other item, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
