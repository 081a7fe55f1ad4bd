/*
 * Sends an HTTP POST to a fixed server base joined with a page name and returns the reply body as
 * text. Each key/value pair in val goes out as a request header, not in the body. Any exception is
 * printed and the method returns the text read so far, or an empty string.
 */
package com.app.sync;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DatabaseConnection{
	public static String weburl="http://203.0.113.10/";
	public static String getData(String page, String[][] val) {
		String str="";
		try{
			page=weburl+page;
			// Only spaces are encoded, so "get loto.php" becomes "get%20loto.php"; other unsafe
			// characters pass through unchanged.
			page=page.replace(" ", "%20");
			URL url = new URL(page);
			HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			connection.setRequestMethod("POST");
			if(val!=null)
				for (int i=0; i<val.length; i++)
					connection.setRequestProperty(val[i][0], val[i][1]);
			// Opening and closing an empty output stream sends a POST with no body before the
			// reply is read.
			connection.setDoOutput(true);
			DataOutputStream output = new DataOutputStream(connection.getOutputStream());
			output.flush();
			output.close();
			str = convertStreamToString(connection.getInputStream());
			// Drops the final newline that convertStreamToString adds after every line, so "ok"
			// comes back as "ok". An empty reply throws here, and the method returns "".
			str = str.substring(0, str.length()-1);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return str;	
	}
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
