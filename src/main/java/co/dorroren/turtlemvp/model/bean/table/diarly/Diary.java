/*
 * A value holder for one diary entry. The constructor gives the entry its random diaryUUID;
 * bookUUID and ownerId are set afterwards to link the entry. The day's measurements are kept as
 * strings, and bath, outing and toilet are yes/no flags.
 */
package co.dorroren.turtlemvp.model.bean.table.diarly;

import java.util.UUID;

/**
 * 日记. Stored through LiteOrm and tied to its Book by bookUUID. Record time is yyyy-M-d;
 * lengths and weight are kept as the text the user typed.
 */
public class Diary {
    private String diaryUUID;
    /**
     * bookUUID and ownerId can be set but have no getter in this class.
     */
    private String bookUUID;
    private String ownerId;
    /**
     * Because the month and day are not zero-padded, comparing two record times as text does not
     * give date order; parse them before sorting or comparing.
     */
    private String recordTime;
    private String recordPic;
    /**
     * Kept as text, so a reader must parse it as a number before plotting and deal with an empty
     * or non-numeric entry.
     */
    private String frontLength;
    private String backLength;
    private String weight;
    private String food;
    private String addition;
    /**
     * The three flags are false on a new Diary until their setters run.
     */
    private boolean shower;
    private boolean outSour;
    private boolean toilet;

    /**
     * Each new entry draws a fresh random UUID string, so entries need no shared counter to stay
     * distinct.
     */
    public Diary() {
        diaryUUID = UUID.randomUUID().toString();
    }

    public String getDiaryUUID() {
        return diaryUUID;
    }

    public void setBookUUID(String bookUUID) {
        this.bookUUID = bookUUID;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getRecordPic() {
        return recordPic;
    }

    public void setRecordPic(String recordPic) {
        this.recordPic = recordPic;
    }

    public String getFrontLength() {
        return frontLength;
    }

    public void setFrontLength(String frontLength) {
        this.frontLength = frontLength;
    }

    public String getBackLength() {
        return backLength;
    }

    public void setBackLength(String backLength) {
        this.backLength = backLength;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFood() {
        return food;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public boolean isShower() {
        return shower;
    }

    public void setShower(boolean shower) {
        this.shower = shower;
    }

    public boolean isOutSour() {
        return outSour;
    }

    public void setOutSour(boolean outSour) {
        this.outSour = outSour;
    }

    public boolean isToilet() {
        return toilet;
    }

    public void setToilet(boolean toilet) {
        this.toilet = toilet;
    }
}
