/*
 * Holds shared static link strings for the ad network code and a connectivity check that asks the
 * system ConnectivityManager for the active network.
 */
package com.zalvabex.adview.adnetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global {
	
		public static String moreapplink="https://play.google.com/store/apps/developer?id=Sample+Developer";
		public static String applink="https://play.google.com/store/apps/details?id=";
		public static String HelptodeveloperURL="http://ads.example/lockscreen/helptodev.xml";
		public static String TicktostartURL="http://ads.example/lockscreen/ticktostart.xml";
		public static String GIFT_URL="http://ads.example/lockscreen/gifturl.xml";
		
		/**
		 * link1 to link5 all start with the same value; being public and non-final, other code may
		 * reassign them at run time.
		 */
		public static String link1="playstore.com"; 
		public static String link2="playstore.com"; 
		public static String link3="playstore.com"; 
		public static String link4="playstore.com"; 
		public static String link5="playstore.com"; 
	
	//tmpBitmap
	public static Bitmap tmpbitmap=null;
	
	/**
	 * Returns true while the active network is connected or still connecting; with no active
	 * network, getActiveNetworkInfo gives null and the result is false.
	 */
	public static boolean isNetworkConnected(Context c) {	    
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

}
