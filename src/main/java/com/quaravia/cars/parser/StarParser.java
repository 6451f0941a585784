/*
 * Wraps the star endpoints of the PhotoApi service in the same pattern PhotoParser uses for
 * photos: each method fills name/value parameters, calls HttpHelper, and parses the JSON reply
 * into an APIResponse with Gson. The three list queries use GET and return the response's StarList
 * or an empty list. getStarById also uses GET, voteStar and favoriteStar use POST, and these three
 * return the whole APIResponse or null. Every Exception is caught and logged, so results, not
 * exceptions, signal failure.
 */
package com.quaravia.cars.parser;

import android.util.Log;

import com.quaravia.cars.models.APIResponse;
import com.quaravia.cars.models.Star;
import com.quaravia.cars.utils.Keys;
import com.quaravia.lib.helper.HttpHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class StarParser {

	static final String tag = "photoapp";
	
	/**
	 * get all star
	 */
	public static List<Star> getListStarByAll(int sortType, int pageIndex, int pageSize){
		// Empty by default so that any failure still yields a non-null list.
		List<Star> list = new ArrayList<Star>();
		
		try {
			String url = Keys.Domain + "/PhotoApi/getListStarByAll";
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// No catTypeId is sent here, unlike the photo search; sortType goes out as its decimal
			// text.
			parameters.add(new BasicNameValuePair("sortType", sortType + ""));				
			parameters.add(new BasicNameValuePair("pageIndex",  pageIndex + ""));
			parameters.add(new BasicNameValuePair("pageSize", pageSize + ""));				
			
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.GET, parameters);
			Gson gson = new Gson();
			
			APIResponse rs = gson.fromJson(jsonStr, APIResponse.class);
			
			// A reply without StarList keeps the empty list; a reply that parses to null throws on
			// this read and falls into the catch.
			if(rs.StarList != null)
			{
				list = rs.StarList;
			}
		}
		catch(Exception ex)
		{
			// Logged at verbose level and swallowed; the empty list is returned.
			Log.v(tag, "StarParser.getListStarByAll(): " + ex.toString());
		}
		
		return list;
	}
	
	/**
	 * get list favorite stars of a device
	 */
	public static List<Star> getListStarFavorites(String deviseNumber, int pageIndex, int pageSize){
		List<Star> list = new ArrayList<Star>();
		
		try {
			String url = Keys.Domain + "/PhotoApi/getListStarFavorites";
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// Passed as is, without the appended "" used elsewhere, so a null deviseNumber stays
			// null here instead of becoming the text "null".
			parameters.add(new BasicNameValuePair("deviseNumber", deviseNumber));				
			parameters.add(new BasicNameValuePair("pageIndex",  pageIndex + ""));
			parameters.add(new BasicNameValuePair("pageSize", pageSize + ""));				
			
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.GET, parameters);
			Gson gson = new Gson();
			
			APIResponse rs = gson.fromJson(jsonStr, APIResponse.class);
			
			if(rs.StarList != null)
			{
				list = rs.StarList;
			}
		}
		catch(Exception ex)
		{
			Log.v(tag, "StarParser.getListStarFavorites(): " + ex.toString());
		}
		
		return list;
	}
	
	/**
	 * get list star search
	 */
	public static List<Star> getListStarsSearch(String text, int pageIndex, int pageSize){
		List<Star> list = new ArrayList<Star>();
		
		try {
			String url = Keys.Domain + "/PhotoApi/getListStarsSearch";
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// The search text is passed unchanged, null included.
			parameters.add(new BasicNameValuePair("text", text));				
			parameters.add(new BasicNameValuePair("pageIndex",  pageIndex + ""));
			parameters.add(new BasicNameValuePair("pageSize", pageSize + ""));				
			
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.GET, parameters);
			Gson gson = new Gson();
			
			APIResponse rs = gson.fromJson(jsonStr, APIResponse.class);

			if(rs.StarList != null)
			{
				list = rs.StarList;
			}
		}
		catch(Exception ex)
		{
			Log.v(tag, "StarParser.getListStarsSearch(): " + ex.toString());
		}
		
		return list;
	}
	
	/**
	 * get star object
	 */
	public static APIResponse getStarById(int starId, String deviseNumber){
		String url = Keys.Domain + "/PhotoApi/getStarById";	
		// Remains null when the request or parsing throws, so callers must check before use.
		APIResponse rs = null;
		
		try {
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("starId", starId + ""));
			parameters.add(new BasicNameValuePair("deviseNumber", deviseNumber + ""));		
			
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.GET, parameters);
			Gson gson = new Gson();
			
			// May also be null without an exception when Gson is given a null or empty body.
			rs = gson.fromJson(jsonStr, APIResponse.class);
			
		}
		catch(Exception ex)
		{
			Log.v(tag, "StarParser.getStarById(): " + ex.toString());
		}
		
		return rs;
	}

	/**
	 * vote star (Count)
	 */
	public static APIResponse voteStar(int starId, String deviseNumber)
	{
		String url = Keys.Domain + "/PhotoApi/voteStar";	
		APIResponse rs = null;
		
		try {
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("starId", starId + ""));
			parameters.add(new BasicNameValuePair("deviseNumber", deviseNumber + ""));	
			
			// POST with star id and device number; the parsed reply is returned without checking
			// its content.
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.POST, parameters);
			Gson gson = new Gson();
			
			rs = gson.fromJson(jsonStr, APIResponse.class);
		}
		catch(Exception ex)
		{
			Log.v(tag, "StarParser.voteStar(): " + ex.toString());
		}
		
		return rs;
	}
	
	/**
	 * favorite star
	 */
	public static APIResponse favoriteStar(int starId, String deviseNumber)
	{
		String url = Keys.Domain + "/PhotoApi/favoriteStar";	
		APIResponse rs = null;
		
		try {
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("starId", starId + ""));
			parameters.add(new BasicNameValuePair("deviseNumber", deviseNumber + ""));	
			
			// Same request shape as voteStar, only to the favoriteStar path.
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.POST, parameters);
			Gson gson = new Gson();
			
			rs = gson.fromJson(jsonStr, APIResponse.class);
		}
		catch(Exception ex)
		{
			Log.v(tag, "StarParser.favoriteStar(): " + ex.toString());
		}
		
		return rs;
	}
}
