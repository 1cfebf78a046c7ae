/*
 * Declares the app's custom message permission name as a constant.
 */
package com.garvilor.ycApp;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.garvilor.ycApp.permission.JPUSH_MESSAGE";
	}
}
