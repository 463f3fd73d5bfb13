/*
 * Serializable entry for one complaint type, held as an id, a dictionary code and a display name.
 * All three are strings with plain accessors and no checks.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;

public class ComplaintTypeBean implements Serializable{
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setDic_code(String dic_code) {
        this.dic_code = dic_code;
    }

    public String getDic_code() {
        return dic_code;
    }

    public void setDic_name(String dic_name) {
        this.dic_name = dic_name;
    }

    public String getDic_name() {
        return dic_name;
    }

    private String id;
    private String dic_code;
    private String dic_name;

}
