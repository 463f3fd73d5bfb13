/*
 * Wraps a list of Complaint records, each holding a code, status, content and time as Strings.
 * Only getters exist, so the list and its items are filled reflectively; an unset list reads as
 * null, not empty.
 */
package com.gartatro.winmall.app.c.bean;

import java.util.List;

/**
 * A page of the user's complaints.
 */
public class MyComplaintBean {

    private List<Complaint> complaintsList;

    public List<Complaint> getComplaintsList() {
        return complaintsList;
    }

    /**
     * One complaint record. status is a String, so any state check compares text rather than
     * numbers, and an unset status gives null.
     */
    public static class Complaint {

        private String code;
        private String status;
        private String complaintsContent;
        private String complaintsTime;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getComplaintsContent() {
            return complaintsContent;
        }

        public String getComplaintsTime() {
            return complaintsTime;
        }
    }
}
