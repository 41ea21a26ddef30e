/*
 * Sends msg as the ID in a GET to the unlock URL on a background thread and passes the reply text
 * to lock_gprs.proccessMsg, or calls errorScreen on failure. Construction starts the thread at
 * once, and both outcomes clear the shared flag, so run stops after one pass.
 */
package DrataTor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

class connect implements Runnable {

	private HttpConnection connection = null;

	private InputStream iStream = null;

	private String BaseUrl = (System.getProperty("dratator.unlockUrl") == null ? "http://game.example/u2.aspx" : System.getProperty("dratator.unlockUrl")) + "?KEY=U&ID=";

	private String responseMsg = "";

	/**
	 * Static, so while one request is running, start on any other instance launches nothing.
	 */
	private static boolean isThreadContinue = false;

	private lock_gprs MIDLET;

	private String msg;

	public connect(lock_gprs midlet, String msg) {

		this.MIDLET = midlet;

		this.msg = msg;

		this.start();

	}

	private void openConnection() throws Exception {

		try {

			String url = this.BaseUrl + msg;

			connection = (HttpConnection) Connector.open(url);

			connection.setRequestMethod(HttpConnection.GET);

			iStream = connection.openInputStream();

			ByteArrayOutputStream bStrm = new ByteArrayOutputStream();

			int ch = 0;

			while ((ch = iStream.read()) != -1) {

				bStrm.write(ch);

			}

			responseMsg = new String(bStrm.toByteArray());

			bStrm.close();

			proccessMsg();

			System.out.println("msg: " + responseMsg);

		}

		catch (IOException ioe) {
			System.out.println(ioe.toString());
			// Rethrown as Exception so the catch in run shows the error screen and stops.
			throw new Exception(ioe.toString());
		}

		finally {

			try {

				if (iStream != null)

					iStream.close();

				if (connection != null)

					connection.close();

			} catch (IOException ioe) {
				throw new Exception(ioe.toString());
			}

		}

	}

	private void proccessMsg() {
		MIDLET.proccessMsg(responseMsg);
		stop();
	}

	public void start() {

		if (!isThreadContinue) {

			isThreadContinue = true;

			new Thread(this).start();
		}

	}

	public static void stop() {
		if (isThreadContinue) {

			isThreadContinue = false;
		}
	}

	public void run() {
		// The loop would repeat the request only if the flag stayed set after a pass.
		while (isThreadContinue) {
			try {
				openConnection();
			} catch (Exception e) {

				MIDLET.errorScreen();
				stop();
			}
		}
	}

}
