/*
 * Ends each test's game at time-up with 99 points, which beats the best first-run score of 10,
 * leaving the canvas in BTALTTAN. Each test then sends that score to a fresh loopback score server
 * in one of two ways and checks the top ten shown afterwards.
 */
package DrataTor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Sending a top-five score to the score stand-in, then the top ten. */
public class ScoreSendTest {
	private MidletBase midlet;
	private GameCanvas game;

	@Before
	public void gameOverWithATopFiveScore() throws Exception {
		Phone.startServers();
		midlet = (MidletBase) Phone.firstStart("DrataTor.MidletBase");
		game = midlet.game;
		Phone.newGame(game);
		game.score = 99;
		game.timeLeft = 0;
		Phone.paintUntil(game, "Tebrikler", () -> game.state == GameCanvas.BTALTTAN);
	}

	private ScoreMenu topTen() throws InterruptedException {
		ScoreMenu list = (ScoreMenu) Phone.current(midlet, ScoreMenu.class);
		assertEquals(10, list.size());
		return list;
	}

	@Test
	public void theNameEntrySendsTheNameAndScoreThenShowsTheTopTen() throws Exception {
		Phone.press(game, GameCanvas.KEY_SOFTKEY1);
		assertEquals(22, game.state);
		// Up twice gives B at place 0, right and up give A at place 1, and two rights and up give
		// A at place 3. The name is therefore B, A, space, A, space, space, and its trailing
		// spaces appear in the list entry.
		Phone.press(game, GameCanvas.KEY_UP_ARROW, GameCanvas.KEY_UP_ARROW, GameCanvas.KEY_RIGHT_ARROW, GameCanvas.KEY_UP_ARROW,
				GameCanvas.KEY_RIGHT_ARROW, GameCanvas.KEY_RIGHT_ARROW, GameCanvas.KEY_UP_ARROW);
		Phone.paint(game);
		Phone.press(game, Canvas.KEY_NUM5);
		assertEquals("1.BA A  -99", topTen().getString(0));
	}

	@Test
	public void theFormSendsNameAndPhoneShowsTheAnswerThenTheTopTen() throws Exception {
		// Key 5 from BTALTTAN opens the form instead. Field 0 takes the name, field 1 the phone
		// number, and item 2 shows the server's answer once the score is sent.
		Phone.press(game, Canvas.KEY_NUM5);
		Form form = (Form) Phone.current(midlet, ScoreSubmitForm.class);
		assertEquals("Skor Gonder", form.getTitle());
		Phone.field(form, 0).setString("ALI");
		Phone.field(form, 1).setString("5551234");
		Phone.command(midlet, "Skor Gonder");
		assertEquals("1.ALI-99", topTen().getString(0));
		assertEquals("Skor Gonderildi!", ((StringItem) form.get(2)).getText());

		midlet.showSubmitForm("99");
		Phone.current(midlet, ScoreSubmitForm.class);
		Phone.command(midlet, "Menu");
		assertSame(game, Phone.current(midlet, GameCanvas.class));
		assertEquals(GameCanvas.G_MM, game.state);
	}

	@Test(timeout = 10000)
	public void bothWaysOfSendingWaitForTheServerAwayFromTheKeys() throws Exception {
		Phone.silentScoreServer();
		Phone.press(game, GameCanvas.KEY_SOFTKEY1, Canvas.KEY_NUM5);
		assertSame(game, Phone.current(midlet, GameCanvas.class));
		// State is set back to BTALTTAN so that key 5 takes the form path as well. With the silent
		// server, neither way of sending may block the key or command call that started it.
		game.state = GameCanvas.BTALTTAN;
		Phone.press(game, Canvas.KEY_NUM5);
		Form form = (Form) Phone.current(midlet, ScoreSubmitForm.class);
		Phone.command(midlet, "Skor Gonder");
		assertSame(form, Phone.display(midlet).getCurrent());
	}
}
