/*
 * Activity with a feedback form: email, subject and message fields are checked and then sent as a
 * URL-encoded form POST by SendFeedbackTask, off the main thread. The task's Boolean result comes
 * back on the main thread, where it re-enables the button, clears the message and shows a toast.
 * The activity also reads the "ADSHOWN" preference in onCreate. Unless that value is "INVISIBLE",
 * it loads a banner and an interstitial ad. The interstitial is stored in interstitialAd by the
 * load callback and shown on back or home navigation.
 */
package nordemex.Book;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import nordemex.The100Startup.R;

public class feedback extends AppCompatActivity {
    /**
     * Content type for the POST body; its utf-8 charset matches the UTF-8 used by URLEncoder in
     * doInBackground.
     */
    public static final MediaType formMediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * Static, so one reference is shared by all instances; onCreate reassigns it to the "MyPrefs1"
     * file each time.
     */
    static SharedPreferences prefs;
    Button sendButton;
    private EditText emailEditText, subjectEditText, messageEditText;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Holds "0" until onCreate reads "ADSHOWN"; only "VISIBLE" and "INVISIBLE" change behaviour
     * elsewhere.
     */
    String adStatus = "0";


    @Override
    public void onBackPressed() {
        // Only an exact "VISIBLE" shows the interstitial. A stored "0" (the default when the key
        // is absent) still shows the banner in onCreate, but back presses skip the interstitial.
        if (adStatus.equals("VISIBLE")) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
        // Runs after the show attempt whatever its outcome, so the back press always proceeds.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.applyTheme(this, getApplicationContext()); // Apply the theme
        setContentView(R.layout.feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }



        sendButton = findViewById(R.id.sendButton);
        emailEditText = findViewById(R.id.emailEditText);
        subjectEditText = findViewById(R.id.subjectEditText);
        messageEditText = findViewById(R.id.messageEditText);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness of all three fields is checked before the email format, so an empty
                // email gets the "mandatory" message, not the "valid email" one.
                if (TextUtils.isEmpty(emailEditText.getText().toString()) || TextUtils.isEmpty(subjectEditText.getText().toString())
                        || TextUtils.isEmpty(messageEditText.getText().toString())) {
                    Toast.makeText(feedback.this.getBaseContext(), "All fields are mandatory.", Toast.LENGTH_LONG).show();
                } else if (!Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString()).matches()) {
                    Toast.makeText(feedback.this.getBaseContext(), "Please enter a valid email.", Toast.LENGTH_LONG).show();
                } else {
                    // Blocks further taps while a send is running so a second task is not started;
                    // onPostExecute makes it clickable again.
                    sendButton.setClickable(false);
                    // doInBackground reads the arguments by index, so the order must stay url,
                    // email, subject, message. The package name is joined to the message with no
                    // separator: package "a.b" and message "Hi" send "a.bHi".
                    new SendFeedbackTask().execute(getString(R.string.feedback_url), emailEditText.getText().toString(),
                            subjectEditText.getText().toString(), getPackageName() + messageEditText.getText().toString());
                }
            }
        });


        prefs = getSharedPreferences("MyPrefs1", MODE_PRIVATE);
        // Defaults to "0" when the key has never been written.
        adStatus=prefs.getString("ADSHOWN", "0");
        adView=findViewById(R.id.adView);
        // On "INVISIBLE" no ad is requested at all, so interstitialAd stays null and every later
        // show attempt only logs.
        if (adStatus.equals("INVISIBLE")) {
            adView.setVisibility(View.GONE);
            System.out.println("item has been purchased:"+adStatus);
        } else {
            adView.setVisibility(View.VISIBLE);
            System.out.println("item has not been purchased:"+adStatus);

            // The completion callback is empty; the ad loads below are started without waiting for
            // it.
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
            // The load is asynchronous; until onAdLoaded runs, interstitialAd is null and back or
            // home presses only log.
            InterstitialAd.load(this,getString(R.string.admob_interstitial_1), adRequest2,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("TAG", loadAdError.getMessage());
                            // A failed load leaves no ad to show, so later show attempts take the
                            // logging branch.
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
                // finish only asks for the activity to close, so the interstitial below is still
                // shown. Unlike onBackPressed, adStatus is not checked here; a null interstitialAd
                // is the only guard.
                finish();
                if(interstitialAd!=null){
                    interstitialAd.show(this);
                }else{
                    Log.d("TAG","The interstitial ad wasn't ready yet.");
                }

            }
        // Every item, the home item included, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
        }

    /**
     * Runs the form POST off the main thread and reports a Boolean result, true unless encoding or
     * the call threw or the server answered with an error status.
     */
    private class SendFeedbackTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            // Starts as success; each failure path only sets it to false.
            Boolean result = true;
            String url = params[0];
            String email = params[1];
            String subject = params[2];
            String message = params[3];

            String postBody = "";
            try {
                // Each value is URL-encoded as UTF-8 before joining, so a space becomes "+" and
                // "&" becomes "%26" and cannot split a field.
                postBody = "entry.153415241=" + URLEncoder.encode(email, "UTF-8") +
                        "&entry.469708648=" + URLEncoder.encode(subject, "UTF-8") +
                        "&entry.1212581323=" + URLEncoder.encode(message, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // On failure postBody stays "" and the request is still sent; nothing sets the
                // result back to true, so the task still reports failure.
                result = false;
            }

            try {
                // A new client is built for each send; nothing is shared between tasks.
                OkHttpClient client = new OkHttpClient();
                RequestBody body = RequestBody.create(formMediaType, postBody);
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                // An HTTP error status or an IOException sets the result to false.
                Response response = call.execute();
                // isSuccessful is true only for status codes 200 to 299; any other status reports
                // failure.
                if (!response.isSuccessful()) result = false;
                // Closing the response releases its connection; without it the connection would
                // stay held.
                response.close();
            } catch(IOException e) {
                result = false;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // onPostExecute runs on the main thread, so touching the views here is allowed.
            sendButton.setClickable(true);
            // Only the message is cleared, and on failure too; email and subject keep their text
            // for another try.
            messageEditText.setText(null);
            CharSequence messageResult = "Message successfully sent!";
            if (!result) {
                messageResult = "There was some error in sending message. Please try again after some time.";
            }
            Toast.makeText(getApplicationContext(), messageResult, Toast.LENGTH_LONG).show();
        }
    }
}
