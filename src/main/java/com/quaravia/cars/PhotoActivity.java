/*
 * Shows one car photo fetched from a server by id, with next and previous navigation, favorite and
 * vote toggles, a download counter, saving to storage, setting the wallpaper and sharing. onCreate
 * reads the ids from the intent and calls loadData. LoadDataTask then runs fetchData on a
 * background thread and initView on the UI thread; initView binds every view and listener and
 * starts loadImage. The downloaded bitmap is kept in carBitmap for setWallpaper and downloadImage.
 * Favorite and vote clicks start background tasks whose server results go through setFavView and
 * setVoteView, which also store the current state as the button tag that the click handlers read
 * back.
 */
package com.quaravia.cars;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quaravia.cars.models.APIResponse;
import com.quaravia.cars.models.Photo;
import com.quaravia.cars.parents.ParentActivity;
import com.quaravia.cars.parser.PhotoParser;
import com.quaravia.cars.utils.Keys;
import com.quaravia.cars.utils.UIUtil;
import com.quaravia.lib.ads.AdBaner;
import com.quaravia.lib.ads.AdInter;
import com.quaravia.lib.helper.Helper;
import com.quaravia.lib.tools.BasicImageDownloader;
import com.quaravia.lib.tools.BasicImageDownloader.ImageError;
import com.quaravia.lib.tools.BasicImageDownloader.OnBitmapSaveListener;
import com.quaravia.lib.tools.BasicImageDownloader.OnImageLoaderListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressWarnings("deprecation")
public class PhotoActivity extends ParentActivity {

	/**
	 * Views
	 * **/

	LinearLayout listmain;
	TextView txtCarName;

	SubsamplingScaleImageView imageView;
	ImageButton btnNext;

	ImageButton btnWiki;

	ImageButton btnPrev;

	LinearLayout btnDownload;

	LinearLayout btnLike;
	LinearLayout btnView;
	LinearLayout btnFavorite;

	TextView txtView;
	TextView txtDownload;
	TextView txt_favorite;

	ImageView img_favorite;
	ImageView ic_vote;
	private final String CANCELABLE_REQUEST_TAG = "volleyImageRequest";
	private final int RES_ERROR = R.drawable.error_orange;
	private final int RES_PLACEHOLDER = R.drawable.placeholder_grey;

	/**
	 * Values and constants
	 * **/
	static final int BTN_SHARE = 2;
	/**
	 * Item ids given to menu.add in onCreateOptionsMenu and matched against getItemId in
	 * onOptionsItemSelected.
	 */
	static final int BTN_APPS = 3;

	/**
	 * Last response from fetchData; null until a fetch succeeds. initView reads its Success,
	 * isFavorite and isVote fields.
	 */
	APIResponse apiRes;

	String deviseNumber;
	/**
	 * Comes from the intent, or is 0 when the extra is absent, and is replaced by the next or
	 * previous id. Read by every server task and by the saved file name.
	 */
	int photoId = 0;
	/**
	 * Chooses the folder that loadImage builds the image URL from.
	 */
	int albumId = 0;
	String tag = "photo";
	/**
	 * Filled from apiRes.Photo, with prevId and nextId copied from the response. A value of 0
	 * means there is no neighbour in that direction.
	 */
	Photo photo;
	Context ctx = this;
	TextView txtVote;
	TextView tvPercent;
	Boolean isFavorite = false;
	Bitmap carBitmap = null;
	String filePath;

	ProgressBar pbLoading;

	ProgressBar progressBar;
	FrameLayout flMain;
	RelativeLayout rlMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_photo);

		ActionBar actionBar = getActionBar();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		listmain = (LinearLayout) findViewById(R.id.llcontainer);
		rlMain = (RelativeLayout) findViewById(R.id.rlMain);
		flMain = (FrameLayout) findViewById(R.id.flMain);

		// Missing extras leave both ids at 0, which is then the id requested from the server.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			photoId = extras.getInt("photoId");
			albumId = extras.getInt("albumId");

		}
		// The device number is sent with the fetch, favorite and vote requests.
		deviseNumber = Keys.getDeviceNumber(this);
		// Starts the asynchronous load. Most views are looked up only in initView, so code that
		// uses them must run after it.
		loadData();
		// Ads
		LinearLayout mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
		AdBaner.addGoogleAd(getString(R.string.banner_ad_unit_id), mainlayout);

	}

	void setWallpaper() {
		WallpaperManager wManager = WallpaperManager.getInstance(getApplicationContext());
		
		if (carBitmap == null) {
			Toast.makeText(this, "Not find Image car!", Toast.LENGTH_LONG).show();
		} else {
			try {
				// Both catch blocks only show a toast, so a failed wallpaper change leaves no
				// other trace.
				wManager.setBitmap(carBitmap);
				Toast.makeText(this, "Set wallpaper successfully!",
						Toast.LENGTH_LONG).show();
			} catch (IOException e) {
				Toast.makeText(this, "setWallpaper2 IOException",
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Toast.makeText(this, "setWallpaper2 Exception",
						Toast.LENGTH_LONG).show();

			}
		}

	}

	void loadImage() {
		// The URL is the album folder joined with the photo's file name. carBitmap is cleared so
		// that a save or wallpaper request made during the download cannot use the previous
		// photo's bitmap.
		String url = Keys.getFolderPhoto(albumId) + photo.picture;
		carBitmap = null;

		// The callbacks show progress in pbLoading and tvPercent, which initView makes visible
		// just before calling this method. Completion and error both hide them again.
		new BasicImageDownloader(new OnImageLoaderListener() {
            @Override
            public void onError(ImageError error) {
				Toast.makeText(PhotoActivity.this, "Error code " + error.getErrorCode() +
                    ": " + error.getMessage(), Toast.LENGTH_LONG).show();
				error.printStackTrace();
            	tvPercent.setVisibility(View.GONE);
            	pbLoading.setVisibility(View.GONE);

			}
			@Override
			public void onProgressChange(int percent) {
            	pbLoading.setProgress(percent);
            	// For example, a progress value of 42 shows as "42%".
            	tvPercent.setText(percent + "%");
			}
			
			@Override
			public void onComplete(Bitmap result) {
				// carBitmap is cleared in loadImage and set only here. Until the download completes,
				// setWallpaper reports that there is no image.
				carBitmap = result;
            	tvPercent.setVisibility(View.GONE);
            	pbLoading.setVisibility(View.GONE);

                imageView.setImage(ImageSource.bitmap(result));
        		imageView.startAnimation(AnimationUtils.loadAnimation(PhotoActivity.this, android.R.anim.fade_in));
        		// Shows the image area only once a bitmap is on screen, and then requests an
        		// interstitial ad.
        		UIUtil.setUIOk(true, rlMain,flMain);
        		startAdsPop();
			}
        }).download(url, true);

	}

	/**
	 * Creates a new interstitial on every completed image load, so each next or previous step
	 * requests another one.
	 */
	void startAdsPop(){
		
		 AdInter adInter = new AdInter(getBaseContext(), getString(R.string.interstitial_ad_unit_id));
		 adInter.startAds();

	}
	void downloadImage() {
				
		CompressFormat mFormat = Bitmap.CompressFormat.JPEG;
		// For photo 15 the path is the external storage root, then a folder named after the app,
		// then "car-15.jpeg". The extension is the lower-cased name of the JPEG format.
		final String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
	            File.separator + getString(R.string.app_name) + File.separator +
	            ("car-" + photoId + "." + mFormat.name().toLowerCase());

	    final File myImageFile = new File(path);
	    BasicImageDownloader.writeToDisk(myImageFile,carBitmap,  new OnBitmapSaveListener()  {
	        @Override
	        public void onBitmapSaved() {
	        	// filePath is set only after a successful write.
	        	filePath = myImageFile.getAbsolutePath();
	            Toast.makeText(PhotoActivity.this, "Image saved as: " + filePath , Toast.LENGTH_LONG).show();
	        }

	        @Override
	        public void onBitmapSaveError(ImageError error) {
	     	Toast.makeText(PhotoActivity.this, "Error code " + error.getErrorCode() +
                    ": " + error.getMessage(), Toast.LENGTH_LONG).show();
	     	error.printStackTrace();		
	     }
	    } , mFormat,true);


	}

	/**
	 * Runs on the background thread. If the request throws, the error is only logged and apiRes
	 * keeps its earlier value (null on the first load), which initView then checks.
	 */
	void fetchData() {
		try {
			apiRes = PhotoParser.getPhotoById(photoId, deviseNumber);
			photo = apiRes.Photo;
			photo.prevId = apiRes.prevId;
			photo.nextId = apiRes.nextId;

		} catch (Exception e) {
			Log.v(tag, "fetchData() " + e.toString());
		}
	}

	/*
	 * 
	 * Async
	 */

	class LoadDataTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			// Hides the content and shows the progress bar while the fetch runs.
			setUIOk(false);
		}

		@Override
		protected String doInBackground(String... arg0) {
			fetchData();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The content is shown again first, so that initView can hide it when the fetch failed.
			setUIOk(true);
			initView();

		}
	}

	@SuppressLint("NewApi")
	void loadData() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new LoadDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new LoadDataTask().execute();
		}
	}

	/**
	 * This is called again after each navigation, so the views are looked up anew and each
	 * listener replaces the previous one.
	 */
	void initView() {

		if (apiRes != null && apiRes.Success) {

			txtCarName = (TextView) findViewById(R.id.txtCarName);
			btnNext = (ImageButton) findViewById(R.id.btnNext);

			// A nextId of 0 hides the button because there is no following photo.
			if (photo.nextId == 0) {
				btnNext.setVisibility(View.GONE);
			} else {
				btnNext.setVisibility(View.VISIBLE);
			}
			
			btnNext.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Navigation only changes photoId and repeats the whole fetch, view binding
					// and image load.
					photoId = photo.nextId;
					loadData();
				}

			});

			btnPrev = (ImageButton) findViewById(R.id.btnPrev);

			if (photo.prevId == 0) {
				btnPrev.setVisibility(View.GONE);
			} else {
				btnPrev.setVisibility(View.VISIBLE);
				btnPrev.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						photoId = photo.prevId;
						loadData();
					}

				});
			}
			
			// Wiki button
			btnWiki = (ImageButton) findViewById(R.id.btnWiki);
			btnWiki.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:samplestudio")));
				}

			});

		    imageView = (SubsamplingScaleImageView) findViewById(R.id.imageView);

			tvPercent = (TextView) findViewById(R.id.tvPercent);
			// The progress views are made visible here because the loadImage callbacks hide them
			// when the download ends.
			tvPercent.setVisibility(View.VISIBLE);
			
			pbLoading = (ProgressBar) findViewById(R.id.pbImageLoading);
			pbLoading.setVisibility(View.VISIBLE);
			loadImage();

			img_favorite = (ImageView) findViewById(R.id.ic_favorite);
			ic_vote = (ImageView) findViewById(R.id.ic_vote);
			txt_favorite = (TextView) findViewById(R.id.txt_favorite);
			txtVote = (TextView) findViewById(R.id.txt_vote);
			txtView = (TextView) findViewById(R.id.txtView);
			txtDownload = (TextView) findViewById(R.id.txtDownload);

			/*
			 * Bottom
			 */

			btnFavorite = (LinearLayout) findViewById(R.id.tabFavorite);
			// This needs img_favorite, which is found above. It also stores the state in
			// btnFavorite's tag, which the click handler reads.
			setFavView(apiRes.isFavorite);
			btnFavorite.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The toast reflects the state stored in the tag. The icon changes only when
					// FavoriteTask returns the server's answer.
					Boolean isFav = (Boolean) btnFavorite.getTag();
					if (isFav) {
						Helper.showToast(ctx, "removed favorite", true);
					} else {
						Helper.showToast(ctx, "added favorite", true);
					}

				       submitFavorite();
				}

			});

			btnLike = (LinearLayout) findViewById(R.id.tabVote);
			// checkCount is false so the count is not adjusted; txtVote gets photo.voteCount
			// further down.
			setVoteView(apiRes.isVote, false);
			btnLike.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Boolean isVote = (Boolean) btnLike.getTag();
					if (isVote) {
						Helper.showToast(ctx, "you disliked", true);
					} else {
						Helper.showToast(ctx, "you liked", true);
					}

				       submitVote();
				}

			});
			btnDownload = (LinearLayout) findViewById(R.id.tabDownload);
			btnDownload.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The counter request and the local save run independently. The save uses
					// whatever carBitmap holds at that moment.
					submitDownLoad();
					downloadImage();
				}

			});
			
			btnView = (LinearLayout) findViewById(R.id.tabView);
			btnView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setWallpaper();
				}

			});

			txtVote.setText("" + photo.voteCount);
			txtView.setText("" + photo.viewCount);
			txtDownload.setText("" + photo.downCount);

			/*
			 * Title
			 */

			String title = "Map #" + photo.id;
			if (photo.name != null && photo.name.length() > 0) {
				title = photo.name;
				txtCarName.setVisibility(View.VISIBLE);
			} else {
				txtCarName.setVisibility(View.GONE);
			}
			setTitle(title);
			txtCarName.setText(title);
		} else {
			// A failed or unsuccessful fetch hides the content list and shows an alert.
			listmain.setVisibility(View.GONE);
			Helper.showAlert(this, "Can not find data");
		}

	}

	void setUIOk(Boolean isOk) {
		// Each pair is handed to UIUtil.setUIOk, so the loading views and the content views switch
		// together.
		UIUtil.setUIOk(isOk, progressBar, listmain);
		UIUtil.setUIOk(isOk, flMain, rlMain);
	}

	void setFavView(Boolean isFav) {
		if (isFav) {
			img_favorite.setImageResource(R.drawable.ic_favorite_white_18dp);
		} else {
			img_favorite.setImageResource(R.drawable.ic_favorite_border_white_18dp);
		}

		// The tag carries the current favorite state for the click handler.
		btnFavorite.setTag(isFav);
	}

	void setVoteView(Boolean isVote, Boolean checkCount) {
		if (isVote) {
			ic_vote.setImageResource(R.drawable.ic_thumb_up_white_18dp);
		} else {
			ic_vote.setImageResource(R.drawable.ic_thumb_down_white_18dp);
		}
		// The tag carries the current vote state for the click handler.
		btnLike.setTag(isVote);

		if (checkCount) {
			// The count is parsed back from the text set in initView. For example, "5" becomes "6"
			// after a vote and "4" after an unvote, and "0" stays at 0 because it never goes below
			// zero.
			int likeCount = Integer.valueOf(txtVote.getText().toString());
			if (isVote) {
				likeCount++;
			} else {
				if (likeCount > 0) {
					likeCount--;
				}
			}
			txtVote.setText("" + likeCount);
		}
	}

	/**
	 * Runs on a pool thread and downloads the image again over HTTP instead of using carBitmap. It
	 * takes the folder from photo.albumId.
	 */
	void share() {
		try {
			String imgPath = Keys.getFolderPhoto(photo.albumId) + photo.picture;
			URL url = new URL(imgPath);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap immutableBpm = BitmapFactory.decodeStream(input);
			input.close();
			connection.disconnect();
			// A decoded bitmap may be immutable, so a mutable ARGB_8888 copy is made for the
			// Canvas.
			Bitmap mutableBitmap = immutableBpm.copy(Bitmap.Config.ARGB_8888, true);
			View view = new View(this);
			view.draw(new Canvas(mutableBitmap));
			// MediaStore stores the bitmap and returns a content URI string, which becomes the
			// shared stream.
			String path = MediaStore.Images.Media.insertImage(getContentResolver(), mutableBitmap, "Sam", null);
			Uri uri = Uri.parse(path);

			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/*");
			String shareBody = "Here is the Car: " + photo.name;
			shareBody += ".\n From app https://play.google.com/store/apps/details?id=com.samplestudio.cars";
			shareBody += "\n From develper https://play.google.com/store/apps/developer?id=samplestudio";
			sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Car: " + photo.name);
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			final Intent chooser = Intent.createChooser(sharingIntent, "Share via");
			// Starting an activity has to happen on the UI thread, and this method runs off it.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					startActivity(chooser);
				}
			});

		} catch (Exception e) {
			// Any failure, including a network or decode error, is only logged, and nothing is
			// shown to the user.
			Log.v(tag, "share() " + e.toString());
		}

	}

	/*
	 * 
	 * The Option menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Both items show in the action bar when there is room, each with its own icon.
		MenuItem item = menu.add(Menu.NONE, BTN_SHARE, Menu.NONE, "Share");

		item.setIcon(R.drawable.ic_share_black_24dp);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		item = menu.add(Menu.NONE, BTN_APPS, Menu.NONE, "Apps");
		item.setIcon(R.drawable.ic_view_module_black_24dp);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {

		case android.R.id.home:
			// The home (up) button simply closes this screen.
			finish();
			break;
		case BTN_SHARE:
			// share() downloads the image, so it runs off the UI thread.
			AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {

				@Override
				public void run() {
					share();
				}
			});
			break;

		case BTN_APPS:
			// Opens a market search URI in whatever app handles it.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:samplestudio")));
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	/**
	 * 
	 * Vote
	 */

	void submitVote() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// honeycomb
			new VoteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			// pre-honeycomb
			new VoteTask().execute();
		}
	}

	/*
	 * Download counter
	 */
	
	
	void submitDownLoad() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// honeycomb
			new UpdateDLTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			// pre-honeycomb
			new UpdateDLTask().execute();
		}
	}
	/**
	 * Reports a download to the server. The result is ignored and any exception leaves it false.
	 */
	private class UpdateDLTask extends AsyncTask<String, Void, Boolean> {


		@Override
		protected Boolean doInBackground(String... arg0) {
			Boolean b = false;
			try {
				APIResponse downloadRes = PhotoParser.updateDownload(photoId);
				b = downloadRes.Success;

			} catch (Exception e) {

			}
			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
		}
	}

	void submitFavorite() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// honeycomb
			new FavoriteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			// pre-honeycomb
			new FavoriteTask().execute();
		}
	}
	/**
	 * The server replies with the new favorite state, and onPostExecute applies it to the icon and
	 * the tag.
	 */
	private class FavoriteTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... arg0) {
			APIResponse favoriteRes = PhotoParser.favoritePhoto(photoId, deviseNumber);
			return favoriteRes.isFavorite;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			setFavView(result);
		}
	}

	/**
	 * The server replies with the new vote state. onPostExecute passes checkCount as true, so the
	 * displayed count moves by one toward that state.
	 */
	private class VoteTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... arg0) {
			APIResponse voteRes = PhotoParser.votePhoto(photoId, deviseNumber);
			return voteRes.isVote;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			setVoteView(result, true);
		}
	}

}
