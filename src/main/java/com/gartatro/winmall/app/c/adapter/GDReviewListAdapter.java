/*
 * Binds product review entries: an avatar, a masked commenter name, the time, the content and an
 * optional shop reply. When a comment has no avatar URL, one of three built-in head icons is
 * chosen at random on each bind. The name is masked by one of two static helpers, chosen by the
 * name's length.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodsDetailCommentBean;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;

import java.util.List;
import java.util.Random;

/**评论列表适配器
 */
public class GDReviewListAdapter extends CommonAdapter<GoodsDetailCommentBean.CommentBean> {

    Context context;

    public GDReviewListAdapter(Context mContext, List<GoodsDetailCommentBean.CommentBean> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
        context = mContext;
    }

    @Override
    public void convert(BaseViewHolder holder, GoodsDetailCommentBean.CommentBean o, int position) {

        ImageView head = holder.getViewById(R.id.comment_head);
        //处理头像
        Random random = new Random();
        // nextInt(3) returns 0, 1 or 2, so exactly one branch below runs. The choice is made again
        // on every bind, so the same row can show a different default icon after scrolling.
        int result = random.nextInt(3);
        if (TextUtils.isEmpty(o.commentUrl)) {
            if (result == 0) {
                ImageLoaderUtils.displayRoundHead(context, head, R.drawable.head_icon_1);
            } else if (result == 1) {
                ImageLoaderUtils.displayRoundHead(context, head, R.drawable.head_icon_2);
            } else if (result == 2) {
                ImageLoaderUtils.displayRoundHead(context, head, R.drawable.head_icon_3);
            }
        } else {
            ImageLoaderUtils.displayRoundHead(context, head, o.commentUrl);
        }

        //处理名称
        String name = "";
        // Names longer than 2 characters keep their first and last character, 2-character names
        // keep only the first, and 0- or 1-character names are shown unchanged.
        if (o.commentName.length() > 2) {
            name = maskNameMiddle(o.commentName);
        } else if (o.commentName.length() == 2) {
            name = maskTwoCharName(o.commentName);
        } else {
            name = o.commentName;
        }
        holder.setTextView(R.id.comment_name, name);
        holder.setTextView(R.id.comment_time, o.commentTime);
        holder.setTextView(R.id.comment_content, o.commentContent);
        // The reply block is set to GONE or VISIBLE on every bind, so a recycled row never keeps
        // another comment's reply.
        if (TextUtils.isEmpty(o.replyContent)) {
            holder.getViewById(R.id.comment_reply).setVisibility(View.GONE);
        } else {
            holder.getViewById(R.id.comment_reply).setVisibility(View.VISIBLE);
            holder.setTextView(R.id.comment_replyContent, o.replyContent);
        }
    }

    /**
     * 隐藏昵称中间字符
     */
    public static String maskNameMiddle(String source) {

        // Keeps blankLen leading and blankLen2 trailing characters and stars the rest. For "abcde"
        // (length 5), i=0 and i=4 are kept and i=1..3 become "*", giving "a***e". A 2-character
        // input comes back unchanged.
        int nameLength = source.length();
        int blankLen = 1;
        int blankLen2 = 1;
        String replaceSymbol = "*";
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < nameLength; i++) {
            if (!(i < blankLen || i >= nameLength - blankLen2))
                sb.append(replaceSymbol);
            else
                sb.append(source.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 如果为两个显示姓和*号
     */
    public static String maskTwoCharName(String source) {

        String replaceSymbol = "*";
        StringBuffer sb = new StringBuffer();

        // charAt(0) requires a non-empty string. Any longer input is also cut to its first
        // character plus "*", so "ab" gives "a*".
        sb.append(source.charAt(0));
        sb.append(replaceSymbol);

        return sb.toString();
    }
}
