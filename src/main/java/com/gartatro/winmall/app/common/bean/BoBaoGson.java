package com.gartatro.winmall.app.common.bean;

import java.util.List;

/**
 * A page of broadcast messages.
 */
public class BoBaoGson {

    private List<BoBaoBean> list;

    public List<BoBaoBean> getList() {
        return list;
    }
}
