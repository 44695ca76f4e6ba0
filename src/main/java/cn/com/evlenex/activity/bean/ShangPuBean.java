/*
 * Holds one shop's data as strings, including coordinates, distance and price, plus a boolean
 * favourite flag that starts false. It implements Serializable, so a whole instance can be written
 * through Java serialization, for example into an Android Intent extra; every field is a String or
 * a boolean, and both of those serialize.
 */
package cn.com.evlenex.activity.bean;

import java.io.Serializable;

public class ShangPuBean implements Serializable {
	/** 商铺名称 */
	public String sp_name;
	/** 商铺ID */
	public String sp_id;
	/** 商铺电话号码 */
	public String sp_tel;
	/** 商铺地址 */
	public String sp_adress;
	/** 商铺经度 */
	public String sp_jingdu;
	/** 商铺纬度 */
	public String sp_weidu;
	/** 商铺活动 */
	public String sp_huodong;
	/** 商铺菜单 */
	public String sp_caidan;
	/** 商铺的距离 */
	public String distance;
	/** 商铺的收藏价格 */
	public String sc_jiage;
	/** 判断这个商铺是否收藏过 */
	public boolean isshoucangflag = false;

	/**
	 * The accessor name repeats "is" because the field name itself starts with it.
	 */
	public boolean isIsshoucangflag() {
		return isshoucangflag;
	}

	public void setIsshoucangflag(boolean isshoucangflag) {
		this.isshoucangflag = isshoucangflag;
	}

	public String getSc_jiage() {
		return sc_jiage;
	}

	public void setSc_jiage(String sc_jiage) {
		this.sc_jiage = sc_jiage;
	}

	public String getSp_name() {
		return sp_name;
	}

	public void setSp_name(String sp_name) {
		this.sp_name = sp_name;
	}

	public String getSp_id() {
		return sp_id;
	}

	public void setSp_id(String sp_id) {
		this.sp_id = sp_id;
	}

	public String getSp_tel() {
		return sp_tel;
	}

	public void setSp_tel(String sp_tel) {
		this.sp_tel = sp_tel;
	}

	public String getSp_adress() {
		return sp_adress;
	}

	public void setSp_adress(String sp_adress) {
		this.sp_adress = sp_adress;
	}

	/**
	 * The coordinate fields are text, so any numeric use needs parsing first.
	 */
	public String getSp_jingdu() {
		return sp_jingdu;
	}

	public void setSp_jingdu(String sp_jingdu) {
		this.sp_jingdu = sp_jingdu;
	}

	public String getSp_weidu() {
		return sp_weidu;
	}

	public void setSp_weidu(String sp_weidu) {
		this.sp_weidu = sp_weidu;
	}

	public String getSp_huodong() {
		return sp_huodong;
	}

	public void setSp_huodong(String sp_huodong) {
		this.sp_huodong = sp_huodong;
	}

	public String getSp_caidan() {
		return sp_caidan;
	}

	public void setSp_caidan(String sp_caidan) {
		this.sp_caidan = sp_caidan;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
}
