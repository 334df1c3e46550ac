/*
 * Holds the data for creating one person record as a plain mutable bean with a private field, a
 * getter and a setter per property and no logic or validation. Callers fill it through the setters
 * and read it back through the getters. Numeric and flag fields start at Java defaults until set.
 */
package com.telbenex.juxianperson.bean.RequestEntity;

public class PersonCreateData {

    /**
     * Starts at 0 until setId is called, so a bean never given an id carries 0 rather than an
     * absent value.
     */
    private int id;
    private String name;
    /**
     * A primitive boolean has only two states and defaults to false, so an unset sex cannot be
     * told apart from one set to false.
     */
    private boolean sex;
    private String idCard;
    /**
     * Held as a String rather than a number, so it is passed through as given with no parsing or
     * range check.
     */
    private String totalPopulation;
    private String relationship;
    private String industry;
    private String contractField;
    private String responsibilityField;
    private String houseNumber;
    private String building;
    private String bungalow;
    private String politics;
    /**
     * These five flags are primitive booleans defaulting to false, so an omitted flag reads the
     * same as an explicit false.
     */
    private boolean isMartyr;
    private boolean isallowance;
    private boolean isLonely;
    private boolean iselderly;
    private boolean isFiveGuarantees;
    /**
     * The three region ids are primitive ints defaulting to 0 when not set.
     */
    private int townID;
    private int areaID;
    private int villageID;
    /**
     * Unlike the other ids, this one is a String, so it can be null until setParentID is called.
     */
    private String parentID;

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

    public boolean isSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getTotalPopulation() {
        return totalPopulation;
    }

    public void setTotalPopulation(String totalPopulation) {
        this.totalPopulation = totalPopulation;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getContractField() {
        return contractField;
    }

    public void setContractField(String contractField) {
        this.contractField = contractField;
    }

    public String getResponsibilityField() {
        return responsibilityField;
    }

    public void setResponsibilityField(String responsibilityField) {
        this.responsibilityField = responsibilityField;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getBungalow() {
        return bungalow;
    }

    public void setBungalow(String bungalow) {
        this.bungalow = bungalow;
    }

    public String getPolitics() {
        return politics;
    }

    public void setPolitics(String politics) {
        this.politics = politics;
    }

    /**
     * The getter prefixes "is" to a field that already starts with "is", giving isIsMartyr;
     * java.beans introspection derives the property name isMartyr from it, and the other flag
     * getters follow the same pattern.
     */
    public boolean isIsMartyr() {
        return isMartyr;
    }

    public void setIsMartyr(boolean isMartyr) {
        this.isMartyr = isMartyr;
    }

    public boolean isIsallowance() {
        return isallowance;
    }

    public void setIsallowance(boolean isallowance) {
        this.isallowance = isallowance;
    }

    public boolean isIsLonely() {
        return isLonely;
    }

    public void setIsLonely(boolean isLonely) {
        this.isLonely = isLonely;
    }

    public boolean isIselderly() {
        return iselderly;
    }

    public void setIselderly(boolean iselderly) {
        this.iselderly = iselderly;
    }

    public boolean isIsFiveGuarantees() {
        return isFiveGuarantees;
    }

    public void setIsFiveGuarantees(boolean isFiveGuarantees) {
        this.isFiveGuarantees = isFiveGuarantees;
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

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }
}
