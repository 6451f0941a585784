/*
 * Calls each parser's static methods against a server loaded with DATA. It checks the parsed
 * lists, paging, search, vote and favorite toggles, and the results when the server is down. A
 * fresh server is made before each test, so votes and favorites carry over only between calls
 * within one test. Call order matters there, because a second vote or favorite undoes the first.
 */
package com.quaravia.cars.parser;

import static org.junit.Assert.*;

import com.quaravia.cars.Fixtures;
import com.quaravia.cars.models.Album;
import com.quaravia.cars.models.APIResponse;
import com.quaravia.cars.models.Category;
import com.quaravia.cars.models.Photo;
import com.quaravia.cars.models.Star;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photoapi.PhotoApiServer;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {
	static final String DATA = "{'categories':[{'id':10,'name':'Cars','parentId':6},{'id':20,'name':'Bikes','parentId':7}],"
			+ "'albums':[{'id':36,'name':'Alfa Romeo','categoryId':10,'voteCount':2},{'id':40,'name':'Audi','categoryId':10},"
			+ "{'id':42,'name':'BMW','categoryId':10},{'id':50,'name':'Ducati','categoryId':20}],"
			+ "'photos':[{'id':1,'name':'Audi R8','albumId':40},{'id':2,'name':'Audi TT','albumId':40},"
			+ "{'id':3,'name':'Giulia','albumId':36}],"
			+ "'stars':[{'id':1,'name':'Enzo Ferrari','viewCount':5},{'id':2,'name':'Colin Chapman','viewCount':8}]}";
	PhotoApiServer server;

	@Before
	public void start() throws Exception {
		server = Fixtures.serve(DATA);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Maps each item to its name by type. Anything that is not an Album, Photo or Star is cast to
	 * Category.
	 */
	static List<String> names(List<?> items) {
		List<String> names = new ArrayList<String>();
		for (Object item : items) {
			names.add(item instanceof Album ? ((Album) item).name : item instanceof Photo ? ((Photo) item).name
					: item instanceof Star ? ((Star) item).name : ((Category) item).name);
		}
		return names;
	}

	@Test
	public void albumParserListsSearchesDetailsVotesAndFavorites() {
		assertEquals(List.of("Alfa Romeo", "Audi", "BMW"), names(AlbumParser.getListAlbumByCatId(10)));
		// Category 10 matches Alfa Romeo, Audi and BMW. Page 1 of size 2 skips the first two,
		// leaving BMW.
		assertEquals(List.of("BMW"), names(AlbumParser.getListAlbumByCatIdPaging(10, 1, 2)));
		// Expected in descending id order: BMW 42, Audi 40, Alfa Romeo 36.
		assertEquals(List.of("BMW", "Audi", "Alfa Romeo"), names(AlbumParser.getListAlbumAll(1, 0, 150)));
		assertEquals(List.of("Audi"), names(AlbumParser.getListAlbumSearch("au", 0, 10)));

		// Device d1 votes for album 36, raising voteCount from 2 to 3, and favorites it. Device d2
		// sees no favorites because both are kept per device.
		assertTrue(AlbumParser.voteAlbum(36, "d1").isVote);
		assertTrue(AlbumParser.favoriteAlbum(36, "d1").isFavorite);
		APIResponse details = AlbumParser.getAlbumDetailsById(36, "d1");
		assertEquals("Alfa Romeo", details.Album.name);
		assertEquals(3, details.Album.voteCount);
		assertTrue(details.isVote && details.isFavorite);
		assertEquals(List.of("Alfa Romeo"), names(AlbumParser.getListAlbumFavorites("d1", 0, 10)));
		assertTrue(AlbumParser.getListAlbumFavorites("d2", 0, 10).isEmpty());

		// Repeating the same calls toggles both off, so voteCount falls back to 2 and d1's
		// favorites are empty.
		assertFalse(AlbumParser.voteAlbum(36, "d1").isVote);
		assertFalse(AlbumParser.favoriteAlbum(36, "d1").isFavorite);
		assertEquals(2, AlbumParser.getAlbumDetailsById(36, "d1").Album.voteCount);
		assertTrue(AlbumParser.getListAlbumFavorites("d1", 0, 10).isEmpty());
		assertFalse(AlbumParser.getAlbumDetailsById(99, "d1").Success);
	}

	@Test
	public void starParserListsSearchesDetailsVotesAndFavorites() {
		// The expected order is by viewCount, highest first: Colin Chapman 8, then Enzo Ferrari 5.
		// Page 1 of size 1 is Enzo Ferrari.
		assertEquals(List.of("Colin Chapman", "Enzo Ferrari"), names(StarParser.getListStarByAll(3, 0, 10)));
		assertEquals(List.of("Enzo Ferrari"), names(StarParser.getListStarByAll(3, 1, 1)));
		assertEquals(List.of("Enzo Ferrari"), names(StarParser.getListStarsSearch("ferr", 0, 10)));

		assertTrue(StarParser.voteStar(2, "d1").isVote);
		assertTrue(StarParser.favoriteStar(2, "d1").isFavorite);
		APIResponse details = StarParser.getStarById(2, "d1");
		assertEquals("Colin Chapman", details.Star.name);
		// Star 2 has no voteCount in DATA, so it counts as 0 and one vote makes it 1.
		assertEquals(1, details.Star.voteCount);
		assertEquals(List.of("Colin Chapman"), names(StarParser.getListStarFavorites("d1", 0, 10)));

		assertFalse(StarParser.voteStar(2, "d1").isVote);
		assertFalse(StarParser.favoriteStar(2, "d1").isFavorite);
		assertFalse(StarParser.getStarById(2, "d1").isFavorite);
		assertTrue(StarParser.getListStarFavorites("d1", 0, 10).isEmpty());
	}

	@Test
	public void categoryPaserListsTheChildrenOfCategorySix() {
		// Only Cars has parentId 6; Bikes, under 7, is left out.
		assertEquals(List.of("Cars"), names(CategoryPaser.getListCategories()));
	}

	@Test
	public void photoParserListsByAlbum() {
		assertEquals(List.of("Audi R8", "Audi TT"), names(PhotoParser.getListPhotoByAlbum(40)));
	}

	@Test
	public void aServerThatIsDownGivesEmptyListsAndNoReply() throws Exception {
		// With the server stopped, list calls return empty lists and single-item calls return
		// null.
		server.stop();
		assertTrue(AlbumParser.getListAlbumAll(1, 0, 10).isEmpty());
		assertTrue(StarParser.getListStarByAll(1, 0, 10).isEmpty());
		assertTrue(CategoryPaser.getListCategories().isEmpty());
		assertTrue(PhotoParser.getListPhotosSearch("audi", 0, 8).isEmpty());
		assertNull(AlbumParser.getAlbumDetailsById(36, "d1"));
		assertNull(StarParser.voteStar(1, "d1"));
		assertNull(PhotoParser.favoritePhoto(1, "d1"));
		// Serves DATA again so that stop in @After has a running server to stop.
		server = Fixtures.serve(DATA);
	}
}
