/*
 * Renders Star items into grid cells with a label and a thumbnail. getView reuses a recycled cell
 * when one is given, otherwise it inflates one and tags it with a ViewHolder. It then writes the
 * label from the star's name and album count and asks the image loader to show the star's picture.
 */
package com.quaravia.cars.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravia.cars.R;
import com.quaravia.cars.models.Star;
import com.quaravia.cars.utils.Keys;
import com.quaravia.lib.helper.ImageLoaderConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StarAdapter extends ArrayAdapter<Star> {
	private Context context;
	private int layoutResourceId;
	private List<Star> data = new ArrayList<Star>();
	ImageLoader imgload;

	public StarAdapter(Context context, List<Star> data, int layoutResourceId) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		imgload = ImageLoaderConfig.getInstane(context, true);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder = null;

		if (row == null) {
			// Only an Activity context works here, since the inflater comes from a cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new ViewHolder();
			holder.imageTitle = (TextView) row.findViewById(R.id.text);
			holder.image = (ImageView) row.findViewById(R.id.image);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		Star post = data.get(position);
		// Over 13 characters, the Star's own name field is replaced by its first 12 characters
		// plus "...". A 14-character name thus becomes 15 characters long. Repeating this on a
		// later bind changes nothing further.
		if (post.name.length() > 13) {
			post.name = post.name.substring(0, 12) + "...";
		}
		String text = post.name;
		// With albumCount 7 the label reads "Name(7)"; a count of zero or less shows only the
		// name.
		if (post.albumCount > 0) {
			text = post.name + "(" + post.albumCount + ")";
		}

		holder.imageTitle.setText(text);

		// The path is Keys.Folder_Name_ImgStar joined directly with the picture name. Keys.isDebug
		// overrides it just below.
		String imgPath = Keys.Folder_Name_ImgStar + post.picture;
		if (Keys.isDebug) {
			imgPath = Keys.Debug_Thumb;
		}
		DisplayImageOptions opt = ImageLoaderConfig
				.getOptions(R.drawable.stub_image);
		imgload.displayImage(imgPath, holder.image, opt);
		return row;
	}

	static class ViewHolder {
		TextView imageTitle;
		ImageView image;
	}

}
