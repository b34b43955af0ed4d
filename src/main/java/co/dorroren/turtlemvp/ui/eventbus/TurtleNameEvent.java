package co.dorroren.turtlemvp.ui.eventbus;

/**
 * The turtle class chosen in TurtleClassAty: its name and the id of its group.
 */
public class TurtleNameEvent {
    private String name;
    private int classID;

    public TurtleNameEvent(String name, int classID) {
        this.name = name;
        this.classID = classID;
    }

    public String getName() {
        return name;
    }

    public int getClassID() {
        return classID;
    }
}
