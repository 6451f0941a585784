package com.quaravia.cars;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import photoapi.PhotoApiServer;

/** Starts the PhotoApi stand-in on data a test gives, and waits for the app's background work. */
public class Fixtures {

	/** Serves folder and points the JVM's HTTP proxy at it. */
	public static PhotoApiServer serve(File folder) throws Exception {
		PhotoApiServer server = new PhotoApiServer(folder);
		int port = server.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		return server;
	}

	/** Serves data (lenient JSON, single quotes allowed) with a picture at each of the given paths under Photos/. */
	public static PhotoApiServer serve(String data, String... pictures) throws Exception {
		File folder = Files.createTempDirectory("photoapi").toFile();
		Files.writeString(new File(folder, "data.json").toPath(), data);
		for (String picture : pictures) {
			File file = new File(folder, "Photos/" + picture);
			file.getParentFile().mkdirs();
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.RED);
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return serve(folder);
	}

	/** Runs the main looper until condition holds, failing after ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
