package com.quaravia.lib.helper;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderConfig {
	static boolean isCache = true;

	/**
	 * Gives the shared ImageLoader, set up on first use. isCache keeps loaded images in memory and
	 * on disk.
	 */
	public static ImageLoader getInstane(Context ctx, boolean isCache) {
		ImageLoaderConfig.isCache = isCache;
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(new ImageLoaderConfiguration.Builder(
					ctx.getApplicationContext()).build());
		}
		return loader;
	}

	/**
	 * Shows resId while an image loads, and in its place when it can't be had.
	 */
	public static DisplayImageOptions getOptions(int resId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(resId)
				.showImageForEmptyUri(resId).showImageOnFail(resId)
				.cacheInMemory(isCache).cacheOnDisk(isCache).build();
	}
}
