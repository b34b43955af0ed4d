package co.dorroren.turtlemvp.ui.eventbus;

/**
 * Asks the reminder list to reload.
 */
public class NotifyListEvent {
    private boolean refresh;

    public NotifyListEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
