/*
 * Holds one entry's values in public mutable fields without accessors.
 */
package com.telbenex.juxianperson.bean;

public class MyAppLocalBean {
    public int drawable;
    public String title;
    public int type;
    public int id;
    public String imageUrl;
    public boolean disable;

}
