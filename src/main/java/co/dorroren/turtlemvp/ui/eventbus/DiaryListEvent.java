package co.dorroren.turtlemvp.ui.eventbus;

/**
 * Asks the diary list to reload.
 */
public class DiaryListEvent {
    private boolean refresh;

    public DiaryListEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
