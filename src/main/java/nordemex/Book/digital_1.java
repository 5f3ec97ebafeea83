/*
 * Shows a chapter, a summary page or a saved bookmark in a WebView, chosen by the number in the
 * "creatorName1" extra. Numbers below 300 open that chapter directly. 300 resumes the chapter and
 * offset stored under "creator1" and "scrolly", and 400 reopens the bookmark whose index comes in
 * "bookmarknumber". When online, pages come from the serverurl resource, and offline a bundled
 * summary file loads instead. Each user interaction records the scroll offset, the bookmark button
 * saves that offset with the chapter, and the arrows show or hide the size, colour and background
 * tools.
 */
package nordemex.Book;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import java.util.Objects;

import nordemex.The100Startup.R;

public class digital_1 extends AppCompatActivity {

    WebView webView;
    RelativeLayout toolsLayout;
    View horizontalBackground;
    ImageView plusButton, bookmarkButton, minusButton;
    ImageView arrowRight, arrowLeft;
    RelativeLayout backgroundLayout;
    Button blackButton, whiteButton, grayButton;
    /**
     * Parsed from the "themenumber" preference. 0 and 3 each pick a background, and 3 also runs
     * the gray text script after each load.
     */
    int themeNumber;
    String adShown = "0";
    /**
     * Starts as the parsed extra. For 300 and 400 it is then replaced by the stored chapter. 100
     * stands for the summary page.
     */
    int chapterNumber;
    /**
     * bookmarkIndex is the 1-based bookmark being opened for 400. bookmarkNumber is the index the
     * bookmark button last assigned.
     */
    int bookmarkIndex,bookmarkNumber;
    static SharedPreferences prefs;
    private InterstitialAd interstitialAd;
    private AdView adView;
    String[] chapterNames;
    int fontSize = 20;
    /**
     * First holds the offset to restore once the page loads. After that it holds the offset taken
     * at the last user interaction, which the bookmark button saves.
     */
    int scrollY = 0;
    /**
     * Set to 400 while a bookmark is shown and 0 otherwise. onUserInteraction checks it before
     * writing "scrolly".
     */
    int scrollLocked = 0;

    @Override
    public void onBackPressed() {
        if(adShown.equals("VISIBLE")) {
            if (interstitialAd != null) {
                interstitialAd.show(digital_1.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        super.onBackPressed();
    }

    /**
     * Collapses the side tools so that arrowRight is the only control left visible. Click_right
     * reverses each of these changes.
     */
    private void showLeftArrowOnly() {
        arrowRight.setVisibility(View.VISIBLE);
        arrowLeft.setVisibility(View.GONE);
        horizontalBackground.setVisibility(View.INVISIBLE);
        toolsLayout.setVisibility(View.GONE);
        bookmarkButton.setVisibility(View.GONE);
        plusButton.setVisibility(View.GONE);
        minusButton.setVisibility(View.GONE);
        blackButton.setVisibility(View.GONE);
        grayButton.setVisibility(View.GONE);
        whiteButton.setVisibility(View.GONE);
    }


    /**
     * The scroll runs 300 ms later so the page has time to lay out. sy is fixed when this method
     * is called, not when the Runnable runs.
     */
    private void restoreScroll(int sy) {
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.scrollTo(0, sy);
            }
        }, 300);
    }

    /**
     * Dispatches a synthetic click on the page element with id "grayid", so the page's own handler
     * changes the text colour. If the page has no such element, the script fails inside the page.
     */
    private void clickGrayText() {
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:(function(){l=document.getElementById('grayid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");
            }
        }, 300);
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyTheme(this, getApplicationContext());
        setContentView(R.layout.digital_1);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() !=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        webView = findViewById(R.id.webView1);
        WebSettings webSettings = webView.getSettings();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundResource(R.color.backgroundtheme);
        // Replaces the background resource set just above with a nearly transparent black. The
        // theme checks further down may set a background again.
        webView.setBackgroundColor(0x10000000);
        // Text size changes made later in plus and minus go through textZoom, so this default font
        // size is only read and never changed.
        fontSize = webView.getSettings().getDefaultFontSize();
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setJavaScriptEnabled(true);
        webView.setLongClickable(true);
        webSettings.setDisplayZoomControls(false);
        // Installing a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setScrollBarSize(15);
        backgroundLayout = findViewById(R.id.layout_background);
        arrowRight = findViewById(R.id.arrow_right);
        arrowLeft = findViewById(R.id.arrow_left);
        horizontalBackground = findViewById(R.id.horizontal_backgroud);
        blackButton = findViewById(R.id.blackid);
        whiteButton = findViewById(R.id.whiteid);
        grayButton = findViewById(R.id.grayid);
        toolsLayout = findViewById(R.id.rlayout);
        arrowRight.setVisibility(View.GONE);
        plusButton = findViewById(R.id.plus);
        minusButton = findViewById(R.id.minus);
        bookmarkButton = findViewById(R.id.bookmark);
        showLeftArrowOnly();
        Intent intent = getIntent();
        String creatorName = intent.getStringExtra("creatorName1");
        // requireNonNull throws at once if the activity was started without the extra, and
        // parseInt throws if the extra is not a whole number.
        chapterNumber = Integer.parseInt(Objects.requireNonNull(creatorName));
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        adShown = prefs.getString("ADSHOWN", "0");
        // Both resources must hold integers. introNumber is where numbering switches from c<n>
        // pages to chapter<n - intro> pages. chapters is the highest number served as a chapter
        // when ADSHOWN is "VISIBLE".
        int introNumber = Integer.parseInt(getResources().getString(R.string.intro));
        int chapters = Integer.parseInt(getResources().getString(R.string.freechap));
        chapterNames = getResources().getStringArray(R.array.tab_chapter_name);
        String url = getResources().getString(R.string.serverurl);
        boolean online = NetworkUtils.isConnected(getApplicationContext());
        // Offline, the bundled summary page loads whatever number was passed in.
        if (!online) {
            webView.loadUrl("file:///android_asset/summary1000.html");
            Toast.makeText(getApplicationContext(), "Internet not found", Toast.LENGTH_SHORT).show();
        } else if (chapterNumber < 300) {
            scrollLocked = 0;
            SharedPreferences.Editor editor = getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
            editor.putString("scrolly", "0");
            editor.putString("creator1", String.valueOf(chapterNumber));
            editor.apply();
            System.out.println("scrolly value  else =" + scrollY);
            scrollY = 0;
        }
        // 300 resumes the last chapter read, 400 opens a saved bookmark; both are resolved offline
        // too, for the title and for bookmarks saved there.
        if (chapterNumber == 300) {
            scrollLocked = 0;
            chapterNumber = Integer.parseInt(prefs.getString("creator1", "1"));
            scrollY = Integer.parseInt(prefs.getString("scrolly", "1"));
            System.out.println("if(creator1 == 300) =" + scrollY + "creator1" + chapterNumber);
        }
        if (chapterNumber == 400) {
            scrollLocked = 400;
            System.out.println("if(creator1 == 400) =" + scrollY);
            // The extra is 0-based and the keys are 1-based. An extra of 2 reads
            // bookmark_position:3 and bookmark_chapter:3.
            bookmarkIndex = intent.getIntExtra("bookmarknumber", 0) + 1;
            scrollY = Integer.parseInt(prefs.getString("bookmark_position:" + bookmarkIndex, "0"));
            chapterNumber = Integer.parseInt(prefs.getString("bookmark_chapter:" + bookmarkIndex, "0"));
            System.out.println("corwin=" + bookmarkIndex + "scrolly" + scrollY);
        }
        if (online) {
            if (adShown.equals("VISIBLE")) {
                // Example: if freechap is 10, numbers 11 to 99 load summary1000.html instead of a
                // chapter, and 100 loads summary.html below. Numbers above 100 load no page in
                // this branch.
                if (chapterNumber > chapters && chapterNumber < 100) {
                    webView.loadUrl(url + "summary" + 1000 + ".html");
                } else if (chapterNumber < 100) {
                    if (chapterNumber >= introNumber + 1) {
                        // Example: with intro set to 2, number 5 loads chapter3.html and number 2
                        // loads c2.html.
                        webView.loadUrl(url + "chapter" + (chapterNumber - introNumber ) + ".html");
                    } else webView.loadUrl(url + "c" + chapterNumber + ".html");
                }

                if (chapterNumber == 100) {
                    webView.loadUrl(url + "summary.html");
                }
            }

            // This branch has no free-chapter limit. An ADSHOWN value other than "VISIBLE" or
            // "INVISIBLE", such as the default "0", matches neither branch, so no page loads
            // online.
            if (adShown.equals("INVISIBLE")) {

                if (chapterNumber == 100) {
                    webView.loadUrl(url + "summary.html");
                } else if (chapterNumber >= introNumber + 1) {
                    webView.loadUrl(url + "chapter" + (chapterNumber - introNumber) + ".html");
                } else webView.loadUrl(url + "c" + chapterNumber + ".html");

            }
            Toast.makeText(getApplicationContext(), "Loading...", Toast.LENGTH_SHORT).show();
        }
        if (chapterNumber == 100)
            getSupportActionBar().setTitle(R.string.summary);
        else {
            // Indexes with chapterNumber - 1, so a number of 0 (a missing bookmark) or past the
            // array throws.
            String name = chapterNames[chapterNumber - 1];
            getSupportActionBar().setTitle(name);
        }

        // Replaces the plain WebChromeClient set earlier; scroll is restored, and theme 3's gray
        // text applied, each time progress reports 100.
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                // The check uses view.getProgress rather than newProgress. Every report of 100
                // schedules another delayed scroll restore.
                if (view.getProgress() == 100) {

                    restoreScroll(scrollY);
                    if (themeNumber == 3) clickGrayText();

                }
            }
        });

        webView.setHapticFeedbackEnabled(false);

        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        // parseInt needs the stored theme to be an integer string. The default "0" selects
        // backgroundtheme1.
        themeNumber = Integer.parseInt(prefs.getString("themenumber", "0"));
        if (themeNumber == 0){
            webView.setBackgroundResource(R.color.backgroundtheme1);
        }
        // Theme 3 also switches the text colour through the page script once the page has loaded.
        if (themeNumber == 3) {
            webView.setBackgroundResource(R.color.backgroundtheme);
        }

        adShown = prefs.getString("ADSHOWN", "0");
        adView = findViewById(R.id.adView );
        // Ad setup matches the bookmark list. Only "INVISIBLE" hides the banner and skips loading
        // the interstitial.
        if (adShown.equals("INVISIBLE")) {
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:" + adShown);
        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:" + adShown);
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            AdRequest adRequest1 = new AdRequest.Builder().build();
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
        }
    }

    /**
     * None of the background handlers writes to the preferences, so the next onCreate returns to
     * the background picked by themenumber.
     */
    public void Click_0(View view) {
        webView.setBackgroundResource(R.color.backgroundtheme);
    }

    public void Click_0a(View view) {
        webView.setBackgroundResource(R.color.white);
    }

    public void Click_0b(View view) {
        webView.setBackgroundResource(R.color.black1);
    }

    public void Click_1(View view) {
        webView.setBackgroundResource(R.drawable.back1);
    }

    public void Click_2(View view) {
        webView.setBackgroundResource(R.drawable.back2);
    }

    public void Click_3(View view) {
        webView.setBackgroundResource(R.drawable.back3);
    }

    public void Click_4(View view) {
        webView.setBackgroundResource(R.drawable.back4);
    }

    public void Click_5(View view) {
        webView.setBackgroundResource(R.drawable.back5);
    }

    public void Click_6(View view) {
        webView.setBackgroundResource(R.drawable.back6);
    }

    public void Click_7(View view) {
        webView.setBackgroundResource(R.drawable.back7);
    }

    public void Click_8(View view) {
        webView.setBackgroundResource(R.drawable.back8);
    }

    public void Click_9(View view) {
        webView.setBackgroundResource(R.drawable.back9);
    }

    public void Click_10(View view) {
        webView.setBackgroundResource(R.drawable.back10);
    }

    /**
     * Works like clickGrayText, but without a delay. It sends a synthetic click to the page
     * element with this id, and the page must define that element.
     */
    public void whitetext(View view) {
        webView.loadUrl("javascript:(function(){l=document.getElementById('whiteid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");

    }

    public void blacktext(View view) {
        webView.loadUrl("javascript:(function(){l=document.getElementById('blackid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");

    }
    public void graytext(View view) {
        webView.loadUrl("javascript:(function(){l=document.getElementById('grayid');e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})()");

    }


    /**
     * textZoom is a percentage that defaults to 100, so each tap adds 10 points: 100, 110, 120.
     * There is no upper bound, and the value is not saved.
     */
    public void plus(View view) {
        WebSettings webSettings = webView.getSettings();
        int textZoom = webSettings.getTextZoom();
        textZoom = textZoom+10;
        webSettings.setTextZoom(textZoom);

    }

    /**
     * Stops at 10 percent, so repeated taps cannot shrink the text to nothing.
     */
    public void minus(View view) {
        WebSettings webSettings = webView.getSettings();
        int textZoom = webSettings.getTextZoom();
        // Example: from 15 a tap gives 10, and from 10 it stays at 10.
        textZoom = Math.max(textZoom-10, 10);
        webSettings.setTextZoom(textZoom);
    }

    public void Click_left(View view) {
        showLeftArrowOnly();
    }

    /**
     * Reverses showLeftArrowOnly by showing the tools, and leaves arrowLeft visible as the way to
     * collapse them again.
     */
    public void Click_right(View view) {
        arrowRight.setVisibility(View.GONE);
        arrowLeft.setVisibility(View.VISIBLE);
        horizontalBackground.setVisibility(View.VISIBLE);
        toolsLayout.setVisibility(View.VISIBLE);
        bookmarkButton.setVisibility(View.VISIBLE);
        plusButton.setVisibility(View.VISIBLE);
        minusButton.setVisibility(View.VISIBLE);
        blackButton.setVisibility(View.VISIBLE);
        grayButton.setVisibility(View.VISIBLE);
        whiteButton.setVisibility(View.VISIBLE);
    }

    @SuppressLint("ApplySharedPref")
    public void bookmark(View view) {
        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        // bookmark_number holds the highest index used, and the new bookmark takes the next one.
        // With 2 saved, this writes bookmark_position:3 and bookmark_chapter:3 and sets the count
        // to 3.
        bookmarkNumber = Integer.parseInt(prefs.getString("bookmark_number", "0"));
        bookmarkNumber = bookmarkNumber+1;
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        // scrollY is the offset recorded at the last user interaction, and the tap on this button
        // is itself such an interaction.
        editor.putString("bookmark_position:" + bookmarkNumber, String.valueOf(scrollY));
        // chapterNumber holds the resolved chapter by now, so a bookmark taken while viewing a
        // bookmark stores the real chapter rather than 400.
        editor.putString("bookmark_chapter:" + bookmarkNumber, String.valueOf(chapterNumber));
        editor.putString("bookmark_number", String.valueOf(bookmarkNumber));
        editor.apply();
        if (adShown.equals("VISIBLE")) {
        }
        Toast.makeText(this, "Book Mark: " + bookmarkNumber + " saved.", Toast.LENGTH_LONG).show();
        System.out.println("bookmark:" + bookmarkNumber + "value:" + scrollY);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // The activity calls this for each touch, key or trackball event before dispatching it, so
        // the offset reflects the position just before the gesture.
        scrollY = webView.getScrollY();
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefs1", MODE_PRIVATE).edit();
        // Skipped while a bookmark is shown, so opening a bookmark leaves the point that 300
        // resumes from unchanged.
        if (scrollLocked == 0) {
            editor.putString("scrolly", String.valueOf(scrollY));
            editor.apply();
        }
        System.out.println("scrolly value onBackPressed =" + scrollY);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // finish runs before any loaded interstitial is shown. Unlike back, this path does not
            // check ADSHOWN.
            finish();

            if (interstitialAd != null) {
                interstitialAd.show(digital_1.this);

            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        return super.onOptionsItemSelected(item);

    }
}
