/*
 * Carries one special person's whole form both ways: the same fields are sent to create or update
 * a record and filled when a record is read back to edit, so a field added here appears in both
 * directions. Each field has a plain getter and setter with no checks.
 */
package com.telbenex.juxianperson.bean.RequestEntity;

/**
 * One special person, as sent on create (id 0) or update and as read back for editing. sex true
 * is male. nation, health, culture and politics hold the values of their lookup lists.
 */
public class SpecialPersonEditData {

    private int id;
    private String name;
    private String phone;
    private String idCard;
    /**
     * A boolean defaults to false, so a record whose sex was never set reads as female.
     */
    private boolean sex;
    /**
     * nation, health, culture and politics take the chosen DisSourceListBean row's getValue(), not
     * the name the spinner shows through toString().
     */
    private String nation;
    private String health;
    private String culture;
    private String politics;
    /**
     * The type the record belongs to, the same int that each SpecialPersonListBean row carries; 0
     * when never set.
     */
    private int personTypeID;
    private String address;
    /**
     * townID, areaID and villageID read 0 when never set, so an unset place is sent as 0.
     */
    private int townID;
    private int areaID;
    private int villageID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public boolean isSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public String getPolitics() {
        return politics;
    }

    public void setPolitics(String politics) {
        this.politics = politics;
    }

    public int getPersonTypeID() {
        return personTypeID;
    }

    public void setPersonTypeID(int personTypeID) {
        this.personTypeID = personTypeID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTownID() {
        return townID;
    }

    public void setTownID(int townID) {
        this.townID = townID;
    }

    public int getAreaID() {
        return areaID;
    }

    public void setAreaID(int areaID) {
        this.areaID = areaID;
    }

    public int getVillageID() {
        return villageID;
    }

    public void setVillageID(int villageID) {
        this.villageID = villageID;
    }
}
