/*
 * Shows Album items as grid cells, each with a title label and a thumbnail loaded by the image
 * loader. getView inflates a cell only when no recycled view is passed in, keeps its two child
 * views in a ViewHolder stored as the view's tag, and on every call rebinds the text and image for
 * the requested position.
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
import com.quaravia.cars.models.Album;
import com.quaravia.cars.utils.Keys;
import com.quaravia.lib.helper.ImageLoaderConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends ArrayAdapter<Album> {
	private Context context;
	private int layoutResourceId;
	private List<Album> data = new ArrayList<Album>();
	ImageLoader imgload;

	public AlbumAdapter(Context context, List<Album> data, int layoutResourceId) {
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
			// The context given to the constructor must be an Activity, because the inflater is
			// taken from it through a cast.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new ViewHolder();
			holder.imageTitle = (TextView) row.findViewById(R.id.text);
			holder.image = (ImageView) row.findViewById(R.id.image);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		Album post = data.get(position);
		// Names over 13 characters become their first 12 plus "...", and the shortened form is
		// written back into the Album itself; a 20-character name becomes 15 characters, and
		// binding it again gives the same string.
		if (post.name.length() > 13) {
			post.name = post.name.substring(0, 12) + "...";
		}

		String text = post.name;
		// A photoCount of 5 gives "Name(5)"; zero or a negative count leaves the bare name.
		if (post.photoCount > 0) {
			text = post.name + "(" + post.photoCount + ")";
		}
		holder.imageTitle.setText(text);

		String imgPath = Keys.Folder_Name_ImgAlbum + post.picture;

		// When Keys.isDebug is set, every cell loads the one Keys.Debug_Thumb image instead of the
		// album picture.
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
