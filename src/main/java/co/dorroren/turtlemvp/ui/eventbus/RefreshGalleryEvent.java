package co.dorroren.turtlemvp.ui.eventbus;

/**
 * Asks the gallery to read its pictures again.
 */
public class RefreshGalleryEvent {
    private boolean refresh;

    public RefreshGalleryEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean getRefresh() {
        return refresh;
    }
}
