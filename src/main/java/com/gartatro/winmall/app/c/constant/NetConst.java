/*
 * Holds the HTTP endpoint URLs the client calls, as public static final strings with no methods or
 * state. Most values are DOMAIN plus a path, so editing DOMAIN moves them all together. The
 * upload, image and file constants start from their own host literals instead, and must be edited
 * on their own. Every value is a compile-time constant built only from literals and other
 * constants, so Java copies it into each class that reads it, and a change takes effect only after
 * those classes are recompiled. Several names resolve to the same URL, so searching by path finds
 * more users than searching by one name.
 */
package com.gartatro.winmall.app.c.constant;

public class NetConst {
	/**
	 * Base for every constant from LOGIN down to the end of the class, which covers nearly the
	 * whole file. For example, LOGIN resolves to this value followed by /login. Changing it does
	 * not touch SERVER_ADDR, IMAGE_SERVER_ADDR or UPLOADFILE_DOMAIN, which repeat the host in
	 * their own literals.
	 */
	public static final String DOMAIN = "https://shop.example/shopservice";

	/**
	 * Same host as DOMAIN, written out again. UPLOAD therefore equals DOMAIN + "/file/upload.do"
	 * in value, but it will not follow a later change to DOMAIN.
	 */
	public static final String SERVER_ADDR = "https://shop.example";
	public static final String UPLOAD = SERVER_ADDR + "/shopservice/file/upload.do";
	/**
	 * Holds the same string as UPLOADFILE_DOMAIN but is declared separately. The two stay equal
	 * only if both literals are edited together.
	 */
	public static final String IMAGE_SERVER_ADDR = "https://shop.example/shopfile";
	/**
	 * Uses the same /file/upload.do tail as UPLOAD, but under the image base instead of the
	 * service base, so the two are different URLs.
	 */
	public static final String UPLOAD_IMAGE = IMAGE_SERVER_ADDR + "/file/upload.do";
	/**
	 * A second image-upload path on the same base as UPLOAD_IMAGE, with a different path and
	 * without the .do suffix.
	 */
	public static final String UPLOAD_IMAGEOLD = IMAGE_SERVER_ADDR + "/uploadImg";
	public static final String UPLOADFILE_DOMAIN = "https://shop.example/shopfile";
	/**
	 * Built from IMAGE_SERVER_ADDR, so it moves with the image upload constants rather than with
	 * DOMAIN.
	 */
	public static final String DELETE_IMAGE = IMAGE_SERVER_ADDR + "/delImageUrl";

	public static final String LOGIN = DOMAIN + "/login";
	public static final String LOGOUT = DOMAIN + "/logout";
	public static final String LOGINSMS = DOMAIN + "/loginFvcode";
	public static final String BINDPHONE = DOMAIN + "/bindTele";
	public static final String UNBINDPHONE = DOMAIN + "/unbindTele";
	public static final String ISHASHSIGNIN = DOMAIN + "/isSign";
	public static final String SHARE_IMG = DOMAIN + "/draw";
	public static final String SHARE_FIRST = DOMAIN + "/shareFirst";
	public static final String REGISTE_USER = DOMAIN + "/registerUser";// 注册新用户
	public static final String REGISTE_PROTOCOL = DOMAIN + "/getAgreement";// 协议
	public static final String GET_PHONE_CODE = DOMAIN + "/getValidateCode";// 获取验证码
	public static final String FORGETPWD = DOMAIN + "/forgetPwd";// 忘记密码
	public static final String UPDATEPWD = DOMAIN + "/updatePwd";// 修改密码

	public static final String GET_POINT_DETAIL = DOMAIN + "/getPointList";// 获取直营店详情
	public static final String RETURBINDPHONE = DOMAIN + "/returnBindTele";// 获取是否绑定手机

	public static final String BANNER = DOMAIN + "/getIndexAppLunBoList";
	public static final String FATHERGOODS = DOMAIN + "/getHomeAppList";
	public static final String MARKET = DOMAIN + "/getIndexAppCList";
	public static final String CLASSFY_LIST = DOMAIN + "/getClassifyList";
	// 首页上部分列表
	public static final String HOME_GOODS_LIST = DOMAIN + "/getStoreGoodsList";
	public static final String GROUP_OPEN = DOMAIN + "/groupBuy/createGroupBuy";
	public static final String GROUP_GOOD_LIST = DOMAIN + "/groupBuy/getGroupBuyGoods";// 团购拼团商品列表
	public static final String GROUP_GOOD_INFO = DOMAIN + "/groupBuy/getGroupBuy";// 团购开团商品列表

	// 商品详情
	public static final String GOODS_DETAIL = DOMAIN + "/getProductInfoById";
	// 匹配团购详情
	public static final String SAME_KIND = DOMAIN + "/getProductInfoBakById";
	// 商品评论
	public static final String GOODS_DETAIL_COMMENT = DOMAIN + "/historyComplaints";
	// 商品加入购物车
	public static final String CART_ADD = DOMAIN + "/cart/addShopCart";
	// 商品收藏/取消收藏
	public static final String GOODS_FAVORITE = DOMAIN + "/productCollection";
	// 商品取消收藏
	public static final String UN_GOODS_FAVORITE = DOMAIN + "/cancelProductCollection";
	// 商品搜索
	public static final String GOODS_SEARCH = DOMAIN + "/searchProducts";
	// 所有商品
	public static final String GOODS_LIST = DOMAIN + "/getProductList";
	// 专享秒杀
	public static final String SPEED_GOODS_LIST = DOMAIN + "/getQuickEndProductList";
	// 新增购物车
	public static final String ADD_TO_CARTS = DOMAIN + "/cart/addShopCart";
	public static final String ADD_TACKING = DOMAIN + "/updateConsigneeCode";
	// 选择收货地址
	public static final String GET_DELIVERY_ADDRESS_LIST = DOMAIN + "/getProductAdressById";
	public static final String GET_POINT_ADDRESS_LIST = DOMAIN + "/getProductAdressByStoreId";

	// 订单列表
	public static final String ORDER_LIST_BEFORE_PAY = DOMAIN + "/order/orderListBeforePay";
	// 获取购物车列表
	public static final String GET_CARTS_LIST = DOMAIN + "/cart/showcartC";
	// 更新购物车商品
	public static final String UPDATE_CARTS_GOOD = DOMAIN + "/cart/updateShopCart";
	// 删除购物车商品
	public static final String DELETE_CARTS_GOOD = DOMAIN + "/cart/delShopCartGoods";
	// 判断有几个仓库
	public static final String DELIVERYINT = DOMAIN + "/deliveryInt";
	public static final String AUTHENTICATEREALNAME = DOMAIN + "/authenticateRealName";
	/**
	 * The three area constants share the /area/ segment. The Yee area constants further down use
	 * the same segment with Yee added to each path, so the two sets are distinct URLs.
	 */
	public static final String AREALIST = DOMAIN + "/area/areaList";
	public static final String PRIVICELIST = DOMAIN + "/area/priviceList";
	public static final String DISTRICTLIST = DOMAIN + "/area/districtList";


	// 清空购物车
	public static final String DELETE_CARTS_ALLGOOD = DOMAIN + "/cart/clearShopCart";
	// 获取全国数据
	public static final String GET_ALLPRIVICE = DOMAIN + "/getAllPriviceById";
	// 确认订单
	public static final String COMFRIM_ORDER = DOMAIN + "/customerOrder/affirmCustomerOrder";
	// 提交订单
	public static final String SUBMIT_ORDER = DOMAIN + "/customerOrder/submitCustomerOrder";
	// 获取我的优惠券列表
	public static final String GET_COUPON_LIST = DOMAIN + "/getCoupons";
	// 获取我的优惠券列表
	public static final String GET_MY_COUPON_LIST = DOMAIN + "/getMyCoupons";
	// 获取优惠劵详情
	public static final String GET_COUPON_INFO = DOMAIN + "/customerOrder/customerSelectAct";
	// 添加收货地址
	public static final String ADD_DELIVERY_ADDRESS = DOMAIN + "/addProductAdress";
	// 更新收货地址
	public static final String UPDATE_DELIVERY_ADDRESS = DOMAIN + "/updateProductAdress";
	// 设置为默认地址
	public static final String GET_DEFAULT_DELIVERY_ADDRESS = DOMAIN + "/updateProductAdressIsDefault";
	// 删除地址
	public static final String DELETE_DELIVERY_ADDRESS = DOMAIN + "/delProductAdress";
	// 获取订单详情
	public static final String GET_ORDER_INFO_BY_ORDER_ID = DOMAIN + "/order/getOrderinfoByOrderId";
	/**
	 * Resolves to exactly the same URL as GET_ORDER_INFO_BY_ORDER_ID just above. The two are
	 * separate literals, so editing one path leaves the other unchanged.
	 */
	public static final String ORDER_DETAILS = DOMAIN + "/order/getOrderinfoByOrderId";

	// 获取我的评论列表
	public static final String GET_MYCOMMENT_LIST_DATA = DOMAIN + "/myCommentList";
	// 商品评论
	public static final String PRODUCTCOMMENT = DOMAIN + "/productComment";
	// 获取我的收藏列表
	public static final String GET_GOODS_COLLECT_DATA = DOMAIN + "/myProductCollection";
	// 批量取消收藏
	public static final String CANCEL_ALL_FAV = DOMAIN + "/allCancelCollection";
	// 获取我的收藏列表
	public static final String GET_SHOP_COLLECT_DATA = DOMAIN + "/myStoreCollection";
	// 获取足迹列表
	public static final String GET_MY_TRACK_LIST = DOMAIN + "/myUserTrack";
	// 消息列表
	public static final String GET_MESSAGE_DATA = DOMAIN + "/mySysMessage";
	// 单条消息详情
	public static final String GET_MESSAGE_DETAILS_DATA = DOMAIN + "/mySysMessageDetailed";

	// 获取银行列表
	public static final String GETBANKBRANCHINFO = DOMAIN + "/yeepay/bankBranchInfo";
	// 查询资金账户余额
	public static final String BALANCEQUERY = DOMAIN + "/yeepay/balanceQuery";
	// 获取用户信息
	public static final String GETYEEUSER = DOMAIN + "/yeepay/getYeeUser";
	/**
	 * These three and the ones just above all sit under the /yeepay/ segment of DOMAIN. They carry
	 * no .do suffix, unlike YEE_PAY_ORDER further down, which uses the same segment.
	 */
	public static final String INDIVIDUAL = DOMAIN + "/yeepay/individual";
	public static final String YEEPAYPERSON = DOMAIN + "/yeepay/person";
	public static final String YEEPAYCOMPANY = DOMAIN + "/yeepay/enterprise";
	/**
	 * Same /area/ segment as AREALIST, PRIVICELIST and DISTRICTLIST with Yee inserted into each
	 * path, so each is a different URL from its counterpart.
	 */
	public static final String YEEPRIVICELIST = DOMAIN + "/area/priviceYeeList";
	public static final String YEEDISTRICTLIST = DOMAIN + "/area/districtYeeList";
	public static final String YEEAREALIST = DOMAIN + "/area/areaYeeList";

	/**
	 * These four, like WITHDRAW below, sit directly under DOMAIN with no sub-segment. GETUSERMONEY
	 * and GETUSERMONEYDETAIL differ only by the Detail suffix.
	 */
	public static final String GETUSERMONEY = DOMAIN + "/getUserMoney";
	public static final String GETUSERMONEYDETAIL = DOMAIN + "/getUserMoneyDetail";
	public static final String GETWITHDRAWSTATUS = DOMAIN + "/getWithdrawStatus";
	public static final String GETUSERRECOMMENDS = DOMAIN + "/getUserRecommends";
	// 提现
	public static final String WITHDRAW = DOMAIN + "/withdraw";


	public static final String EDIT_USERINFO = DOMAIN + "/editUserInfoC";
	// 获取用户信息
	public static final String GETUINFO = DOMAIN + "/userInfoForC";

	// 获取可抢单仓库
	public static final String GET_TOP_SPEED_FIRST = DOMAIN + "/customerOrder/waitForGrabOrder";
	/**
	 * Shares the /customerOrder/waitForGrabOrder path of GET_TOP_SPEED_FIRST with Second appended,
	 * so it is a separate URL.
	 */
	public static final String GET_TOP_SPEED_FEED_BACK = DOMAIN + "/customerOrder/waitForGrabOrderSecond";
	// 点击抢单后的转普通单
	public static final String TOP_SPEED_CHANGE_TO_NORMAL = DOMAIN + "/customerOrder/quickChangeNormalOrder";
	// 立即抢单
	public static final String GET_COMMON_ORDER_FEED_BACK = DOMAIN + "/customerOrder/waitForReceiveOrder";
	// 获取抢单后的地址详情
	public static final String GET_TS_BACK = DOMAIN + "/order/getOrderInfoAsQuickThrow";
	// 提交确认收货
	public static final String AFFIRM_ORDER_RECEIVING = DOMAIN + "/customerOrder/affirmOrderReceiving";
	// 获取我的订单列表
	public static final String GET_MY_ORDER_LIST = DOMAIN + "/customerOrder/myCustomerOrderList";
	// 取消订单
	public static final String CANCEL_ORDER = DOMAIN + "/order/cancelOrder";
	/**
	 * Same /order/cancelOrder path as CANCEL_ORDER with a trailing Q, so the two reach different
	 * URLs.
	 */
	public static final String CANCEL_ORDER_MONEY = DOMAIN + "/order/cancelOrderQ";
	// 获取商家订单列表
	public static final String GET_BOSS_ORDER_LIST = DOMAIN + "/customerOrder/myStoreCustomerOrderList";
	// 获取老板速达一键发货
	public static final String BOSS_POST_GOOD = DOMAIN + "/tOrder/onekeySendGoods";
	// 获取物流详情
	public static final String ORDER_LOGISTICS_INFO = DOMAIN + "/customerOrder/orderLogisticsInfo";
	// 删除订单
	public static final String DELETE_ORDER = DOMAIN + "/order/deleteOrderByOrderCode";

	// 获取退款列表
	public static final String GET_TUIKUAN_LIST = DOMAIN + "/getTuiKuanList";
	// 获取退款详情
	public static final String GET_TUIKUAN_INFO_BY_ID = DOMAIN + "/getTuiKuanInfoById";
	// 获取调解列表
	public static final String GET_TIAOJIE_LISTT = DOMAIN + "/getTiaoJieList";
	// 获取调解详情
	public static final String GET_TIAOJIE_INFO_BY_ID = DOMAIN + "/getTiaoJieInfoById";
	// 发布消息列表
	public static final String BoBaoList = DOMAIN + "/tBroadcast/list";
	// 发布消息详情
	public static final String BoBaoInfo = DOMAIN + "/tBroadcast/getTBroadcast";

	// 跟着老板来清单
	public static final String MORE_SHOP_LIST = DOMAIN + "/store/shoreList";
	/**
	 * Under /store/ like MORE_SHOP_LIST. GENERATE_NEW_ORDERS uses the /tOrder/ segment it shares
	 * with BOSS_POST_GOOD.
	 */
	public static final String MORE_SHOP_ONEINFO = DOMAIN + "/store/showBigBShoreInfo";
	public static final String GENERATE_NEW_ORDERS = DOMAIN + "/tOrder/generateNewOrders";
	// 获取专享商品列表
	public static final String SALE_ACTIVITY = DOMAIN + "/getProductList";
	/**
	 * SALE_ACTIVITY, just above, holds the same URL as GOODS_LIST, so both names reach one
	 * endpoint.
	 */
	public static final String SALE_ACTIVTY_BANNER = DOMAIN + "/getActiveLuoBoByActiveId";

	// 检验版本更新
	public static final String CHECK_UPDATE = DOMAIN + "/checkVersion";

	/**
	 * The payment constants end in .do, unlike most endpoints in this class. That suffix is part
	 * of the path and has to be kept when they are moved or rebuilt.
	 */
	public static final String WEI_PAY_ORDER = DOMAIN + "/weixin/getweixinparmC.do";
	public static final String WEI_PAY_ORDER_CONFIRM = DOMAIN + "/weixin/checkWeixinPay.do";

	public static final String ALI_PAY_ORDER_CONFIRM = DOMAIN + "/alipay/setPayStatus.do";
	/**
	 * Sits under /yeepay/ with the other Yee constants, but carries the .do suffix used by the
	 * payment paths just above.
	 */
	public static final String YEE_PAY_ORDER = DOMAIN + "/yeepay/getYeePayParm.do";


	// 我的投诉详情
	public static final String GETCOMPLAINTSBYCODE = DOMAIN + "/getComplaintsByCode";
	public static final String APPLY_MEDIATE = DOMAIN + "/applyMediate";
	// 获取所有投诉的问题
	public static final String GET_COMPLAINTS_TYPE = DOMAIN + "/getComplaintsList";
	// 投诉调解跳转之前提交投诉的信息
	public static final String SUBMIT_COMPLAINT = DOMAIN + "/addComplaints";

	// 获取调解的结果
	public static final String GET_MEDIATE_RESULT_LIST = DOMAIN + "/getMediateResultList";
	/**
	 * GET_MEDIATE_RESULT_LIST's path with ById appended, so the two constants are separate URLs.
	 */
	public static final String GET_MEDIATE_RESULT_LIST_BY_ID = DOMAIN + "/getMediateResultListById";
	public static final String ADDORDERCOMPLAINTS = DOMAIN + "/addOrderComplaints";
	public static final String GETALLCOMPLAINTS = DOMAIN + "/getAllComplaints";
	/**
	 * GET_BF_MONEY and GET_BF_MONEY_LIST pair getUserBeforeMoney with its Detail variant, the same
	 * way GETUSERMONEY pairs with GETUSERMONEYDETAIL.
	 */
	public static final String GET_BF_MONEY = DOMAIN + "/getUserBeforeMoney";
	public static final String GET_BF_MONEY_LIST = DOMAIN + "/getUserBeforeMoneyDetail";


	public static final String REMOVE_APPLY_PRODUCT = DOMAIN + "/removeApplyProduct";

	// 获取优惠劵列表
	public static final String GET_BUSINESS_COUPON_LIST = NetConst.DOMAIN + "/getBusinessCoupons";
	// 领取优惠券
	public static final String RECEIVE_COUPON = DOMAIN + "/updateCouponUser";
	// 获取客服列表
	public static final String GET_CUSTOMER_SERVICE_LIST = DOMAIN + "/getServiceUsers";
	// 获取自提的列表
	public static final String GET_PICKUP_SELF_LIST = DOMAIN + "/getSelfList";

	/**
	 * Like every DOMAIN-based constant, this is inlined into the classes that read it, so those
	 * classes must be rebuilt after its path is edited.
	 */
	public static final String UPDATE_SPEC = DOMAIN + "/getProductSpecInfoById";
}
