/*
 * Builds Gson JsonObject request bodies, one static factory per request, and each call returns a
 * new object the caller may extend. Simple requests are assembled field by field. Bean-based
 * requests are serialized with JsonUtil and parsed back into a tree. Methods that add a user id
 * read UserInfo's singleton when they are called, so the body carries whatever id it holds at that
 * moment.
 */
package com.gartatro.winmall.app.c.constant;

import com.eldero.library_v3.util.JsonUtil;
import com.eldero.library_v3.util.MD5Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gartatro.winmall.app.c.bean.ConfirmRequestBean;
import com.gartatro.winmall.app.c.bean.CouponInfoRequestBean;
import com.gartatro.winmall.app.c.bean.DeleteCartsBean;
import com.gartatro.winmall.app.c.bean.SubmitOrderRequestBean;
import com.gartatro.winmall.app.c.bean.UpdateCartsBean;
import com.gartatro.winmall.app.c.bean.UserInfo;

public class RequestConst {
	/**
	 * Only the MD5Utils.encode result of psw goes into pwd, so the plain password never enters the
	 * body.
	 */
	public static JsonObject login(String phone, String psw) {
		String password = MD5Utils.encode(psw);
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("phone", phone);
		jsonObj.addProperty("pwd", password);
		return jsonObj;
	}

	// banner
	public static JsonObject getBanner(String type) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("type", type);
		// storeId is always the string "-1" whatever type is passed; the caller cannot change it.
		jsonObj.addProperty("storeId", "-1");
		return jsonObj;
	}

	// 获取精品活动
	public static JsonObject getSaleActivityBanner(String activeId) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("activeId", activeId);
		return jsonObj;
	}

	// 获取首页列表
	public static JsonObject getBIndexList() {
		// Returns an empty object, which serializes as {}.
		return new JsonObject();
	}

	// 获取商品详情
	public static JsonObject getGoodsDetail(String goodsId) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("goodsId", goodsId);
		// areaId is fixed to "-1", the same value getProductList sends.
		jsonObj.addProperty("areaId", "-1");
		return jsonObj;
	}

	// 获得相同商品
	public static JsonObject getSameKind(String set_id, String goods_id) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("setId", set_id);
		jsonObj.addProperty("goodsId", goods_id);
		return jsonObj;
	}

	// 商品收藏 或 取消
	public static JsonObject optGoodsFavorite(String productId) {
		JsonObject jsonObj = new JsonObject();
		// userId comes from UserInfo's singleton at call time; only productId is supplied by the
		// caller.
		jsonObj.addProperty("userId", UserInfo.getInstance().getUserId());
		jsonObj.addProperty("productId", productId);
		return jsonObj;
	}

	// 确认订单
	public static JsonObject confrimOrder(ConfirmRequestBean bean) {
		// Round-trips the bean: the JSON text from JsonUtil.entity2Json is parsed back into a
		// tree. getAsJsonObject throws IllegalStateException if that text is not a JSON object.
		// updateCarts, deleteCarts, setCouponInfo and setSubmitOrder use the same pattern.
		return new JsonParser().parse(JsonUtil.entity2Json(bean)).getAsJsonObject();
	}

	// 更新购物车商品
	public static JsonObject updateCarts(UpdateCartsBean bean) {
		return new JsonParser().parse(JsonUtil.entity2Json(bean)).getAsJsonObject();
	}

	// 删除购物车商品
	public static JsonObject deleteCarts(DeleteCartsBean bean) {
		return new JsonParser().parse(JsonUtil.entity2Json(bean)).getAsJsonObject();

	}

	// 根据省编号获取省下面的市区县
	public static JsonObject getAllPriviceById(String addressId) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("addressId", addressId);
		return jsonObj;
	}

	// 上传图片
	public static JsonObject uploadImage(String picpath) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("picpath", picpath);
		jsonObj.addProperty("width", "");
		jsonObj.addProperty("height", "");
		return jsonObj;
	}

	// 选择优惠劵之后的参数
	public static JsonObject setCouponInfo(CouponInfoRequestBean bean) {
		return new JsonParser().parse(JsonUtil.entity2Json(bean)).getAsJsonObject();
	}

	// 提交订单的参数
	public static JsonObject setSubmitOrder(SubmitOrderRequestBean bean) {
		return new JsonParser().parse(JsonUtil.entity2Json(bean)).getAsJsonObject();
	}

	// 获取商品评论
	public static JsonObject getGoodsComment(String productId, String grade, String pageIndex, String pageSize) {
		// All four fields go out as JSON strings because the parameters are Strings. For example,
		// pageIndex "1" becomes "pageIndex":"1", whereas the int-based list builders below send
		// numbers.
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("productId", productId);
		jsonObj.addProperty("grade", grade);
		jsonObj.addProperty("pageIndex", pageIndex);
		jsonObj.addProperty("pageSize", pageSize);
		return jsonObj;
	}

	/**
	 * pageId is sent under the key appMarketingId. storeId, classifyId, areaId and orderNum are
	 * fixed here, and none of them comes from the caller.
	 */
	public static JsonObject getSaleList(String pageId, String pageIndex, String pageSize) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("appMarketingId", pageId);
		jsonObj.addProperty("storeId", "-1");
		jsonObj.addProperty("classifyId", "-2");
		jsonObj.addProperty("areaId", "");
		jsonObj.addProperty("pageIndex", pageIndex);
		jsonObj.addProperty("pageSize", pageSize);
		jsonObj.addProperty("orderNum", "1");
		return jsonObj;

	}
	
	//发送验证码
	public static JsonObject sendCode(String uid,String phone,String type){
		// The phone goes under telephone and uid under userId. Both come from the caller rather
		// than from UserInfo.
		JsonObject body = new JsonObject();
		body.addProperty("userId", uid);
		body.addProperty("telephone", phone);
		body.addProperty("type", type);
		return body;
	}	
	
	/**
	 * 微信支付成功的确认请求参数
	 */
	public static JsonObject weixinPayConfirm(String orderId) {
		JsonObject jsonObj = new JsonObject();
		// The orderId argument is sent under the key orderBatchNo.
		jsonObj.addProperty("orderBatchNo", orderId);
		return jsonObj;
	}
	
	// 获取我的退款列表
	public static JsonObject getTuiKuanList(int pageIndex, int pageSize) {
		JsonObject jsonObj = new JsonObject();
		// addProperty with an int stores a JSON number, so getTuiKuanList(1, 10) yields
		// {"pageIndex":1,"pageSize":10}. No bounds are checked, so 0 or negative values pass
		// through unchanged.
		jsonObj.addProperty("pageIndex", pageIndex);
		jsonObj.addProperty("pageSize", pageSize);
		return jsonObj;
	}

	// 获取我的调解列表
	public static JsonObject getTiaoJieList(int pageIndex, int pageSize) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("pageIndex", pageIndex);
		jsonObj.addProperty("pageSize", pageSize);
		return jsonObj;
	}

	// 获取我的调解或投诉列表
	public static JsonObject getReturnChangeList(String type, int pageIndex, int pageSize) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("type", type);
		jsonObj.addProperty("pageIndex", pageIndex);
		jsonObj.addProperty("pageSize", pageSize);

		return jsonObj;
	}

	// 获取我的评论列表
	public static JsonObject getMyEvaluates(int pageIndex, int pageSize) {
		JsonObject jsonObj = new JsonObject();
		// Unlike getTuiKuanList and getMyComplaints, this adds the current userId from UserInfo
		// before the paging fields.
		jsonObj.addProperty("userId", UserInfo.getInstance().getUserId());
		jsonObj.addProperty("pageIndex", pageIndex);
		jsonObj.addProperty("pageSize", pageSize);
		return jsonObj;
	}

	// 获取我的收藏商品列表
	public static JsonObject getProductList(int pageIndex, int pageSize) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("userId", UserInfo.getInstance().getUserId());
		jsonObj.addProperty("pageIndex", pageIndex);
		jsonObj.addProperty("pageSize", pageSize);
		// Adds the same fixed areaId "-1" as getGoodsDetail on top of the user id and paging
		// fields.
		jsonObj.addProperty("areaId", "-1");
		return jsonObj;
	}
	// 获取我的投诉列表
	public static JsonObject getMyComplaints(int pageIndex, int pageSize) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("pageIndex", pageIndex);
		jsonObj.addProperty("pageSize", pageSize);
		return jsonObj;
	}

	// 获取消息列表
	public static JsonObject getMessageList(int pageIndex, int pageSize) {
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("userId", UserInfo.getInstance().getUserId());
		jsonObj.addProperty("pageIndex", pageIndex);
		jsonObj.addProperty("pageSize", pageSize);
		return jsonObj;
	}

	// 获取我的足迹
	public static JsonObject getHistory(int pageIndex, int pageSize) {
		// Carries only paging fields; unlike getMessageList above, it adds no userId.
		JsonObject jsonObj = new JsonObject();
		jsonObj.addProperty("pageIndex", pageIndex);
		jsonObj.addProperty("pageSize", pageSize);
		return jsonObj;
	}
}
