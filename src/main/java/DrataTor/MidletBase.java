/*
 * MIDlet that owns the game canvas, the display and a ScoreMenu, and switches the display between
 * the canvas, the score submit form and the score screens.
 */
package DrataTor;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MidletBase extends MIDlet  implements ResultListener{
    public GameCanvas game;
    public Display display;
    public ScoreMenu scoreMenu;

    public MidletBase() {
        super();
        this.game = new GameCanvas(this);
        this.display = Display.getDisplay(this);
        this.scoreMenu = new ScoreMenu(display, this);
    }

    protected void startApp() throws MIDletStateChangeException {
        // The loop thread is started before the canvas is shown, once: a resume finds it running.
        game.startLoop();
        display.setCurrent(game);
    }

    protected void pauseApp() {

    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {

    }

    /**
     * Returns to the canvas on the main menu, with the menu's stateNum reset to 0.
     */
    public void showMenu() {
        game.state = GameCanvas.G_MM;
        game.menu.stateNum = 0;
        display.setCurrent(game);
    }

    public void showSubmitForm(String score) {
        ScoreSubmitForm form = new ScoreSubmitForm("DRATATOR", score, this);
        display.setCurrent(form);
    }

    /**
     * Each score request builds a new ScoreMenu before calling it; onSubmitDone does the same and
     * then fetches the scores.
     */
    public void showScores() {
        scoreMenu = new ScoreMenu(display, this);
        scoreMenu.showScores();
    }

    public void onSubmitDone() {
        scoreMenu = new ScoreMenu(display, this);
        scoreMenu.fetchScores();
    }
}
