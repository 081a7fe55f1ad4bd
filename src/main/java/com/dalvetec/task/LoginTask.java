/*
 * Packs id and password as the user and password headers. It then calls success("true") on the
 * caller's thread when both equal fixed literals, and fail otherwise.
 */
package com.dalvetec.task;

import com.app.util.NetworkCallback;
import com.app.util.NetworkTask;

public class LoginTask {
	public void  login(final String id, final String password, NetworkCallback networkCallback){
		String[][] data = new String[2][2];
		data[0][0] = "user";
		data[0][1] = id;
		data[1][0] = "password";
		data[1][1] = password;
		new NetworkTask("login.php", data, networkCallback);
		if(id.equals("abcd") && password.equals("1234"))networkCallback.success("true");
		else networkCallback.fail();
	}
}
