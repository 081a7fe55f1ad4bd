package com.app.util;

public class Log {
	
	public static boolean DEBUG = true;
	public static boolean INFO = true;
	public static boolean ERROR = true;
	public static boolean WARNING = true;
	
	public static final String TAG = "APPLOGS";

	private Log() {
	}

	public static void debug(Object... objs) {
		if(!DEBUG){
			return;
		}
		String msg = formatMessage(objs);
		android.util.Log.d(TAG, formatHeader("DEBUG") + msg);
		if(msg.startsWith("DEBUGLOG") && objs.length > 1){
			android.util.Log.d(TAG, String.valueOf(objs[1]));
		}
	}

	/**
	 * @param objs
	 *        - if only one object comes in, the first object will be put inside
	 *        log, if more than one, the first is put inside other object is put
	 *        in the next line
	 */
	public static void info(Object... objs) {
		if(!INFO){
			return;
		}
		String msg = formatMessage(objs);
		android.util.Log.i(TAG, formatHeader("INFO") + msg);
	}
	
	/**
	 * @param objs
	 *        - if only one object comes in, the first object will be put inside
	 *        log, if more than one, the first is put inside other object is put
	 *        in the next line
	 */
	public static void error(Object... objs) {
		if(!ERROR){
			return;
		}
		String msg = formatMessage(objs);
		android.util.Log.e(TAG, formatHeader("ERROR") + msg);
	}

	private static String formatMessage(Object... objs) {
		if (objs == null || objs.length == 0) {
			return "";
		} else if (objs.length == 1 && objs[0] != null && (!(objs[0] instanceof Throwable))) {
			return objs[0].toString();
		} else {
			StringBuilder str = new StringBuilder();
			boolean needsNewline = false;
			for (Object obj : objs) {
				if (needsNewline) {
					str.append("\n");
				} else {
					needsNewline = true;
				}
				if (obj instanceof Throwable) {
					Throwable t = (Throwable) obj;
					while (t != null) {
						String msg = t.getMessage();
						str.append(t.getClass().getName());
						if(null != msg){
							str.append(": ").append(msg);
						}
						str.append("\n");
						StackTraceElement[] elems = t.getStackTrace();
						for (StackTraceElement elem : elems) {
							str.append("  ").append(elem.toString()).append("\n");
						}
	
						t = t.getCause();
						if(t != null){
							str.append("caused by:\n");
						}
					}
	
				} else if(obj instanceof Class){
					needsNewline = false;
					Class cls = (Class) obj;
					String clsName = cls.getSimpleName();
					if(clsName == null || clsName.length() == 0){
						clsName = cls.getName();
					}
					str.append(clsName).append(": ");
				} else if(obj == null){
					str.append("<null>");
				} else {
					str.append(obj.toString());
				}
			}
			return str.toString();
		}
	}

	private static String formatHeader(String header) {
		return header + " [" + (Thread.currentThread().getName()) + "]: ";
	}
}
