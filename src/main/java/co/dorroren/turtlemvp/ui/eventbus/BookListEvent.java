package co.dorroren.turtlemvp.ui.eventbus;

/**
 * Asks the book list to reload.
 */
public class BookListEvent {
    private boolean refresh;

    public BookListEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
