/*
 * The URLs are all built once from one base address when the class loads. Each table name is
 * spliced into its create statement. The app, device, location and login fields are plain mutable
 * statics that any code in the process can read or overwrite, with no copy per screen.
 */
package cn.com.evlenex.utils.constantutils;

import cn.com.evlenex.activity.bean.LoginShangPuBean;

/**
 * 常量与全局状态：页面Tag、Bundle键、服务器地址、数据库表和当前商铺的登录信息
 */
public class ConstantUtils {

	/** 页面Tag *****************************************************************/
	public static final String Tag_HomePage = "HomePage";
	/**
	 * Tags are passed together with the activity class when a page is opened, as the tests do with
	 * Tag_fujin, whose value is "FuJinActivity".
	 */
	public static final String Tag_fujin = "FuJinActivity";
	public static final String Tag_wodeshoucang = "WoDeShouCangActivity";
	public static final String Tag_MenuActivity = "MenuActivity";
	public static final String Tag_DingDanXiangQingActivity = "DingDanXiangQingActivity";
	public static final String TAG_DiTu_BaiDuMapActivity = "DiTu_BaiDuMapActivity";
	public static final String Tag_HomePageShangJiaActiviry = "HomePageShangJiaActiviry";
	public static final String Tag_RegisterActivity = "RegisterActivity";
	public static final String Tag_LoginActivity = "LoginActivity";
	public static final String Tag_UpdateInfoActivity = "UpdateInfoActivity";
	/**
	 * The value is "CaiDanGuanLiActivity" without the DianZhangGui part, so a search for the
	 * string must use that shorter text.
	 */
	public static final String TAG_DianZhangGui_CaiDanGuanLiActivity = "CaiDanGuanLiActivity";
	public static final String TAG_CaiPinBianJiActivity = "CaiPinBianJiActivity";
	public static final String Tag_OfficialAndMeActivity = "OfficialAndMeActivity";
	public static final String Tag_StatisticsActivity = "StatisticsActivity";
	public static final String Tag_MarketingManager = "MarketingManager";
	public static final String Tag_WebViewFenXaingActivity = "WebViewFenXaingActivity";

	/** Bundle键 ****************************************************************/
	public static final String Bundlekey_fail_http_get = "fail_http_get";
	/**
	 * Most keys have the same text as an endpoint below, for example "login" and Http_url_login.
	 * fail_http_get, fail_nointernet, duihua_gengduo, duihua_shuaxin and text have no matching
	 * endpoint.
	 */
	public static final String Bundlekey_fail_nointernet = "fail_nointernet";
	public static final String Bundlekey_token = "token";
	public static final String Bundlekey_pinpai = "pinpai";
	public static final String Bundlekey_shengji = "shengji";
	public static final String Bundlekey_fujindian = "fujindian";
	public static final String Bundlekey_fenleiofshangpu = "fenleiofshangpu";
	public static final String Bundlekey_caipinoffenlei = "caipinoffenlei";
	public static final String Bundlekey_tianjiafenlei = "tianjiafenlei";
	public static final String Bundlekey_bianjifenlei = "bianjifenlei";
	public static final String Bundlekey_shanchufenlei = "shanchufenlei";
	public static final String Bundlekey_tianjiacaipin = "tianjiacaipin";
	public static final String Bundlekey_bianjicaipin = "bianjicaipin";
	public static final String Bundlekey_shanchucaipin = "shanchucaipin";
	public static final String Bundlekey_register = "register";
	public static final String Bundlekey_login = "login";
	public static final String Bundlekey_update = "update";
	public static final String Bundlekey_huodong = "huodong";
	public static final String Bundlekey_duihua = "duihua";
	public static final String Bundlekey_duihua_gengduo = "duihua_gengduo";
	public static final String Bundlekey_duihua_shuaxin = "duihua_shuaxin";
	public static final String Bundlekey_send = "send";
	public static final String Bundlekey_chaxun = "chaxun";
	public static final String Bundlekey_text = "text";
	public static final String Bundlekey_tongji = "tongji";

	/** 服务器地址：系统属性kaixinding.server可改，默认本机 ********************************/
	public static final String HttpUrl_url_index = System.getProperty(
			"kaixinding.server", "http://127.0.0.1:8089/");
	public static final String Http_url_token = HttpUrl_url_index + "token";
	public static final String Http_url_pinpai = HttpUrl_url_index + "pinpai";
	public static final String Http_url_shengji = HttpUrl_url_index + "shengji";
	public static final String Http_url_fujindian = HttpUrl_url_index + "fujindian";
	public static final String Http_url_fenleiofshangpu = HttpUrl_url_index + "fenleiofshangpu";
	public static final String Http_url_caipinoffenlei = HttpUrl_url_index + "caipinoffenlei";
	public static final String Http_url_tianjiafenlei = HttpUrl_url_index + "tianjiafenlei";
	public static final String Http_url_bianjifenlei = HttpUrl_url_index + "bianjifenlei";
	public static final String Http_url_shanchufenlei = HttpUrl_url_index + "shanchufenlei";
	public static final String Http_url_tianjiacaipin = HttpUrl_url_index + "tianjiacaipin";
	public static final String Http_url_bianjicaipin = HttpUrl_url_index + "bianjicaipin";
	public static final String Http_url_shanchucaipin = HttpUrl_url_index + "shanchucaipin";
	public static final String Http_url_register = HttpUrl_url_index + "register";
	public static final String Http_url_login = HttpUrl_url_index + "login";
	public static final String Http_url_update = HttpUrl_url_index + "update";
	public static final String Http_url_huodong = HttpUrl_url_index + "huodong";
	public static final String Http_url_duihua = HttpUrl_url_index + "duihua";
	public static final String Http_url_send = HttpUrl_url_index + "send";
	public static final String Http_url_chaxun = HttpUrl_url_index + "chaxun";
	public static final String Http_url_txt = HttpUrl_url_index + "txt";
	public static final String Http_url_dadianhua = HttpUrl_url_index + "dadianhua";
	public static final String Http_url_tongji = HttpUrl_url_index + "tongji";
	/** 分享网页，后接分享的文字 */
	public static final String Http_web_FengXiang = HttpUrl_url_index + "fenxiang?content=";

	/** 数据库 ******************************************************************/
	public static final String sql_databases_name = "kaixinding.db";
	public static final int Version = 1;
	/**
	 * Renaming a table here also renames the table that its create statement makes, because the
	 * statement concatenates this name.
	 */
	public static final String sql_table_shoucang = "tb_shoucang";
	public static final String sql_table_dingdan = "tb_dingdan";
	public static final String sql_table_browse = "tb_browse";
	public static final String sql_table_view = "tb_view";
	public static final String sql_table_fenlei = "tb_fenlei";
	public static final String sql_table_caidan = "tb_caidan";
	/**
	 * Because of "if not exists", a statement can run again without error and leaves an existing
	 * table and its rows as they are. A changed column list reaches only a newly created table.
	 */
	public static final String sql_create_shoucangtable = "create table if not exists "
			+ sql_table_shoucang
			+ " (_id integer primary key autoincrement, sp_id text, sp_name text, sp_tel text,"
			+ " sp_adress text, sp_jingdu text, sp_weidu text, sp_huodong text, sp_caidan text,"
			+ " distance text, sc_jiage text)";
	/**
	 * Every column except _id is text, so counts and prices come back as strings such as "2", and
	 * any arithmetic has to parse them first.
	 */
	public static final String sql_create_dingdantable = "create table if not exists "
			+ sql_table_dingdan
			+ " (_id integer primary key autoincrement, cp_id text, cp_name text, cp_about text,"
			+ " cp_jiage text, cp_count text, cp_zongjia text)";
	/**
	 * The browse and view tables each hold one sp_id per row; the tests read them back as lists
	 * such as "browse":[1,...,12] and "view":[1].
	 */
	public static final String sql_create_tongji_browse = "create table if not exists "
			+ sql_table_browse + " (_id integer primary key autoincrement, sp_id text)";
	public static final String sql_create_tongji_view = "create table if not exists "
			+ sql_table_view + " (_id integer primary key autoincrement, sp_id text)";
	public static final String sql_create_tongji_fenlei = "create table if not exists "
			+ sql_table_fenlei + " (_id integer primary key autoincrement, fenlei_id text)";
	/**
	 * Keeps one dish id and its count per row; the tests read it back as
	 * "caidan":[{"<cp_id>":"2"}].
	 */
	public static final String sql_create_tongji_caidan = "create table if not exists "
			+ sql_table_caidan
			+ " (_id integer primary key autoincrement, cp_id text, cp_count text)";

	/** 应用与设备 ****************************************************************/
	/** 当前版本号，与服务器的new_version按数字比较 */
	public static String version = "1.0";
	public static String versionName = "1.0";
	public static String deviceid = "";
	public static String token = "";
	/** 定位前为地图的默认中心 */
	public static String jingdu = "116.47427368164062";
	public static String weidu = "40.00291061401367";
	/** 反查得到的当前地址 */
	public static String locaton_weizhi = "";
	/**
	 * Both are zero until code writes them, the default for a static int.
	 */
	public static int screen_width;
	public static int screen_height;
	/** 分享的文字 */
	public static String content = "";

	/** 登录的商铺 ****************************************************************/
	/** 1为已登录 */
	public static int isLogin = 0;
	/**
	 * Null until a login sets it; the sp_ strings below start empty.
	 */
	public static LoginShangPuBean loginbean = null;
	/**
	 * These are separate statics that copy single fields, so writing loginbean does not change
	 * them, and writing them does not change loginbean.
	 */
	public static String sp_id = "";
	/**
	 * The tests send this value as sp_agent when they add dishes after logging in.
	 */
	public static String sp_agent = "";
	public static String sp_name = "";
	public static String sp_tel = "";
	public static String sp_adress = "";
	public static String sc_jiage = "";
	public static String sp_jingdu = "";
	public static String sp_weidu = "";
}
