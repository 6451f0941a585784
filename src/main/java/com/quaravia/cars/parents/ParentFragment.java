package com.quaravia.cars.parents;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaravia.lib.helper.NetworkHelper;

/**
 * Base fragment that runs NetworkHelper's network check when its view is created, then returns the
 * superclass result, which for a plain support Fragment is null, so subclasses must supply a view.
 */
public class ParentFragment extends Fragment    
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		NetworkHelper.checkNetworkAvailable(getActivity());
        
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
