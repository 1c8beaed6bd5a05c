package com.zalvabex.adview.adnetwork;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.dalbelio.fingerprint.lockscreen.prank.fack.Act_Change_Main_Background;
import com.dalbelio.fingerprint.lockscreen.prank.fack.R;
import com.dalbelio.fingerprint.lockscreen.prank.fack.Setting_Main_Ads_Adapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The developers' list: the apps of the feed at Global.HelptodeveloperURL, which each caller sets
 * just before starting this screen. Choosing one opens its Applink.
 */
public class HelpTODevelopersActivity extends Activity {

	static final String KEY_item = "item";
	static final String KEY_TITLE = "name";
	static final String KEY_Applink = "Applink";
	static final String KEY_iconlink = "iconlink";
	static final String KEY_description = "description";

	private final ArrayList<HashMap<String, String>> appsList = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adview_list_layout);
		Act_Change_Main_Background.showBackground(getWindow().getDecorView());

		ListView list = (ListView) findViewById(R.id.gridView1);
		final Setting_Main_Ads_Adapter adapter = new Setting_Main_Ads_Adapter(this, appsList);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openLink(appsList.get(position).get(KEY_Applink));
			}
		});

		// The feed is read on a thread of its own, so a slow network does not hold up the screen;
		// the list shows its apps once it is in.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
				XMLParser parser = new XMLParser();
				Document doc = parser.getDomElement(parser.getXmlFromUrl(Global.HelptodeveloperURL));
				if (doc != null) {
					NodeList nl = doc.getElementsByTagName(KEY_item);
					for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));
						map.put(KEY_Applink, parser.getValue(e, KEY_Applink));
						map.put(KEY_iconlink, parser.getValue(e, KEY_iconlink));
						map.put(KEY_description, parser.getValue(e, KEY_description));
						items.add(map);
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						appsList.addAll(items);
						adapter.notifyDataSetChanged();
					}
				});
			}
		}).start();
	}

	/**
	 * Opens link; a market link that nothing opens is tried again as its store web page.
	 */
	private void openLink(String link) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (Exception e) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.replace("market://details?id=",
						"https://play.google.com/store/apps/details?id="))));
			} catch (Exception e2) {
				Toast.makeText(this, "Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
			}
		}
	}
}
