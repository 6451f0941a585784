/*
 * Loads the category list from the server by sending one GET with a fixed parentId parameter and
 * decoding the reply with Gson. A missing CatList, a null body or any exception yields an empty
 * list, and failures are only logged.
 */
package com.quaravia.cars.parser;

import android.util.Log;

import com.quaravia.cars.models.APIResponse;
import com.quaravia.cars.models.Category;
import com.quaravia.cars.utils.Keys;
import com.quaravia.lib.helper.HttpHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CategoryPaser {	
	final static String tag = "quaravia";

	/**
	 * @return Return list Categories
	 *  With parendId = 6
	 * */
	public static List<Category> getListCategories(){
		String url = Keys.Domain + "/PhotoApi/getListCategories";
		List<Category> list = new ArrayList<Category>();

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("parentId", "" + 6));

			Gson gson = new Gson();
			
			String json = HttpHelper.makeServiceCall(url,
					HttpHelper.GET, nameValuePairs);

			// A null JSON body makes rs null, so the next line throws and the catch returns the
			// empty list.
			APIResponse rs = gson.fromJson(json, APIResponse.class);

			if (rs.CatList != null)
				list = rs.CatList;
		} catch (Exception ex) {
			Log.v(tag, "CategoryPaser.getListCategories(): " + ex.toString());
		}

		return list;
	}
}
