package DrataTor;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.ui.CommandUI;
import org.microemu.util.MemoryRecordStoreManager;

import standin.StubServers;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * MicroEmulator's device in the test JVM, set up once as org.microemu.app.Headless does: headless,
 * the record store in memory, the MIDlet classes from the class path. Repaint requests paint
 * nothing, so that only the tests call paint().
 */
final class Phone {
	private static Common emulator;
	private static ServerSocket silent;

	private Phone() {
	}

	/** Starts the MIDlet class on a phone whose record stores are empty. */
	static MIDlet firstStart(String midletClass) {
		if (emulator != null) {
			((MemoryRecordStoreManager) emulator.getRecordStoreManager()).deleteStores();
		}
		return start(midletClass);
	}

	/** Starts the MIDlet class as the emulator does and returns it after its startApp. */
	static MIDlet start(String midletClass) {
		if (emulator == null) {
			System.setProperty("java.awt.headless", "true");
			emulator = new Common(new EmulatorContext() {
				private DisplayComponent displayComponent = new NoUiDisplayComponent() {
					public void repaintRequest(int x, int y, int width, int height) {
					}
				};
				private InputMethod inputMethod = new J2SEInputMethod();
				private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
				private FontManager fontManager = new J2SEFontManager();

				public DisplayComponent getDisplayComponent() {
					return displayComponent;
				}

				public InputMethod getDeviceInputMethod() {
					return inputMethod;
				}

				public DeviceDisplay getDeviceDisplay() {
					return deviceDisplay;
				}

				public FontManager getDeviceFontManager() {
					return fontManager;
				}

				public InputStream getResourceAsStream(String name) {
					return Phone.class.getResourceAsStream(name);
				}

				public boolean platformRequest(String url) {
					return false;
				}
			});
		}
		emulator.initParams(new ArrayList<>(Arrays.asList("--rms", "memory", "--appclassloader", "system", midletClass)),
				new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
		emulator.initMIDlet(true);
		return MIDletBridge.getCurrentMIDlet();
	}

	/** Starts the score and unlock stand-in on a free loopback port and points both settings at it. */
	static void startServers() throws Exception {
		String base = "http://127.0.0.1:" + StubServers.start(0).getAddress().getPort();
		System.setProperty("dratator.scoreUrl", base + "/cep/servlet/ScoreHandler");
		System.setProperty("dratator.unlockUrl", base + "/u2.aspx");
	}

	/**
	 * Points the score setting at a loopback server that takes connections and never answers. It stays open
	 * for the rest of the test JVM, so the requests it holds never end inside another test.
	 */
	static void silentScoreServer() throws IOException {
		if (silent == null) {
			silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		}
		System.setProperty("dratator.scoreUrl", "http://127.0.0.1:" + silent.getLocalPort() + "/cep/servlet/ScoreHandler");
	}

	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	static DisplayAccess display(MIDlet midlet) {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** The displayable that the display shows once its pending setCurrent calls are done. */
	static Displayable current(MIDlet midlet, Class<?> type) throws InterruptedException {
		await("shows a " + type.getSimpleName(), () -> type.isInstance(display(midlet).getCurrent()));
		return display(midlet).getCurrent();
	}

	/** The labels of the commands on the current displayable. */
	static String commands(MIDlet midlet) throws InterruptedException {
		current(midlet, Displayable.class);
		StringBuilder labels = new StringBuilder();
		for (Object ui : display(midlet).getCurrentUI().getCommandsUI()) {
			labels.append(((CommandUI) ui).getCommand().getLabel()).append('|');
		}
		return labels.toString();
	}

	/** Chooses a command of the current displayable, as its soft key does. */
	static void command(MIDlet midlet, String label) throws InterruptedException {
		current(midlet, Displayable.class);
		for (Object ui : display(midlet).getCurrentUI().getCommandsUI()) {
			Command c = ((CommandUI) ui).getCommand();
			if (c.getLabel().equals(label)) {
				display(midlet).commandAction(c, display(midlet).getCurrent());
				return;
			}
		}
		fail("no command " + label + " in " + commands(midlet));
	}

	/** The text of a form's items: string items' text, text fields' labels. */
	static String text(Form form) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < form.size(); i++) {
			Item item = form.get(i);
			text.append(item instanceof StringItem ? ((StringItem) item).getText() : item.getLabel()).append('|');
		}
		return text.toString();
	}

	static TextField field(Form form, int index) {
		return (TextField) form.get(index);
	}

	/** Paints the canvas once into a 128 x 128 image. */
	static Image paint(GameCanvas game) {
		Image screen = Image.createImage(128, 128);
		game.paint(screen.getGraphics());
		return screen;
	}

	static int pixel(Image screen, int x, int y) {
		int[] rgb = new int[1];
		screen.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	static void paintUntil(GameCanvas game, String what, BooleanSupplier condition) {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			paint(game);
		}
		assertTrue(what, condition.getAsBoolean());
	}

	static void press(GameCanvas game, int... keys) {
		for (int key : keys) {
			game.keyPressed(key);
			game.keyReleased(key);
		}
	}

	/** From the splash, through the intro, to the main menu. */
	static void toMenu(GameCanvas game) {
		press(game, Canvas.KEY_NUM1);
		paintUntil(game, "the menu", () -> game.state == GameCanvas.G_MM);
	}

	/** Opens the menu row (0 YENi OYUN to 5 KAPAT) with the select key 5. */
	static void choose(GameCanvas game, int row) {
		while (game.menu.menucounter != row) {
			press(game, GameCanvas.KEY_DOWN_ARROW);
		}
		press(game, Canvas.KEY_NUM5);
	}

	static void newGame(GameCanvas game) {
		toMenu(game);
		choose(game, 0);
		paintUntil(game, "the board opens", () -> game.state == GameCanvas.OYUN);
	}
}
