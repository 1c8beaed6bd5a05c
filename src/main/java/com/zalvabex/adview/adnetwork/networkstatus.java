/*
 * Reports whether a Wi-Fi or mobile network is active, through one shared instance whose connected
 * flag is reset on each call. getInstance stores the given context in a static field and returns
 * that instance; isOnline uses its own argument instead.
 */
package com.zalvabex.adview.adnetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class networkstatus {
	private static networkstatus instance = new networkstatus();
	
	static Context context;
	ConnectivityManager connectivityManager;
	boolean connected = false;
	public static networkstatus getInstance(Context ctx) {
		context = ctx;
		return instance;	
	}


	public Boolean isOnline(Context con) {
		
		 // Reset first so an earlier true result cannot carry over when no matching network is
		 // found or an exception is thrown.
		 connected = false;
		 try { 
			    connectivityManager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
		

			    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
			    if (netInfo != null){

			    	// Only Wi-Fi and mobile types set the flag; any other network type leaves it
			    	// false even when connected.
			    	if (netInfo.getType() == ConnectivityManager.TYPE_WIFI && netInfo.isConnectedOrConnecting()) {
			        	connected = true;
			        }
			        if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE && netInfo.isConnectedOrConnecting()) {
			        	connected = true;
			        }

			    }
		   }
		   catch(Exception e){
			   
			  // Any exception, including one from a null ConnectivityManager, is logged, and the
			  // method then returns false.
			  System.out.println("CheckConnectivity Exception: " + e.getMessage());
			  Log.v("connectivity", e.toString());
		    
		  }
		 return connected;
	}

	

}
