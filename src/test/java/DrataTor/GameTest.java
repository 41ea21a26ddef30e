/*
 * Drives the game canvas as the emulator would, except that the tests call paint() themselves:
 * each paint advances the game by one frame, and each press sends a key down and then up. Every
 * test starts from a fresh launch whose record stores were wiped, so checkScore compares against
 * the scores stored on first run. Most tests reach their starting point through the Phone helpers
 * (splash, intro, menu, new board). They then set fields such as score, timeLeft or state directly
 * to jump to the case under test.
 */
package DrataTor;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The game behind the lock, through MidletBase as the emulator starts it. */
public class GameTest {
	private MidletBase midlet;
	private GameCanvas game;

	/**
	 * Phone.firstStart clears the record stores before launching, so no high score or sound
	 * setting carries over from another test. The canvas must already be the one on display.
	 */
	@Before
	public void startBehindTheLock() throws Exception {
		midlet = (MidletBase) Phone.firstStart("DrataTor.MidletBase");
		game = midlet.game;
		assertSame(game, Phone.current(midlet, GameCanvas.class));
	}

	private void paintUntil(String what, BooleanSupplier condition) {
		Phone.paintUntil(game, what, condition);
	}

	private void press(int... keys) {
		Phone.press(game, keys);
	}

	private void toMenu() {
		Phone.toMenu(game);
	}

	private void choose(int row) {
		Phone.choose(game, row);
	}

	private void newGame() {
		Phone.newGame(game);
	}

	@Test
	public void aDigitOrTheLeftSoftKeyOnTheSplashPlaysTheIntroIntoTheMenu() {
		assertEquals(GameCanvas.G_SPLASH, game.state);
		assertEquals(0xFFAA00, Phone.pixel(Phone.paint(game), 64, 64));
		press(GameCanvas.KEY_UP_ARROW);
		assertEquals(GameCanvas.G_SPLASH, game.state);
		press(GameCanvas.KEY_SOFTKEY1);
		assertEquals(GameCanvas.G_INTRO, game.state);
		// The intro takes 80 paints: after 79 it is still running, and the 80th hands over to the
		// main menu.
		for (int i = 0; i < 79; i++) {
			Phone.paint(game);
		}
		assertEquals(GameCanvas.G_INTRO, game.state);
		Phone.paint(game);
		assertEquals(GameCanvas.G_MM, game.state);
		assertTrue(game.menu.backgroundImage != null);
	}

	@Test
	public void theMenuMovesOverItsRowsAndSkipsDevamWhileNoGameIsPaused() {
		toMenu();
		// With no paused game, down goes 0, 2, 3, 4, 5 and wraps to 0, skipping row 1. Key 2 moves
		// up (0 to 5 to 4) and key 8 moves down (4 to 5 to 0). Down then up from 0 lands back on
		// 0, because up from 2 also skips row 1.
		int[] down = {2, 3, 4, 5, 0};
		for (int row : down) {
			press(GameCanvas.KEY_DOWN_ARROW);
			assertEquals(row, game.menu.menucounter);
		}
		press(Canvas.KEY_NUM2, Canvas.KEY_NUM2);
		assertEquals(4, game.menu.menucounter);
		press(Canvas.KEY_NUM8, Canvas.KEY_NUM8);
		assertEquals(0, game.menu.menucounter);
		press(GameCanvas.KEY_DOWN_ARROW, GameCanvas.KEY_UP_ARROW);
		assertEquals(0, game.menu.menucounter);

		// With lastState set to OYUN, row 1 is no longer skipped.
		game.lastState = GameCanvas.OYUN;
		press(GameCanvas.KEY_DOWN_ARROW);
		assertEquals(1, game.menu.menucounter);
	}

	@Test
	public void aHitScoresOnceByTheAimAndTheTimeAndAimMove() {
		newGame();
		paintUntil("a mole comes up", () -> game.grid.moleCount > 0);
		Sprite mole = game.grid.moles[0];
		int aimX = game.aimX;
		// Keys 1 to 9 map to holes 0 to 8, so KEY_NUM1 plus the mole's position puts the cursor on
		// its hole; key 0 puts it at position 10.
		press(Canvas.KEY_NUM1 + mole.position);
		assertEquals(mole.position, game.cursor.position);
		paintUntil("the hit scores", () -> game.score > 0);
		// A hit is worth 350 divided by (30 plus aimX), in integer division: with aimX 0 that is
		// 11, and with aimX 5 it is 10.
		assertEquals((300 + 50) / (30 + aimX), game.score);
		assertEquals(3, mole.frame);
		int score = game.score;
		// Thirty more frames must not score the same mole again. The bar is half the score (11
		// gives 5), and the clock has begun counting down from 60.
		for (int i = 0; i < 30; i++) {
			Phone.paint(game);
		}
		assertEquals(score, game.score);
		assertEquals(score / 2, game.barWidth);
		assertTrue(game.timeLeft < 60);

		press(Canvas.KEY_NUM0);
		assertEquals(10, game.cursor.position);
	}

	@Test
	public void quickHitsAfterANewGameScoreAtMostWithTheAimAtTheLeftEdge() {
		newGame();
		assertEquals(0, game.aimX);
		// Emptying the board and zeroing frameCounter before adding the three moles leaves no
		// other mole to disturb the count. Each hit is worth 350 / 30 = 11, so the total is 33,
		// and aimX stays at 0.
		game.grid.moleCount = 0;
		game.frameCounter = 0;
		for (int hole : new int[] {0, 4, 8}) {
			game.grid.addMole(hole, 0, 40);
		}
		for (int i = 0; i < 3; i++) {
			Sprite mole = game.grid.moles[i];
			press(Canvas.KEY_NUM1 + mole.position);
			paintUntil("the hit scores", () -> mole.frame == 3);
		}
		assertEquals(3 * ((300 + 50) / 30), game.score);
		assertEquals(0, game.aimX);
	}

	@Test
	public void aResumeGoesOnWithTheOneGameLoop() throws Exception {
		// A pause followed by a resume must neither add a game loop nor swap the canvas that is
		// shown.
		long loops = gameLoops();
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		MIDletBridge.getMIDletAccess(midlet).startApp();
		assertEquals(loops, gameLoops());
		assertSame(game, Phone.current(midlet, GameCanvas.class));
	}

	/**
	 * Counts live threads whose stack holds a RepaintThread frame, that is, the number of game
	 * loops running.
	 */
	private static long gameLoops() {
		return Thread.getAllStackTraces().values().stream()
				.filter(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals(RepaintThread.class.getName()))).count();
	}

	@Test
	public void theRightSoftKeyPausesAndDevamGoesOn() {
		newGame();
		game.score = 42;
		// The right soft key leaves the game for the main menu. Because a game is now paused, down
		// from row 0 stops at row 1. Choosing that row with key 5 resumes play on the next paint,
		// with the score intact and lastState back at -1.
		press(GameCanvas.KEY_SOFTKEY2);
		assertEquals(GameCanvas.G_MM, game.state);
		press(GameCanvas.KEY_DOWN_ARROW);
		assertEquals(1, game.menu.menucounter);
		press(Canvas.KEY_NUM5);
		Phone.paint(game);
		assertEquals(GameCanvas.OYUN, game.state);
		assertEquals(42, game.score);
		assertEquals(-1, game.lastState);
	}

	@Test
	public void reachingTheTargetPassesTheLevelAndAKeyOnTheSummaryAddsTheBonus() {
		newGame();
		// 99 points with 30 seconds left stays on level 1. At 100 the level rises as state 11
		// begins, and states 13, BETC and BETS follow in that order.
		game.score = 99;
		game.timeLeft = 30;
		Phone.paint(game);
		assertEquals(1, game.level);
		game.score = 100;
		paintUntil("the box grows", () -> game.state == 11);
		assertEquals(2, game.level);
		paintUntil("the border blinks", () -> game.state == 13);
		assertTrue(game.sound.sound.playing);
		paintUntil("the stripes close", () -> game.state == GameCanvas.BETC);
		paintUntil("the summary", () -> game.state == GameCanvas.BETS);
		Phone.paint(game);
		// A key on the summary adds the remaining seconds to the score (100 + 12 gives 112) and
		// refills the clock to 60 for the next level.
		int timeLeft = game.timeLeft;
		press(Canvas.KEY_NUM7);
		assertEquals(100 + timeLeft, game.score);
		assertEquals(60, game.timeLeft);
		paintUntil("the next level opens", () -> game.state == GameCanvas.OYUN);
	}

	@Test
	public void timeUpBelowTheTargetEndsTheGameIntoTheBestScoresOrTheGameOverScreen() {
		newGame();
		// 99 misses the target of 100 but beats the best first-run score of 10. So time-up passes
		// through state 33 to BTALTTAN with rank 0, where down moves menuSelection to 1 and the
		// left soft key returns to the menu.
		game.score = 99;
		game.timeLeft = 0;
		paintUntil("the high score check", () -> game.state == 33);
		Phone.paint(game);
		assertEquals(GameCanvas.BTALTTAN, game.state);
		assertEquals(0, game.rank);
		press(GameCanvas.KEY_DOWN_ARROW);
		assertEquals(1, game.menuSelection);
		press(GameCanvas.KEY_SOFTKEY1);
		assertEquals(GameCanvas.G_MM, game.state);

		choose(0);
		paintUntil("the board opens", () -> game.state == GameCanvas.OYUN);
		// A fresh game ends at score 0, which beats no stored score, so time-up goes to TRANS. The
		// right soft key from there leaves score 0 and level 1 for the menu.
		game.timeLeft = 0;
		paintUntil("the game ends", () -> game.state == GameCanvas.TRANS);
		press(GameCanvas.KEY_SOFTKEY2);
		assertEquals(GameCanvas.G_MM, game.state);
		assertEquals(0, game.score);
		assertEquals(1, game.level);
	}

	@Test
	public void onlyAScoreAboveAStoredOneRanksAmongTheFiveBest() {
		// The first-run top five are 10, 9, 8, 7 and 6. 11 beats them all (rank 0); 10 ties the
		// first and ranks below it (rank 1); 7 beats only 6 (rank 4); and 6 ties the last, does
		// not rank, and goes to TRANS.
		game.checkScore(11);
		assertEquals(GameCanvas.BTALTTAN, game.state);
		assertEquals(0, game.rank);
		game.checkScore(10);
		assertEquals(1, game.rank);
		game.checkScore(7);
		assertEquals(4, game.rank);
		game.checkScore(6);
		assertEquals(GameCanvas.TRANS, game.state);
	}

	@Test
	public void theNameEntryRunsTheLettersThroughSpaceAndAToZ() {
		// The letters cycle through space and then A to Z: up twice from the starting space gives
		// B, down twice returns to space, and once more wraps to Z. The cursor has six places, 0
		// to 5, and wraps both ways.
		game.state = 22;
		press(GameCanvas.KEY_UP_ARROW, GameCanvas.KEY_UP_ARROW);
		assertEquals('B', game.nameChars[0]);
		press(GameCanvas.KEY_DOWN_ARROW, GameCanvas.KEY_DOWN_ARROW);
		assertEquals(' ', game.nameChars[0]);
		press(GameCanvas.KEY_DOWN_ARROW);
		assertEquals('Z', game.nameChars[0]);
		press(GameCanvas.KEY_UP_ARROW);
		assertEquals(' ', game.nameChars[0]);
		press(GameCanvas.KEY_LEFT_ARROW);
		assertEquals(5, game.cursorPos);
		press(GameCanvas.KEY_RIGHT_ARROW, GameCanvas.KEY_RIGHT_ARROW);
		assertEquals(1, game.cursorPos);
		Phone.paint(game);
	}

	@Test
	public void theHelpScrollsAndOpensTheCreditsOrGoesBack() {
		toMenu();
		choose(3);
		assertEquals(3, game.menu.stateNum);
		// Press and release are sent apart here so that the arrow stays held across paints. Thirty
		// held frames take textOffset to -52, and one frame of up plus one after release bring it
		// to -48.
		game.keyPressed(GameCanvas.KEY_DOWN_ARROW);
		for (int i = 0; i < 30; i++) {
			Phone.paint(game);
		}
		assertEquals(-52, game.menu.textOffset);
		game.keyReleased(GameCanvas.KEY_DOWN_ARROW);
		game.keyPressed(GameCanvas.KEY_UP_ARROW);
		Phone.paint(game);
		game.keyReleased(GameCanvas.KEY_UP_ARROW);
		Phone.paint(game);
		assertEquals(-48, game.menu.textOffset);

		// Right then 5 opens state 6, and 5 there returns to the menu. Left followed by the left
		// soft key also leaves the help, which resets textOffset to 8.
		press(GameCanvas.KEY_RIGHT_ARROW, Canvas.KEY_NUM5);
		assertEquals(6, game.menu.stateNum);
		Phone.paint(game);
		press(Canvas.KEY_NUM5);
		assertEquals(0, game.menu.stateNum);
		choose(3);
		press(GameCanvas.KEY_LEFT_ARROW, GameCanvas.KEY_SOFTKEY1);
		assertEquals(0, game.menu.stateNum);
		assertEquals(8, game.menu.textOffset);
	}

	@Test
	public void theSoundSettingDecidesWhichSoundsPlay() {
		toMenu();
		choose(4);
		// Down and 5 in the settings pick setting 2, under which neither the key click nor the
		// game-over sound plays.
		press(GameCanvas.KEY_DOWN_ARROW, Canvas.KEY_NUM5);
		assertEquals(10, game.menu.stateNum);
		assertEquals(2, game.menu.settingsCounterYedek);
		Phone.paint(game);
		press(Canvas.KEY_NUM5);
		choose(0);
		paintUntil("the board opens", () -> game.state == GameCanvas.OYUN);
		press(Canvas.KEY_NUM4);
		assertFalse(game.clickSound.playing);
		press(GameCanvas.KEY_SOFTKEY2);
		assertFalse(game.gameOverSound.playing);

		choose(4);
		// Up twice with the left soft key picks setting 0: the tune plays, but key clicks still
		// don't.
		press(GameCanvas.KEY_UP_ARROW, GameCanvas.KEY_UP_ARROW, GameCanvas.KEY_SOFTKEY1);
		assertEquals(0, game.menu.settingsCounterYedek);
		press(GameCanvas.KEY_SOFTKEY1);
		choose(0);
		paintUntil("the tune plays", () -> game.sound.sound != null && game.sound.sound.playing);
		press(Canvas.KEY_NUM4, GameCanvas.KEY_SOFTKEY2);
		assertFalse(game.clickSound.playing);

		choose(4);
		// Down and 5 from setting 0 pick setting 1, which turns the key click on.
		press(GameCanvas.KEY_DOWN_ARROW, Canvas.KEY_NUM5, Canvas.KEY_NUM5);
		assertEquals(1, game.menu.settingsCounterYedek);
		choose(0);
		paintUntil("the board opens", () -> game.state == GameCanvas.OYUN);
		press(Canvas.KEY_NUM4);
		assertTrue(game.clickSound.playing);
	}

	@Test
	public void kapatEndsTheSuite() {
		// Row 5 destroys the MIDlet on the next paint, leaving it without a context.
		toMenu();
		choose(5);
		Phone.paint(game);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
