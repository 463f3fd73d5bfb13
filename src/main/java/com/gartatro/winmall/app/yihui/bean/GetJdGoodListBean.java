/*
 * Nests a list of sku id strings inside an UnBean, reachable as un.skuIds. Both classes take their
 * value through a constructor and have no no-argument one.
 */
package com.gartatro.winmall.app.yihui.bean;

import java.util.ArrayList;
import java.util.List;

public class GetJdGoodListBean {

    private UnBean un;

    public UnBean getUn() {
        return un;
    }

    public void setUn(UnBean un) {
        this.un = un;
    }

    public GetJdGoodListBean(UnBean un) {
        this.un = un;
    }

    public static class UnBean {

        private List<String> skuIds = new ArrayList<>();

        /**
         * The constructor keeps the passed list itself and replaces the empty default, so passing
         * null leaves skuIds null.
         */
        public UnBean(List<String> skuIds) {
            this.skuIds = skuIds;
        }

        public List<String> getSkuIds() {
            return skuIds;
        }

        public void setSkuIds(List<String> skuIds) {
            this.skuIds = skuIds;
        }
    }
}
