/*
 * Turns a JSON response string into one AllJsonBean, choosing what to read by exact match of the
 * request URL against the endpoint constants in ConstantUtils. The single static method reads the
 * top-level status first. A non-empty status other than "null" and "no" leads into a per-endpoint
 * branch that walks a result array or result object and appends one typed item bean per JSON
 * object. A status of "no" only copies token and message, and the paged endpoints also copy page
 * and pagecount strings. Nothing is kept between calls: each call builds and returns a new bean,
 * partly filled if parsing stops on a JSONException.
 */
package cn.com.evlenex.internetrequest.handler;

import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.activity.bean.CaiPin_content;
import cn.com.evlenex.activity.bean.FenLei_content;
import cn.com.evlenex.activity.bean.KeFuDuiHuanBean;
import cn.com.evlenex.activity.bean.LoginShangPuBean;
import cn.com.evlenex.activity.bean.PinPai_content;
import cn.com.evlenex.activity.bean.ShangPuBean;
import cn.com.evlenex.activity.bean.ShengJiBean;
import cn.com.evlenex.activity.bean.StatisticsBean;
import cn.com.evlenex.activity.bean.TextBean;
import cn.com.evlenex.utils.constantutils.ConstantUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllHttp_NoInterNer_ParseHandler {
	/**
	 * Returns a new bean on every path and never null, so callers test its status rather than the
	 * reference. url must be non-null, because url.equals runs once the status passes. It is
	 * matched by exact string equality, so a URL with any extra text matches no branch and yields
	 * a bean carrying only status and message.
	 */
	public static AllJsonBean handle_localjsonString(String url,String jsonString){
		AllJsonBean allbean=new AllJsonBean();
		// Input that is null, empty or the four-letter text null skips parsing, and the empty bean
		// is returned. A string of only spaces passes this test, and after trimming the JSONObject
		// constructor throws a JSONException that the catch below absorbs.
		if((jsonString!=null)&&(jsonString.length()>0)&&(!(jsonString.equals("null")))){
			// Trimming lets surrounding whitespace or line breaks through to the parser, and the
			// trimmed copy is also what the later log lines print.
			String jsonString1=jsonString.trim();
			try {
				// A body whose top level is an array or plain text makes this constructor throw,
				// which lands in the catch with an untouched bean.
				JSONObject jsonObj=new JSONObject(jsonString1);
				// optString yields an empty string when status is absent, so a body with no status
				// stores an empty status and falls through both branches below, leaving message
				// and token unset.
				String status=jsonObj.optString("status");
				allbean.setStatus(status);
				
				// Logs the URL and status of every response that parsed, failures included, to
				// standard output.
				System.out.println( url+"    status="   +status);
				
				// Any status text counts as success here except empty, null and no, so for example
				// "ok", "1" or "success" all enter the endpoint branches.
				if((status!=null)&&(status.length()>0)&&(!(status.equals("null")))&&(!(status.equals("no")))){
					// token is read for every successful response but kept only for the token
					// endpoint, while message is stored for all of them, as an empty string when
					// absent.
					String token=jsonObj.optString("token");
					String message=jsonObj.optString("message");
					allbean.setMessage(message);
					if(url.equals(ConstantUtils.Http_url_token)){
						// An empty token or the text null leaves the bean's token unset even on
						// success.
						if((token!=null)&&(token.length()>0)&&(!(token.equals("null")))){
							allbean.setToken(token);
						}
					}else if(url.equals(ConstantUtils.Http_url_pinpai)){
						// The brand list arrives as a top-level result array. A missing result, or
						// one that is not an array, gives null here and the list stays empty.
						JSONArray jsonArr_res2_arr=jsonObj.optJSONArray("result");
						if((jsonArr_res2_arr!=null)&&(jsonArr_res2_arr.length()>0)){
							// Each list branch first checks for a non-empty array, so an empty
							// array adds nothing and behaves like a missing one.
							int len2=jsonArr_res2_arr.length();
							for(int i=0;i<len2;i++){
								// optJSONObject returns null for elements that are not objects,
								// such as numbers or nested arrays, and those elements are skipped
								// without adding a bean.
								JSONObject jsonArr_res2_arr_obj=jsonArr_res2_arr.optJSONObject(i);
								if(jsonArr_res2_arr_obj!=null){
									PinPai_content pinpaibean=new PinPai_content();
									// Keys are visited in whatever order the JSONObject yields
									// them. Each recognised key sets one field and unknown keys
									// are ignored, so a new server field needs its own else-if
									// here.
									Iterator<?> iterator_res2_arr_obj_iteor=jsonArr_res2_arr_obj.keys();
									while(iterator_res2_arr_obj_iteor.hasNext()){
										String key_res2_arr_obj_key=(String) iterator_res2_arr_obj_iteor.next();
										if(key_res2_arr_obj_key.equals("name")){
											// Any JSONException from getString jumps to the catch
											// at the end and abandons all remaining keys and
											// elements, leaving the items already appended in
											// place.
											String name=jsonArr_res2_arr_obj.getString(key_res2_arr_obj_key);
											pinpaibean.setName(name);
										}else if(key_res2_arr_obj_key.equals("pinpai_id")){
											String pinpai_id=jsonArr_res2_arr_obj.getString(key_res2_arr_obj_key);
											pinpaibean.setPinpai_id(pinpai_id);
										}else if(key_res2_arr_obj_key.equals("pic")){
											String pic=jsonArr_res2_arr_obj.getString(key_res2_arr_obj_key);
											pinpaibean.setPic(pic);
										}
									}
									// A bean is appended even when none of its keys matched, so
									// the list holds one entry per object element. For example,
									// result [{"name":"A","pinpai_id":"3"},5] gives one bean named
									// A with id 3.
									allbean.getResult().getPinpaibean().getPinpaibeanlist().add(pinpaibean);
								}
							}
						}
					}else if(url.equals(ConstantUtils.Http_url_fujindian)){
						// Nearby shops come as a result object holding the sp array plus paging
						// fields, unlike the brand list, which is a bare array.
						JSONObject jsonObj_res3_obj=jsonObj.optJSONObject("result");
						if(jsonObj_res3_obj!=null){
							Iterator<?> iterator_res3_obj_iteor=jsonObj_res3_obj.keys();
							while(iterator_res3_obj_iteor.hasNext()){
								String key_res3_obj_key=(String) iterator_res3_obj_iteor.next();
								if(key_res3_obj_key.equals("sp")){
									// optJSONArray returns null when sp is not an array, for
									// example a string. No shops are added then, but page and
									// pagecount are still read.
									JSONArray jsonArr_res3_obj_arr=jsonObj_res3_obj.optJSONArray(key_res3_obj_key);
									if((jsonArr_res3_obj_arr!=null)&&(jsonArr_res3_obj_arr.length()>0)){
										int len3=jsonArr_res3_obj_arr.length();
										for(int i=0;i<len3;i++){
											JSONObject jsonObj_res3_obj_arr_obj=jsonArr_res3_obj_arr.optJSONObject(i);
											if(jsonObj_res3_obj_arr_obj!=null){
												ShangPuBean shangpubean=new ShangPuBean();
												Iterator<?> iterator_res3_obj_arr_obj_iteor=jsonObj_res3_obj_arr_obj.keys();
												while(iterator_res3_obj_arr_obj_iteor.hasNext()){
													String key_res3_obj_arr_obj_key=(String) iterator_res3_obj_arr_obj_iteor.next();
													if(key_res3_obj_arr_obj_key.equals("sp_name")){
														String sp_name=jsonObj_res3_obj_arr_obj.getString(key_res3_obj_arr_obj_key);
														shangpubean.setSp_name(sp_name);
													}else if(key_res3_obj_arr_obj_key.equals("sp_id")){
														String sp_id=jsonObj_res3_obj_arr_obj.getString(key_res3_obj_arr_obj_key);
														shangpubean.setSp_id(sp_id);
													}else if(key_res3_obj_arr_obj_key.equals("sp_tel")){
														String sp_tel=jsonObj_res3_obj_arr_obj.getString(key_res3_obj_arr_obj_key);
														shangpubean.setSp_tel(sp_tel);
													}else if(key_res3_obj_arr_obj_key.equals("sp_adress")){
														String sp_adress=jsonObj_res3_obj_arr_obj.getString(key_res3_obj_arr_obj_key);
														shangpubean.setSp_adress(sp_adress);
													}else if(key_res3_obj_arr_obj_key.equals("sp_jingdu")){
														String sp_jingdu=jsonObj_res3_obj_arr_obj.getString(key_res3_obj_arr_obj_key);
														shangpubean.setSp_jingdu(sp_jingdu);
													}else if(key_res3_obj_arr_obj_key.equals("sp_weidu")){
														String sp_weidu=jsonObj_res3_obj_arr_obj.getString(key_res3_obj_arr_obj_key);
														shangpubean.setSp_weidu(sp_weidu);
													}else if(key_res3_obj_arr_obj_key.equals("sp_huodong")){
														String sp_huodong=jsonObj_res3_obj_arr_obj.getString(key_res3_obj_arr_obj_key);
														shangpubean.setSp_huodong(sp_huodong);
													}else if(key_res3_obj_arr_obj_key.equals("sp_caidan")){
														String sp_caidan=jsonObj_res3_obj_arr_obj.getString(key_res3_obj_arr_obj_key);
														shangpubean.setSp_caidan(sp_caidan);
													}else if(key_res3_obj_arr_obj_key.equals("distance")){
														String distance=jsonObj_res3_obj_arr_obj.getString(key_res3_obj_arr_obj_key);
														shangpubean.setDistance(distance);
													}else if(key_res3_obj_arr_obj_key.equals("sc_jiage")){
														String sc_jiage=jsonObj_res3_obj_arr_obj.getString(key_res3_obj_arr_obj_key);
														shangpubean.setSc_jiage(sc_jiage);
													}
												}
												// Shops are appended in array order. Every field,
												// including distance, sp_jingdu, sp_weidu and
												// sc_jiage, stays a string with no numeric parsing.
												allbean.getResult().getFujindianbean().getSp().add(shangpubean);
											}
										}
									}
								}else if(key_res3_obj_key.equals("pagecount")){    //服务器存储的总页数
									String pagecount=jsonObj_res3_obj.getString(key_res3_obj_key);
									// page and pagecount are kept as raw strings, so a caller
									// comparing them to decide whether more pages exist must
									// convert them itself.
									allbean.getResult().getFujindianbean().setPagecount(pagecount);
								}else if(key_res3_obj_key.equals("page")){    //当前手机目前获取的页数
									String page=jsonObj_res3_obj.getString(key_res3_obj_key);
									allbean.getResult().getFujindianbean().setPage(page);
								}
							}
						}
					}else if(url.equals(ConstantUtils.Http_url_fenleiofshangpu)){
						// Same shape as the shop case: a result object with a fenlei array of name
						// and id pairs, plus the two paging strings.
						JSONObject jsonObj_res4_obj=jsonObj.optJSONObject("result");
						if(jsonObj_res4_obj!=null){
							Iterator<?> iterator_res4_obj_iteor=jsonObj_res4_obj.keys();
							while(iterator_res4_obj_iteor.hasNext()){
								String key_res4_obj_key=(String) iterator_res4_obj_iteor.next();
								if(key_res4_obj_key.equals("fenlei")){
									JSONArray jsonArr_res4_obj_arr=jsonObj_res4_obj.optJSONArray(key_res4_obj_key);
									if((jsonArr_res4_obj_arr!=null)&&(jsonArr_res4_obj_arr.length()>0)){
										int len4=jsonArr_res4_obj_arr.length();
										for(int i=0;i<len4;i++){
											JSONObject jsonObj_res4_obj_arr_obj=jsonArr_res4_obj_arr.optJSONObject(i);
											if(jsonObj_res4_obj_arr_obj!=null){
												FenLei_content fenlei_content=new FenLei_content();
												Iterator<?> iterator_res4_obj_arr_obj_iteor=jsonObj_res4_obj_arr_obj.keys();
												while(iterator_res4_obj_arr_obj_iteor.hasNext()){
													String key_res4_obj_arr_obj_key=(String) iterator_res4_obj_arr_obj_iteor.next();
													if(key_res4_obj_arr_obj_key.equals("name")){
														String name=jsonObj_res4_obj_arr_obj.getString(key_res4_obj_arr_obj_key);
														fenlei_content.setName(name);
													}else if(key_res4_obj_arr_obj_key.equals("id")){
														String id=jsonObj_res4_obj_arr_obj.getString(key_res4_obj_arr_obj_key);
														fenlei_content.setId(id);
													}
												}
												// Categories land in their own list reached through
												// getResult(), separate from the shop list, so only
												// the list matching the URL gets items.
												allbean.getResult().getFenleibeanofshangpushuju().getFenlei().add(fenlei_content);
											}
										}
									}
								}else if(key_res4_obj_key.equals("pagecount")){    //服务器存储的总页数
									String pagecount=jsonObj_res4_obj.getString(key_res4_obj_key);
									allbean.getResult().getFenleibeanofshangpushuju().setPagecount(pagecount);
								}else if(key_res4_obj_key.equals("page")){    //当前手机目前获取的页数
									String page=jsonObj_res4_obj.getString(key_res4_obj_key);
									allbean.getResult().getFenleibeanofshangpushuju().setPage(page);
								}
							}
						}
					}else if(url.equals(ConstantUtils.Http_url_caipinoffenlei)){
						// Dishes come as the cp array inside the result object, each element with
						// cp_id, cp_name, cp_about and cp_jiage, plus paging.
						JSONObject jsonObj_res5_obj=jsonObj.optJSONObject("result");
						if(jsonObj_res5_obj!=null){
							Iterator<?> iterator_res5_obj_iteor=jsonObj_res5_obj.keys();
							while(iterator_res5_obj_iteor.hasNext()){
								String key_res5_obj_key=(String) iterator_res5_obj_iteor.next();
								if(key_res5_obj_key.equals("cp")){
									JSONArray jsonArr_res5_obj_arr=jsonObj_res5_obj.optJSONArray(key_res5_obj_key);
									if((jsonArr_res5_obj_arr!=null)&&(jsonArr_res5_obj_arr.length()>0)){
										int len5=jsonArr_res5_obj_arr.length();
										for(int i=0;i<len5;i++){
											JSONObject jsonObj_res5_obj_arr_obj=jsonArr_res5_obj_arr.optJSONObject(i);
											if(jsonObj_res5_obj_arr_obj!=null){
												CaiPin_content caipin_content=new CaiPin_content();
												Iterator<?> iterator_res5_obj_arr_obj_iteor=jsonObj_res5_obj_arr_obj.keys();
												while(iterator_res5_obj_arr_obj_iteor.hasNext()){
													String key_res5_obj_arr_obj_key=(String) iterator_res5_obj_arr_obj_iteor.next();
													if(key_res5_obj_arr_obj_key.equals("cp_id")){
														String cp_id=jsonObj_res5_obj_arr_obj.getString(key_res5_obj_arr_obj_key);
														caipin_content.setCp_id(cp_id);
													}else if(key_res5_obj_arr_obj_key.equals("cp_name")){
														String cp_name=jsonObj_res5_obj_arr_obj.getString(key_res5_obj_arr_obj_key);
														caipin_content.setCp_name(cp_name);
													}else if(key_res5_obj_arr_obj_key.equals("cp_about")){
														String cp_about=jsonObj_res5_obj_arr_obj.getString(key_res5_obj_arr_obj_key);
														caipin_content.setCp_about(cp_about);
													}else if(key_res5_obj_arr_obj_key.equals("cp_jiage")){
														String cp_jiage=jsonObj_res5_obj_arr_obj.getString(key_res5_obj_arr_obj_key);
														caipin_content.setCp_jiage(cp_jiage);
													}
												}
												// As with the other item lists, one dish bean is
												// appended per object element, and unmatched keys
												// leave its fields at their defaults.
												allbean.getResult().getCaipinbeanoffenlei().getCp().add(caipin_content);
											}
										}
									}
								}else if(key_res5_obj_key.equals("pagecount")){    //服务器存储的总页数
									String pagecount=jsonObj_res5_obj.getString(key_res5_obj_key);
									allbean.getResult().getCaipinbeanoffenlei().setPagecount(pagecount);
								}else if(key_res5_obj_key.equals("page")){    //当前手机目前获取的页数
									String page=jsonObj_res5_obj.getString(key_res5_obj_key);
									allbean.getResult().getCaipinbeanoffenlei().setPage(page);
								}
							}
						}
					}else if(url.equals(ConstantUtils.Http_url_tianjiafenlei)){
						// These two endpoints only log, so their bean carries just status and
						// message, which is all a caller can check for them.
						System.out.println("添加分类===========");
					}else if(url.equals(ConstantUtils.Http_url_tianjiacaipin)){
						System.out.println("添加菜品==============");
					}else if(url.equals(ConstantUtils.Http_url_register)){
						// The register response puts sp_id at the top level, not inside result. An
						// absent or empty sp_id leaves the bean's sp_id unset.
						String sp_id=jsonObj.optString("sp_id");
						if((sp_id!=null)&&(sp_id.length()>0)&&(!(sp_id.equals("")))){
							allbean.setSp_id(sp_id);
						}
					}else if(url.equals(ConstantUtils.Http_url_login)){
						// Login returns a result array of shop records, and each record's fields,
						// including the jingdu and weidu strings, go into a LoginShangPuBean.
						JSONArray jsonArr_res9_arr=jsonObj.optJSONArray("result");
						if((jsonArr_res9_arr!=null)&&(jsonArr_res9_arr.length()>0)){
							int len9=jsonArr_res9_arr.length();
							for(int i=0;i<len9;i++){
								JSONObject jsonArr_res9_arr_obj=jsonArr_res9_arr.optJSONObject(i);
								if(jsonArr_res9_arr_obj!=null){
									LoginShangPuBean loginshangpubean=new LoginShangPuBean();
									Iterator<?> iterator_res9_arr_obj_iteor=jsonArr_res9_arr_obj.keys();
									while(iterator_res9_arr_obj_iteor.hasNext()){
										String key_res9_arr_obj_key=(String) iterator_res9_arr_obj_iteor.next();
										if(key_res9_arr_obj_key.equals("sp_name")){
											String sp_name=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											loginshangpubean.setSp_name(sp_name);
										}else if(key_res9_arr_obj_key.equals("sp_id")){
											String sp_id=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											loginshangpubean.setSp_id(sp_id);
										}else if(key_res9_arr_obj_key.equals("sp_tel")){
											String sp_tel=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											loginshangpubean.setSp_tel(sp_tel);
										}else if(key_res9_arr_obj_key.equals("sp_adress")){
											String sp_adress=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											loginshangpubean.setSp_adress(sp_adress);
										}else if(key_res9_arr_obj_key.equals("sc_jiage")){
											String sc_jiage=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											loginshangpubean.setSc_jiage(sc_jiage);
										}else if(key_res9_arr_obj_key.equals("sp_agent")){
											String sp_agent=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											loginshangpubean.setSp_agent(sp_agent);
										}else if(key_res9_arr_obj_key.equals("jingdu")){
											String jingdu=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											loginshangpubean.setJingdu(jingdu);
										}else if(key_res9_arr_obj_key.equals("weidu")){
											String weidu=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											loginshangpubean.setWeidu(weidu);
										}
									}
									// Every object element of the array is kept, so a response
									// with several shop records yields several entries and the
									// caller picks among them.
									allbean.getResult().getLoginshangpubeanlist().add(loginshangpubean);
								}
							}
						}
					}else if(url.equals(ConstantUtils.Http_url_huodong)){
						// Only logs the full trimmed body; nothing beyond status and message is
						// extracted.
						System.out.println( "jsonString======添加店铺活动====="+jsonString1  );
					}else if(url.equals(ConstantUtils.Http_url_duihua)){
						// Conversation data is a result object with a kefu array plus page and
						// pagecount. They are tested here in a different order from the other
						// paged branches, which changes nothing because each key is matched on its
						// own.
						JSONObject jsonObj_res12_obj=jsonObj.optJSONObject("result");
						if(jsonObj_res12_obj!=null){
							Iterator<?> iterator_res12_obj_iteor=jsonObj_res12_obj.keys();
							while(iterator_res12_obj_iteor.hasNext()){
								String key_res12_obj_key=(String) iterator_res12_obj_iteor.next();
								if(key_res12_obj_key.equals("kefu")){
									// Looked up by the literal kefu, which equals the key just
									// matched, so this behaves like the branches that pass the key
									// variable.
									JSONArray jsonArr_res12_obj_arr=jsonObj_res12_obj.optJSONArray("kefu");
									if((jsonArr_res12_obj_arr!=null)&&(jsonArr_res12_obj_arr.length()>0)){
										int len12=jsonArr_res12_obj_arr.length();
										for(int i=0;i<len12;i++){
											JSONObject jsonObj_res12_obj_arr_obj=jsonArr_res12_obj_arr.optJSONObject(i);
											if(jsonObj_res12_obj_arr_obj!=null){
												KeFuDuiHuanBean keFuDuiHuanBean=new KeFuDuiHuanBean();
												Iterator<?> iterator_res12_obj_arr_obj_iteor=jsonObj_res12_obj_arr_obj.keys();
												while(iterator_res12_obj_arr_obj_iteor.hasNext()){
													String key_res12_obj_arr_obj_key=(String) iterator_res12_obj_arr_obj_iteor.next();
													if(key_res12_obj_arr_obj_key.equals("guanfang")){
														String guanfang=jsonObj_res12_obj_arr_obj.getString(key_res12_obj_arr_obj_key);
														keFuDuiHuanBean.setGuanfang(guanfang);
													}else if(key_res12_obj_arr_obj_key.equals("content")){
														String content=jsonObj_res12_obj_arr_obj.getString(key_res12_obj_arr_obj_key);
														keFuDuiHuanBean.setContent(content);
													}else if(key_res12_obj_arr_obj_key.equals("date")){
														// The server's date field is stored through setTime,
														// so the bean exposes it under that name.
														String date=jsonObj_res12_obj_arr_obj.getString(key_res12_obj_arr_obj_key);
														keFuDuiHuanBean.setTime(date);
													}
												}
												allbean.getResult().getKefuliebiaolist().getKeFuDuiHuanBean().add(keFuDuiHuanBean);
											}
										}
									}
								}else if(key_res12_obj_key.equals("page")){
									String page=jsonObj_res12_obj.getString(key_res12_obj_key);
									allbean.getResult().getKefuliebiaolist().setPage(page);
								}else if(key_res12_obj_key.equals("pagecount")){
									String pagecount=jsonObj_res12_obj.getString(key_res12_obj_key);
									allbean.getResult().getKefuliebiaolist().setPagecount(pagecount);
								}
							}
						}
					}else if(url.equals(ConstantUtils.Http_url_send)){
						// Logs only; the send endpoint's result is not parsed.
						System.out.println( "jsonString======发送客服====="+jsonString1  );
					}else if(url.equals(ConstantUtils.Http_url_shengji)){
						// Upgrade information arrives as a result array, and each object becomes a
						// ShengJiBean with about, new_version and new_link, all as strings.
						JSONArray jsonArr_res17_arr=jsonObj.optJSONArray("result");
						if((jsonArr_res17_arr!=null)&&(jsonArr_res17_arr.length()>0)){
							int len17=jsonArr_res17_arr.length();
							for(int i=0;i<len17;i++){
								JSONObject jsonArr_res17_arr_obj=jsonArr_res17_arr.optJSONObject(i);
								if(jsonArr_res17_arr_obj!=null){
									ShengJiBean shengjibean=new ShengJiBean();
									Iterator<?> iterator_res17_arr_obj_iteor=jsonArr_res17_arr_obj.keys();
									while(iterator_res17_arr_obj_iteor.hasNext()){
										String key_res17_arr_obj_key=(String) iterator_res17_arr_obj_iteor.next();
										if(key_res17_arr_obj_key.equals("about")){
											String about=jsonArr_res17_arr_obj.getString(key_res17_arr_obj_key);
											shengjibean.setAbout(about);
										}else if(key_res17_arr_obj_key.equals("new_version")){
											String new_version=jsonArr_res17_arr_obj.getString(key_res17_arr_obj_key);
											shengjibean.setNew_version(new_version);
										}else if(key_res17_arr_obj_key.equals("new_link")){
											String new_link=jsonArr_res17_arr_obj.getString(key_res17_arr_obj_key);
											shengjibean.setNew_link(new_link);
										}
									}
									allbean.getResult().getShengjibeanlist().add(shengjibean);
								}
							}
						}
					}else if(url.equals(ConstantUtils.Http_url_chaxun)){
						// Reuses the login branch's local names but fills StatisticsBean items
						// from the zhanshi, dadianhua, caidanchakan and shoucang keys.
						JSONArray jsonArr_res9_arr=jsonObj.optJSONArray("result");
						if((jsonArr_res9_arr!=null)&&(jsonArr_res9_arr.length()>0)){
							int len9=jsonArr_res9_arr.length();
							for(int i=0;i<len9;i++){
								JSONObject jsonArr_res9_arr_obj=jsonArr_res9_arr.optJSONObject(i);
								if(jsonArr_res9_arr_obj!=null){
									StatisticsBean statisticsBean=new StatisticsBean();
									Iterator<?> iterator_res9_arr_obj_iteor=jsonArr_res9_arr_obj.keys();
									while(iterator_res9_arr_obj_iteor.hasNext()){
										String key_res9_arr_obj_key=(String) iterator_res9_arr_obj_iteor.next();
										if(key_res9_arr_obj_key.equals("zhanshi")){
											String zhanshi=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											statisticsBean.setZhanshi(zhanshi);
										}else if(key_res9_arr_obj_key.equals("dadianhua")){
											String dadianhua=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											statisticsBean.setDadianhua(dadianhua);
										}else if(key_res9_arr_obj_key.equals("caidanchakan")){
											String caidanchakan=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											statisticsBean.setCaidanchakan(caidanchakan);
										}else if(key_res9_arr_obj_key.equals("shoucang")){
											String shoucang=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											statisticsBean.setShoucang(shoucang);
										}
									}
									allbean.getResult().getStatisticsBean().add(statisticsBean);
								}
							}
						}
					}else if(url.equals(ConstantUtils.Http_url_txt)){
						// Logs the body under the same label as the send branch before parsing it.
						System.out.println( "jsonString======发送客服====="+jsonString1  );
						
						// Text entries come as a result array, and each object fills a TextBean
						// from tishi, tuiguang, about and kefu.
						JSONArray jsonArr_res9_arr=jsonObj.optJSONArray("result");
						if((jsonArr_res9_arr!=null)&&(jsonArr_res9_arr.length()>0)){
							int len9=jsonArr_res9_arr.length();
							for(int i=0;i<len9;i++){
								JSONObject jsonArr_res9_arr_obj=jsonArr_res9_arr.optJSONObject(i);
								if(jsonArr_res9_arr_obj!=null){
									TextBean txtBean=new TextBean();
									Iterator<?> iterator_res9_arr_obj_iteor=jsonArr_res9_arr_obj.keys();
									while(iterator_res9_arr_obj_iteor.hasNext()){
										String key_res9_arr_obj_key=(String) iterator_res9_arr_obj_iteor.next();
										if(key_res9_arr_obj_key.equals("tishi")){
											String tishi=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											txtBean.setTishi(tishi);
										}else if(key_res9_arr_obj_key.equals("tuiguang")){
											String tuiguang=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											txtBean.setTuiguang(tuiguang);
										}else if(key_res9_arr_obj_key.equals("about")){
											String about=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											txtBean.setAbout(about);
										}else if(key_res9_arr_obj_key.equals("kefu")){
											String kefu=jsonArr_res9_arr_obj.getString(key_res9_arr_obj_key);
											txtBean.setKefu(kefu);
										}
									}
									allbean.getResult().getTxtBean().add(txtBean);
								}
							}
						}
					}
				}else if((status!=null)&&(status.equals("no"))){
					String token=jsonObj.optString("token");
					allbean.setToken(token);
					String message=jsonObj.optString("message");
					allbean.setMessage(message);
				}
			} catch (JSONException e1) {
				// A parse failure is printed and swallowed, so the method still returns allbean
				// with whatever was set before the throw, such as status and some list items.
				// Callers cannot tell a cut-short parse from a complete one.
				e1.printStackTrace();
			}
		}
		// Also returned for null, empty or unparsable input, in which case no setter has run.
		return allbean;
	}
}
