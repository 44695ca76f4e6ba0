/*
 * Shows one page of brand images in a grid, and the page is cut from the full list when the
 * adapter is built. Each cell loads its picture through SimpleImageLoader from a URL built on
 * HttpUrl_url_index. When pic is missing, the cell uses a bundled drawable instead.
 */
package cn.com.evlenex.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.evlenex.activity.AllActivity_kaixinding;
import cn.com.evlenex.activity.R;
import cn.com.evlenex.activity.bean.PinPai_content;
import cn.com.evlenex.utils.constantutils.ConstantUtils;
import cn.com.evlenex.utils.imageloadutils.SimpleImageLoader;

import java.util.ArrayList;

public class HomePage_GridAdapter extends BaseAdapter {
	private ArrayList<PinPai_content> bean = null;
	private AllActivity_kaixinding context;
	/**
	 * Each page shows at most 15 cells.
	 */
	public static final int APP_PAGE_SIZE = 15;

	public HomePage_GridAdapter(AllActivity_kaixinding context,
			ArrayList<PinPai_content> allbean, int page) {
		bean = new ArrayList<PinPai_content>();
		this.context = context;
		// Example: page 2 with 40 items copies indexes 30 to 39, giving 10 cells. A page past the
		// end copies nothing, and getCount returns 0.
		for (int i = page * APP_PAGE_SIZE, iEnd = i + APP_PAGE_SIZE; i < allbean
				.size() && i < iEnd; i++) {
			bean.add(allbean.get(i));
		}
	}

	public int getCount() {
		return bean != null && bean.size() > 0 ? bean.size() : 0;
	}

	public Object getItem(int position) {
		return bean.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.homepage_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.ImageView_homepage_item);
		
		PinPai_content mbean = bean.get(position);
		String pic = mbean.getPic();
		// A null, empty or literal "null" pic falls back to the bundled image.
		if (pic != null && pic.length() > 0 && !pic.equals("null")) {
			String url = ConstantUtils.HttpUrl_url_index + pic;
			SimpleImageLoader.showImage(imageView, url);
		} else {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.weiduomei);
			imageView.setImageBitmap(bitmap);
		}

		return view;
	}
}
