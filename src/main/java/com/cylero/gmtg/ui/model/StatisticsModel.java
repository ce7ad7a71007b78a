/*
 * Plain holder for one statistics entry: a Key and a Value, plus either a Name or an age1/age2
 * pair, filled in through one of three constructors. Each setter returns this so calls can be
 * chained, for example new StatisticsModel(k, v).setName(n).setAge1(a).
 */
package com.cylero.gmtg.ui.model;

public class StatisticsModel {

    private String Key;
    private String Value;
    private String Name;

    private String age1;
    private String age2;

    public String getAge1() {
        return age1;
    }

    public StatisticsModel setAge1(String age1) {
        this.age1 = age1;
        return this;
    }

    public String getAge2() {
        return age2;
    }

    public StatisticsModel setAge2(String age2) {
        this.age2 = age2;
        return this;
    }

    /**
     * Leaves Name null. The three-argument constructor further down instead leaves age1 and age2
     * null, and the two-argument one leaves all three null.
     */
    public StatisticsModel(String key, String value, String age1, String age2) {
        Key = key;
        Value = value;
        this.age1 = age1;
        this.age2 = age2;
    }

    public String getName() {
        return Name;
    }

    public StatisticsModel setName(String name) {
        Name = name;
        return this;
    }

    public String getKey() {
        return Key;
    }

    public StatisticsModel setKey(String key) {
        Key = key;
        return this;
    }

    public String getValue() {
        return Value;
    }

    public StatisticsModel setValue(String value) {
        Value = value;
        return this;
    }

    public StatisticsModel(String key, String value, String name) {
        Key = key;
        Value = value;
        Name = name;
    }

    public StatisticsModel(String key, String value) {
        this.Key = key;
        this.Value = value;
    }
}
