/*
 * A value holder for one broadcast message with title, content and time text. Its fields are
 * filled only by the three-argument constructor and have no setters, and id stays 0 on a newly
 * built object.
 */
package co.dorroren.turtlemvp.model.bean.table.message;

/**
 * 广播消息. Stored through LiteOrm; id is the primary key the database assigns.
 */
public class Broadcast {
    private int id;
    private String title;
    private String content;
    private String time;

    public Broadcast() {
    }

    public Broadcast(String title, String content, String time) {
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
