/*
 * Base screen for child activities hosted in an ActivityGroup. It sends POST requests on a shared
 * thread pool behind one loading dialog with a timed close, and passes parsed results to the
 * caller's Handler. When the network fails, it falls back to a cached text copy whose file name is
 * an MD5 of the URL and its parameters. Shared failures go to allhandler as codes 100 to 102.
 * Navigation methods swap the parent's container view between children of the parent's
 * LocalActivityManager, using ScreenTAGManager as a stack of tags to return to. Back asks before
 * exiting, and pause or destroy close the dialog and abort recorded requests.
 */
package cn.com.evlenex.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.bean.AllJsonBean;
import cn.com.evlenex.application.KaiXinDingMainApplication;
import cn.com.evlenex.internetrequest.callback.RequestResultCallback;
import cn.com.evlenex.internetrequest.exception.RequestException;
import cn.com.evlenex.internetrequest.handler.AllHttpJsonStringParseHandler;
import cn.com.evlenex.internetrequest.handler.AllHttp_NoInterNer_ParseHandler;
import cn.com.evlenex.internetrequest.httprequest.AsyncHttpPost;
import cn.com.evlenex.internetrequest.httprequest.BaseRequest;
import cn.com.evlenex.internetrequest.threadpool.DefaultThreadPool;
import cn.com.evlenex.internetrequest.utils.RequestParameter;
import cn.com.evlenex.internetrequest.utils.Utils;
import cn.com.evlenex.stack_meneger.ScreenTAGManager;
import cn.com.evlenex.utils.constantutils.ConstantUtils;
import cn.com.evlenex.utils.constantutils.SdcardReadAndWrite;
import cn.com.evlenex.utils.imageloadutils.MD5Utils;
import cn.com.evlenex.utils.sqlite.DbAdapter;

import com.baidu.mapapi.MapActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses must run inside an ActivityGroup whose window has a LinearLayout with id container,
 * because every navigation method casts getParent() and looks that view up.
 */
public class AllActivity_kaixinding extends MapActivity {

	/**
	 * The single loading dialog for this activity; null means none is open. showLoadingDialog
	 * creates it, and hideLoadingDialog dismisses it and resets it to null.
	 */
	private ProgressDialog dialog_loading = null;

	/**
	 * Delay in milliseconds before code 100 is posted to allhandler. If no handler has hidden the
	 * dialog, it closes after 12 seconds.
	 */
	private int loading_time = 12000;

	/**
	 * Requests started through sendHttp_Post_Request, which cancelRequest aborts on pause and
	 * destroy. The request is added to the list of the mContext argument, which may be another
	 * activity.
	 */
	public List<BaseRequest> requestList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so the list already exists when a subclass, after calling
		// super, starts requests.
		requestList = new ArrayList<BaseRequest>();
		super.onCreate(savedInstanceState);
		
	}

	/** 数据请求方法 **************************************************************************************/
	/**
	 * 异步请求
	 * 
	 * @param mContext
	 * @param url
	 * @param parameter
	 * @param finishi_request
	 * @param handler
	 * @param bundle_key
	 */
	public void sendHttp_Post_Request(final AllActivity_kaixinding mContext,
			String url, List<RequestParameter> parameter,
			final int finishi_request, final Handler handler,
			final String bundle_key) {
		// Shown before the request is queued, so the dialog and its 12 second timeout are in place
		// before any reply can arrive. On success the dialog stays open until the caller's handler
		// hides it or the timeout fires.
		showLoadingDialog(mContext);
		AsyncHttpPost asy_httpPost = new AsyncHttpPost(
				new AllHttpJsonStringParseHandler(), url, parameter,
				new RequestResultCallback() {
					// A non-null result is treated as an AllJsonBean and sent to the caller's
					// handler under bundle_key, with what set to finishi_request. A null result
					// goes to allhandler as code 101 with a fixed no-data text.
					@Override
					public void onSuccess(Object obj) {
						// 处理Json对象
						if (obj != null) {
							// 拿到对象
							AllJsonBean alljsonBean = (AllJsonBean) obj;
							Message msg = handler.obtainMessage();
							Bundle bundle = msg.getData();
							bundle.putSerializable(bundle_key, alljsonBean);
							msg.setData(bundle);
							msg.what = finishi_request;
							handler.sendMessage(msg);
						} else {
							Message msg = allhandler.obtainMessage();
							Bundle bundle = msg.getData();
							bundle.putString(
									ConstantUtils.Bundlekey_fail_http_get,
									"暂无数据");
							msg.setData(bundle);
							msg.what = 101;
							allhandler.sendMessage(msg);
						}
					}

					@Override
					public void onFail(RequestException e) {
						// Code 9 takes the offline path. The cache file name is the MD5 of the URL
						// plus its parameters, so equal URLs with equal parameters map to the same
						// file.
						if (e.code == 9) {// 说明：网络异常
							// 先在本地读取文件，若读取到数据则进行解析，若无则通知无网络
							String file_url_and_paramer_name = getStringFileName(
									url, parameter);
							String md5_url = MD5Utils
									.getMd5Value(file_url_and_paramer_name);
							boolean b = SdcardReadAndWrite.isExitsFileName(
									md5_url, ".txt",
									KaiXinDingMainApplication.txt_path);
							// A cached copy is parsed together with the URL and delivered exactly
							// like a live success: same handler, same key, same what value.
							if (b) {// 说明：本地有该url文件存在，可能直接取出必要变量的值
								String jsonString = SdcardReadAndWrite
										.readStringFromSdCard(
												KaiXinDingMainApplication.txt_path,
												md5_url, ".txt");
								AllJsonBean allbean = AllHttp_NoInterNer_ParseHandler
										.handle_localjsonString(url,
												jsonString);

								Message msg = handler.obtainMessage();
								Bundle bundle = msg.getData();
								bundle.putSerializable(bundle_key, allbean);
								msg.setData(bundle);
								msg.what = finishi_request;
								handler.sendMessage(msg);
							}else{//说明：本地无存储
								// No cached copy gives code 102, with the MD5 name in the bundle.
								// Case 102 of allhandler shows a fixed toast and does not read
								// that name.
								Message msg = allhandler.obtainMessage();
								Bundle bundle_nointernet = msg.getData();
								bundle_nointernet.putString(ConstantUtils.Bundlekey_fail_nointernet, md5_url);
								msg.setData(bundle_nointernet);
								msg.what = 102;
								allhandler.sendMessage(msg);
							}

						} else {// 其他异常

							System.out.println("Post==其他异常========="
									+ e.getMessage());

							// Any other failure sends the exception message as code 101.
							Message msg = allhandler.obtainMessage();
							Bundle bundle = msg.getData();
							bundle.putString(
									ConstantUtils.Bundlekey_fail_http_get,
									e.getMessage());
							msg.setData(bundle);
							msg.what = 101;
							allhandler.sendMessage(msg);

						}
					}

					// 辅助函数，生成url
					private String getStringFileName(String url,
							List<RequestParameter> parameter) {
						// Builds the cache key. Each parameter becomes name=value, the parts are
						// joined with &, and the result is appended to the URL after another &,
						// whether or not the URL already has a query. jingdu and weidu add only
						// their names, so their values never change the key. Example: url u with
						// id=5 and jingdu=120.1 gives u&id=5&jingdu, when encode leaves these
						// characters unchanged. A null or empty list returns the URL as it is.
						if (parameter != null && parameter.size() != 0) {
							if (parameter != null && parameter.size() > 0) {
								StringBuilder bulider = new StringBuilder();
								for (RequestParameter p : parameter) {
									if (bulider.length() != 0) {
										bulider.append("&");
									}
									if (p.getName().equals("jingdu")
											|| p.getName().equals("weidu")) {
										bulider.append(Utils.encode(p
												.getName()));
									} else {
										bulider.append(Utils.encode(p.getName()));
										bulider.append("=");
										bulider.append(Utils.encode(p
												.getValue()));
									}

								}
								url = url + "&" + bulider.toString();
							}
						}

						return url;
					}
				});
		// Queued on the shared pool, then recorded in mContext's list so that activity's pause or
		// destroy aborts it.
		DefaultThreadPool.getInstance().execute(asy_httpPost);
		mContext.requestList.add(asy_httpPost);
	}

	/**
	 * Shared codes: 100 is the loading timeout, 101 a failure whose text is under
	 * Bundlekey_fail_http_get, 102 no network and no cached copy. Every code hides the loading
	 * dialog, and hiding it drops the pending timeout.
	 */
	public Handler allhandler = new Handler() {
		public void handleMessage(Message msg) {
			int what = msg.what;
			Bundle bundle = msg.getData();
			switch (what) {
			case 100:// 加载超时
				hideLoadingDialog();

				break;
			case 101:
				hideLoadingDialog();
				String speak = bundle
						.getString(ConstantUtils.Bundlekey_fail_http_get);
				// A null or empty text, or the literal string null, falls back to the fixed
				// no-data toast.
				if (speak != null && speak.length() > 0
						&& !speak.equals("null")) {
					Toast.makeText(AllActivity_kaixinding.this, speak,
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(AllActivity_kaixinding.this, "暂无数据",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 102:// 无网络且本地无存储
				hideLoadingDialog();
				Toast.makeText(AllActivity_kaixinding.this, "网络异常，暂无数据",
						Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};

	@SuppressWarnings("deprecation")
	public void hideLoadingDialog() {
		// Removing code 100 first stops a timeout armed for this dialog from firing later and
		// closing a dialog opened by a later request.
		allhandler.removeMessages(100);
		if (dialog_loading != null) {
			if (dialog_loading.isShowing()) {
				dialog_loading.dismiss();
			}
			dialog_loading = null;
		}
	}

	@SuppressWarnings("deprecation")
	public void showLoadingDialog(Context activity) {
		// With no dialog, one is built and shown and its timeout armed. With a dialog still
		// showing, the call does nothing, so overlapping requests share one dialog and the first
		// timeout. A dialog that exists but is not showing, for example after back cancelled it,
		// is replaced by a new one with a fresh timeout.
		if (dialog_loading == null) {
			dialog_loading = new ProgressDialog(activity);
			// 设置进度条风格，风格为圆形旋转
			dialog_loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// 设置ProgressDialog 标题
			dialog_loading.setTitle("请稍等....");
			// 设置ProgressDialog提示信息
			dialog_loading.setMessage("正在加载中....");
			// 设置ProgressDialog 标题图标
			dialog_loading.setIcon(android.R.drawable.ic_dialog_alert);
			// 设置ProgressDialog 的进度条是否不明确
			dialog_loading.setIndeterminate(false);
			// 设置此对话框是否可以用“返回键”取消
			dialog_loading.setCancelable(true);
			// 显示ProgressDialog
			dialog_loading.show();
			allhandler.sendEmptyMessageDelayed(100, loading_time);
		} else if (!dialog_loading.isShowing()) {
			dialog_loading = null;
			dialog_loading = new ProgressDialog(activity);
			// 设置进度条风格，风格为圆形旋转
			dialog_loading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// 设置ProgressDialog 标题
			dialog_loading.setTitle("请稍等....");
			// 设置ProgressDialog提示信息
			dialog_loading.setMessage("正在加载中....");
			// 设置ProgressDialog 标题图标
			dialog_loading.setIcon(android.R.drawable.ic_dialog_alert);
			// 设置ProgressDialog 的进度条是否不明确
			dialog_loading.setIndeterminate(false);
			// 设置此对话框是否可以用“返回键”取消
			dialog_loading.setCancelable(true);
			// 显示ProgressDialog
			dialog_loading.show();
			allhandler.sendEmptyMessageDelayed(100, loading_time);
		}
	}

	/***************************************************************************************************/
	/** 头布局变换方法 **************************************************************************************/

	/**
	 * 
	 * @param activity
	 *            当前界面
	 * @param tag
	 *            下一级界面的id
	 * @param cls
	 *            下一界面的类
	 * @param bundle
	 *            下一界面传递的数据
	 */
	public void buruzhan_DontSaveCurrentActivity(
			final AllActivity_kaixinding activity, String tag, Class<?> cls,
			Bundle bundle) {
		LocalActivityManager localmanager = ((ActivityGroup) activity
				.getParent()).getLocalActivityManager();

		// The current child is destroyed only when its tag is not on the stack; a tag on the stack
		// marks a screen that the chuzhan methods can return to, so it is kept.
		boolean isexits = ScreenTAGManager.getScreenManager().isExitsTAG(
				localmanager.getCurrentId());

		if (!isexits) {
			hideLoadingDialog();// 销毁对话框
			// destroyActivity finishes the child, and the reflection step then removes the entry
			// under getCurrentId() from the manager's private mActivities map. Any reflection
			// failure is only printed, and navigation continues.
			localmanager.destroyActivity(localmanager.getCurrentId(), true);
			try {
				Field mActivitiesField = localmanager.getClass()
						.getDeclaredField("mActivities");
				mActivitiesField.setAccessible(true);
				@SuppressWarnings("unchecked")
				Map<String, Object> mActivities = (Map<String, Object>) mActivitiesField
						.get(localmanager);
				mActivities.remove(localmanager.getCurrentId());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}

		final LinearLayout container = (LinearLayout) (((ActivityGroup) this
				.getParent())).getWindow().findViewById(R.id.container);
		// The new child's decor view replaces whatever the parent's container held; startActivity
		// returns the child's window for that.
		container.removeAllViews();
		Intent intent = new Intent(activity.getApplicationContext(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		Window subActivity = localmanager.startActivity(tag, intent);

		container.addView(subActivity.getDecorView());
	}

	public void ruzhan_NotSaveCurrentActivity(final AllActivity_kaixinding activity,
			String tag, Class<?> cls, Bundle bundle) {
		// Same steps as buruzhan_DontSaveCurrentActivity: destroy the current child unless its tag
		// is on the stack, then show cls under tag in the container.
		LocalActivityManager localmanager = ((ActivityGroup) activity
				.getParent()).getLocalActivityManager();

		boolean isexits = ScreenTAGManager.getScreenManager().isExitsTAG(
				localmanager.getCurrentId());

		if (!isexits) {
			hideLoadingDialog();// 销毁对话框
			localmanager.destroyActivity(localmanager.getCurrentId(), true);
			try {
				Field mActivitiesField = localmanager.getClass()
						.getDeclaredField("mActivities");
				mActivitiesField.setAccessible(true);
				@SuppressWarnings("unchecked")
				Map<String, Object> mActivities = (Map<String, Object>) mActivitiesField
						.get(localmanager);
				mActivities.remove(localmanager.getCurrentId());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}

		final LinearLayout container = (LinearLayout) (((ActivityGroup) this
				.getParent())).getWindow().findViewById(R.id.container);
		container.removeAllViews();
		Intent intent = new Intent(activity.getApplicationContext(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		Window subActivity = localmanager.startActivity(tag, intent);

		container.addView(subActivity.getDecorView());

	}

	public void ruzhan_SaveCurrentActivity(final AllActivity_kaixinding activity,
			String tag, Class<?> cls, Bundle bundle) {

		LocalActivityManager localmanager = ((ActivityGroup) activity
				.getParent()).getLocalActivityManager();

		String currentTAG = localmanager.getCurrentId();
		// The current tag is pushed before switching so the chuzhan methods can read it back and
		// return. The current child is not destroyed and stays in the manager.
		ScreenTAGManager.getScreenManager().pushStringTAG(currentTAG);

		View act_view = activity.getWindow().getDecorView();
		// The outgoing view gets the exit animation and the incoming view gets the enter animation
		// before it is added.
		Animation hyperspaceJump_act_view = AnimationUtils.loadAnimation(
				activity, R.anim.anim_exit);
		act_view.startAnimation(hyperspaceJump_act_view);

		final LinearLayout container = (LinearLayout) (((ActivityGroup) this
				.getParent())).getWindow().findViewById(R.id.container);
		container.removeAllViews();
		Intent intent = new Intent(activity.getApplicationContext(), cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		Window subActivity = localmanager.startActivity(tag, intent);
		View view = subActivity.getDecorView();
		Animation hyperspaceJump = AnimationUtils.loadAnimation(activity,
				R.anim.anim_enter);
		view.startAnimation(hyperspaceJump);

		container.addView(view);
	}

	/*** 页面跳转是否更新某些值 ********************************************************************************/
	/**
	 * 
	 * @param activity
	 *            当前界面
	 * @param bundle
	 *            传递的可能用的值
	 */
	public void chuzhan_GengXinMuBiaoActivity(
			final AllActivity_kaixinding activity, Bundle bundle) {
		LocalActivityManager localmanager = ((ActivityGroup) activity
				.getParent()).getLocalActivityManager();

		// The target is the tag ScreenTAGManager reports as current, such as one pushed by
		// ruzhan_SaveCurrentActivity. It is read before popping, so it names the screen to return
		// to, not the one being left. When no tag is returned, nothing happens.
		String mubiaoTAG = ScreenTAGManager.getScreenManager()
				.currentStringTAG();

		if (mubiaoTAG != null) {
			System.out.println("上一级tag=====" + mubiaoTAG + "   ==="
					+ localmanager.getCurrentId());
			// The cast requires the target to be an AllActivity_kaixinding. A null lookup only
			// prints a line and leaves the current screen in place.
			AllActivity_kaixinding acti = (AllActivity_kaixinding) localmanager
					.getActivity(mubiaoTAG);

			if (acti != null) {
				// With any tag on the stack, the top tag is popped, and the current child is
				// destroyed and removed from mActivities as in the forward methods.
				if (ScreenTAGManager.getScreenManager().getStackSize() > 0) {
					ScreenTAGManager.getScreenManager().popStringTAG();
					// 销毁自身界面
					localmanager.destroyActivity(localmanager.getCurrentId(),
							true);

					try {
						Field mActivitiesField = localmanager.getClass()
								.getDeclaredField("mActivities");
						mActivitiesField.setAccessible(true);
						@SuppressWarnings("unchecked")
						Map<String, Object> mActivities = (Map<String, Object>) mActivitiesField
								.get(localmanager);
						mActivities.remove(localmanager.getCurrentId());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					}
				}

				// 更换界面
				View act_view = activity.getWindow().getDecorView();
				Animation hyperspaceJump_act_view = AnimationUtils
						.loadAnimation(activity, R.anim.anim_exit);
				act_view.startAnimation(hyperspaceJump_act_view);

				final LinearLayout container = (LinearLayout) (((ActivityGroup) this
						.getParent())).getWindow().findViewById(R.id.container);
				container.removeAllViews();
				// The target is started again under its own tag with an intent of its class. The
				// intent carries the com.mysecure.lastpage extra and any bundle, so the caller's
				// values reach it.
				Intent intent = new Intent(activity.getApplicationContext(),
						acti.getClass());
				intent.putExtra("com.mysecure.lastpage", "SECURECODE");
				if (bundle != null) {
					intent.putExtras(bundle);
				}
				Window subActivity = localmanager.startActivity(mubiaoTAG,
						intent);
				View view = subActivity.getDecorView();
				Animation hyperspaceJump = AnimationUtils.loadAnimation(
						activity, R.anim.anim_enter);
				view.startAnimation(hyperspaceJump);

				container.addView(view);
			} else {
				System.out.println("activity为空");
			}

		}
	}

	public void chuzhan_BuGengXinMuBiaoActivity(
			final AllActivity_kaixinding activity) {
		LocalActivityManager localmanager = ((ActivityGroup) activity
				.getParent()).getLocalActivityManager();

		// Returns to the current stack tag like chuzhan_GengXinMuBiaoActivity, but passes no
		// extras and plays no animation.
		String mubiaoTAG = ScreenTAGManager.getScreenManager()
				.currentStringTAG();

		if (mubiaoTAG != null) {
			System.out.println("上一级tag?????=====" + mubiaoTAG + "   ==="
					+ localmanager.getCurrentId());
			AllActivity_kaixinding acti = (AllActivity_kaixinding) localmanager
					.getActivity(mubiaoTAG);

			if (acti != null) {
				// Pops and destroys only when the stack holds more than one tag. Example: with one
				// tag, size 1 fails the check, so the tag stays and the current child is not
				// destroyed, yet the target is still shown. With two tags, the top is popped and
				// the current child destroyed.
				if (ScreenTAGManager.getScreenManager().getStackSize() > 1) {
					ScreenTAGManager.getScreenManager().popStringTAG();
					// 销毁自身界面
					hideLoadingDialog();
					localmanager.destroyActivity(localmanager.getCurrentId(),
							true);
					try {
						Field mActivitiesField = localmanager.getClass()
								.getDeclaredField("mActivities");
						mActivitiesField.setAccessible(true);
						@SuppressWarnings("unchecked")
						Map<String, Object> mActivities = (Map<String, Object>) mActivitiesField
								.get(localmanager);
						mActivities.remove(localmanager.getCurrentId());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (NoSuchFieldException e) {
						e.printStackTrace();
					}
				}

				// 更换界面
				final LinearLayout container = (LinearLayout) (((ActivityGroup) this
						.getParent())).getWindow().findViewById(R.id.container);
				container.removeAllViews();
				Intent intent = new Intent(activity.getApplicationContext(),
						acti.getClass());
				Window subActivity = localmanager.startActivity(mubiaoTAG,
						intent);

				container.addView(subActivity.getDecorView());
			}

		}
	}

	/**
	 * @Remark 设置（强制）竖屏
	 * @category 设置（强制）竖屏
	 */
	public void setShuPing() {
		// 设置竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and opens the exit prompt. Other keys are passed to super,
		// but false is returned whatever super reports.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doExit();
			return true;
		} else {
			super.onKeyDown(keyCode, event);
			return false;
		}
	}

	// 按back键弹出退出确认对话框
	private void doExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("是否退出程序?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//保存统计
				DbAdapter db = new DbAdapter(AllActivity_kaixinding.this);
				// Statistics for ConstantUtils.token are written to tongji.txt under txt_path and
				// cleared from the database. They are then posted as one parameter with an empty
				// name.
				String tongjiJson = db.getTongJiJsonString(ConstantUtils.token);
				SdcardReadAndWrite.saveTextInfoFile_bujiami("tongji",
						".txt",
						KaiXinDingMainApplication.txt_path, tongjiJson);
				db.deleteTongjiFromTables();
				db.close();
				List<RequestParameter> parameter = new ArrayList<RequestParameter>();
				parameter.add(new RequestParameter("", tongjiJson));
				// The post is queued, and the process is killed right after without waiting for a
				// reply. allhandler has no case for code 16.
				sendHttp_Post_Request(
						AllActivity_kaixinding.this,
						ConstantUtils.Http_url_tongji,
						parameter,
						16,
						allhandler, ConstantUtils.Bundlekey_tongji);
				dialog.dismiss();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	protected void onPause() {
		// Closing the dialog also drops its pending timeout; recorded requests are then aborted.
		hideLoadingDialog();
		cancelRequest();

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		hideLoadingDialog();
		cancelRequest();
		super.onDestroy();
	}

	/**
	 * 取消所有的网络请求
	 */
	private void cancelRequest() {
		if (requestList != null && requestList.size() > 0) {
			// Iterates over a copy so that removing from requestList inside the loop is allowed.
			// Requests whose getRequest() is null stay in the list. When abort throws
			// UnsupportedOperationException, the remove is skipped and that request also stays.
			for (BaseRequest request : new ArrayList<BaseRequest>(requestList)) {
				if (request.getRequest() != null) {
					try {
						request.getRequest().abort();
						requestList.remove(request);
						Log.d("netlib", "netlib ,onDestroy request to  "
								+ request.getRequest().getURI()
								+ "  is removed");
					} catch (UnsupportedOperationException e) {
					}
				}
			}
		}
	}

	/**
	 * Lets other code post the shared codes 100 to 102 to this activity.
	 */
	public Handler getAllHandler() {
		return this.allhandler;
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
}
