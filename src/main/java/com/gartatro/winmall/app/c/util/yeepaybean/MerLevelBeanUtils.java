/*
 * Builds a fixed two-level merchant category tree from literals and hands it out as a list. Each
 * second-level group is written as a JSON array string, parsed with Gson into MerLevel2Bean
 * objects, and wrapped in a MerLevelBean together with its three-digit first-level code and name.
 * Every call rebuilds the whole tree from scratch and keeps no static state, so callers never
 * share list instances and may change what they receive. Codes follow one scheme: each six-digit
 * second-level code starts with the three-digit code of the group it is placed under.
 */
package com.gartatro.winmall.app.c.util.yeepaybean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartatro.winmall.app.c.bean.yeepay.MerLevelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户级别
 */
public class MerLevelBeanUtils {

    /**
     * Returns 14 first-level entries in the fixed order 120 through 133, each holding its own
     * second-level list. All values come from the string literals below, so there is no failure
     * path except a JSON syntax error in a literal, which Gson would raise as a runtime exception
     * from this method. Each call parses the 14 strings again and creates a new Gson instance, so
     * callers needing the tree often may want to keep the result.
     */
    public static ArrayList<MerLevelBean> getMerLevelList(){
        // Each literal is a JSON array of objects with exactly the keys merLevel2Name and
        // merLevel2No; Gson fills MerLevel2Bean fields by matching these key names, so renaming a
        // bean field without a matching serialized name would leave that value null. This group
        // holds 18 entries, 120001 to 120018, all attached to parent 120 below.
        String merTwoLevelNo1 = "[{\"merLevel2Name\":\"服饰箱包\",\"merLevel2No\":\"120001\"}, {\"merLevel2Name\":\"礼品/鲜花/纪念品/盆栽/苗木种植/园林绿化\",\"merLevel2No\":\"120002\"}, {\"merLevel2Name\":\"户外/运动/健身器材/安防/保健器械\",\"merLevel2No\":\"120003\"}, {\"merLevel2Name\":\"书籍/乐器\",\"merLevel2No\":\"120004\"}, {\"merLevel2Name\":\"手表/钟表/眼镜/首饰/饰品\",\"merLevel2No\":\"120005\"}, {\"merLevel2Name\":\"家居用品/厨具/家纺/装修/建材/家具\",\"merLevel2No\":\"120006\"}, {\"merLevel2Name\":\"食品生鲜/保健品\",\"merLevel2No\":\"120007\"}, {\"merLevel2Name\":\"母婴用品/儿童玩具/计生用品\",\"merLevel2No\":\"120008\"}, {\"merLevel2Name\":\"美妆/护肤/个人护理\",\"merLevel2No\":\"120009\"}, {\"merLevel2Name\":\"交通工具/配件/改装\",\"merLevel2No\":\"120010\"}, {\"merLevel2Name\":\"数码产品/家用电器/办公用品\",\"merLevel2No\":\"120011\"}, {\"merLevel2Name\":\"电子元器件/仪器仪表/机械设备及配件\",\"merLevel2No\":\"120012\"}, {\"merLevel2Name\":\"烟草/电子烟\",\"merLevel2No\":\"120013\"}, {\"merLevel2Name\":\"宠物/宠物食品\",\"merLevel2No\":\"120014\"}, {\"merLevel2Name\":\"批发\",\"merLevel2No\":\"120015\"}, {\"merLevel2Name\":\"实物投资（文物/拍卖/收藏品/艺术品）\",\"merLevel2No\":\"120016\"}, {\"merLevel2Name\":\"黄金珠宝/钻石/玉石\",\"merLevel2No\":\"120017\"}, {\"merLevel2Name\":\"其他\",\"merLevel2No\":\"120018\"}]";
        // Five entries for parent 121; every group in this method includes one entry named 其他,
        // although it is not always the last element.
        String merTwoLevelNo2 = "[{\"merLevel2Name\":\"保险公司\",\"merLevel2No\":\"121001\"},{\"merLevel2Name\":\"保险经济公司\",\"merLevel2No\":\"121002\"},{\"merLevel2Name\":\"保险公估公司\",\"merLevel2No\":\"121003\"},{\"merLevel2Name\":\"保险代理公司\",\"merLevel2No\":\"121004\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"121005\"}]";
        String merTwoLevelNo3 = "[{\"merLevel2Name\":\"团购\",\"merLevel2No\":\"122001\"},{\"merLevel2Name\":\"综合电商\",\"merLevel2No\":\"122002\"},{\"merLevel2Name\":\"直销\",\"merLevel2No\":\"122003\"},{\"merLevel2Name\":\"直销代理\",\"merLevel2No\":\"122004\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"122005\"}]";
        String merTwoLevelNo4 = "[{\"merLevel2Name\":\"公益\",\"merLevel2No\":\"123001\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"123002\"}]";
        // Thirteen entries for parent 124, numbered 124001 to 124013 in order.
        String merTwoLevelNo5 = "[{\"merLevel2Name\":\"火车票/船票/车票等长途交通票务\",\"merLevel2No\":\"124001\"},{\"merLevel2Name\":\"旅行社\",\"merLevel2No\":\"124002\"},{\"merLevel2Name\":\"OTA：在线机票、旅游预订网站，线上订房中心\",\"merLevel2No\":\"124003\"},{\"merLevel2Name\":\"机票分销平台/旅游服务平台\",\"merLevel2No\":\"124004\"},{\"merLevel2Name\":\"航空公司\",\"merLevel2No\":\"124005\"},{\"merLevel2Name\":\"机票代理\",\"merLevel2No\":\"124006\"},{\"merLevel2Name\":\"航（旅）意险销售平台\",\"merLevel2No\":\"124007\"},{\"merLevel2Name\":\"与航旅商品有关的电商平台\",\"merLevel2No\":\"124008\"},{\"merLevel2Name\":\"门票/景区/度假区\",\"merLevel2No\":\"124009\"},{\"merLevel2Name\":\"酒店分销平台（订房中心）\",\"merLevel2No\":\"124010\"},{\"merLevel2Name\":\"酒店/旅馆/度假村\",\"merLevel2No\":\"124011\"},{\"merLevel2Name\":\"客栈民宿\",\"merLevel2No\":\"124012\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"124013\"}]";
        String merTwoLevelNo6 = "[{\"merLevel2Name\":\"物流/快递公司\",\"merLevel2No\":\"125001\"},{\"merLevel2Name\":\"海陆空运输/客运\",\"merLevel2No\":\"125002\"},{\"merLevel2Name\":\"港口经营/港口理货\",\"merLevel2No\":\"125003\"},{\"merLevel2Name\":\"租车服务/共享交通工具\",\"merLevel2No\":\"125004\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"125005\"}]";
        String merTwoLevelNo7 = "[{\"merLevel2Name\":\"民办学校/私立学校\",\"merLevel2No\":\"126001\"},{\"merLevel2Name\":\"事业单位/政府机构\",\"merLevel2No\":\"126002\"},{\"merLevel2Name\":\"培训机构/在线教育\",\"merLevel2No\":\"126003\"},{\"merLevel2Name\":\"公立院校\",\"merLevel2No\":\"126004\"},{\"merLevel2Name\":\"协会性质\",\"merLevel2No\":\"126005\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"126006\"}]";
        // Twenty-one entries for parent 127; 127021 comes after the 其他 entry 127020, and since
        // Gson keeps array order, the parsed list keeps that same order.
        String merTwoLevelNo8 = "[{\"merLevel2Name\":\"信用卡还款\",\"merLevel2No\":\"127001\"},{\"merLevel2Name\":\"助贷平台\",\"merLevel2No\":\"127002\"},{\"merLevel2Name\":\"保理公司\",\"merLevel2No\":\"127003\"},{\"merLevel2Name\":\"融资租赁\",\"merLevel2No\":\"127004\"},{\"merLevel2Name\":\"实物类众筹\",\"merLevel2No\":\"127005\"},{\"merLevel2Name\":\"理财平台/金融超市\",\"merLevel2No\":\"127006\"},{\"merLevel2Name\":\"股票配资\",\"merLevel2No\":\"127007\"},{\"merLevel2Name\":\"票据交易\",\"merLevel2No\":\"127008\"},{\"merLevel2Name\":\"P2P\",\"merLevel2No\":\"127009\"},{\"merLevel2Name\":\"银行\",\"merLevel2No\":\"127010\"},{\"merLevel2Name\":\"股权众筹\",\"merLevel2No\":\"127011\"},{\"merLevel2Name\":\"消费金融\",\"merLevel2No\":\"127012\"},{\"merLevel2Name\":\"小贷/担保\",\"merLevel2No\":\"127013\"},{\"merLevel2Name\":\"基金公司/信托公司/证券公司\",\"merLevel2No\":\"127014\"},{\"merLevel2Name\":\"互联网基金/互联网证券\",\"merLevel2No\":\"127015\"},{\"merLevel2Name\":\"互联网信托\",\"merLevel2No\":\"127016\"},{\"merLevel2Name\":\"贵金属销售平台\",\"merLevel2No\":\"127017\"},{\"merLevel2Name\":\"交易所（期货，贵金属，股权，大宗商品等）\",\"merLevel2No\":\"127018\"},{\"merLevel2Name\":\"典当\",\"merLevel2No\":\"127019\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"127020\"},{\"merLevel2Name\":\"银行（电商存管）\",\"merLevel2No\":\"127021\"}]";
        // A single-entry group, 128001, which parses to a one-element list rather than an empty
        // one.
        String merTwoLevelNo9 = "[{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"128001\"}]";
        String merTwoLevelNo10 = "[{\"merLevel2Name\":\"文体生活\",\"merLevel2No\":\"129001\"},{\"merLevel2Name\":\"餐饮/娱乐场所\",\"merLevel2No\":\"129002\"},{\"merLevel2Name\":\"房产销售/房地产中介\",\"merLevel2No\":\"129003\"},{\"merLevel2Name\":\"水电煤缴费/交通罚款等生活缴费\",\"merLevel2No\":\"129004\"},{\"merLevel2Name\":\"有线电视缴费/手机充值\",\"merLevel2No\":\"129005\"},{\"merLevel2Name\":\"停车场/代驾/城市交通卡\",\"merLevel2No\":\"129006\"},{\"merLevel2Name\":\"社区服务/便民服务\",\"merLevel2No\":\"129007\"},{\"merLevel2Name\":\"加油/机动车燃料/充电桩\",\"merLevel2No\":\"129008\"},{\"merLevel2Name\":\"人才中介机构/招聘/猎头\",\"merLevel2No\":\"129009\"},{\"merLevel2Name\":\"丧葬行业\",\"merLevel2No\":\"129010\"},{\"merLevel2Name\":\"法律咨询/金融咨询等（医疗咨询除外）\",\"merLevel2No\":\"129011\"},{\"merLevel2Name\":\"会展/活动策划\",\"merLevel2No\":\"129012\"},{\"merLevel2Name\":\"招投标行业\",\"merLevel2No\":\"129013\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"129014\"}]";
        // Nine entries for parent 130; as with 127, the 其他 entry 130008 is followed by 130009, so
        // a maintainer must not assume the last element of a list is the catch-all.
        String merTwoLevelNo11 = "[{\"merLevel2Name\":\"电信运营商（移动，联通，电信，铁通等）\",\"merLevel2No\":\"130001\"},{\"merLevel2Name\":\"电信增值（彩铃）\",\"merLevel2No\":\"130002\"},{\"merLevel2Name\":\"运营商的国包或省包商、技术支撑商\",\"merLevel2No\":\"130003\"},{\"merLevel2Name\":\"虚拟运营商（有电信牌照的）\",\"merLevel2No\":\"130004\"},{\"merLevel2Name\":\"宽带运营商\",\"merLevel2No\":\"130005\"},{\"merLevel2Name\":\"短信平台/短信服务或代理商\",\"merLevel2No\":\"130006\"},{\"merLevel2Name\":\"通信、通讯领域相关技术开发、咨询、服务\",\"merLevel2No\":\"130007\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"130008\"},{\"merLevel2Name\":\"运营商及其延伸类产品\",\"merLevel2No\":\"130009\"}]";
        String merTwoLevelNo12 = "[{\"merLevel2Name\":\"建站/技术开发\",\"merLevel2No\":\"131001\"},{\"merLevel2Name\":\"门户/资讯/论坛/sns社区/微博\",\"merLevel2No\":\"131002\"},{\"merLevel2Name\":\"视频/网络小说/在线图书/音乐\",\"merLevel2No\":\"131003\"},{\"merLevel2Name\":\"网络交友/直播\",\"merLevel2No\":\"131004\"},{\"merLevel2Name\":\"各类软件\",\"merLevel2No\":\"131005\"},{\"merLevel2Name\":\"搜索引擎/网络广告/网络推广\",\"merLevel2No\":\"131006\"},{\"merLevel2Name\":\"游戏/点卡/金币\",\"merLevel2No\":\"131007\"},{\"merLevel2Name\":\"网络电话\",\"merLevel2No\":\"131008\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"131009\"}]";
        String merTwoLevelNo13 = "[{\"merLevel2Name\":\"音像/影视动漫周边\",\"merLevel2No\":\"132001\"},{\"merLevel2Name\":\"影票/演唱会/赛事等娱乐票务\",\"merLevel2No\":\"132002\"},{\"merLevel2Name\":\"出版社/出版公司\",\"merLevel2No\":\"132003\"},{\"merLevel2Name\":\"宗教场所\",\"merLevel2No\":\"132004\"},{\"merLevel2Name\":\"电台/电视台\",\"merLevel2No\":\"132005\"},{\"merLevel2Name\":\"影视制作\",\"merLevel2No\":\"132006\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"132007\"}]";
        String merTwoLevelNo14 = "[{\"merLevel2Name\":\"药品\",\"merLevel2No\":\"133001\"},{\"merLevel2Name\":\"医药平台/医药批发\",\"merLevel2No\":\"133002\"},{\"merLevel2Name\":\"医疗咨询/挂号服务/心理咨询/体检卡\",\"merLevel2No\":\"133003\"},{\"merLevel2Name\":\"医疗器械\",\"merLevel2No\":\"133004\"},{\"merLevel2Name\":\"私立医院\",\"merLevel2No\":\"133005\"},{\"merLevel2Name\":\"公立医院\",\"merLevel2No\":\"133006\"},{\"merLevel2Name\":\"其他\",\"merLevel2No\":\"133007\"}]";
        // One Gson instance serves all fourteen parses in this call; it holds no data between
        // calls.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type List<MerLevel2Bean> at
        // runtime; passing plain List.class instead would make Gson produce generic map objects
        // rather than MerLevel2Bean instances.
        List<MerLevelBean.MerLevel2Bean> level2BeansNo1 = gson.fromJson(merTwoLevelNo1, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        // fromJson is declared to return only a List, so the elements are copied into a new
        // ArrayList to give MerLevelBean a value of that concrete type.
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo1 = new ArrayList<>();
        // addAll preserves the parsed order, so entry 120001 stays at index 0 and 120018 at index
        // 17.
        merLevel2BeansNo1.addAll(level2BeansNo1);
        // Pairs first-level code 120 with its name and the 18 parsed children; the code must equal
        // the first three digits of every child code, which holds for all fourteen groups here.
        MerLevelBean merLevelBeanNo1 = new MerLevelBean("120","百货",merLevel2BeansNo1);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo2 = gson.fromJson(merTwoLevelNo2, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo2 = new ArrayList<>();
        merLevel2BeansNo2.addAll(level2BeansNo2);
        // Parent 121 receives the five entries parsed from merTwoLevelNo2; each block below
        // repeats the same parse, copy and wrap steps with its own string and code.
        MerLevelBean merLevelBeanNo2 = new MerLevelBean("121","保险",merLevel2BeansNo2);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo3 = gson.fromJson(merTwoLevelNo3, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo3 = new ArrayList<>();
        merLevel2BeansNo3.addAll(level2BeansNo3);
        MerLevelBean merLevelBeanNo3 = new MerLevelBean("122","电商",merLevel2BeansNo3);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo4 = gson.fromJson(merTwoLevelNo4, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo4 = new ArrayList<>();
        merLevel2BeansNo4.addAll(level2BeansNo4);
        MerLevelBean merLevelBeanNo4 = new MerLevelBean("123","公益",merLevel2BeansNo4);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo5 = gson.fromJson(merTwoLevelNo5, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo5 = new ArrayList<>();
        merLevel2BeansNo5.addAll(level2BeansNo5);
        // Parent 124 takes the thirteen travel-related entries parsed above.
        MerLevelBean merLevelBeanNo5 = new MerLevelBean("124","航旅",merLevel2BeansNo5);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo6 = gson.fromJson(merTwoLevelNo6, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo6 = new ArrayList<>();
        merLevel2BeansNo6.addAll(level2BeansNo6);
        MerLevelBean merLevelBeanNo6 = new MerLevelBean("125","交通运输",merLevel2BeansNo6);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo7 = gson.fromJson(merTwoLevelNo7, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo7 = new ArrayList<>();
        merLevel2BeansNo7.addAll(level2BeansNo7);
        MerLevelBean merLevelBeanNo7 = new MerLevelBean("126","教育培训",merLevel2BeansNo7);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo8 = gson.fromJson(merTwoLevelNo8, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo8 = new ArrayList<>();
        merLevel2BeansNo8.addAll(level2BeansNo8);
        // Parent 127 receives all 21 entries, including 127021 which sits after the 其他 entry.
        MerLevelBean merLevelBeanNo8 = new MerLevelBean("127","金融",merLevel2BeansNo8);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo9 = gson.fromJson(merTwoLevelNo9, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo9 = new ArrayList<>();
        merLevel2BeansNo9.addAll(level2BeansNo9);
        // Parent 128 has the single entry 128001, so its child list has size 1.
        MerLevelBean merLevelBeanNo9 = new MerLevelBean("128","其他",merLevel2BeansNo9);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo10 = gson.fromJson(merTwoLevelNo10, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo10 = new ArrayList<>();
        merLevel2BeansNo10.addAll(level2BeansNo10);
        // The first-level name here contains a slash; it is a plain label and is not split into
        // parts anywhere in this method.
        MerLevelBean merLevelBeanNo10 = new MerLevelBean("129","生活服务/商业服务",merLevel2BeansNo10);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo11 = gson.fromJson(merTwoLevelNo11, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo11 = new ArrayList<>();
        merLevel2BeansNo11.addAll(level2BeansNo11);
        // Parent 130 takes nine entries whose order in the list differs from numeric order only in
        // its last two positions, as noted above.
        MerLevelBean merLevelBeanNo11 = new MerLevelBean("130","通信",merLevel2BeansNo11);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo12 = gson.fromJson(merTwoLevelNo12, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo12 = new ArrayList<>();
        merLevel2BeansNo12.addAll(level2BeansNo12);
        MerLevelBean merLevelBeanNo12 = new MerLevelBean("131","网络媒体/计算机服务/游戏",merLevel2BeansNo12);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo13 = gson.fromJson(merTwoLevelNo13, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo13 = new ArrayList<>();
        merLevel2BeansNo13.addAll(level2BeansNo13);
        MerLevelBean merLevelBeanNo13 = new MerLevelBean("132","文化传播",merLevel2BeansNo13);

        List<MerLevelBean.MerLevel2Bean> level2BeansNo14 = gson.fromJson(merTwoLevelNo14, new TypeToken<List<MerLevelBean.MerLevel2Bean>>() {}.getType());
        ArrayList<MerLevelBean.MerLevel2Bean> merLevel2BeansNo14 = new ArrayList<>();
        merLevel2BeansNo14.addAll(level2BeansNo14);
        // Last group: code 133 with seven children, 133001 to 133007.
        MerLevelBean merLevelBeanNo14 = new MerLevelBean("133","医疗服务",merLevel2BeansNo14);

        // The outer list is filled by hand rather than in a loop, so adding a group means
        // declaring its string, building its bean and adding one more add call below; skipping
        // that add would drop the group silently.
        ArrayList<MerLevelBean> merLevelBeans = new ArrayList<>();
        // Insertion order sets the order callers see, so index 0 is code 120 and index 13 is code
        // 133; code that picks a group by position depends on this sequence.
        merLevelBeans.add(merLevelBeanNo1);
        merLevelBeans.add(merLevelBeanNo2);
        merLevelBeans.add(merLevelBeanNo3);
        merLevelBeans.add(merLevelBeanNo4);
        merLevelBeans.add(merLevelBeanNo5);
        merLevelBeans.add(merLevelBeanNo6);
        merLevelBeans.add(merLevelBeanNo7);
        merLevelBeans.add(merLevelBeanNo8);
        merLevelBeans.add(merLevelBeanNo9);
        merLevelBeans.add(merLevelBeanNo10);
        merLevelBeans.add(merLevelBeanNo11);
        merLevelBeans.add(merLevelBeanNo12);
        merLevelBeans.add(merLevelBeanNo13);
        merLevelBeans.add(merLevelBeanNo14);

        // The returned list and all nested lists are new objects made in this call, so changes a
        // caller makes never reach a later call.
        return merLevelBeans;
    }
}
