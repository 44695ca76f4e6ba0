/*
 * Shows a web page in a WebView and displays a spinner dialog while each page loads. onCreate
 * binds the views, configures the WebView and then loads the address built from two ConstantUtils
 * values. webViewDoing creates pd, so it must run before the first loadurl call. loadurl posts
 * message 0 to handler, which shows pd, and the chrome client posts message 1 at full progress,
 * which hides it. The back button and the back key both leave through ConfirmExit.
 */
package cn.com.evlenex.activity;

import android.app.ProgressDialog;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import cn.com.evlenex.utils.constantutils.ConstantUtils;

/**
 * @描述 分享网页
 */
public class WebViewFenXaingActivity extends AllActivity_kaixinding {
	private String Tag = "";

	public WebView webView;
	public Button btn_back;
	public ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tag is assigned before super.onCreate runs, so it already holds this page's constant
		// during the base class setup.
		Tag = ConstantUtils.Tag_WebViewFenXaingActivity;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewfenxiang);
		initentView();
		webViewDoing();
		loadurl(webView, ConstantUtils.Http_web_FengXiang
				+ ConstantUtils.content);
	}

	/**
	 * 初始化view集合
	 */
	public void initentView() {
		webView = (WebView) findViewById(R.id.webview_webviewfenxiang);
		btn_back = (Button) findViewById(R.id.button_back_webviewfenxiang);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ConfirmExit();
			}
		});
	}

	/**
	 * webview加载网页设置
	 */
	public void webViewDoing() {

		webView.getSettings().setJavaScriptEnabled(true); // 设置浏览器可以使用js
		webView.setScrollBarStyle(0); // 滚动条样式
		webView.requestFocus(View.FOCUS_DOWN);
		webView.getSettings().setBuiltInZoomControls(true); // 加载缩放控件

		// 加载web资源
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Cancelling stops the load on any certificate error, so such a page is not shown.
				handler.cancel();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is routed through loadurl, so each new page shows the dialog again;
				// returning true tells the WebView the app has handled the navigation.
				loadurl(view, url);
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Only progress 100 hides the dialog; intermediate values leave it showing.
				if (newProgress == 100) {
					handler.sendEmptyMessage(1);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		// pd is shared by the handler and ConfirmExit, so it must exist before any message 0 or 1
		// is handled.
		pd = new ProgressDialog(this);
		// 设置为圆形进度条
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置提示文字
		pd.setMessage("数据载入中，请稍候！");
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the UI thread, so dialog calls run there; what values other than 0 and 1 are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					pd.show();
					break;
				case 1:
					// hide keeps the dialog for the next page, while ConfirmExit uses dismiss.
					pd.hide();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling does not run and
		// ConfirmExit decides where to go.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ConfirmExit();// 按返回键后的动作
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 返回上一界面
	 */
	public void ConfirmExit() {
		// The dialog is dismissed before navigating away, so it is not left on the screen that is
		// closing.
		pd.dismiss();
		chuzhan_GengXinMuBiaoActivity(this,null); 
	}

	public void loadurl(final WebView view, final String url) {
		// The worker thread only posts work: message 0 goes to handler, and loadUrl runs on the UI
		// thread through runOnUiThread.
		new Thread() {
			public void run() {
				// The show message is queued before loadUrl, so the dialog is requested before
				// loading starts. A WebView is only used on the UI thread.
				handler.sendEmptyMessage(0);
				runOnUiThread(new Runnable() {
					public void run() {
						view.loadUrl(url);
					}
				});
				// This print runs on the worker thread and may come before or after the page
				// starts loading.
				System.out.println("url--thread" + url);
			}
		}.start();
	}

}
