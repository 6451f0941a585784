/*
 * Robolectric tests of the photo detail screen. It is reached by tapping a cell in MainActivity's
 * home grid and building PhotoActivity from the recorded intent. The server holds three photos of
 * album 40. Two have PNG pictures under Photos/Albums/40, and the third names a picture that is
 * not served, so its image never loads. Tests wait on the activity's apiRes and carBitmap fields.
 * They then check counts, navigation, favorites, votes, download, wallpaper, share and market
 * links, often reading the server back through PhotoParser.
 */
package com.quaravia.cars;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.quaravia.cars.parser.PhotoParser;
import com.quaravia.cars.utils.Keys;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import photoapi.PhotoApiServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
	/**
	 * Photo 1 starts at 12 views, 3 votes and 7 downloads; the tests expect votes to move by one
	 * and downloads to reach 8. Photos 2 and 5 carry no counts.
	 */
	static final String DATA = "{'photos':[{'id':1,'name':'Audi R8','albumId':40,'viewCount':12,'voteCount':3,'downCount':7,'picture':'r8.png'},"
			+ "{'id':2,'name':'Audi TT','albumId':40,'picture':'tt.png'},{'id':5,'name':'Audi Q7','albumId':40,'picture':'missing.png'}]}";
	PhotoApiServer server;
	MainActivity main;

	@Before
	public void start() throws Exception {
		// Fixtures writes each listed picture as a 40 by 30 red PNG; missing.png is not among
		// them.
		server = Fixtures.serve(DATA, "Albums/40/r8.png", "Albums/40/tt.png");
		// Each test gets a new main screen whose home grid lists the three photos.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Taps the Home grid's cell for the photo and opens the screen it starts, its data loaded. */
	PhotoActivity open(String name) throws Exception {
		GridView grid = (GridView) main.findViewById(R.id.gridView);
		Fixtures.waitFor(() -> grid.getAdapter() != null);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Cells are matched on the model's trimmed name, and every match is clicked; names
			// here are unique, so one intent is recorded.
			if (((com.quaravia.cars.models.Photo) grid.getAdapter().getItem(i)).name.trim().equals(name)) {
				// The cell view is passed so the click listener receives a real view.
				grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			}
		}
		// Building from the recorded intent gives PhotoActivity the extras the grid set.
		PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// apiRes turning non-null marks the end of the data load.
		Fixtures.waitFor(() -> activity.apiRes != null);
		return activity;
	}

	static void waitForImage(PhotoActivity activity) throws Exception {
		// The image counts as loaded once carBitmap is set.
		Fixtures.waitFor(() -> activity.carBitmap != null);
	}

	static String text(PhotoActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void openingShowsThePhotoItsCountsAndItsImage() throws Exception {
		PhotoActivity activity = open("Audi R8");
		assertEquals("Audi R8", activity.getTitle());
		// Counts from DATA: 12 views, 3 votes and 7 downloads.
		assertEquals("12", text(activity, R.id.txtView));
		assertEquals("3", text(activity, R.id.txt_vote));
		assertEquals("7", text(activity, R.id.txtDownload));
		waitForImage(activity);
		// A width of 40 shows that the bitmap is the served PNG.
		assertEquals(40, activity.carBitmap.getWidth());
		// Progress ends at 100% once all bytes have arrived.
		assertEquals("100%", text(activity, R.id.tvPercent));
		// Once loaded, the two layouts swap visibility.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.flMain).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.rlMain).getVisibility());
		LinearLayout mainlayout = (LinearLayout) activity.findViewById(R.id.mainlayout);
		// AdBaner appends the banner, so it must be mainlayout's last child.
		assertTrue(mainlayout.getChildAt(mainlayout.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void unknownPhotoShowsAnAlert() throws Exception {
		// Photo 99 is not served, so the screen is built from a hand-made intent rather than a
		// grid tap.
		Intent intent = new Intent(main, PhotoActivity.class).putExtra("photoId", 99).putExtra("albumId", 40);
		PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
		Fixtures.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Can not find data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// The content container stays hidden when no data came back.
		assertEquals(View.GONE, activity.findViewById(R.id.llcontainer).getVisibility());
	}

	@Test
	public void nextAndPreviousLoadTheNeighboursAndHideAtTheEnds() throws Exception {
		PhotoActivity activity = open("Audi R8");
		// Photo 1 is first, so Previous is hidden. Next goes to photo 2 and then to photo 5, the
		// last, where Next hides.
		assertEquals(View.GONE, activity.findViewById(R.id.btnPrev).getVisibility());
		activity.findViewById(R.id.btnNext).performClick();
		Fixtures.waitFor(() -> "Audi TT".equals(activity.getTitle()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnPrev).getVisibility());
		activity.findViewById(R.id.btnNext).performClick();
		Fixtures.waitFor(() -> "Audi Q7".equals(activity.getTitle()));
		assertEquals(View.GONE, activity.findViewById(R.id.btnNext).getVisibility());
		activity.findViewById(R.id.btnPrev).performClick();
		Fixtures.waitFor(() -> "Audi TT".equals(activity.getTitle()));
	}

	@Test
	public void favoriteTogglesOnTheServerForThisDevice() throws Exception {
		PhotoActivity activity = open("Audi TT");
		String device = Keys.getDeviceNumber(activity);
		View tab = activity.findViewById(R.id.tabFavorite);
		tab.performClick();
		// The tab's tag holds the favorite state and changes once the server call returns.
		Fixtures.waitFor(() -> Boolean.TRUE.equals(tab.getTag()));
		// The icon switches to the filled favorite drawable.
		assertEquals(R.drawable.ic_favorite_white_18dp,
				shadowOf(((android.widget.ImageView) activity.findViewById(R.id.ic_favorite)).getDrawable()).getCreatedFromResId());
		// The server is asked directly for this device's favorites, which must now list photo 2
		// first.
		assertEquals(2, PhotoParser.getListPhotosFavorites(device, 0, 150).get(0).id);
		tab.performClick();
		Fixtures.waitFor(() -> Boolean.FALSE.equals(tab.getTag()));
		// A second tap removes the favorite on the server.
		assertTrue(PhotoParser.getListPhotosFavorites(device, 0, 150).isEmpty());
	}

	@Test
	public void voteTogglesAndMovesTheCountByOne() throws Exception {
		PhotoActivity activity = open("Audi R8");
		View tab = activity.findViewById(R.id.tabVote);
		tab.performClick();
		// One tap raises the count from 3 to 4, and the second tap lowers it back to 3.
		Fixtures.waitFor(() -> "4".equals(text(activity, R.id.txt_vote)));
		assertTrue((Boolean) tab.getTag());
		tab.performClick();
		Fixtures.waitFor(() -> "3".equals(text(activity, R.id.txt_vote)));
		// The server's stored vote count must match the shown one.
		assertEquals(3, PhotoParser.getPhotoById(1, "any").Photo.voteCount);
	}

	@Test
	public void downloadCountsAndSavesTheImage() throws Exception {
		PhotoActivity activity = open("Audi R8");
		waitForImage(activity);
		activity.findViewById(R.id.tabDownload).performClick();
		// The file is saved as Cars/car-<id>.jpeg under external storage; for photo 1 that is
		// car-1.jpeg.
		File file = new File(Environment.getExternalStorageDirectory(), "Cars/car-1.jpeg");
		Fixtures.waitFor(() -> ShadowToast.showedToast("Image saved as: " + file.getAbsolutePath()));
		assertTrue(file.length() > 0);
		// The server's download count moves from 7 to 8 asynchronously, so the test waits for it.
		Fixtures.waitFor(() -> PhotoParser.getPhotoById(1, "any").Photo.downCount == 8);
	}

	@Test
	public void downloadAndWallpaperBeforeTheImageHasLoadedTellTheUser() throws Exception {
		PhotoActivity activity = open("Audi Q7");
		// Waiting for the first toast makes the checks below read the toasts the taps produce.
		Fixtures.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		activity.findViewById(R.id.tabDownload).performClick();
		// This is ERROR_NO_IMAGE, 4, from writeToDisk's null-image check, shown with its code and
		// message.
		assertEquals("Error code 4: there is no image to save", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.tabView).performClick();
		// Setting the wallpaper without an image reports its own message.
		assertEquals("Not find Image car!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wallpaperIsSetFromTheLoadedImage() throws Exception {
		PhotoActivity activity = open("Audi R8");
		waitForImage(activity);
		activity.findViewById(R.id.tabView).performClick();
		assertEquals("Set wallpaper successfully!", ShadowToast.getTextOfLatestToast());
		// The system wallpaper must be the 40-pixel-wide loaded bitmap.
		assertEquals(40, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
	}

	@Test
	public void shareStartsAChooserWithTheImageAndText() throws Exception {
		PhotoActivity activity = open("Audi R8");
		// Menu actions are driven through onOptionsItemSelected with a fake item carrying the id.
		activity.onOptionsItemSelected(new RoboMenuItem(PhotoActivity.BTN_SHARE));
		Fixtures.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// Sharing first inserts the image into the media store and then starts a chooser for a
		// send intent with the stream and text.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Here is the Car: Audi R8"));
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void appsButtonAndMenuOpenTheMarketAndHomeCloses() throws Exception {
		PhotoActivity activity = open("Audi R8");
		activity.findViewById(R.id.btnWiki).performClick();
		// The button and the menu item open the same publisher search link.
		assertEquals("market://search?q=pub:samplestudio", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.onOptionsItemSelected(new RoboMenuItem(PhotoActivity.BTN_APPS));
		assertEquals("market://search?q=pub:samplestudio", shadowOf(activity).getNextStartedActivity().getDataString());
		// The home item closes the screen.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(activity.isFinishing());
	}
}
