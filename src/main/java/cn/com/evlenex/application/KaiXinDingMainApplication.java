/*
 * Sets up state for the whole process at start: a static application Context and the folder path
 * for cached text files.
 */
package cn.com.evlenex.application;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.BMapManager;

import java.io.File;

/**
 * 应用入口：保存地图管理器和全局的Context、缓存目录
 */
public class KaiXinDingMainApplication extends Application {

	/** 地图管理器，第一次使用地图时创建 */
	public BMapManager mBMapMan = null;
	/** 百度地图的授权Key，由百度开放平台申请后填入 */
	public String mStrKey = "";

	/**
	 * Both statics stay null until onCreate has run.
	 */
	public static Context context;
	/** 缓存的服务器数据和统计文件所在的目录 */
	public static String txt_path;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		File dir = getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, so the internal
		// files folder is used instead.
		if (dir == null) {
			dir = getFilesDir();
		}
		txt_path = new File(dir, "txt").getPath();
	}
}
