/*
 * Describes one group buy: its id, the id and name of the member who opened it, the planned and
 * actual member counts, and the members who joined. The outer class and its member class both
 * implement Serializable, so Java serialization can write a whole group buy, provided the members
 * list itself is serializable.
 */
package com.gartatro.winmall.app.yihui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group buy: who opened it, how many it needs and who joined.
 */
public class GroupItemBean implements Serializable {

    private int id;
    private int openGroup;
    private String openGroupName;
    private int plannedNumber;
    private int actualNumber;
    private List<MembersBean> members;

    public int getId() {
        return id;
    }

    public int getOpenGroup() {
        return openGroup;
    }

    public String getOpenGroupName() {
        return openGroupName;
    }

    public int getPlannedNumber() {
        return plannedNumber;
    }

    public int getActualNumber() {
        return actualNumber;
    }

    public List<MembersBean> getMembers() {
        return members;
    }

    /**
     * It is serializable too, because it is reached from the outer bean's members list.
     */
    public static class MembersBean implements Serializable {

        private int id;
        private String loginName;

        public int getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }
    }
}
