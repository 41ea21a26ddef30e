/*
 * Drives the purchase-lock MIDlet through its forms and commands, with the unlock address pointed
 * at a loopback server that always answers false. Each test launches on empty record stores. A
 * relaunch through Phone.start keeps the stores, which lets the tests see what the lock remembers
 * between starts in rms_lockCode and rms_isUnlock.
 */
package DrataTor;

import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The purchase lock, through lock_gprs as the emulator starts it. */
public class LockTest {
	private MIDlet lock;

	@Before
	public void firstStart() throws Exception {
		Phone.startServers();
		lock = Phone.firstStart("DrataTor.lock_gprs");
	}

	/**
	 * Reads record 1 of the store as text in the platform charset. The store must already exist,
	 * because openRecordStore is called with false.
	 */
	private static String record(String store) throws Exception {
		RecordStore rs = RecordStore.openRecordStore(store, false);
		String value = new String(rs.getRecord(1));
		rs.closeRecordStore();
		return value;
	}

	private Form lockForm() throws InterruptedException {
		return (Form) Phone.current(lock, Form.class);
	}

	/**
	 * Polls for up to about five seconds (500 waits of 10 ms) for a displayed form whose text
	 * contains the given string.
	 */
	private Form awaitText(String text) throws InterruptedException {
		Phone.await("shows " + text, () -> Phone.display(lock).getCurrent() instanceof Form
				&& Phone.text((Form) Phone.display(lock).getCurrent()).contains(text));
		return lockForm();
	}

	@Test
	public void firstStartShowsTheLockFormAndStoresANewLockCode() throws Exception {
		assertTrue(Phone.text(lockForm()).contains("Hosgeldiniz."));
		assertEquals("CIKIS|DEVAM|", Phone.commands(lock));
		assertTrue(record("rms_lockCode").matches("[0-9]+"));
		assertEquals("NotConnect", record("rms_isUnlock"));
	}

	@Test
	public void devamAsksTheUnlockServerThatRefusesAndTheNextStartAsksForThePassword() throws Exception {
		String lockCode = record("rms_lockCode");
		Phone.command(lock, "DEVAM");
		awaitText("Sifre : ");
		assertEquals("Devam|Yeni sifre al|CIKIS|", Phone.commands(lock));
		assertEquals("Connect", record("rms_isUnlock"));

		// Phone.start, unlike firstStart, keeps the record stores, so the second launch finds
		// Connect and asks for the password again under the same lock code.
		lock = Phone.start("DrataTor.lock_gprs");
		assertTrue(Phone.text(lockForm()).contains("Sifre : "));
		assertEquals(lockCode, record("rms_lockCode"));
	}

	@Test
	public void aWrongOrEmptyPasswordIsRefusedAndTheGameStaysLocked() throws Exception {
		Phone.command(lock, "DEVAM");
		Form form = awaitText("Sifre : ");
		Phone.field(form, 1).setString("1234");
		Phone.command(lock, "Devam");
		form = awaitText("Hatali Sifre!");
		assertEquals("Tekrar dene|Yeni sifre al|CIKIS|", Phone.commands(lock));

		// An empty password is refused too, leaving rms_isUnlock at Connect and the game canvas
		// never shown.
		Phone.field(form, 1).setString("");
		Phone.command(lock, "Tekrar dene");
		assertTrue(Phone.text(lockForm()).contains("Hatali Sifre!"));
		assertEquals("Connect", record("rms_isUnlock"));
		assertFalse(Phone.display(lock).getCurrent() instanceof GameCanvas);
	}

	@Test
	public void noAnswerOrAnAnswerOtherThanTrueOrFalseIsAConnectionError() throws Exception {
		// Port 1 on loopback gets no answer, so DEVAM ends in a connection error that offers a
		// retry command.
		System.setProperty("dratator.unlockUrl", "http://127.0.0.1:1/u2.aspx");
		Phone.command(lock, "DEVAM");
		awaitText("Baglanti Hatasi!");
		assertTrue(Phone.commands(lock).contains("Tekrar dene|"));

		// The score stand-in answers this request with ERROR.
		System.setProperty("dratator.unlockUrl", System.getProperty("dratator.scoreUrl"));
		// The answer ERROR is neither true nor false, so it also counts as a connection error, and
		// rms_isUnlock stays NotConnect.
		lock = Phone.start("DrataTor.lock_gprs");
		Phone.command(lock, "DEVAM");
		awaitText("Baglanti Hatasi!");
		assertEquals("NotConnect", record("rms_isUnlock"));
	}

	@Test
	public void cikisEndsTheSuite() throws Exception {
		// CIKIS destroys the MIDlet, leaving it without a context.
		Phone.command(lock, "CIKIS");
		assertNull(MIDletBridge.getMIDletContext(lock));
	}
}
