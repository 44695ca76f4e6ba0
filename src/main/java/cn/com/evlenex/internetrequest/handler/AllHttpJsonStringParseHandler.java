/*
 * Converts a server's JSON reply into one AllJsonBean, choosing how to read it by matching the
 * request URL against the URL constants in ConstantUtils. handle reads "status" first. A usable
 * status other than "no" sends control to the branch for that URL, which walks "result" (an object
 * with a list plus page fields, or a plain array) and copies known keys into the lists held by
 * allbean.getResult(). A status of "no" copies only token and message. Each call builds a fresh
 * bean, and no state is kept between calls.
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

//======按请求地址解析服务器返回的json字符串====
public class AllHttpJsonStringParseHandler implements AllParseHandler{

	@Override
	public AllJsonBean handle(String url, String jsonString){
		// Created before any check, so every path returns a bean. For null or empty input it comes
		// back with nothing set.
		AllJsonBean allbean=new AllJsonBean();
		// Null, zero length and the literal text "null" are all treated as no reply. The trim
		// comes after this check, so whitespace-only input gets past it and then fails in the
		// JSONObject constructor, where the catch below handles it.
		if(jsonString!=null&&jsonString.length()>0&&!jsonString.equals("null")){//解析的jsonString不为空
		String s=jsonString.trim();
		try {
			// Throws JSONException when the text is not a JSON object; that ends parsing and jumps
			// to the catch at the end.
			JSONObject jsonObj=new JSONObject(s);
			// optString gives "" when "status" is absent. The raw value is stored before any test,
			// so callers can always read what the server sent.
			String status=jsonObj.optString("status");//状态status
			allbean.setStatus(status);
			System.out.println(url+"    status="+status);
			// Any non-empty status other than "null" or "no" counts as success. For example, "ok"
			// enters this branch, "" skips both branches, and "no" goes to the else-if at the end.
			if(status!=null&&status.length()>0&&!status.equals("null")&&!status.equals("no")){//状态正常
				// The token is read on every successful reply, but only the token URL branch below
				// stores it.
				String token=jsonObj.optString("token");
				String message=jsonObj.optString("message");
				allbean.setMessage(message);
				// url is only dereferenced here, after a usable status. A null url then throws
				// NullPointerException, which the JSONException catch does not stop.
				if(url.equals(ConstantUtils.Http_url_token)){//拿到token
					// An absent token ("" from optString) or the text "null" leaves the bean's
					// token unset.
					if(token!=null&&token.length()>0&&!token.equals("null")){
						allbean.setToken(token);
					}
				}else if(url.equals(ConstantUtils.Http_url_pinpai)){//品牌
					// optJSONArray returns null when "result" is missing or is not an array, and
					// then no brand is added.
					JSONArray pinpaiArray=jsonObj.optJSONArray("result");//result
					if(pinpaiArray!=null&&pinpaiArray.length()>0){
						int pinpaiLength=pinpaiArray.length();
						for (int i = 0; i < pinpaiLength; i++) {
							// optJSONObject returns null for elements that are not objects. Those
							// are skipped, so the list can be shorter than the array.
							JSONObject pinpaiObj=pinpaiArray.optJSONObject(i);//拿到JSONArray数组第i个元素
							if(pinpaiObj!=null){
								PinPai_content pinpaibean=new PinPai_content();
								// Loops over the keys actually present rather than asking for
								// fixed ones. Missing fields stay unset on the bean, and unknown
								// keys are ignored.
								Iterator<?> pinpaiObjiterator = pinpaiObj.keys();
								while(pinpaiObjiterator.hasNext()){
									String key=(String) pinpaiObjiterator.next();
									if(key.equals("name")){//pinpai_name
										String name=pinpaiObj.getString(key);
										pinpaibean.setName(name);
									}else if(key.equals("pinpai_id")){
										String pinpai_id=pinpaiObj.getString(key);
										pinpaibean.setPinpai_id(pinpai_id);
									}else if(key.equals("pic")){//pinpai_pic
										String pic=pinpaiObj.getString(key);
										pinpaibean.setPic(pic);
									}
								}
								// Added even when no key matched, so each object element yields
								// exactly one entry.
								allbean.getResult().getPinpaibean().getPinpaibeanlist().add(pinpaibean);
							}

						}
					}
				}else if(url.equals(ConstantUtils.Http_url_fujindian)){//附近商铺
					// For nearby shops, "result" is an object that holds the "sp" array alongside
					// "page" and "pagecount". The keys can come in any order, because each is
					// handled on its own.
					JSONObject fujindianObj=jsonObj.optJSONObject("result");
					if(fujindianObj!=null){
						Iterator<?> fujindianIterator = fujindianObj.keys();
						while(fujindianIterator.hasNext()){
							String key=(String) fujindianIterator.next();
							if(key.equals("sp")){
								JSONArray fujindianArray=fujindianObj.optJSONArray(key);//JSONArray数组
								if(fujindianArray!=null&&fujindianArray.length()>0){
									int fujindianLength=fujindianArray.length();
									for (int i = 0; i < fujindianLength; i++) {
										// Same per-element rule as the brand list: a non-object
										// element is skipped, and an object becomes one
										// ShangPuBean.
										JSONObject fujindianObj1=fujindianArray.optJSONObject(i);//拿到JSONArray数组第i个元素
										if(fujindianObj1!=null){
											ShangPuBean shangpubean=new ShangPuBean();
											Iterator<?> fujindianObjiterator = fujindianObj1.keys();
											while(fujindianObjiterator.hasNext()){
												String key1=(String) fujindianObjiterator.next();
												if(key1.equals("sp_name")){
													String sp_name=fujindianObj1.getString(key1);
													shangpubean.setSp_name(sp_name);
												}else if(key1.equals("sp_id")){
													String sp_id=fujindianObj1.getString(key1);
													shangpubean.setSp_id(sp_id);
												}else if(key1.equals("sp_tel")){
													String sp_tel=fujindianObj1.getString(key1);
													shangpubean.setSp_tel(sp_tel);
												}else if(key1.equals("sp_adress")){
													String sp_adress=fujindianObj1.getString(key1);
													shangpubean.setSp_adress(sp_adress);
												}else if(key1.equals("sp_jingdu")){
													String sp_jingdu=fujindianObj1.getString(key1);
													shangpubean.setSp_jingdu(sp_jingdu);
												}else if(key1.equals("sp_weidu")){
													String sp_weidu=fujindianObj1.getString(key1);
													shangpubean.setSp_weidu(sp_weidu);
												}else if(key1.equals("sp_huodong")){
													String sp_huodong=fujindianObj1.getString(key1);
													shangpubean.setSp_huodong(sp_huodong);
												}else if(key1.equals("sp_caidan")){
													String sp_caidan=fujindianObj1.getString(key1);
													shangpubean.setSp_caidan(sp_caidan);
												}else if(key1.equals("distance")){
													String distance=fujindianObj1.getString(key1);
													shangpubean.setDistance(distance);
												}else if(key1.equals("sc_jiage")){
													String sc_jiage=fujindianObj1.getString(key1);
													shangpubean.setSc_jiage(sc_jiage);
												}
											}
											// Appended to the shared shop list inside the result,
											// after all of this element's keys are read.
											allbean.getResult().getFujindianbean().getSp().add(shangpubean);
										}
									}
								}
							}else if(key.equals("pagecount")){
								// getString is called only for a key the iterator just returned,
								// so the key is known to exist.
								String pagecount=fujindianObj.getString(key);
								allbean.getResult().getFujindianbean().setPagecount(pagecount);
							}else if(key.equals("page")){
								String page=fujindianObj.getString(key);
								allbean.getResult().getFujindianbean().setPage(page);
							}
						}
					}
				}else if(url.equals(ConstantUtils.Http_url_fenleiofshangpu)){//分类
					// Categories use the same layout as nearby shops, with the list under "fenlei"
					// and only "name" and "id" kept per item.
					JSONObject fenleiObj=jsonObj.optJSONObject("result");
					if(fenleiObj!=null){
						Iterator<?> fenleiIterator = fenleiObj.keys();
						while(fenleiIterator.hasNext()){
							String key=(String) fenleiIterator.next();
							if(key.equals("fenlei")){
								JSONArray fenleiArray=fenleiObj.optJSONArray(key);//JSONArray数组
								if(fenleiArray!=null&&fenleiArray.length()>0){
									int fenleiLength=fenleiArray.length();
									for (int i = 0; i < fenleiLength; i++) {
										JSONObject fenleiObj1=fenleiArray.optJSONObject(i);//拿到JSONArray数组第i个元素
										if(fenleiObj1!=null){
											FenLei_content fenlei_content=new FenLei_content();
											Iterator<?> fenleiObjiterator = fenleiObj1.keys();
											while(fenleiObjiterator.hasNext()){
												String key1=(String) fenleiObjiterator.next();
												if(key1.equals("name")){
													String name=fenleiObj1.getString(key1);
													fenlei_content.setName(name);
												}else if(key1.equals("id")){
													String id=fenleiObj1.getString(key1);
													fenlei_content.setId(id);
												}
											}
											allbean.getResult().getFenleibeanofshangpushuju().getFenlei().add(fenlei_content);
										}
									}
								}
							}else if(key.equals("pagecount")){
								String pagecount=fenleiObj.getString(key);
								allbean.getResult().getFenleibeanofshangpushuju().setPagecount(pagecount);
							}else if(key.equals("page")){
								String page=fenleiObj.getString(key);
								allbean.getResult().getFenleibeanofshangpushuju().setPage(page);
							}
						}
					}
				}else if(url.equals(ConstantUtils.Http_url_caipinoffenlei)){//菜品
					// Dishes follow the same object layout, with the list under "cp" and four dish
					// fields copied per item.
					JSONObject caipinObj=jsonObj.optJSONObject("result");
					if(caipinObj!=null){
						Iterator<?> caipinllIterator = caipinObj.keys();
						while(caipinllIterator.hasNext()){
							String key=(String) caipinllIterator.next();
							if(key.equals("cp")){
								JSONArray cpArray=caipinObj.optJSONArray(key);//JSONArray数组
								if(cpArray!=null&&cpArray.length()>0){
									int cpLength=cpArray.length();
									for (int i = 0; i < cpLength; i++) {
										JSONObject cpObj=cpArray.optJSONObject(i);//拿到JSONArray数组第i个元素
										if(cpObj!=null){
											CaiPin_content caipin_content=new CaiPin_content();
											Iterator<?> fenleiObjiterator = cpObj.keys();
											while(fenleiObjiterator.hasNext()){
												String key1=(String) fenleiObjiterator.next();
												if(key1.equals("cp_id")){
													String cp_id=cpObj.getString(key1);
													caipin_content.setCp_id(cp_id);
												}else if(key1.equals("cp_name")){
													String cp_name=cpObj.getString(key1);
													caipin_content.setCp_name(cp_name);
												}else if(key1.equals("cp_about")){
													String cp_about=cpObj.getString(key1);
													caipin_content.setCp_about(cp_about);
												}else if(key1.equals("cp_jiage")){
													String cp_jiage=cpObj.getString(key1);
													caipin_content.setCp_jiage(cp_jiage);
												}
											}
											allbean.getResult().getCaipinbeanoffenlei().getCp().add(caipin_content);
										}
									}
								}
							}else if(key.equals("pagecount")){
								String pagecount=caipinObj.getString(key);
								allbean.getResult().getCaipinbeanoffenlei().setPagecount(pagecount);
							}else if(key.equals("page")){
								String page=caipinObj.getString(key);
								allbean.getResult().getCaipinbeanoffenlei().setPage(page);
							}
						}
					}
				}else if(url.equals(ConstantUtils.Http_url_tianjiafenlei)){//添加分类
					// Adding a category extracts nothing beyond the status and message already
					// stored above.
					System.out.println("添加分类===========");
				}else if(url.equals(ConstantUtils.Http_url_tianjiacaipin)){//添加菜品
					// Adding a dish, like adding a category, leaves only the status and message on
					// the bean.
					System.out.println("添加菜品==============");
				}else if(url.equals(ConstantUtils.Http_url_register)){//注册商铺信息
					// For registration, sp_id sits at the top level of the reply, not inside
					// "result". When it is absent, optString gives "" and the bean's sp_id stays
					// unset.
					String sp_id=jsonObj.optString("sp_id");
					if(sp_id!=null&&sp_id.length()>0&&!sp_id.equals("")){
						allbean.setSp_id(sp_id);
					}
				}else if(url.equals(ConstantUtils.Http_url_login)){//登录商铺信息
					// Login returns "result" as a plain array of shop records, with no page
					// fields. Each object element becomes one LoginShangPuBean.
					JSONArray loginArray=jsonObj.optJSONArray("result");//result
					if(loginArray!=null&&loginArray.length()>0){
						int loginLength=loginArray.length();
						for (int i = 0; i < loginLength; i++) {
							JSONObject loginObj=loginArray.optJSONObject(i);//拿到JSONArray数组第i个元素
							if(loginObj!=null){
								LoginShangPuBean loginshangpubean=new LoginShangPuBean();
								Iterator<?> loginite = loginObj.keys();
								while(loginite.hasNext()){
									String key=(String) loginite.next();
									if(key.equals("sp_name")){//sp_name
										String sp_name=loginObj.getString(key);
										loginshangpubean.setSp_name(sp_name);
									}else if(key.equals("sp_id")){
										String sp_id=loginObj.getString(key);
										loginshangpubean.setSp_id(sp_id);
									}else if(key.equals("sp_tel")){//sp_tel
										String sp_tel=loginObj.getString(key);
										loginshangpubean.setSp_tel(sp_tel);
									}else if(key.equals("sp_adress")){//sp_adress
										String sp_adress=loginObj.getString(key);
										loginshangpubean.setSp_adress(sp_adress);
									}else if(key.equals("sc_jiage")){//sc_jiage
										String sc_jiage=loginObj.getString(key);
										loginshangpubean.setSc_jiage(sc_jiage);
									}else if(key.equals("sp_agent")){//sp_agent
										String sp_agent=loginObj.getString(key);
										loginshangpubean.setSp_agent(sp_agent);
									}else if(key.equals("jingdu")){//jingdu
										String jingdu=loginObj.getString(key);
										loginshangpubean.setJingdu(jingdu);
									}else if(key.equals("weidu")){//weidu
										String weidu=loginObj.getString(key);
										loginshangpubean.setWeidu(weidu);
									}
								}
								// One entry is added per object element, so callers read the
								// logged-in shop from this list rather than from a single field.
								allbean.getResult().getLoginshangpubeanlist().add(loginshangpubean);
							}

						}
					}
				}else if(url.equals(ConstantUtils.Http_url_huodong)){
					// Adding a shop activity only prints the raw reply; the bean carries just
					// status and message.
					System.out.println("jsonString======添加店铺活动====="+s);
				}else if(url.equals(ConstantUtils.Http_url_duihua)){//请求客服列表
					// The customer-service list uses the object layout, with messages under "kefu"
					// and paging under "page" and "pagecount".
					JSONObject duihuaObj=jsonObj.optJSONObject("result");
					if(duihuaObj!=null){
						Iterator<?> duihuaIterator = duihuaObj.keys();
						while(duihuaIterator.hasNext()){
							String key=(String) duihuaIterator.next();
							if(key.equals("kefu")){
								JSONArray kefuArray=duihuaObj.optJSONArray("kefu");//JSONArray数组
								if(kefuArray!=null&&kefuArray.length()>0){
									int kefuLength=kefuArray.length();
									for (int i = 0; i < kefuLength; i++) {
										JSONObject kefuObj=kefuArray.optJSONObject(i);//拿到JSONArray数组第i个元素
										if(kefuObj!=null){
											KeFuDuiHuanBean keFuDuiHuanBean=new KeFuDuiHuanBean();
											Iterator<?> kefuKeyIterator = kefuObj.keys();
											while(kefuKeyIterator.hasNext()){
												String key1=(String) kefuKeyIterator.next();
												if(key1.equals("guanfang")){
													String guanfang=kefuObj.getString(key1);
													keFuDuiHuanBean.setGuanfang(guanfang);
												}else if(key1.equals("content")){
													String content=kefuObj.getString(key1);
													keFuDuiHuanBean.setContent(content);
												}else if(key1.equals("date")){
													String date=kefuObj.getString(key1);
													// The server's "date" field is stored through
													// setTime, so the bean exposes it as a time rather
													// than under the JSON key name.
													keFuDuiHuanBean.setTime(date);
												}else if(key1.equals("kf_id")){
													String kf_id=kefuObj.getString(key1);
													keFuDuiHuanBean.setKf_id(kf_id);
												}
											}
											// Each message object is appended in array order, so
											// the list order matches the server's order.
											allbean.getResult().getKefuliebiaolist().getKeFuDuiHuanBean().add(keFuDuiHuanBean);
										}
									}
								}
							}else if(key.equals("page")){
								String page=duihuaObj.getString(key);
								allbean.getResult().getKefuliebiaolist().setPage(page);
							}else if(key.equals("pagecount")){
								String pagecount=duihuaObj.getString(key);
								allbean.getResult().getKefuliebiaolist().setPagecount(pagecount);
							}
						}
					}
				}else if(url.equals(ConstantUtils.Http_url_send)){
					// Sending a message only prints the reply; nothing else is extracted.
					System.out.println("jsonString======发送客服====="+s);
				}else if(url.equals(ConstantUtils.Http_url_shengji)){//版本升级
					// The upgrade reply is a plain "result" array. Each element yields a
					// ShengJiBean holding the description, the new version and the download link.
					JSONArray shengjiArray=jsonObj.optJSONArray("result");//result
					if(shengjiArray!=null&&shengjiArray.length()>0){
						int shengjiLength=shengjiArray.length();
						for (int i = 0; i < shengjiLength; i++) {
							JSONObject shengjiObj=shengjiArray.optJSONObject(i);//拿到JSONArray数组第i个元素
							if(shengjiObj!=null){
								ShengJiBean shengjibean=new ShengJiBean();
								Iterator<?> shengjiIterator = shengjiObj.keys();
								while(shengjiIterator.hasNext()){
									String key=(String) shengjiIterator.next();
									if(key.equals("about")){//about
										String about=shengjiObj.getString(key);
										shengjibean.setAbout(about);
									}else if(key.equals("new_version")){
										String new_version=shengjiObj.getString(key);
										shengjibean.setNew_version(new_version);
									}else if(key.equals("new_link")){//new_link
										String new_link=shengjiObj.getString(key);
										shengjibean.setNew_link(new_link);
									}
								}
								allbean.getResult().getShengjibeanlist().add(shengjibean);
							}

						}
					}
				}else if(url.equals(ConstantUtils.Http_url_chaxun)){//查询
					// Statistics come as a plain array. The four counters are kept as strings
					// exactly as sent, so callers must convert them before doing any arithmetic.
					JSONArray chaxunArray=jsonObj.optJSONArray("result");//result
					if(chaxunArray!=null&&chaxunArray.length()>0){
						int chaxunLength=chaxunArray.length();
						for (int i = 0; i < chaxunLength; i++) {
							JSONObject chaxunObj=chaxunArray.optJSONObject(i);//拿到JSONArray数组第i个元素
							if(chaxunObj!=null){
								StatisticsBean statisticsBean=new StatisticsBean();
								Iterator<?> shengjiIterator = chaxunObj.keys();
								while(shengjiIterator.hasNext()){
									String key=(String) shengjiIterator.next();
									if(key.equals("zhanshi")){//zhanshi
										String zhanshi=chaxunObj.getString(key);
										statisticsBean.setZhanshi(zhanshi);
									}else if(key.equals("dadianhua")){
										String dadianhua=chaxunObj.getString(key);
										statisticsBean.setDadianhua(dadianhua);
									}else if(key.equals("caidanchakan")){//caidanchakan
										String caidanchakan=chaxunObj.getString(key);
										statisticsBean.setCaidanchakan(caidanchakan);
									}else if(key.equals("shoucang")){//shoucang
										String shoucang=chaxunObj.getString(key);
										statisticsBean.setShoucang(shoucang);
									}
								}
								// One StatisticsBean is added per object element, even when none
								// of the four keys is present.
								allbean.getResult().getStatisticsBean().add(statisticsBean);
							}

						}
					}
				}else if(url.equals(ConstantUtils.Http_url_txt)){
					// Prints the raw reply and then, unlike the other print-only branches, goes on
					// to parse the "result" array into TextBean entries.
					System.out.println("jsonString======发送客服====="+s);
					JSONArray shengjiArray=jsonObj.optJSONArray("result");//result
					if(shengjiArray!=null&&shengjiArray.length()>0){
						int shengjiLength=shengjiArray.length();
						for (int i = 0; i < shengjiLength; i++) {
							JSONObject chaxunObj=shengjiArray.optJSONObject(i);//拿到JSONArray数组第i个元素
							if(chaxunObj!=null){
								TextBean txtBean=new TextBean();
								Iterator<?> shengjiIterator = chaxunObj.keys();
								while(shengjiIterator.hasNext()){
									String key=(String) shengjiIterator.next();
									if(key.equals("tishi")){//tishi
										String tishi=chaxunObj.getString(key);
										txtBean.setTishi(tishi);
									}else if(key.equals("tuiguang")){
										String tuiguang=chaxunObj.getString(key);
										txtBean.setTuiguang(tuiguang);
									}else if(key.equals("about")){//about
										String about=chaxunObj.getString(key);
										txtBean.setAbout(about);
									}else if(key.equals("kefu")){//kefu
										String kefu=chaxunObj.getString(key);
										txtBean.setKefu(kefu);
									}
								}
								// Each text object adds one TextBean with its hint, promotion,
								// about and service fields as present.
								allbean.getResult().getTxtBean().add(txtBean);
							}

						}
					}
				}
			}else if(status!=null&&status.equals("no")){
				String token=jsonObj.optString("token");
				allbean.setToken(token);
				String message=jsonObj.optString("message");//返回所有提示信息
				allbean.setMessage(message);
			}

		} catch (JSONException e) {
			// The error is printed instead of rethrown. Anything stored before the failure, such
			// as status or list entries already added, stays in the returned bean.
			e.printStackTrace();
		}
		}
		// Callers get a bean on every path that does not throw. They should check getStatus before
		// trusting the result lists, since those can be empty or only partly filled.
		return allbean;
	}

}
