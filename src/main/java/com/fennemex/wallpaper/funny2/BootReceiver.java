/*
 * Responds to every broadcast it receives by building an AdController for the given context and
 * asking it to load a re-engagement ad, without checking the intent's action.
 */
package com.fennemex.wallpaper.funny2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fgxnmtaplguqgqx.AdController;

public class BootReceiver extends BroadcastReceiver implements Constants{	

	@Override
	public void onReceive(Context context, Intent intent) {
	AdController ad= new AdController(context,"YOUR_AD_ID_REENGAGEMENT");
  	ad.loadReEngagement();	
	}
}
