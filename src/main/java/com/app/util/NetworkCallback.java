package com.app.util;

/**
 * Receives the answer of a NetworkTask on the main thread.
 */
public interface NetworkCallback {
	void success(String response);

	void fail();
}
