/*
 * A serializable holder for one sickness entry, made of five text fields that WikiDB fills through
 * setters from the columns of the same names. Being Serializable, a whole entry can be passed in a
 * Bundle or an Intent extra.
 */
package co.dorroren.turtlemvp.model.bean.table.wiki;

import java.io.Serializable;

/**
 * One sickness of the wiki, read by WikiDB from assets/wiki/sick.tsv.
 */
public class SickBean implements Serializable {
    /**
     * Every field is free text copied unchanged from its asset cell, and a cell left empty there
     * arrives as an empty string, not null.
     */
    private String sickName;
    private String symptom;
    private String reason;
    private String cure;
    private String prevent;

    public String getSickName() {
        return sickName;
    }

    public void setSickName(String sickName) {
        this.sickName = sickName;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCure() {
        return cure;
    }

    public void setCure(String cure) {
        this.cure = cure;
    }

    public String getPrevent() {
        return prevent;
    }

    public void setPrevent(String prevent) {
        this.prevent = prevent;
    }
}
