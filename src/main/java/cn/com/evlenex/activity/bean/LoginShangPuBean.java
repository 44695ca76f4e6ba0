/*
 * Carries the logged-in shop's id, name, phone, address, delivery fee, credential, jingdu and
 * weidu, all as strings, with a getter and setter for each.
 */
package cn.com.evlenex.activity.bean;

import java.io.Serializable;

/** 登录后返回的商铺信息 */
public class LoginShangPuBean implements Serializable {
	/**
	 * Fixed at 1, so a serialized copy stays readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	public String sp_id;
	public String sp_name;
	public String sp_tel;
	public String sp_adress;
	/** 送餐费 */
	public String sc_jiage;
	/** 商铺的登录凭证 */
	public String sp_agent;
	/**
	 * jingdu and weidu are kept as text, not numbers, so any numeric use has to parse them first.
	 */
	public String jingdu;
	public String weidu;

	public String getSp_id() {
		return sp_id;
	}
	public void setSp_id(String sp_id) {
		this.sp_id = sp_id;
	}
	public String getSp_name() {
		return sp_name;
	}
	public void setSp_name(String sp_name) {
		this.sp_name = sp_name;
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
	public String getSc_jiage() {
		return sc_jiage;
	}
	public void setSc_jiage(String sc_jiage) {
		this.sc_jiage = sc_jiage;
	}
	public String getSp_agent() {
		return sp_agent;
	}
	public void setSp_agent(String sp_agent) {
		this.sp_agent = sp_agent;
	}
	public String getJingdu() {
		return jingdu;
	}
	public void setJingdu(String jingdu) {
		this.jingdu = jingdu;
	}
	public String getWeidu() {
		return weidu;
	}
	public void setWeidu(String weidu) {
		this.weidu = weidu;
	}
}
