/*
 * Runs a timed mole-hitting game on a 128x128 full-screen canvas as a state machine driven from
 * paint: each paint call draws one frame for the current state and also advances that state, so
 * paint is the game's update step. The thread that startLoop starts runs gameLoop. In play, number
 * keys set the cursor position, and each frame spawns a random mole, scores moles under the
 * cursor, moves the aim marker and counts time down. A finished level passes through states 11,
 * 13, 12 and BETC. From there it goes either to the bonus tally (BETS) and a wipe (BTUSTEN) back
 * into play, or through 33 to the high-score prompt (BTALTTAN), name entry (22) or game over
 * (TRANS). keyPressed, keyReleased and paint share the same fields, and keyTimer returns the
 * cursor to position 10 a few frames after a key is released.
 */
package DrataTor;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas {

    //Oyun durumları
    static final int G_INTRO = -2;
    /**
     * state also takes the unnamed values 11, 12, 13, 22 and 33, which paint handles as literal
     * cases alongside these constants.
     */
    static final int G_SPLASH = -1;
    static final int G_MM = 0;
    static final int OYUN = 1;
    static final int BETC = 2;
    static final int BETS = 3;
    static final int TRANS = 4;
    static final int BTUSTEN = 5;
    static final int BTALTTAN = 6;

    public MidletBase midlet;
    /**
     * The game starts on the splash image and stays there until SOFTKEY1 or a number key moves it
     * to G_INTRO.
     */
    public int state = G_SPLASH;
    /**
     * Six name slots edited in state 22; up and down keys cycle each slot through ' ' and 'A' to
     * 'Z', so no other character is entered there.
     */
    public char[] nameChars;
    /**
     * Highlighted option in BTALTTAN, kept to 0 or 1 by the mod-2 toggle.
     */
    public int menuSelection = 0;
    /**
     * Flipped on every paint in states BTALTTAN, 13 and 22, so the flashing colours alternate
     * frame by frame.
     */
    public boolean blink = true;
    /**
     * Frames spent in state 13; at 15 it resets and moves to state 12.
     */
    public int blinkCount = 0;
    /**
     * Selected slot in nameChars, wrapped with mod 6 so it stays in 0..5.
     */
    public int cursorPos = 0;

    //Yardımcı sınıfları içeren değişkenler
    public RepaintThread gameLoop;
    /**
     * Null until the first startLoop call, which is how startLoop tells a first start from a
     * resume.
     */
    public Thread loopThread;
    public MoleBoard grid;
    public Mallet cursor;
    public MenuScreen menu;
    public SoundPlayer sound;
    /**
     * Shared source for mole spawning, intro squares and the wipe style in splashMode.
     */
    public Random random;

    //Değişkenler
    public int[] lifetimes;
    /**
     * Running total across levels; level thresholds, the bar and the high-score check all read it.
     */
    public int score = 0;
    /**
     * Incremented as soon as a level ends, so the code after that point tests the finished level
     * as level - 1.
     */
    public int level = 1;
    /**
     * X of the aim triangle's apex. It drifts right 6 px every frameLimit frames, is pulled left
     * by hits, and is also the divisor in the hit score.
     */
    public int aimX = 15;
    /**
     * Counts play frames modulo frameLimit; each wrap to 0 is one time tick.
     */
    public int frameCounter = 0;
    /**
     * Drops by one per time tick, i.e. once per 12 play frames, so a full 60 lasts 720 play
     * frames.
     */
    public int timeLeft = 60;
    /**
     * Width in pixels of the red progress bar, recomputed each play frame from score and level.
     */
    public int barWidth = 0;
    public int frameLimit = 12;
    /**
     * Half of it is the bar thickness in the BTUSTEN wipe; it shrinks by 2 per frame from 128.
     */
    public int splashRadius = 128;
    /**
     * Grows by 2 per frame in BETC; half of it is the thickness of each closing bar.
     */
    public int transitionSize = 0;
    /**
     * Score shown counting up in BETS; it catches up with score and then holds there.
     */
    public int displayedScore = 0;
    /**
     * High-score slot 0..4 chosen by checkScore.
     */
    public int rank = 0;
    /**
     * Intro frame count; it reaches 80 before the menu is shown.
     */
    public int splashCounter = 0;
    /**
     * Set to OYUN when the player leaves play with SOFTKEY2.
     */
    public int lastState = -1;
    /**
     * Last random square position drawn by drawIntro.
     */
    public int splashX = 0;
    public int splashY = 0;
    
    //Sabit değerler
    private final int GW = 128;
    private final int GH = 128;


    public Image background;
    public Image splashImage;
    /**
     * Nokia tones built from a frequency and a duration; their gains are set in the constructor.
     */
    public Sound clickSound = new Sound(600, 150);
    public Sound gameOverSound = new Sound(500, 100);
    public Sound levelEndSound = new Sound(50, 50);
    public Sound hitSound = new Sound(1700, 150);

    public int unusedA10 = 14;
    public int unusedX = 2;
    public int unusedZ = 22;
    public int unusedW = 1;
    public int unusedC = -1;
    /**
     * Frame count for the growing box in state 11; at 10 it resets and the state moves on.
     */
    public int frames = 0;
    /**
     * Music position. -1 means stopped; the next play frame advances it to 0, and the frame after
     * that starts the tune.
     */
    public int soundTicks = -2;
    public int unusedB3 = 300;
    public int unusedU = 255;
    /**
     * Wipe style for BTUSTEN. random.nextInt() % 2 can give -1, 0 or 1, and each value has its own
     * branch there.
     */
    public int splashMode = 1;

    /**
     * Gates the looping music in play.
     */
    public boolean musicPlaying = false;
    /**
     * Gates the hit and click tones.
     */
    public boolean sfxEnabled = true;

    /**
     * Set to 5 on every key release and decremented once per play frame. Trace: 5, 4, 3, 2, 1, and
     * at 1 the cursor goes back to position 10, four play frames after the release.
     */
    public int keyTimer = 0;

    /**
     * Builds the helpers, loads the two images and sets gains. gameLoop and menu take this canvas,
     * so both are created after the canvas exists.
     */
    public GameCanvas(MidletBase midlet) {
        super();
        this.midlet = midlet;
        random = new Random();
        gameLoop = new RepaintThread(this);
        menu = new MenuScreen(this);
        grid = new MoleBoard();
        cursor = new Mallet();
        sound = new SoundPlayer();
        nameChars = new char[]{' ', ' ', ' ', ' ', ' ', ' '};

        // Lifetimes picked by a random index 0..3; 5 appears twice, so a short life is drawn about
        // half the time.
        lifetimes = new int[]{5, 5, 10, 40};
        background = ImageLoader.loadImage("/Image/background.png");
        splashImage = ImageLoader.loadImage("/Image/giris.png");
        hitSound.setGain(255);
        clickSound.setGain(255);
        levelEndSound.setGain(25);
        gameOverSound.setGain(25);
    }

    /**
     * The first call starts the thread running gameLoop; a later call, on a resume, finds it running.
     */
    public void startLoop() {
        if (loopThread == null) {
            (loopThread = new Thread(gameLoop)).start();
        }
    }

    /**
     * Draws one frame and advances the game for the current state. Several cases change state,
     * sleep or play sounds here, so the rate at which paint is called sets the game speed.
     */
    protected void paint(Graphics g) {
        switch (state) {
            case G_INTRO:
                drawIntro(g);
                break;
            case G_SPLASH:
                drawSplash(g);
                break;
            case G_MM:
                menu.paint(g);
                break;
            case OYUN:
                // Math.abs of a remainder keeps each pick non-negative: position 0..39, type 0..5,
                // lifetime index 0..3.
                int moleStartPos = Math.abs(random.nextInt() % 40);
                int moleType = Math.abs(random.nextInt() % 6);
                int lifeIndex = Math.abs(random.nextInt() % 4);

                // When the spawn lands on the cursor, the whole frame ends here: nothing is drawn,
                // and keyTimer, the aim and the timer do not advance this frame.
                if (moleStartPos == cursor.position) {
                    return;
                }

                grid.addMole(moleStartPos, moleType, lifetimes[lifeIndex]);
                if (keyTimer > 0) {
                    keyTimer--;
                }

                if (keyTimer == 8) {
                }
                // keyTimer reaches 1 four frames after a release; parking the cursor at 10 ends
                // the hit window for that key.
                if (keyTimer == 1) {
                    cursor.position = 10;
                }

                for (int i = 0; i < grid.moleCount; i++) { //this loop handles the hit moles
                    if (grid.moles[i].position == cursor.position) { //hit case
                        // Frame 3 marks a mole that is already hit, so each mole scores once. Its
                        // life is still reset to 14 on every frame that the cursor stays on it.
                        if (grid.moles[i].frame != 3) {
                            // Example at level 1 with aimX 15: 350 / 45 = 7 points. With aimX 110
                            // it is 350 / 140 = 2. Each hit moves the aim 15 to the left, down to 0,
                            // so quick hits score more.
                            score += (300 + 50 * level) / (30 + aimX);
                            aimX = Math.max(aimX - 15, 0);
                            if (sfxEnabled) {
                                hitSound.play(1);
                            }

                        }
                        grid.moles[i].frame = 3;
                        grid.moles[i].life = 14;
                    }
                }
                // soundTicks runs -1, 0, ..., 174: the tune starts at 0, and at 175 it is stopped
                // and set back to -1. The loop is therefore 176 frames long.
                if (musicPlaying) {
                    if (soundTicks == 0) {
                        sound.playHepSound("sound1", 1);
                    }
                    soundTicks = (soundTicks + 1) % 176;
                    if (soundTicks == 175) {
                        sound.sound.stop();
                        soundTicks = -1;
                    }
                }

                // Green strip behind the score and time line; the background image is drawn from y
                // 5 over part of it.
                g.setColor(0x4A6D00);
                g.fillRect(0, 0, GW, 10);

                g.setColor(0x000000);
                g.drawImage(background, 0, 5, g.TOP | g.LEFT);

                // The bar measures progress from the previous threshold, 50 + 50 * (level - 1)^2,
                // to this level's threshold, 50 + 50 * level^2. That span is 50 * (2 * level - 1),
                // so dividing by 2 * level - 1 gives 0..50 px. Example: level 2 with score 150
                // gives (150 - 50 - 50) / 3 = 16 px. Level 1 runs from 0 to 100, hence score / 2.
                if (level == 1) {
                    barWidth = score / 2;
                } else {
                    barWidth = (score - 50 - (50 * (level - 1) * (level - 1))) / (2 * level - 1);
                }

                // Black box behind the bar, in the colour set before the background; the bar sits
                // inside it at x 2.
                g.fillRect(0, 0, 54, 10);
                g.setColor(0xFF0000);
                g.fillRect(2, 2, barWidth, 6);
                // Nişan üçgeni çiziliyor
                g.setColor(0xFF0000);
                // Filled aim triangle with its base from x 50 to 78 at y 140, below the 128-pixel
                // screen, and its apex at (aimX, 117).
                DirectUtils.getDirectGraphics(g).fillTriangle(50, 140, 78, 140, aimX, 117, 0xFFFF0000);
                g.setColor(0x000000);
                // Two pairs of lines give each side of the triangle a 2-pixel black outline.
                g.drawLine(aimX, 117, 50, 140);
                g.drawLine(aimX, 117, 78, 140);
                g.drawLine(aimX, 118, 51, 140);
                g.drawLine(aimX, 118, 77, 140);

                // On every 12th frame the aim moves right 6 and one time tick passes. Past 112 it
                // is set back to 110, and below 10 it is set to 15.
                frameCounter = (frameCounter + 1) % frameLimit;
                if (frameCounter == 0) {
                    aimX += 6;
                    if (aimX > 112) {
                        aimX = 110;
                    }
                    if (aimX < 10) {
                        aimX = 15;
                    }
                    timeLeft--; // Kalan zaman bir azaltılıyor
                }
                // The level ends when time runs out or score reaches 50 + 50 * level^2 (100, 250,
                // 500 for levels 1 to 3). The level is incremented before state 11, and every
                // mole's life is zeroed.
                if (timeLeft <= 0 || score >= (50 + 50 * level * level)) {
                    soundTicks = -1;
                    levelEndSound.play(1);
                    level++;
                    state = 11;
                    for (int i = 0; i < grid.moleCount; i++) {
                        grid.moles[i].life = 0;
                    }
                }
                // Moles first, then a star over each mole under the cursor, then the cursor on
                // top.
                grid.drawMoles(g);
                for (int i = 0; i < grid.moleCount; i++) {
                    if (cursor.position == grid.moles[i].position) {
                        g.drawImage(grid.bigStarImage, grid.moles[i].x - 2, grid.moles[i].y - 2, g.TOP | g.LEFT);
                    }
                }
                cursor.draw(g);

                // The score is drawn twice, one pixel apart, as a black shadow under white text.
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                        Font.SIZE_SMALL));
                g.setColor(0x00000000);
                g.drawString(String.valueOf(score), 3, 2, g.TOP | g.LEFT);
                g.setColor(0x00FFFFFF);
                g.drawString(String.valueOf(score), 2, 1, g.TOP | g.LEFT);

                g.drawString("Sure:  " + String.valueOf(timeLeft),
                        80, 2, g.TOP | g.LEFT);
                break;
            // Closing wipe: four bars grow inward 1 px per frame until transitionSize passes 128,
            // after 65 frames. The level has already been incremented, so the pass test uses level
            // - 1. A pass goes to BETS; a fail goes to 33 and the high-score check.
            case BETC:
                g.setColor(80);
                // Üst şerit
                g.fillRect(0, 0, GW, transitionSize / 2);
                // Alt şerit
                g.fillRect(0, GH - transitionSize / 2, GW, transitionSize / 2);
                // Sağ şerit
                g.fillRect(GW - transitionSize / 2, 0, transitionSize / 2, GH);
                // Sol şerit
                g.fillRect(0, 0, transitionSize / 2, GH);
                transitionSize += 2;
                if (transitionSize > 128) {
                    if (score >= (50 + 50 * (level - 1) * (level - 1))) {
                        state = BETS;
                    } else {
                        state = 33;
                    }
                    soundTicks = -1;
                    levelEndSound.play(1);
                    transitionSize = 0;
                    // Pauses 100 ms inside paint before the next state's first frame.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                    }
                }
                // Keeps the cursor parked while the wipe runs, so a key pressed here leaves no
                // position for the next level.
                cursor.position = 10;
                break;
            // Tally screen: displayedScore climbs by 7 * level per frame. When it passes score it
            // is clamped, and the total with the bonus timeLeft * (level - 1) is shown. Example:
            // level now 2, score 120, timeLeft 25 gives bonus 25 and total 145. The bonus is added
            // to score only when a key is pressed.
            case BETS:
                g.setColor(80);
                g.fillRect(0, 0, GW, GH);
                g.setColor(0xFFAA00);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                        Font.SIZE_SMALL));
                g.drawString("Puan     :   ", 30, 10, g.TOP | g.LEFT);
                g.drawString("Bonus   :   ", 30, 23, g.TOP | g.LEFT);
                g.drawString(String.valueOf(displayedScore), 80, 10, g.TOP | g.LEFT);
                g.drawString(String.valueOf(timeLeft * (level - 1)), 80, 23, g.TOP | g.LEFT);
                displayedScore += 7 * level;
                if (displayedScore > score) {
                    displayedScore = score;
                    g.drawString("Toplam : ", 30, 36, g.TOP | g.LEFT);
                    g.drawString(String.valueOf(score + timeLeft * (level - 1)), 80, 36, g.TOP | g.LEFT);
                }
                g.setColor(0xFFFF00);
                g.drawString("TEBRiKLER!", 36, 55, g.TOP | g.LEFT);
                g.drawString(String.valueOf(level) + ". BOLUME GECTiNiZ. ", 13, 68, g.TOP | g.LEFT);
                g.setColor(0xFFFFFF);
                g.drawString("Bu bolumu gecmek icin", 7, 88, g.TOP | g.LEFT);
                // Target for the level now starting; for level 2 it is 50 * 4 + 50 = 250, the same
                // formula the play branch uses.
                g.drawString("toplam  " + String.valueOf(50 * level * level + 50), 33, 101, g.TOP | g.LEFT);
                g.drawString("puan almalisiniz. ", 25, 114, g.TOP | g.LEFT);
                break;
            // Game-over screen; any key in keyPressed resets to level 1 and returns to the menu.
            case TRANS:
                menu.drawBackground(g);
                g.setColor(0x000000);
                g.drawString("OYUN  BiTTi ", 28, 70, g.TOP | g.LEFT);
                g.drawString("Skorunuz  " + String.valueOf(score), 25, 85, g.TOP | g.LEFT);
                break;
            // Opening wipe over the background: bars start 64 px thick and shrink 1 px per frame.
            // splashMode 1 shrinks all four sides, 0 the top and bottom, and -1 the left and
            // right.
            case BTUSTEN:
                if (splashMode == 1) {
                    g.setColor(0x4A6D00);
                    g.fillRect(0, 0, GW, GH);
                    g.setColor(80);
                    g.drawImage(background, 0, 5, g.TOP | g.LEFT);
                    // Üst şerit
                    g.fillRect(0, 0, GW, splashRadius / 2);
                    // Sağ şerit
                    g.fillRect(GW - splashRadius / 2, 0, splashRadius / 2, GH);
                    // Sol şerit
                    g.fillRect(0, 0, splashRadius / 2, GH);
                    // Alt şerit
                    g.fillRect(0, GH - splashRadius / 2, GW, splashRadius / 2);

                    splashRadius -= 2;
                }
                if (splashMode == 0) {
                    g.setColor(0x4A6D00);
                    g.fillRect(0, 0, GW, GH);
                    g.setColor(80);
                    g.drawImage(background, 0, 5, g.TOP | g.LEFT);
                    // Üst ve alt şerit
                    g.fillRect(0, 0, GW, splashRadius / 2);
                    g.fillRect(0, GH - splashRadius / 2, GW, splashRadius / 2);
                    splashRadius -= 2;
                }
                if (splashMode == -1) {
                    g.setColor(0x4A6D00);
                    g.fillRect(0, 0, GW, GH);
                    g.setColor(80);
                    g.drawImage(background, 0, 5, g.TOP | g.LEFT);
                    // Sağ şerit
                    g.fillRect(GW - splashRadius / 2, 0, splashRadius / 2, GH);
                    // Sol şerit
                    g.fillRect(0, 0, splashRadius / 2, GH);

                    splashRadius -= 2;
                }
                // splashRadius goes 128, 126, ..., -2, so after 65 frames play starts and the
                // radius is restored for the next wipe.
                if (splashRadius < 0) {
                    state = OYUN;
                    splashRadius = 128;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException ie) {
                    }
                }
                cursor.position = 10;
                break;
            // High-score prompt; the score flashes white and red on alternate frames, and the
            // chosen option is drawn red.
            case BTALTTAN:
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, GW, GH);
                // Ekranın çerçevesini çiziyoruz
                g.setColor(80);
                g.fillRect(10, 10, 108, 108);

                // "Tebrikler" yazısını yazıyoruz
                g.setColor(0xFF);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Tebrikler", 41, 20, g.TOP | g.LEFT);
                g.setColor(0xFFFFFF);
                g.drawString("Skorunuz ", 40, 35, g.TOP | g.LEFT);

                g.setColor(0x000000);
                g.fillRect(0, 45, 170, 20);
                if (blink) {
                    g.setColor(0xFFFFFF);
                }
                if (!blink) {
                    g.setColor(0xFF0000);
                }
                blink = !blink;
                // Three-digit scores start 5 px further left to stay roughly centred.
                if (score < 100) {
                    g.drawString(String.valueOf(score), 55, 50, g.TOP | g.LEFT);
                }
                if (score >= 100) {
                    g.drawString(String.valueOf(score), 50, 50, g.TOP | g.LEFT);
                }
                // Seçeneği vurguluyoruz
                if (menuSelection == 0) {
                    g.setColor(0xFF0000);
                    g.drawString("Skor Gonder", 32, 70, g.TOP | g.LEFT);
                } else {
                    g.setColor(0xFFFFFF);
                    g.drawString("Skor Gonder", 32, 70, g.TOP | g.LEFT);
                }

                if (menuSelection == 1) {
                    g.setColor(0xFF0000);
                    g.drawString("Ana Menu", 35, 85, g.TOP | g.LEFT);
                } else {
                    g.setColor(0xFFFFFF);
                    g.drawString("Ana Menu", 35, 85, g.TOP | g.LEFT);
                }
                break;
            // A white box grows from the centre: at frame f it is at (48 - 2f, 59 - f) with size
            // 7f x 2f. At f = 10 that is (28, 49), 70 x 20, which is the rectangle whose border
            // state 13 flashes. The pass test again uses level - 1.
            case 11:
                frames++;

                if (score >= (50 + 50 * (level - 1) * (level - 1))) {
                    g.setColor(0xFFFFFF);
                    g.fillRect((48 - 2 * frames), (59 - frames), frames * 7, frames * 2);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                            Font.SIZE_SMALL));

                    g.setColor(0x00000000);
                    // The rating text is drawn only on the tenth frame, from time left: 20 or
                    // more, 11 to 19, or 10 and below.
                    if (frames == 10) {
                        state = 13;
                        frames = 0;
                        // menu.settingsCounterYedek equal to 2 silences the result sound.
                        if (menu.settingsCounterYedek != 2) {
                            sound.playGoodSound("sound1", 1);
                        }

                        if (timeLeft >= 20) {
                            g.drawString("HARiKA", 43, 56, g.TOP | g.LEFT);
                        }
                        if (timeLeft < 20 && timeLeft> 10) {
                            g.drawString("COK iYi", 43, 56, g.TOP | g.LEFT);
                        }
                        if (timeLeft <= 10) {
                            g.drawString("iYi", 55, 56, g.TOP | g.LEFT);
                        }
                    }
                }
                if (score < (50 + 50 * (level - 1) * (level - 1))) {
                    g.setColor(0xFFFFFF);
                    g.fillRect((48 - 2 * frames), (59 - frames), frames * 7, frames * 2);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                            Font.SIZE_SMALL));
                    g.setColor(0x00000000);
                    if (frames == 10) {
                        state = 13;
                        frames = 0;
                        if (menu.settingsCounterYedek != 2) {
                            sound.playBadSound("sound1", 1);
                        }
                        g.drawString("OYUN BiTTi", 35, 55, g.TOP | g.LEFT);
                    }
                }
                break;
            // Draws nothing, holds for one second, then starts the closing wipe.
            case 12:
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                }
                state = BETC;//BETWEENTCOLOR
                break;
            // Flashes a 2-pixel border around the box from state 11, black and red on alternate
            // frames, for 15 frames.
            case 13:
                if (blink) {
                    g.setColor(0x000000);
                    g.drawLine(28, 49, 98, 49);
                    g.drawLine(28, 69, 98, 69);
                    g.drawLine(28, 49, 28, 69);
                    g.drawLine(98, 49, 98, 69);
                    g.drawLine(29, 50, 99, 50);
                    g.drawLine(29, 68, 97, 68);
                    g.drawLine(29, 50, 29, 68);
                    g.drawLine(97, 50, 97, 68);
                }
                if (!blink) {
                    g.setColor(0xFF0000);
                    g.drawLine(28, 49, 98, 49);
                    g.drawLine(28, 69, 98, 69);
                    g.drawLine(28, 49, 28, 69);
                    g.drawLine(98, 49, 98, 69);
                    g.drawLine(29, 50, 99, 50);
                    g.drawLine(29, 68, 97, 68);
                    g.drawLine(29, 50, 29, 68);
                    g.drawLine(97, 50, 97, 68);
                }
                blinkCount++;
                blink = !blink;
                if (blinkCount == 15) {
                    blinkCount = 0;
                    state = 12;
                }
                break;
            // Name entry: six 8x12 boxes 10 px apart from x 37. The red highlight at 37 + 10 *
            // cursorPos is 12 wide, so it edges past its box. The score blinks above.
            case 22:

                g.setColor(80);
                g.fillRect(0, 0, GW, GH);

                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));
                g.setColor(0x000000);

                // İsmin 6 harf kutusunu çiziyoruz

                g.fillRect(37, 70, 8, 12);
                g.fillRect(47, 70, 8, 12);
                g.fillRect(57, 70, 8, 12);
                g.fillRect(67, 70, 8, 12);
                g.fillRect(77, 70, 8, 12);
                g.fillRect(87, 70, 8, 12);

                // Seçili harfin arka planını renklendiriyoruz
                g.setColor(0xFF0000);
                g.fillRect(37 + cursorPos * 10, 70, 12, 13);

                if (blink) {
                    g.setColor(0xFFFFFF);
                }
                if (!blink) {
                    g.setColor(0xFF0000);
                }
                blink = !blink;
                g.drawString(String.valueOf(score), 50, 10, g.TOP | g.LEFT);

                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.setColor(0xFFFFFF);
                g.drawString(String.valueOf(nameChars[0]), 40, 73, g.TOP | g.LEFT);
                g.drawString(String.valueOf(nameChars[1]), 50, 73, g.TOP | g.LEFT);
                g.drawString(String.valueOf(nameChars[2]), 60, 73, g.TOP | g.LEFT);
                g.drawString(String.valueOf(nameChars[3]), 70, 73, g.TOP | g.LEFT);
                g.drawString(String.valueOf(nameChars[4]), 80, 73, g.TOP | g.LEFT);
                g.drawString(String.valueOf(nameChars[5]), 90, 73, g.TOP | g.LEFT);

                g.drawString("Yon Tuslarini", 32, 90, g.TOP | g.LEFT);
                g.drawString("Kullanabilirsiniz.", 24, 103, g.TOP | g.LEFT);
                g.setColor(0xFF0000);
                g.drawString("isim", 52, 50, g.TOP | g.LEFT);
                
                g.drawString("Gonder ", 44, 118, g.TOP | g.LEFT);
                break;

            // Draws nothing this frame; checkScore moves on to BTALTTAN or TRANS.
            case 33:
                checkScore(score);
                break;
        }
    }

    public void drawSplash(Graphics g) {
        g.drawImage(splashImage, 0, 0, g.TOP | g.LEFT);
    }

    /**
     * Each frame draws 80 orange squares at random spots. random.nextInt() % 128 lies in
     * -127..127, so some squares start off the left or top edge. Their size, splashCounter / 6 +
     * 2, grows from 2 to 15 px over the 80 frames.
     */
    public void drawIntro(Graphics g) {
        g.setColor(0xFFAA00);

        for (int i = 0; i < 80; i++) {
            splashX = random.nextInt() % GW;
            splashY = random.nextInt() % GH;
            g.fillRect(splashX, splashY, splashCounter / 6 + 2, splashCounter / 6 + 2);
        }

        // On the 80th frame the menu opens, the splash image is dropped, and the menu background
        // is loaded.
        splashCounter++;
        if (splashCounter == 80) {
            state = G_MM;
            levelEndSound.play(1);

            splashMode = random.nextInt() % 2;
            splashImage = null;
            menu.backgroundImage = ImageLoader.loadImage("/Image/onmenu.png");
        }
    }

    /**
     * Walks the five high-score entries from index 0 down and stops at the first one the score
     * beats. A score equal to an entry does not beat it. A score above none of them goes to game
     * over.
     */
    public void checkScore(int score) {
        if (score > HighScores.getScore(0)) {
            rank = 0;
            state = BTALTTAN;
            return;
        } else if (score > HighScores.getScore(1)) {
            rank = 1;
            state = BTALTTAN;
            return;
        } else if (score > HighScores.getScore(2)) {
            rank = 2;
            state = BTALTTAN;
            return;
        } else if (score > HighScores.getScore(3)) {
            rank = 3;
            state = BTALTTAN;
            return;
        } else if (score > HighScores.getScore(4)) {
            rank = 4;
            state = BTALTTAN;
            return;
        } else if (score <= HighScores.getScore(4)) {
            state = TRANS;
            return;
        }
    }

    /**
     * The state checks are separate ifs in sequence, so a state set by an earlier block is seen by
     * the blocks after it in the same call.
     */
    public void keyPressed(int key) {

        if (state == G_MM) {
            menu.keyPressed(key); // MenuScreen sınıfının ilgili tuş kontrollerini kullan
        }
        if (state == OYUN) {
            switch (key) {
                // Leaving play keeps lastState. The game-over tone plays only when
                // menu.settingsCounterYedek is not 2.
                case KEY_SOFTKEY2:
                    lastState = state;
                    if (menu.settingsCounterYedek != 2) {
                        gameOverSound.play(1);
                    }
                    soundTicks = -1;
                    unusedU = 0;
                    state = G_MM;
                    break;

                // 0 parks the cursor at 10; digits 1 to 9 map to positions 0 to 8, each one less
                // than the digit.
                case KEY_NUM0:
                    cursor.position = 10;
                    if (sfxEnabled) {
                        clickSound.play(1);
                    }
                    break;

                case KEY_NUM1:
                    cursor.position = 0;
                    if (sfxEnabled) {
                        clickSound.play(1);
                    }
                    break;
                case KEY_NUM2:
                    cursor.position = 1;
                    if (sfxEnabled) {
                        clickSound.play(1);
                    }
                    break;
                case KEY_NUM3:
                    cursor.position = 2;
                    if (sfxEnabled) {
                        clickSound.play(1);
                    }
                    break;
                case KEY_NUM4:
                    cursor.position = 3;
                    if (sfxEnabled) {
                        clickSound.play(1);
                    }
                    break;
                case KEY_NUM5:
                    cursor.position = 4;
                    if (sfxEnabled) {
                        clickSound.play(1);
                    }
                    break;
                case KEY_NUM6:
                    cursor.position = 5;
                    if (sfxEnabled) {
                        clickSound.play(1);
                    }
                    break;
                case KEY_NUM7:
                    cursor.position = 6;
                    if (sfxEnabled) {
                        clickSound.play(1);
                    }
                    break;
                case KEY_NUM8:
                    cursor.position = 7;
                    if (sfxEnabled) {
                        clickSound.play(1);
                    }
                    break;
                case KEY_NUM9:
                    cursor.position = 8;
                    if (sfxEnabled) {
                        clickSound.play(1);
                    }
            }
        }


        if (state == 22) {
            switch (key) {
                case KEY_LEFT_ARROW:
                    // Sol yön tuşuna basıldığında bir önceki harfe geç
                    cursorPos = (cursorPos + 5) % 6;
                    break;

                case KEY_RIGHT_ARROW:
                    // Sağ yön tuşuna basıldığında bir sonraki harfe geç
                    cursorPos = (cursorPos + 1) % 6;
                    break;

                // Down cycles ' ' to 'Z', then down to 'A', then back to ' '; up runs the same
                // cycle the other way.
                case KEY_DOWN_ARROW:
                    // Aşağı yön tuşuna basıldığında seçili harfi bir önceki harfe değiştir
                    if (nameChars[cursorPos] == ' ') {
                        nameChars[cursorPos] = 'Z';
                    } else if (nameChars[cursorPos] == 'A') {
                        nameChars[cursorPos] = ' ';
                    } else if (nameChars[cursorPos] <= 'Z') {
                        nameChars[cursorPos]--;
                    }
                    break;

                case KEY_UP_ARROW:
                    // Yukarı yön tuşuna basıldığında seçili harfi bir sonraki harfe değiştir
                    if (nameChars[cursorPos] == ' ') {
                        nameChars[cursorPos] = 'A';
                    } else if (nameChars[cursorPos] == 'Z') {
                        nameChars[cursorPos] = ' ';
                    } else if (nameChars[cursorPos] >= 'A') {
                        nameChars[cursorPos]++;
                    }
                    break;

                // Three keys submit. The name is sent with its spaces, always six characters, and
                // state is left unchanged.
                case KEY_NUM5:
                    midlet.scoreMenu.onResult(score, String.valueOf(nameChars));
                    cursorPos = 0;
                    break;
                case KEY_SOFTKEY1:
                    midlet.scoreMenu.onResult(score, String.valueOf(nameChars));
                    cursorPos = 0;
                    break;
                case KEY_SOFTKEY3:
                    midlet.scoreMenu.onResult(score, String.valueOf(nameChars));
                    cursorPos = 0;
                    break;
            }

        }
        // Any key leaves the tally: the bonus timeLeft * (level - 1) is added to score, time and
        // aim are reset, and a new wipe style is picked.
        if (state == BETS) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
            state = BTUSTEN;
            aimX = 15;
            score = timeLeft * (level - 1) + score;
            timeLeft = 60;
            splashMode = random.nextInt() % 2;
        }


        // Any key on game over resets score, level, time and aim before returning to the menu.
        if (state == TRANS) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException ie) {
            }
            state = G_MM;
            score = 0;
            level = 1;
            timeLeft = 60;
            aimX = 15;
        }
        // SOFTKEY1 or any digit starts the intro; other keys leave the splash showing.
        if (state == G_SPLASH) {

            switch (key) {
                case KEY_SOFTKEY1:
                    state = G_INTRO;
                    break;

                case KEY_NUM0:
                    state = G_INTRO;
                    break;

                case KEY_NUM1:
                    state = G_INTRO;
                    break;
                case KEY_NUM2:
                    state = G_INTRO;
                    break;
                case KEY_NUM3:
                    state = G_INTRO;
                    break;
                case KEY_NUM4:
                    state = G_INTRO;
                    break;
                case KEY_NUM5:
                    state = G_INTRO;
                    break;
                case KEY_NUM6:
                    state = G_INTRO;
                    break;
                case KEY_NUM7:
                    state = G_INTRO;
                    break;
                case KEY_NUM8:
                    state = G_INTRO;
                    break;
                case KEY_NUM9:
                    state = G_INTRO;
                    break;
            }
        }

        if (state == BTALTTAN) {
            switch (key) {
                // With two options, adding 1 mod 2 toggles between them, so up and down do the
                // same thing.
                case KEY_UP_ARROW:
                    // Yukarı veya aşağı yön tuşuna basıldığında seçili seçeneği değiştiriyoruz
                    menuSelection = (menuSelection + 1) % 2;
                    break;
                case KEY_DOWN_ARROW:
                    // Yukarı veya aşağı yön tuşuna basıldığında seçili seçeneği değiştiriyoruz
                    menuSelection = (menuSelection + 1) % 2;
                    break;
                // SOFTKEY1 opens name entry directly. NUM5 also calls showSubmitForm, which puts a
                // ScoreSubmitForm on the display in place of the canvas.
                case KEY_SOFTKEY1:
                    // Seçildiğinde ilgili işlemi yapıyoruz
                    if (menuSelection == 0) {
                        // Skor Gönder butonuna basıldı
                        state = 22;
                    }

                    if (menuSelection == 1) {
                        // Ana Menu butonuna basıldı
                        state = G_MM;
                    }
                    break;
                
                case KEY_NUM5:
                    if (menuSelection == 0) {
                        // Skor Gönder butonuna basıldı
                        state = 22;
                        midlet.showSubmitForm(String.valueOf(score));
                    }

                    if (menuSelection == 1) {
                        // Ana Menu butonuna basıldı
                        state = G_MM;
                    }
                    break;
            }
        }



    }

    /**
     * Any release in any state rearms keyTimer, which then only counts down during play.
     */
    public void keyReleased(int key) {
        if (state == G_MM) {
            menu.keyReleased(key);  // MenuScreen sınıfının ilgili tuş kontrollerini kullan
        }
        keyTimer = 5;
    }
}
