/*
 * Fetches album data from the server's PhotoApi endpoints. Each method builds name–value
 * parameters and sends them with HttpHelper.makeServiceCall: GET for lists and details, POST for
 * vote and favorite. Gson then decodes the JSON body into APIResponse. List methods return the
 * response's AlbumList, or a new empty list when that list is absent or any step throws. The other
 * methods return the whole APIResponse, or null on failure. Exceptions are only logged under tag
 * and never rethrown.
 */
package com.quaravia.cars.parser;

import android.util.Log;

import com.quaravia.cars.models.APIResponse;
import com.quaravia.cars.models.Album;
import com.quaravia.cars.utils.Keys;
import com.quaravia.lib.helper.HttpHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AlbumParser {	
	final static String tag = "quaravia";

	/**
	 * Unpaged albums of one category.
	 */
	public static List<Album> getListAlbumByCatId(int catId){
		String url = Keys.Domain + "/PhotoApi/getListAlbumsByCatId";
		List<Album> list = new ArrayList<Album>();

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("catId", "" + catId));

			Gson gson = new Gson();
			
			String json = HttpHelper.makeServiceCall(url,
					HttpHelper.GET, nameValuePairs);

			// Gson returns null for a null body; rs.AlbumList then throws NullPointerException,
			// which the catch turns into an empty list.
			APIResponse rs = gson.fromJson(json, APIResponse.class);

			// The result is assigned only when non-null, so callers always get a list and never
			// null.
			if (rs.AlbumList != null)
				list = rs.AlbumList;
		} catch (Exception ex) {
			Log.v(tag, "AlbumParser.getListAlbumByCatId(): " + ex.toString());
		}

		return list;
	}

	/**
	 * All albums, a page at a time, in the given sort order; the categoryId sent is a fixed value,
	 * not an argument.
	 */
	public static List<Album> getListAlbumAll(int sortType, int pageIndex, int pageSize){		
		List<Album> list = new ArrayList<Album>();

		try {			
			String url = Keys.Domain + "/PhotoApi/getListAlbumByAll";
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("sortType", "" + sortType));
			nameValuePairs.add(new BasicNameValuePair("pageIndex", "" + pageIndex));
			nameValuePairs.add(new BasicNameValuePair("pageSize", "" + pageSize));
			nameValuePairs.add(new BasicNameValuePair("categoryId", "" + 10));
			
			String json = HttpHelper.makeServiceCall(url,
					HttpHelper.GET, nameValuePairs);
			
			Gson gson = new Gson();
			APIResponse rs = gson.fromJson(json, APIResponse.class);

			if(rs.AlbumList != null)
				list = rs.AlbumList;
		} catch (Exception ex) {
			Log.v(tag, "AlbumParser.getListAlbumAll(): " + ex.toString());
		}
	
		return list;
	}
	
	/**
	 * Paged favorite albums for the device identified by deviseNumber.
	 */
	public static List<Album> getListAlbumFavorites(String deviseNumber, int pageIndex, int pageSize){		
		List<Album> list = new ArrayList<Album>();

		try {			
			String url = Keys.Domain + "/PhotoApi/getListAlbumFavorites";
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("deviseNumber",""+ deviseNumber));
			nameValuePairs.add(new BasicNameValuePair("pageIndex", "" + pageIndex));
			nameValuePairs.add(new BasicNameValuePair("pageSize", "" + pageSize));
						
			String json = HttpHelper.makeServiceCall(url,
					HttpHelper.GET, nameValuePairs);
			
			Gson gson = new Gson();
			APIResponse rs = gson.fromJson(json, APIResponse.class);

			if(rs.AlbumList != null)
				list = rs.AlbumList;
		} catch (Exception ex) {
			Log.v(tag, "AlbumParser.getListAlbumFavorites(): " + ex.toString());
		}
	
		return list;
	}

	
	/**
	 * Paged counterpart of getListAlbumByCatId, served by its own endpoint.
	 */
	public static List<Album> getListAlbumByCatIdPaging(int catId, int pageIndex, int pageSize){
		String url = Keys.Domain + "/PhotoApi/getListAlbumsByCatIdPaging";

		List<Album> list = new ArrayList<Album>();

		try {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("catId", "" + catId));
			nameValuePairs.add(new BasicNameValuePair("pageIndex", "" + pageIndex));
			nameValuePairs.add(new BasicNameValuePair("pageSize", "" + pageSize));
			
			String json = HttpHelper.makeServiceCall(url,
					HttpHelper.GET, nameValuePairs);

			Gson gson = new Gson();
			APIResponse rs = gson.fromJson(json, APIResponse.class);

			if (rs.AlbumList != null)
				list = rs.AlbumList;
		} catch (Exception ex) {
			Log.v(tag, "AlbumParser.getListAlbumByCatIdPaging(): " + ex.toString());
		}

		return list;
	}
	
	/*** Search */
	public static List<Album> getListAlbumSearch(String text, int pageIndex, int pageSize){
		List<Album> list = new ArrayList<Album>();
		
				
		try {
			String url = Keys.Domain + "/PhotoApi/getListsAlbumSearch";
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The search text goes in as given, without the "" + conversion used for the numeric
			// parameters.
			nameValuePairs.add(new BasicNameValuePair("text", text));
			nameValuePairs.add(new BasicNameValuePair("pageIndex", "" + pageIndex));
			nameValuePairs.add(new BasicNameValuePair("pageSize", "" + pageSize));
						
			String json = HttpHelper.makeServiceCall(url, HttpHelper.GET, nameValuePairs);
			Gson gson = new Gson();
			APIResponse rs = gson.fromJson(json, APIResponse.class);

			if (rs.AlbumList != null)
				list = rs.AlbumList;
		} catch (Exception ex) {
			Log.v(tag, "AlbumParser.getListAlbumSearch(): " + ex.toString());
		}

		return list;
	}
	
	/**
	 * Returns the whole response so the caller can read the album along with flags such as
	 * isFavorite or isVote; null when the request or parsing throws, or when the body is null.
	 */
	public static APIResponse getAlbumDetailsById(int albumId, String deviseNumber){
		String url = Keys.Domain + "/PhotoApi/getAlbumById";

		APIResponse rs = null;

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("albumId", "" + albumId));
			nameValuePairs.add(new BasicNameValuePair("deviseNumber", "" + deviseNumber));

			String json = HttpHelper.makeServiceCall(url,
					HttpHelper.GET, nameValuePairs);

			Gson gson = new Gson();
			rs = gson.fromJson(json, APIResponse.class);

		} catch (Exception ex) {
			Log.v(tag, "AlbumParser.getAlbumDetailsById(): " + ex.toString());
		}

		return rs;
	}
	
	/**
	 * Sends the vote by POST; the reply, or null on failure, tells the caller the outcome.
	 */
	public static APIResponse voteAlbum(int albumId, String deviseNumber){
		String url = Keys.Domain + "/PhotoApi/voteAlbum";
		APIResponse rs = null;

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("albumId", "" + albumId));
			nameValuePairs.add(new BasicNameValuePair("deviseNumber", "" + deviseNumber));

			String json = HttpHelper.makeServiceCall(url, HttpHelper.POST, nameValuePairs);

			Gson gson = new Gson();
			rs = gson.fromJson(json, APIResponse.class);
		} catch (Exception ex) {
			Log.v(tag, "AlbumParser.voteAlbum(): " + ex.toString());
		}

		return rs;
	}
	
	/*** Like an album */
	public static APIResponse favoriteAlbum(int albumId, String deviseNumber){
		// Same request shape as voteAlbum, sent to the favorite endpoint by POST.
		String url = Keys.Domain + "/PhotoApi/favoriteAlbum";

		APIResponse rs = null;

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("albumId", "" + albumId));
			nameValuePairs.add(new BasicNameValuePair("deviseNumber", "" + deviseNumber));

			String json = HttpHelper.makeServiceCall(url, HttpHelper.POST, nameValuePairs);

			Gson gson = new Gson();
			rs = gson.fromJson(json, APIResponse.class);
		} catch (Exception ex) {
			Log.v(tag, "AlbumParser.favoriteAlbum(): " + ex.toString());
		}

		return rs;
	}

}
