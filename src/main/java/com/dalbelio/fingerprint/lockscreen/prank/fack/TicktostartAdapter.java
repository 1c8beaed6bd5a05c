package com.dalbelio.fingerprint.lockscreen.prank.fack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid of the gift feed's apps: each cell shows the item's icon (from "iconlink") over its "name".
 */
public class TicktostartAdapter extends BaseAdapter {

	private static final HashMap<String, Bitmap> icons = new HashMap<String, Bitmap>();

	private final Handler main = new Handler(Looper.getMainLooper());
	protected final Context context;
	protected final ArrayList<HashMap<String, String>> data;

	public TicktostartAdapter(Context context, ArrayList<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER_HORIZONTAL);
			cell.setPadding(8, 8, 8, 8);
			cell.addView(new ImageView(context), new LinearLayout.LayoutParams(96, 96));
			cell.addView(text(Gravity.CENTER));
		}
		HashMap<String, String> item = data.get(position);
		((ImageView) cell.getChildAt(0)).setImageBitmap(icon(item.get(ScreenSlidePageFragment.KEY_iconlink)));
		((TextView) cell.getChildAt(1)).setText(item.get(ScreenSlidePageFragment.KEY_TITLE));
		return cell;
	}

	protected TextView text(int gravity) {
		TextView text = new TextView(context);
		text.setGravity(gravity);
		text.setTextColor(Color.WHITE);
		return text;
	}

	/**
	 * The picture at url, once fetched and kept. Until then it is null: the fetch runs on a thread
	 * of its own, so a slow network does not hold up the screen, and the views are refreshed when
	 * it is in. A picture that can't be fetched or read stays null and is asked for again later.
	 */
	protected Bitmap icon(final String url) {
		synchronized (icons) {
			if (icons.containsKey(url)) {
				return icons.get(url);
			}
			icons.put(url, null);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					InputStream in = connection.getInputStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
				}
				synchronized (icons) {
					if (bitmap == null) {
						icons.remove(url);
						return;
					}
					icons.put(url, bitmap);
				}
				main.post(new Runnable() {
					@Override
					public void run() {
						notifyDataSetChanged();
					}
				});
			}
		}).start();
		return null;
	}
}
