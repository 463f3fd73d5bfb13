/*
 * Wraps a list, named commentList, of Evaluate records. Each record pairs a product's name and
 * image URL with the comment text and the reply text.
 */
package com.gartatro.winmall.app.c.bean;

import java.util.List;

/**
 * A page of the user's evaluations.
 */
public class MyEvaluateBean {

    private List<Evaluate> commentList;

    public List<Evaluate> getCommentList() {
        return commentList;
    }

    /**
     * One evaluation. Each getter returns null for a field left unset, replyContent included, so
     * display code checks before reading it.
     */
    public static class Evaluate {

        private String productName;
        private String productUrl;
        private String commentContent;
        private String replyContent;

        public String getProductName() {
            return productName;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
