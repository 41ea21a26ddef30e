/*
 * Checks the high-score list both as stored on the phone and as fetched from the loopback score
 * server, and also checks Top10Client on its own. Each test starts its own server, whose score
 * lists begin empty. The MIDlet tests launch on empty record stores, so the list first shows the
 * ten first-run entries, OYUNCU-10 down to OYUNCU-1.
 */
package DrataTor;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.URL;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** EN iYiLER and the top ten from the score stand-in, in a JVM of its own: the stored scores start at their first-run defaults. */
public class ScoreListTest {
	@Before
	public void startServers() throws Exception {
		Phone.startServers();
	}

	/**
	 * Stores a score directly on the server under user id DRATATOR with an empty phone field.
	 * Spaces become '+', which the server decodes back, and the answer must begin with the O of
	 * OK.
	 */
	private static void stored(String name, int score) throws Exception {
		try (InputStream answer = new URL(System.getProperty("dratator.scoreUrl") + "?r=update;DRATATOR;" + name.replace(' ', '+') + ";;" + score).openStream()) {
			assertEquals('O', answer.read());
		}
	}

	@Test
	public void enIyilerListsTheStoredScoresAndGuncelleFetchesAndStoresTheTopTen() throws Exception {
		MidletBase midlet = (MidletBase) Phone.firstStart("DrataTor.MidletBase");
		GameCanvas game = midlet.game;
		stored("ALI", 300);
		stored("VELI", 200);
		Phone.toMenu(game);
		Phone.choose(game, 2);
		ScoreMenu list = (ScoreMenu) Phone.current(midlet, ScoreMenu.class);
		assertEquals(10, list.size());
		for (int i = 0; i < 10; i++) {
			assertEquals((i + 1) + ".OYUNCU-" + (10 - i), list.getString(i));
		}

		// GUNCELLE shows a new list: the two fetched entries take places 1 and 2 (and record 2
		// holds VELI's entry), while place 3 keeps the stored OYUNCU-8.
		Phone.command(midlet, "GUNCELLE");
		Phone.await("the fetched list", () -> Phone.display(midlet).getCurrent() != list
				&& Phone.display(midlet).getCurrent() instanceof ScoreMenu);
		ScoreMenu fetched = (ScoreMenu) Phone.display(midlet).getCurrent();
		assertEquals(10, fetched.size());
		assertEquals("1.ALI-300", fetched.getString(0));
		assertEquals("2.VELI-200", fetched.getString(1));
		assertEquals("3.OYUNCU-8", fetched.getString(2));
		RecordStore store = RecordStore.openRecordStore("HighScores", false);
		DataInputStream record = new DataInputStream(new ByteArrayInputStream(store.getRecord(2)));
		assertEquals(200, record.readShort());
		assertEquals("VELI", record.readUTF());
		store.closeRecordStore();

		Phone.command(midlet, "MENU");
		assertSame(game, Phone.current(midlet, GameCanvas.class));
		assertEquals(GameCanvas.G_MM, game.state);
		assertEquals(0, game.menu.stateNum);
	}

	@Test(timeout = 10000)
	public void guncelleWaitsForTheServerAwayFromTheKeys() throws Exception {
		MidletBase midlet = (MidletBase) Phone.firstStart("DrataTor.MidletBase");
		Phone.silentScoreServer();
		Phone.toMenu(midlet.game);
		Phone.choose(midlet.game, 2);
		ScoreMenu list = (ScoreMenu) Phone.current(midlet, ScoreMenu.class);
		// The silent server never answers, so the command must return with the old list still
		// shown rather than block until the timeout.
		Phone.command(midlet, "GUNCELLE");
		assertSame(list, Phone.display(midlet).getCurrent());
	}

	@Test
	public void top10ClientReadsTheNameAndScorePairsOfTheAnswer() throws Exception {
		stored("A", 20);
		stored("B", 30);
		stored("C D", 10);
		// Entries come back sorted by score, highest first, and names keep their space. Unused
		// rows have a null name, and an unknown user id gets a list with no entries.
		String[][] top = new Top10Client("DRATATOR").fetchTop10();
		assertArrayEquals(new String[] {"B", "30"}, top[0]);
		assertArrayEquals(new String[] {"A", "20"}, top[1]);
		assertArrayEquals(new String[] {"C D", "10"}, top[2]);
		assertNull(top[3][0]);
		assertNull(new Top10Client("NOBODY").fetchTop10()[0][0]);
	}
}
