/*
 * Builds an untitled dialog from the subscribe layout with an exit button and a rate button, and
 * shows it over the given activity. Both buttons dismiss the dialog first. The rate button then
 * opens a fixed web page through an ACTION_VIEW intent.
 */
package nordemex.Book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import nordemex.The100Startup.R;

public class RateDialog extends AppCompatActivity {
    int counter =0;

    /**
     * activity must be a gridlayout, because the rate button casts it to that type in order to
     * call disableRating.
     */
    public void showRateDialog(Activity activity, String urlPlayStore, String urlAppStore) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog cannot be cancelled, back presses and outside taps leave it open, and
        // only one of the two buttons closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.abc_dialog_screen_subscribe);
        Button btn_exit = dialog.findViewById(R.id.btn_exit);
        Button btn_rate = dialog.findViewById(R.id.btn_rate);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Resets the home grid's open counter; the dialog comes back after five more opens.
                gridlayout.rateCount =0;
            }
        });

        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000"));
                // The intent is started from the clicked button's context, and this happens before
                // the cast below.
                v.getContext().startActivity(intent1);
                // The dialog is shown from the home grid; rating stops it from coming back.
                ((gridlayout) activity).disableRating();
            }
        });

        dialog.show();
    }
}
