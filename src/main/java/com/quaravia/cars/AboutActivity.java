/*
 * Shows the about layout through the app's shared parent activity; tapping the OK button calls
 * finish, which closes the screen and returns to whatever started it.
 */
package com.quaravia.cars;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.quaravia.cars.parents.ParentActivity;

/**
 * Shows the about screen; its button closes it.
 */
public class AboutActivity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		findViewById(R.id.btnOK).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
