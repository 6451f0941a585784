/*
 * Downloads an image URL into memory on the thread pool, decodes it, and reports progress and the
 * result to the listener given at construction. writeToDisk separately checks a target file and
 * then compresses a bitmap into it in the background. Both paths report failures as ImageError
 * values carrying one of the codes below. AsyncTask runs onProgressUpdate and onPostExecute on the
 * main thread, so background results reach listeners there. writeToDisk's early checks, however,
 * call its listener at once on the calling thread.
 */
package com.quaravia.lib.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image off the UI thread and writes bitmaps to files. Listeners are called on the
 * UI thread.
 */
public class BasicImageDownloader {
	/**
	 * -1 marks any caught exception; the other codes mark the specific failures checked in this
	 * class.
	 */
	public static final int ERROR_GENERAL_EXCEPTION = -1;
	public static final int ERROR_DECODE_FAILED = 1;
	public static final int ERROR_FILE_EXISTS = 2;
	public static final int ERROR_INVALID_FILE = 3;
	public static final int ERROR_NO_IMAGE = 4;

	/**
	 * Every download started by this instance reports to this one listener.
	 */
	private OnImageLoaderListener mImageLoaderListener;

	public BasicImageDownloader(OnImageLoaderListener listener) {
		this.mImageLoaderListener = listener;
	}

	public interface OnImageLoaderListener {
		void onError(ImageError error);

		void onProgressChange(int percent);

		void onComplete(Bitmap result);
	}

	public interface OnBitmapSaveListener {
		void onBitmapSaved();

		void onBitmapSaveError(ImageError error);
	}

	/**
	 * displayProgress reports the share of the reply read so far, in percent.
	 */
	public void download(final String imageUrl, final boolean displayProgress) {
		// The task's error field is written in doInBackground and read in onPostExecute, and
		// AsyncTask orders the two. The thread-pool executor lets several downloads run together
		// instead of queueing one after another.
		new AsyncTask<Void, Integer, Bitmap>() {
			ImageError error;

			@Override
			protected Bitmap doInBackground(Void... params) {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(imageUrl).openConnection();
					// This is -1 when the server sends no length, and progress then stays at 0.
					int length = conn.getContentLength();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					int n, lastPercent = -1;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						// Long arithmetic keeps size times 100 from overflowing int past about 21
						// MB. For 40,960 of 81,920 bytes this gives 50.
						int percent = length > 0 ? (int) (100L * out.size() / length) : 0;
						// Only a changed percent is published, so with a correct length at most
						// 101 updates reach the main thread, however many reads there are.
						if (displayProgress && percent != lastPercent) {
							lastPercent = percent;
							publishProgress(percent);
						}
					}
					in.close();
					byte[] bytes = out.toByteArray();
					// decodeByteArray returns null for data it cannot read rather than throwing.
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					// The null bitmap is still returned, but this error makes onPostExecute call
					// onError instead of onComplete.
					if (bitmap == null) {
						error = new ImageError("the image could not be decoded: " + imageUrl,
								ERROR_DECODE_FAILED);
					}
					return bitmap;
				} catch (Exception e) {
					error = new ImageError(e.toString(), ERROR_GENERAL_EXCEPTION);
					return null;
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				mImageLoaderListener.onProgressChange(values[0]);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// Every failure path sets error, so onComplete only ever receives a decoded,
				// non-null bitmap.
				if (error != null) {
					mImageLoaderListener.onError(error);
				} else {
					mImageLoaderListener.onComplete(result);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Writes image to imageFile in format, making its folder; an existing file is replaced only
	 * when shouldOverwrite is set.
	 */
	public static void writeToDisk(final File imageFile, final Bitmap image,
			final OnBitmapSaveListener listener,
			final Bitmap.CompressFormat format, boolean shouldOverwrite) {
		// These checks report synchronously and return. Only a request that passes all three
		// starts the background write.
		if (image == null) {
			listener.onBitmapSaveError(new ImageError("there is no image to save",
					ERROR_NO_IMAGE));
			return;
		}
		if (imageFile.isDirectory()) {
			listener.onBitmapSaveError(new ImageError("the path is a folder: "
					+ imageFile.getAbsolutePath(), ERROR_INVALID_FILE));
			return;
		}
		// With shouldOverwrite set, the FileOutputStream below truncates and replaces the existing
		// file.
		if (imageFile.exists() && !shouldOverwrite) {
			listener.onBitmapSaveError(new ImageError("the file already exists: "
					+ imageFile.getAbsolutePath(), ERROR_FILE_EXISTS));
			return;
		}

		new AsyncTask<Void, Void, ImageError>() {

			@Override
			protected ImageError doInBackground(Void... params) {
				File parent = imageFile.getParentFile();
				// A parent that is already a folder skips mkdirs. A missing parent is made with
				// its ancestors, and if that fails the write ends before any file is opened.
				if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
					return new ImageError("could not make the folder "
							+ parent.getAbsolutePath(), ERROR_INVALID_FILE);
				}
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(imageFile);
					// Quality 100 is the best setting for lossy formats; PNG ignores it.
					image.compress(format, 100, out);
					out.flush();
					return null;
				} catch (Exception e) {
					return new ImageError(e.toString(), ERROR_GENERAL_EXCEPTION);
				} finally {
					// A failure while closing is ignored, so the result already returned stands.
					try {
						if (out != null) {
							out.close();
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			protected void onPostExecute(ImageError error) {
				if (error != null) {
					listener.onBitmapSaveError(error);
				} else {
					listener.onBitmapSaved();
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Extends Throwable so it carries a message, but in this class it is handed to listeners as a
	 * value and never thrown.
	 */
	public static final class ImageError extends Throwable {
		private int errorCode;

		public ImageError(String message, int errorCode) {
			super(message);
			this.errorCode = errorCode;
		}

		public int getErrorCode() {
			return errorCode;
		}
	}
}
