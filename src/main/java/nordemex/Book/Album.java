package nordemex.Book;

/**
 * One card of the album list: a chapter title and the drawable id of its icon.
 */
public class Album {

    private String title;
    /**
     * A drawable resource id, not an index; Album_main gives every card the same one.
     */
    private int icon;

    public Album(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

}
