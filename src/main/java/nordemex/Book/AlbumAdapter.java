/*
 * Shows a list of Album entries as cards, each with a title and a Glide-loaded icon, and opens the
 * digital_1 reader when a card is tapped. The constructor keeps the caller's list object, so later
 * changes to that list appear only after the adapter is notified. A tap sends the card's position
 * plus one as a decimal string in the "creatorName1" extra, and digital_1 parses that string as
 * its chapter number.
 */
package nordemex.Book;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import nordemex.The100Startup.R;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    private List<Album> albums;
    public AlbumClickListener listener;
    /**
     * Set to the tapped card's position plus one on each tap, and read only inside that same click
     * handler.
     */
    private int selectedPosition =0;
    Context context;

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_card, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public Album getItem(int position) {
        return albums.get(position);
    }

    public AlbumAdapter(Context context, List<Album> originalList) {

        this.context = context;
        this.albums = originalList;

    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, final int position) {

        final Album album= getItem(position);
        holder.title.setText(album.getTitle());
        // Glide loads whatever getIcon returns into a recycled ImageView, so it replaces the image
        // left there by the card previously bound to this holder.
        Glide.with(context).load(album.getIcon()).into(holder.icon);

    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        public ImageView icon;
        public LinearLayout itemClick ;

        public AlbumViewHolder(View itemView) {
            super(itemView);

            System.out.println("clicksaveshare  =  4 ");

            title = itemView.findViewById(R.id.book);
            icon= itemView.findViewById(R.id.icon1);
            itemClick = itemView.findViewById(R.id.itemclick);
            // The listener is attached once per holder rather than on each bind, so it reads the
            // adapter position when the tap happens instead of a value captured at bind time.
            itemClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // chapters are numbered from 1
                    selectedPosition = AlbumViewHolder.this.getAdapterPosition()+ 1;
                    // Example: tapping the third card gives adapter position 2, so the extra is
                    // "3". If the holder is no longer bound, getAdapterPosition returns
                    // NO_POSITION (-1) and the extra is "0".
                    String creatorName = Integer.toString(selectedPosition);
                    Intent intent = new Intent(context, digital_1.class);
                    intent.putExtra("creatorName1", creatorName);
                    context.startActivity(intent);
                }
            });

        }
    }

    public void setListener(AlbumClickListener listener) {
        this.listener = listener;
    }

    public interface AlbumClickListener {

    }

}
