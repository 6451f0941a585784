package com.quaravia.cars.utils;

public class StringUtil {

	/**
	 * get name of Car; names longer than 20 chars lose their first word
	 */
	public static String getNameCar(String name)
	{
		if(name != null && name.length() > 20)
		{
			String[]  artist = name.split(" ", 2);
			if(artist.length >= 2)
			{
				name = artist[1];
			}			
		}

		return name;
	}	

}
