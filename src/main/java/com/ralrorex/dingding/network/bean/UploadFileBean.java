/*
 * Carries one uploaded picture's record: an int id and five strings for the full-size URL, the
 * smaller-image URL, the name, a new name and a type. Every field is a plain getter/setter pair
 * with no checks, so an unset id reads as 0 and unset strings read as null.
 */
package com.ralrorex.dingding.network.bean;

public class UploadFileBean {

    private int id;
    private String picUrl;
    private String littlePicUrl;
    private String picName;
    private String picNewName;
    private String picType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLittlePicUrl() {
        return littlePicUrl;
    }

    public void setLittlePicUrl(String littlePicUrl) {
        this.littlePicUrl = littlePicUrl;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicNewName() {
        return picNewName;
    }

    public void setPicNewName(String picNewName) {
        this.picNewName = picNewName;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }
}
