/*
 * Extends the JPush JCommonService without overrides, so its inherited behavior runs unchanged.
 */
package com.gartatro.winmall.app.c;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
