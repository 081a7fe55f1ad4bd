/*
 * Runs DatabaseConnection.getData on the AsyncTask background thread and keeps the reply in a
 * field. onPostExecute then runs on the UI thread and hands that reply to the callback's success,
 * or calls fail.
 */
package com.app.util;

import android.os.AsyncTask;

import com.app.sync.DatabaseConnection;

public class NetworkTask extends
		AsyncTask<String, String, String> {

	private String page;
	private String [][]data;
	private String response;
	NetworkCallback networkCallback;
	boolean result;

	public NetworkTask(String page, String [][]data, NetworkCallback networkCallback){
		this.page = page;
		this.data = data;
		this.networkCallback = networkCallback;
		result = true;
	}

	/**
	 * Before starting background thread
	 * */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Fetches the page from the server in the background
	 * */
	@Override
	protected String doInBackground(String... args) {
		try {
			response = DatabaseConnection.getData(page, data);
		} catch (Exception e) {
			result = false;
		}
		return null;
	}
	/**
	 * After completing background task
	 * **/
	@Override
	protected void onPostExecute(String unused) {
		// getData catches its own exceptions and returns "", so a failed request usually reaches
		// success with an empty string rather than fail.
		if(result)networkCallback.success(response);
		else networkCallback.fail();
	}
}
