/*
 * Holds a product's comment summary: countList gives the total plus the high, medium and low
 * tallies as ints, and complainsList carries each comment with its reply text.
 */
package com.gartatro.winmall.app.c.bean;

import java.util.List;

public class GoodsDetailCommentBean {
    public CommentCountBean countList;
    public List<CommentBean> complainsList;

    public static class CommentCountBean {
        public int total;
        public int highTotal;
        public int mediumTotal;
        public int lowTotal;
    }

    public static class CommentBean {
        public String commentContent;
        public String userId;
        public String commentUrl;
        public String commentName;
        public String commentTime;
        public String replyContent;
    }
}
