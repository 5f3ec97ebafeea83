package nordemex.Book;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nordemex.The100Startup.R;

/** Adapts bookmark items to rows in the bookmark list.*/
public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
    /**
     * Held by reference, not copied; changes to the caller's list need a notify call before the
     * view updates.
     */
    List<BookmarkItem> items;
    /**
     * Written on every title click and read only by that same click handler.
     */
    private int bookmarkNumber = 0;
    Context context;
    private OnItemClickListener clickListener;


    /** Constructor of the BookmarkAdapter class that requires a context and the list of items */
    public BookmarkAdapter(Context context, List<BookmarkItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /** Returns the bookmark item at the specified position */
    public BookmarkItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        BookmarkItem currentItem = getItem(position);
        holder.titleView.setText(currentItem.getText());
    }

    /** Creates new bookmark row views */
    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_row, parent, false);
        BookmarkViewHolder vh = new BookmarkViewHolder(v);
        return vh;
    }


    /** Holds a bookmark row and opens the bookmarked page when its title is clicked */
    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        public BookmarkViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.name1);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row's position is what gets passed to digital_1 as "bookmarknumber".
                    bookmarkNumber = getAdapterPosition();
                    Intent intent = new Intent(context, digital_1.class);
                    // Sends the fixed string "400" under "creatorName1" together with the row
                    // number as an int extra.
                    intent.putExtra("creatorName1", "400");
                    intent.putExtra("bookmarknumber", bookmarkNumber);
                    // Starts the activity from the adapter's context; if that is not an Activity,
                    // Android requires FLAG_ACTIVITY_NEW_TASK, which is not set.
                    context.startActivity(intent);
                }
            });
        }
    }

    /** Listener that can be bound to this adapter */
    public interface OnItemClickListener {}

    /** Binds the listener to this adapter */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Stored only; the shown code never calls it, and row clicks are handled inside the view
        // holder.
        this.clickListener = listener;
    }
}
