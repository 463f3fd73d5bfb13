package com.gartatro.winmall.app.yihui.bean;

/**
 * A member of a group buy (GroupBuyItemBean.members).
 */
public class GroupBuyItemMembersBean {
}
