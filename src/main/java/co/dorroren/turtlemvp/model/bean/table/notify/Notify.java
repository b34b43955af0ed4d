package co.dorroren.turtlemvp.model.bean.table.notify;

import java.io.Serializable;
import java.util.UUID;

/**
 * 提醒. Stored through LiteOrm and passed to AddNotifyAty in a Bundle. time is
 * year:month:day:hour:minute; repeate is "只响一次", "每天" or the chosen week days.
 */
public class Notify implements Serializable {
    private String uuid;
    private String repeate;
    private String time;
    private String type;
    private String name;
    private String addition;
    /**
     * Whether the alarm of this reminder is to be set.
     */
    private boolean running;

    public Notify() {
        uuid = UUID.randomUUID().toString();
    }

    public Notify(String repeate, String time, String type, String name, String addition) {
        this();
        this.repeate = repeate;
        this.time = time;
        this.type = type;
        this.name = name;
        this.addition = addition;
    }

    public String getUuid() {
        return uuid;
    }

    public String getRepeate() {
        return repeate;
    }

    public void setRepeate(String repeate) {
        this.repeate = repeate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }
}
