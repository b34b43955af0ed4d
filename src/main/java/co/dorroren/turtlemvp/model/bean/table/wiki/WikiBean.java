/*
 * A serializable holder for one turtle entry made of eighteen text fields. WikiDB fills all of
 * them through setters, each from the column of the same name. Every value stays a String, the
 * numbers and levels included, so callers must parse whatever they need as a number. Being
 * Serializable, a whole entry can be passed in a Bundle.
 */
package co.dorroren.turtlemvp.model.bean.table.wiki;

import java.io.Serializable;

/**
 * One turtle of the wiki, read by WikiDB from assets/wiki/turtle.tsv. classID is the turtle type
 * (1 sea, 2 ground, 3 water, 4 half-water); artistic to feeding are levels from "0" to "5".
 */
public class WikiBean implements Serializable {
    private String name;
    private String englishName;
    private String pic;
    /**
     * classID is text while WikiDB's queries take an int; WikiDB turns that int into a string with
     * String.valueOf, so the stored "3" matches a query for type 3.
     */
    private String classID;
    private String des;
    private String location;
    private String foodKind;
    private String temp;
    private String lifeTime;
    private String size;
    private String weight;
    /**
     * This field and the six below it, through feeding, hold the level as one digit of text, so
     * Integer.parseInt turns "4" into 4 for a rating display. An empty cell in the asset comes
     * through as "", which parseInt rejects.
     */
    private String artistic;
    private String reproduce;
    private String eat;
    private String rare;
    private String swimming;
    private String interactive;
    private String feeding;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFoodKind() {
        return foodKind;
    }

    public void setFoodKind(String foodKind) {
        this.foodKind = foodKind;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getLifeTime() {
        return lifeTime;
    }

    public void setLifeTime(String lifeTime) {
        this.lifeTime = lifeTime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getArtistic() {
        return artistic;
    }

    public void setArtistic(String artistic) {
        this.artistic = artistic;
    }

    public String getReproduce() {
        return reproduce;
    }

    public void setReproduce(String reproduce) {
        this.reproduce = reproduce;
    }

    public String getEat() {
        return eat;
    }

    public void setEat(String eat) {
        this.eat = eat;
    }

    public String getRare() {
        return rare;
    }

    public void setRare(String rare) {
        this.rare = rare;
    }

    public String getSwimming() {
        return swimming;
    }

    public void setSwimming(String swimming) {
        this.swimming = swimming;
    }

    public String getInteractive() {
        return interactive;
    }

    public void setInteractive(String interactive) {
        this.interactive = interactive;
    }

    public String getFeeding() {
        return feeding;
    }

    public void setFeeding(String feeding) {
        this.feeding = feeding;
    }
}
