package com.quaravia.cars.parents;

import android.app.Activity;
import android.os.Bundle;

import com.quaravia.lib.helper.NetworkHelper;

/**
 * Base activity that runs NetworkHelper's network availability check each time it is created,
 * after super.onCreate.
 */
public class ParentActivity extends Activity 
{
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        NetworkHelper.checkNetworkAvailable(this);
    }
    
}
