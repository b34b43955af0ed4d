/*
 * A value holder for one turtle's diary book: its fixed identity, the turtle's details as text and
 * an int class id. The identity comes from the constructor alone, since uuid has no setter, so a
 * book keeps the same uuid for as long as the object lives.
 */
package co.dorroren.turtlemvp.model.bean.table.diarly;

import java.util.UUID;

/**
 * 日记本 (one per turtle). Stored through LiteOrm; diaries point to it by its uuid.
 */
public class Book {
    private String uuid;
    private String date;
    private String turtleClass;
    private String name;
    private String picUri;
    /**
     * ownerId has no getter or setter here and is set only through the six-argument constructor.
     */
    private String ownerId;
    /**
     * Turtle class id from TurtleClassAty; 3 makes the diary chart plot the front length.
     */
    private int classID;
    private String gender;
    private String price;

    /**
     * Each new Book draws a fresh random UUID string, so no shared counter is needed to keep books
     * apart; the chance of two random UUIDs colliding is negligible.
     */
    public Book() {
        uuid = UUID.randomUUID().toString();
    }

    /**
     * Calling this() first gives the book its uuid before the fields are copied; gender and price
     * are left null until their setters run.
     */
    public Book(String date, String turtleClass, String name, String picUri, String ownerId, int classID) {
        this();
        this.date = date;
        this.turtleClass = turtleClass;
        this.name = name;
        this.picUri = picUri;
        this.ownerId = ownerId;
        this.classID = classID;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTurtleClass() {
        return turtleClass;
    }

    public void setTurtleClass(String turtleClass) {
        this.turtleClass = turtleClass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUri() {
        return picUri;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
