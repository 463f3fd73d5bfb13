package com.gartatro.winmall.app.c.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the courier-tracking service (快递鸟 track query), written for this project: the
 * service can't be had, so the query goes, in the service's plain form (RequestType 1002 with
 * RequestData {ShipperCode, LogisticCode}), to the tracking host that the stand-in shop server
 * answers from its own record of the shipment. The answer is the service's JSON text, whose
 * "Traces" array holds AcceptStation/AcceptTime pairs.
 */
public class KdniaoTrackQueryAPI {
    static final String REQ_URL = "http://api.kdniao.com/Ebusiness/EbusinessOrderHandle.aspx";

    public String getOrderTracesByJson(String expCode, String expNo) throws Exception {
        String requestData = "{'OrderCode':'','ShipperCode':'" + expCode + "','LogisticCode':'" + expNo + "'}";
        String form = "RequestData=" + URLEncoder.encode(requestData, "UTF-8") + "&RequestType=1002&DataType=2";
        HttpURLConnection conn = (HttpURLConnection) new URL(REQ_URL).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
