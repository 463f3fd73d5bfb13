package com.gartatro.winmall.app.c.util.yeepaybean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartatro.winmall.app.c.bean.yeepay.HeadBankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开户行总行列表（编码与名称）
 */
public class HeadBankBeanUtils {

    /**
     * The head banks offered by the YeePay forms, parsed anew on every call, so a caller may
     * change the returned list. The forms send the chosen headbankcode as headBankCode; the
     * wallet screens look a stored headBankCode up here to show its name.
     */
    public static ArrayList<HeadBankBean> getHeadBankUtils() {
        String headBanks = "["
                + "{\"headbankcode\":\"ICBC\",\"headbankname\":\"中国工商银行\"},"
                + "{\"headbankcode\":\"ABC\",\"headbankname\":\"中国农业银行\"},"
                + "{\"headbankcode\":\"BOC\",\"headbankname\":\"中国银行\"},"
                + "{\"headbankcode\":\"CCB\",\"headbankname\":\"中国建设银行\"},"
                + "{\"headbankcode\":\"BOCOM\",\"headbankname\":\"交通银行\"},"
                + "{\"headbankcode\":\"PSBC\",\"headbankname\":\"中国邮政储蓄银行\"},"
                + "{\"headbankcode\":\"CMB\",\"headbankname\":\"招商银行\"},"
                + "{\"headbankcode\":\"CITIC\",\"headbankname\":\"中信银行\"},"
                + "{\"headbankcode\":\"CEB\",\"headbankname\":\"中国光大银行\"},"
                + "{\"headbankcode\":\"HXB\",\"headbankname\":\"华夏银行\"},"
                + "{\"headbankcode\":\"CMBC\",\"headbankname\":\"中国民生银行\"},"
                + "{\"headbankcode\":\"CGB\",\"headbankname\":\"广发银行\"},"
                + "{\"headbankcode\":\"PAB\",\"headbankname\":\"平安银行\"},"
                + "{\"headbankcode\":\"SPDB\",\"headbankname\":\"上海浦东发展银行\"},"
                + "{\"headbankcode\":\"CIB\",\"headbankname\":\"兴业银行\"},"
                + "{\"headbankcode\":\"CZB\",\"headbankname\":\"浙商银行\"},"
                + "{\"headbankcode\":\"CBHB\",\"headbankname\":\"渤海银行\"},"
                + "{\"headbankcode\":\"HFB\",\"headbankname\":\"恒丰银行\"},"
                + "{\"headbankcode\":\"BOB\",\"headbankname\":\"北京银行\"},"
                + "{\"headbankcode\":\"BOS\",\"headbankname\":\"上海银行\"}"
                + "]";
        List<HeadBankBean> list = new Gson().fromJson(headBanks, new TypeToken<List<HeadBankBean>>() {}.getType());
        return new ArrayList<>(list);
    }
}
