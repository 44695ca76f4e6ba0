/*
 * Downloads an image on the shared five-thread pool, decodes it and hands it to the ImageView on
 * the view's own thread. Nothing is cached, so each call makes a new download.
 */
package cn.com.evlenex.utils.imageloadutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.com.evlenex.internetrequest.threadpool.DefaultThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在后台线程下载图片，下载成功后在主线程显示到ImageView
 */
public class SimpleImageLoader {

	public static void showImage(final ImageView imageView, final String url) {
		DefaultThreadPool.getInstance().execute(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
					in.close();
					conn.disconnect();
					byte[] data = out.toByteArray();
					// decodeByteArray returns null for bytes it cannot decode, and in that case
					// the view is left as it was.
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					if (bitmap != null) {
						// post runs the Runnable on the thread that owns the view, which is the
						// only thread allowed to change it.
						imageView.post(new Runnable() {
							public void run() {
								imageView.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					// Any failure, from the network or the decoding, is only printed, and the view
					// keeps its current image.
					System.out.println("图片加载失败：" + url + " " + e);
				}
			}
		});
	}
}
