/*
 * Requests the top-ten list from the score server with the given parameters and parses the reply
 * into ten rows of name and score. fetchTop10 reads the whole body and passes it to parseScores,
 * which uses split twice: on ';' for records, then on ':' for fields.
 */
package DrataTor;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public class Top10Client {
	private String params;
	private String url;

	public Top10Client(String str) {
		params = str;
	}

	public String[][] fetchTop10() throws IOException {
		url = (System.getProperty("dratator.scoreUrl") == null ? "http://203.0.113.10/cep/servlet/ScoreHandler" : System.getProperty("dratator.scoreUrl")) + "?r=top10;" + params;
		StringBuffer b = new StringBuffer();

		int ch;

		StreamConnection c = null;
		InputStream s = null;
		try {
			c = (StreamConnection) Connector.open(url);
			s = c.openInputStream();
			while ((ch = s.read()) != -1) {
				b.append((char) ch);
			}
			return parseScores(b.toString());
		} finally {
			if (s != null) {
				s.close();
			}
			if (c != null) {
				c.close();
			}
		}
	}

	private String[][] parseScores(String str) {
		String[] records , fields;
		String[][] scorers;
		records = split(str, ";");
		
		scorers = new String[10][2];
		int y=0;
		// Fields alternate name then score across records, since nameNext carries over; e.g.
		// a:50;b:40 yields rows {a,50} and {b,40}, and unused rows stay null.
		boolean nameNext = true;

		for (String s: records) {
			if (s == null) {
				continue;
			}
			fields = split(s, ":");
			for (int j = 0; j < fields.length; j++) {
				if (fields[j] != null && y < scorers.length) {
					if (nameNext) {
						scorers[y][0] = fields[j];
						nameNext = false;
					} else {
						scorers[y][1] = fields[j];
						y++;
						nameNext = true;
					}
				}
			}
		}
		return scorers;
	}

	// Splits on a single-character separator into at most 10 parts.
	private String[] split(String str, String separator) {
		int x = str.length();
		String part = "";
		String[] parts = new String[10];
		int y = 0;

		for (int z = 0; z < x; z++) {
			if (y >= parts.length) {
				break;
			}
			if (str.indexOf(separator) != -1) {
				 part = str.substring(0, str.indexOf(separator));
				// Setting z to -1 restarts the scan on the shortened string; e.g. a;b; gives a and
				// b, then the empty rest ends the loop with no third part.
				z = -1;
				str = str.substring(str.indexOf(separator) + 1, str.length());
				x = str.length();
				parts[y] = part;
				y++;
			} else {
				parts[y] = str;
				y++;
				break;
			}
		}
		return parts;
	}
}
