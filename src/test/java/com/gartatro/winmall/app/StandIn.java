package com.gartatro.winmall.app;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Test helper: what the stand-in shop server "sent" (its SMS outbox), and fresh phone numbers. */
public final class StandIn {
    private static final AtomicInteger SEQ = new AtomicInteger();

    private StandIn() {
    }

    /** A phone number no earlier test has used in this run. */
    public static String freshPhone() {
        long n = (System.currentTimeMillis() / 1000 % 1000000) * 100 + SEQ.incrementAndGet() % 100;
        return "155" + String.format("%08d", n);
    }

    /** The last code the server sent to the phone (sms-outbox.txt beside its trust store). */
    public static String smsCode(String phone) throws Exception {
        File outbox = new File(new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile(), "sms-outbox.txt");
        String code = null;
        List<String> lines = Files.readAllLines(outbox.toPath(), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] f = line.trim().split("\\s+");
            if (f.length >= 2 && f[0].equals(phone)) {
                code = f[1];
            }
        }
        if (code == null) {
            throw new AssertionError("no code sent to " + phone);
        }
        return code;
    }
}
