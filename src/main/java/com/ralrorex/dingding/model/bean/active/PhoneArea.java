/*
 * Phone area entry built one of two ways: with area and code, or with only letter, which leaves
 * the other fields null.
 */
package com.ralrorex.dingding.model.bean.active;

public class PhoneArea {

    public PhoneArea(String area, String code) {
        this.area = area;
        this.code = code;
    }

    public PhoneArea(String letter) {
        this.letter = letter;
    }

    public String area;
    public String code;

    public String letter;
}
