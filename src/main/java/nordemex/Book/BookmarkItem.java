/*
 * Holds one row's display text for the bookmark and quotation lists.
 */
package nordemex.Book;

public class BookmarkItem {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
