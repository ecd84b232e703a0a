/*
 * Read-only holder for one volunteer's detail record. Its private fields have no setters or
 * constructor, so they can only be filled by reflection. Each getter returns its field as is,
 * which is null or 0 when the value was never set.
 */
package com.fendelix.ddsx.model;

public class VolunteerDetailModel {

    private int id;
    private String name;
    private String volunteer_img;
    private String describe;
    private String provice_name;
    private String city_name;
    private String town_name;
    private String addr;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVolunteer_img() {
        return volunteer_img;
    }

    public String getDescribe() {
        return describe;
    }

    public String getProvice_name() {
        return provice_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getTown_name() {
        return town_name;
    }

    public String getAddr() {
        return addr;
    }
}
