/*
 * Broadcast receiver whose onReceive takes no action for any intent it is given.
 */
package com.teltenex.craftsman.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneStatReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
