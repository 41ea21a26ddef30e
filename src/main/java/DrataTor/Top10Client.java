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
		String[] records , temp;
		String[][] scorers;
		records = split(str, ";");
		
		scorers = new String[10][2];
		int x, y=0;
		boolean b = true;

		for (String s: records) {
			if (s == null) {
				continue;
			}
			temp = split(s, ":");
			x = temp.length;
			for (int j = 0; j < x; j++) {
				if (temp[j] != null && y < scorers.length) {
					if (b) {
						scorers[y][0] = temp[j];
						b = false;
					} else {
						scorers[y][1] = temp[j];
						y++;
						b = true;
					}
				}
			}
		}
		return scorers;
	}

	// Splits on a single-character separator into at most 10 parts.
	private String[] split(String str, String s) {
		int x = str.length();
		String str_a = "";
		String str_b = "";
		String[] str_c = new String[10];
		int y = 0;

		for (int z = 0; z < x; z++) {
			if (y >= str_c.length) {
				break;
			}
			if (str.indexOf(s) != -1) {
				 str_a = str.substring(0, str.indexOf(s));
				z = -1;
				str_b = str.substring(str.indexOf(s) + 1, str.length());
				str = str_b;
				x = str.length();
				str_c[y] = str_a;
				y++;
			} else {
				str_c[y] = str;
				y++;
				break;
			}
		}
		return str_c;
	}
}
