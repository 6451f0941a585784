/*
 * Holds app-wide constants: the server root that every parser URL and image folder is built on,
 * default ids, key names and debug image locations, plus helpers that build an album's image
 * folder path and a device id string.
 */
package com.quaravia.cars.utils;

import android.content.Context;

public class Keys {	
	
	public static final String Domain = "http://photos.example";
	public static final String Folder_Name_ImgAlbum = Domain + "/Resource/FileUploads/Photos/Albums/";
	public static final String Folder_Name_ImgStar = Domain + "/Resource/FileUploads/Photos/Stars/";
	public static final String Folder_Name_ImgCat = Domain + "/Resource/FileUploads/Photos/Categories/";
	
	// initialization
	public static final int Default_Sorting_Id = 0;
	public static final int Default_Category_Id = 11;
	public static final int Default_Album_Id = 11;
	
	// ============ constants
	public static final int Max_Page_Scroll = 150;
		
	// Keys
	public static final String Key_LayoutType  = "LayoutSortingIdx";
	public static final String Key_AlbumId  = "Key_TownHallAlbumId";
		
	// debug
	public static final Boolean isDebug = false;
	public static final String Debug_Pic = "http://photos.example/Resource/FileUploads/Photos/debug/lion.jpg";
	public static final String Debug_Thumb= "http://photos.example/Resource/FileUploads/Photos/debug/lion_thumb_w200.jpg";
	
	public static String getFolderPhoto(int albumId)
	{
		// Concatenation runs left to right from a String, so '/' is appended as text; album 7
		// gives Folder_Name_ImgAlbum + "7/".
		return Folder_Name_ImgAlbum + albumId + '/';
	}
	
	public static String getDeviceNumber(Context ctx) {
		// A new factory is built on each call; its UUID is returned as text.
		DeviceUuidFactory uuid = new DeviceUuidFactory(ctx);
		return uuid.getDeviceUuid().toString();
	}
}
