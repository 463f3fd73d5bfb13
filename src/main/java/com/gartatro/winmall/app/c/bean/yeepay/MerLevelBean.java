/*
 * Models a two-level merchant category tree. Each first-level entry holds its number, its name and
 * its list of second-level entries, and at both levels toString returns the name, so two linked
 * pickers can show the entries as they are. The constructor keeps the given list itself, so
 * getBeans returns that same list.
 */
package com.gartatro.winmall.app.c.bean.yeepay;

import java.util.ArrayList;

/**
 * A first-level merchant category with its second-level ones.
 */
public class MerLevelBean {

    private String merLevel1No;
    private String merLevel1Name;
    private ArrayList<MerLevel2Bean> beans;

    public MerLevelBean(String merLevel1No, String merLevel1Name, ArrayList<MerLevel2Bean> beans) {
        this.merLevel1No = merLevel1No;
        this.merLevel1Name = merLevel1Name;
        this.beans = beans;
    }

    public String getMerLevel1No() {
        return merLevel1No;
    }

    public String getMerLevel1Name() {
        return merLevel1Name;
    }

    public ArrayList<MerLevel2Bean> getBeans() {
        return beans;
    }

    @Override
    public String toString() {
        return merLevel1Name;
    }

    /**
     * A second-level entry holds only a number and a name, and toString gives the name.
     */
    public static class MerLevel2Bean {

        private String merLevel2No;
        private String merLevel2Name;

        public String getMerLevel2No() {
            return merLevel2No;
        }

        public String getMerLevel2Name() {
            return merLevel2Name;
        }

        @Override
        public String toString() {
            return merLevel2Name;
        }
    }
}
