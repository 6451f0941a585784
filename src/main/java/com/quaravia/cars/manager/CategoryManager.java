/*
 * Supplies a fixed, locally built category list with no server call.
 */
package com.quaravia.cars.manager;

import com.quaravia.cars.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryManager 
{
	/** Category Layout Album */
	public static List<Category> getListLayoutTypes(){
		// A new list on each call holds four entries in the order 2, 5, 3, 4, not sorted by id.
		List<Category> list = new ArrayList<Category>();
		
		Category cat = new Category();
		cat.id = 2;cat.name = "War";
		list.add(cat);
		
		cat = new Category();
		cat.id = 5;cat.name = "Farming";
		list.add(cat);
		
		cat = new Category();
		cat.id = 3;cat.name = "Trophy";
		list.add(cat);
		
		cat = new Category();
		cat.id = 4;cat.name = "Hybrid";
		list.add(cat);
	
		return list;
	}
}
