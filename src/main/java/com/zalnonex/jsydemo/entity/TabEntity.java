/*
 * Tab item with a label and two int image values for its normal and pressed states.
 */
package com.zalnonex.jsydemo.entity;

public class TabEntity{
    public String name;
    public int imgNormal;
    public int imgPress;

    public TabEntity(String name, int imgNormal, int imgPress) {
        this.name = name;
        this.imgNormal = imgNormal;
        this.imgPress = imgPress;
    }

}
