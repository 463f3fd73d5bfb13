/*
 * Holds one recommended user's name, telephone, logo URL, member name and member level, all
 * Strings; member_level stays text, so any ranking by level parses it first.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * A user that this user recommended.
 */
public class UserRecomendsBean {

    private String name;
    private String telephone;
    private String logo_url;
    private String member_name;
    private String member_level;

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_level() {
        return member_level;
    }
}
