/*
 * Computes an image cache path from SysUtil.getPgPath and an error-log path from
 * SysUtil.getSDPath, each fixed once when Path first loads.
 */
package com.gartatro.winmall.app.c.constant;

import com.eldero.library_v3.util.SysUtil;
import com.gartatro.winmall.app.c.Application;

public class Path {
	public static final String IMAGE_CACHE_PATH = SysUtil.getPgPath(Application.getInstance()) + "/image/";// 图片缓存路径
	public static final String ERROR_LOG_PATH = SysUtil.getSDPath() + "/hs/error_log/";// 错误日志路径
}
