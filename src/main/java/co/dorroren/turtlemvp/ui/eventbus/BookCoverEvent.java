package co.dorroren.turtlemvp.ui.eventbus;

import android.graphics.Bitmap;

/**
 * A picked (and cropped) picture: its path, or the decoded bitmap when only that is at hand.
 */
public class BookCoverEvent {
    private String uri;
    private Bitmap bitmap;

    public BookCoverEvent(String uri, Bitmap bitmap) {
        this.uri = uri;
        this.bitmap = bitmap;
    }

    public String getUri() {
        return uri;
    }
}
