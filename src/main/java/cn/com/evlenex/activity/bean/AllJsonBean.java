package cn.com.evlenex.activity.bean;

import java.io.Serializable;

/**
 * One parsed server reply: status ("yes" or "no"), message, token, sp_id and the payload in
 * result, which is never null.
 */
public class AllJsonBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 状态 */
	public String status;
	/** 提示信息 */
	public String message;
	public String token;
	/** 注册返回的商铺ID */
	public String sp_id;
	/** 返回的数据 */
	public ResultBean result = new ResultBean();

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setSp_id(String sp_id) {
		this.sp_id = sp_id;
	}
	public ResultBean getResult() {
		return result;
	}
}
