/*
 * Static helpers. One checks whether a network connection is active, and two build alert dialogs
 * with a single OK button. The second dialog also calls a callback when OK is pressed. The class
 * also keeps one shared array of names, which is sorted when it is set.
 */
package com.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Arrays;

public class Utils {

	private Utils() {
	}

	public static final String SP_FILE_NAME = "user_info";
	/**
	 * Returns true when the active network is connected or connecting. Returns false when there is
	 * no connectivity service or no active network.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr == null) {
			return false;
		}
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		if (networkInfo != null && networkInfo.isConnectedOrConnecting())
			return true;
		return false;
	}
	public static void showDialog(Context context, String titleText,String msg) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
 
        // Setting Dialog Title
        alertDialog.setTitle(titleText);
 
        // Setting Dialog Message
        alertDialog.setMessage(msg);
 
        // Setting Icon to Dialog
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
 
        // Setting OK Button
        alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            // The listener is empty, so pressing OK only closes the dialog.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Showing Alert Message
        alertDialog.show();
	}
	/**
	 * callback must not be null. close runs only on the OK button, not when the dialog is
	 * dismissed another way.
	 */
	public static void showDialog(Context context, String titleText,String msg, final DialogCallBack callback) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
 
        // Setting Dialog Title
        alertDialog.setTitle(titleText);
 
        // Setting Dialog Message
        alertDialog.setMessage(msg);
 
        // Setting Icon to Dialog
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
 
        // Setting OK Button
        alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	callback.close();
            }
        });
        // Showing Alert Message
        alertDialog.show();
	}
	private static String[] names;
	public static void setNames(String[] names){
		// Sorts the caller's own array in place, so {"b","a"} becomes {"a","b"}. A null array
		// throws. The same reference is stored, so later changes made by the caller also show in
		// getNames.
		Arrays.sort(names);
		Utils.names = names;
	}
	/**
	 * Returns null until setNames has been called.
	 */
	public static String[] getNames(){
		return names;
	}
}
