/*
 * Starts an asynchronous POST to getloto.php with the date sent as the sdate header.
 */
package com.dalvetec.task;

import com.app.util.NetworkCallback;
import com.app.util.NetworkTask;

public class GetLotoTask {
	public void  getResult(final String date, NetworkCallback networkCallback){
		String[][] data = new String[1][2];
		data[0][0] = "sdate";
		data[0][1] = date;
		new NetworkTask("getloto.php", data, networkCallback).execute();
	}
}
