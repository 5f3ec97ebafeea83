/*
 * Shows the text of each BookmarkItem in a quotations_row and reports taps on a row, by adapter
 * position, to an optional listener. The adapter keeps the list it is given, not a copy.
 * setListener can set or replace the listener at any time because each click reads the field when
 * it happens, and taps do nothing while no listener is set.
 */
package nordemex.Book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nordemex.The100Startup.R;

public class QuotationAdapter extends RecyclerView.Adapter<QuotationAdapter.QuotationViewHolder> {

    List<BookmarkItem> quotes;
    private OnQuotationClickListener listener;

    Context context;

    @NonNull
    @Override
    public QuotationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotations_row, parent, false);
        return new QuotationViewHolder(view);
    }

    public QuotationAdapter(Context context, List<BookmarkItem> quotations) {
        this.context = context;
        quotes = quotations;
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    public BookmarkItem getItem(int position) {
        return quotes.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull QuotationViewHolder holder, final int position) {
        final BookmarkItem quote = getItem(position);
        holder.title.setText(quote.getText());
    }



    public class QuotationViewHolder extends RecyclerView.ViewHolder {

        TextView title;


        public QuotationViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.name1);

            // The tap target is the whole row. The position is read at click time because the
            // holder may have been rebound, or its item removed, since it was created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (listener != null) {

                        int position = QuotationViewHolder.this.getAdapterPosition();

                        // RecyclerView reports NO_POSITION while a row is being removed or before
                        // a layout pass, and such taps are dropped instead of being passed on as
                        // -1.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onQuotationClick(position);
                        }
                    }

                }
            });

        }
    }

    public void setListener(OnQuotationClickListener listener) {
        this.listener = listener;
    }

    public interface OnQuotationClickListener {
        void onQuotationClick(int position);
    }
}
