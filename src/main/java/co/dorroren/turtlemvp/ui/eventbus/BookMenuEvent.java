package co.dorroren.turtlemvp.ui.eventbus;

/**
 * The item chosen in the book menu: 1 edit, 2 delete.
 */
public class BookMenuEvent {
    private int menuCode;

    public BookMenuEvent(int menuCode) {
        this.menuCode = menuCode;
    }

    public int getMenuCode() {
        return menuCode;
    }
}
