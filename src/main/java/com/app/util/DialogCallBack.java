package com.app.util;

/**
 * Told when the user presses OK on a dialog from Utils.showDialog.
 */
public interface DialogCallBack {
	void close();
}
