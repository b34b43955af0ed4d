package co.dorroren.turtlemvp.ui.eventbus;

/**
 * The item chosen in the diary menu: 1 edit, 2 delete, 3 share.
 */
public class DiaryMenuEvent {
    private int menuCode;

    public DiaryMenuEvent(int menuCode) {
        this.menuCode = menuCode;
    }

    public int getMenuCode() {
        return menuCode;
    }
}
