package com.teltenex.craftsman.HomeModule;

/**
 * A city of the city list: its name, its pinyin (sorted and indexed by first letter) and its id.
 */
public class CitymMobile {
    String cityname;
    String pinyin;
    int cityid;

    /**
     * The values are stored as given, with no check, so a null name or pinyin reaches the list
     * unchanged.
     */
    public CitymMobile(String cityname, String pinyin, int cityid) {
        this.cityname = cityname;
        this.pinyin = pinyin;
        this.cityid = cityid;
    }
    public String getCityname() {
        return cityname;
    }
    public String getPinyin() {
        return pinyin;
    }
    public int getCityid() {
        return cityid;
    }
}
