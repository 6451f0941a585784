/*
 * Binds Category items to grid cells, each made of a label and a thumbnail. A new cell is inflated
 * only when no recycled view arrives, and its TextView and ImageView are cached in a ViewHolder
 * tag. Each call then sets the label from the category's name and album count, and hands the image
 * path to the shared image loader.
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
import com.quaravia.cars.models.Category;
import com.quaravia.cars.utils.Keys;
import com.quaravia.lib.helper.ImageLoaderConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends ArrayAdapter<Category> {
	private Context context;
	private int layoutResourceId;
	private List<Category> data = new ArrayList<Category>();
	ImageLoader imgload;

	public CategoryAdapter(Context context, List<Category> data,
			int layoutResourceId) {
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
			// Casting the stored context requires the adapter to be built with an Activity.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new ViewHolder();
			holder.imageTitle = (TextView) row.findViewById(R.id.text);
			holder.image = (ImageView) row.findViewById(R.id.image);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		Category post = data.get(position);

		// A name longer than 13 characters is cut to 12 characters plus "..." inside the Category
		// object, so other code reading post.name afterwards sees the short form. A 13-character
		// name is left whole.
		if (post.name.length() > 13) {
			post.name = post.name.substring(0, 12) + "...";
		}
		String text = post.name;
		// An albumCount of 3 gives "Name(3)"; the count is left out when it is zero or less.
		if (post.albumCount > 0) {
			text = post.name + "(" + post.albumCount + ")";
		}

		holder.imageTitle.setText(text);
		String imgPath = Keys.Folder_Name_ImgCat
				+ post.picture;
		// Keys.isDebug replaces each category path with the shared Keys.Debug_Thumb image.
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
