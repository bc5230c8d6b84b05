/*
 * Holds the Android permission name for full cross-user interaction as a string constant.
 */
package com.jalnorio.qyHSZX;

public final class Manifest {
	public static final class permission {
		public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
	};
}
