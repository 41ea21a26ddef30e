/*
 * Form that takes a name and phone number and sends them with the given user id and score to a
 * score server over HTTP. The OK command runs submitScore on a new thread, which shows the result
 * in statusItem and then calls onSubmitDone. The menu command calls showMenu straight away.
 */
package DrataTor;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class ScoreSubmitForm extends Form implements CommandListener {
	private Command okCommand;
	private Command menuCommand;
	private TextField nameField;
	private TextField contactField;
	private String userId;
	private String score;
	private StringItem statusItem;

	private ResultListener listener;

	public ScoreSubmitForm(String userId, String score, ResultListener l) {
		super("Skor Gonder");
		setCommandListener(this);

		this.userId = userId;
		this.score = score;
		this.listener = l;

		nameField = new TextField("Ad ", "", 10, TextField.ANY);
		append(nameField);
		contactField = new TextField("Kod + Tel ", "", 10, TextField.PHONENUMBER);
		append(contactField);
		statusItem = new StringItem("", "");
		append(statusItem);

		okCommand = new Command("Skor Gonder", Command.OK, 1);
		menuCommand = new Command("Menu", Command.OK, 1);
		setCommandListener(this);
		addCommand(okCommand);
		addCommand(menuCommand);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == this.okCommand) {
			// The request runs on its own thread so commandAction returns without blocking on the
			// network; an IOException is only printed.
			new Thread() {
				public void run() {
					try {
						submitScore(nameField.getString(), contactField.getString());
					} catch (IOException e) {
						System.out.println(e);
					}
				}
			}.start();
		} else if (c == this.menuCommand) {
			listener.showMenu();
		}
	}

	void submitScore(String name, String contact) throws IOException {
		// Fields are joined with semicolons after r=update, e.g. user 7, name A, contact 5, score
		// 90 gives ?r=update;7;A;5;90. The dratator.scoreUrl property replaces the default host.
		String url = (System.getProperty("dratator.scoreUrl") == null ? "http://203.0.113.10/cep/servlet/ScoreHandler" : System.getProperty("dratator.scoreUrl")) + "?r=update;" + userId + ";" + name + ";" + contact + ";" + score;
		System.out.println(url);

		HttpConnection c = null;
		InputStream s = null;
		try {
			c = (HttpConnection) Connector.open(url.replace(' ', '+'));
			s = c.openInputStream();
			c.getType();
			StringBuffer b = new StringBuffer();
			int ch;
			int len = (int) c.getLength();
			// With a known length the body is read in one call; otherwise it is read byte by byte
			// until -1.
			if (len > 0) {
				byte[] data = new byte[len];
				s.read(data);
				b.append(new String(data));
			} else {
				while ((ch = s.read()) != -1) {
					b.append((char) ch);
				}
			}
			// Only an exact OK body counts as success; a caught exception leaves the status text
			// unchanged.
			if (b.toString().equals("OK"))
				statusItem.setText("Skor Gonderildi!");
			else
				statusItem.setText("HATA Olustu!");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (s != null) {
				s.close();
			}
			if (c != null) {
				c.close();
			}
		}

		listener.onSubmitDone();
	}
}
