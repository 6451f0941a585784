/*
 * Fills grid cells with Photo items, showing a title and a thumbnail for each. Rows are inflated
 * once and then recycled, with their child views held in a ViewHolder tag. The title comes from
 * StringUtil.getNameCar and falls back to the photo id. The image path is built from the photo's
 * album folder and file name.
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
import com.quaravia.cars.models.Photo;
import com.quaravia.cars.utils.Keys;
import com.quaravia.cars.utils.StringUtil;
import com.quaravia.lib.helper.Helper;
import com.quaravia.lib.helper.ImageLoaderConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends ArrayAdapter<Photo> {
	private Context context;
	private int layoutResourceId;
	private List<Photo> data = new ArrayList<Photo>();
	ImageLoader imgload;

	public PhotosAdapter(Context context, List<Photo> data, int layoutResourceId) {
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
			// The adapter's context has to be an Activity for this cast to succeed.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new ViewHolder();
			holder.imageTitle = (TextView) row.findViewById(R.id.text);
			holder.image = (ImageView) row.findViewById(R.id.image);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		Photo post = data.get(position);
		String text = StringUtil.getNameCar(post.name);
		// If the derived title is null or empty, the label falls back to the id; a photo with id
		// 42 shows "# 42".
		if (Helper.isNullOrEmpty(text)) {
			text = "# " + post.id;
		}
		// Short titles get a second line so all grid cells have the same height
		if (text.length() < 19) {
			text = text + "\n";
		}

		holder.imageTitle.setText(text);

		// The folder comes from the photo's albumId. A query string with w=100, h=100 and
		// mode=crop is appended after the file name.
		String imgPath = Keys.getFolderPhoto(post.albumId) + post.picture
				+ "?w=100&h=100&mode=crop";

		// With Keys.isDebug on, the per-photo path is replaced by the single Keys.Debug_Thumb
		// image.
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
