/*
 * Holds one group-buy record as plain mutable state. Each private field has a getter and setter
 * that store and return the value unchanged, with no validation and no derived values. The members
 * field carries nested GroupBuyItemMembersBean entries. Numeric fields start at 0 and object
 * fields at null until a setter runs.
 */
package com.gartatro.winmall.app.yihui.bean;

import java.util.List;

public class GroupBuyItemBean {

    private int activityId;
    private int actualNumber;
    /**
     * endTime is typed Object while end_Time is a separate String, and setting one never updates
     * the other, so code that reads the end time must choose which of the two was filled.
     */
    private Object endTime;
    private String end_Time;
    private int goodsId;
    private int id;
    private int openGroup;
    private String openGroupName;
    /**
     * openTime is also typed Object, so callers have to check and cast its runtime type before
     * using it as a time value.
     */
    private Object openTime;
    private int plannedNumber;
    private double retailPrice;
    private int status;
    private int warrantySectionId;
    /**
     * The list is stored and returned by reference: setMembers keeps the caller's own list,
     * getMembers hands out that same list, and the field stays null until setMembers is called.
     */
    private List<GroupBuyItemMembersBean> members;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActualNumber() {
        return actualNumber;
    }

    public void setActualNumber(int actualNumber) {
        this.actualNumber = actualNumber;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public String getEnd_Time() {
        return end_Time;
    }

    public void setEnd_Time(String end_Time) {
        this.end_Time = end_Time;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOpenGroup() {
        return openGroup;
    }

    public void setOpenGroup(int openGroup) {
        this.openGroup = openGroup;
    }

    public String getOpenGroupName() {
        return openGroupName;
    }

    public void setOpenGroupName(String openGroupName) {
        this.openGroupName = openGroupName;
    }

    public Object getOpenTime() {
        return openTime;
    }

    public void setOpenTime(Object openTime) {
        this.openTime = openTime;
    }

    public int getPlannedNumber() {
        return plannedNumber;
    }

    public void setPlannedNumber(int plannedNumber) {
        this.plannedNumber = plannedNumber;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWarrantySectionId() {
        return warrantySectionId;
    }

    public void setWarrantySectionId(int warrantySectionId) {
        this.warrantySectionId = warrantySectionId;
    }

    public List<GroupBuyItemMembersBean> getMembers() {
        return members;
    }

    public void setMembers(List<GroupBuyItemMembersBean> members) {
        this.members = members;
    }

}
