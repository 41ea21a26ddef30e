/*
 * Draws the mallet image at a spot chosen by position: one of nine fixed spots for values 0 to 8,
 * or far off at 140,140 for 10, its starting value.
 */
package DrataTor;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Mallet {

	public int x;

	public int y;

	public Image image;

	public int position = 10;

	public Mallet() {

		image = ImageLoader.loadImage("/Image/tokmak.png");
	}

	public void draw(Graphics g) {

		
		// Any other value matches no case and keeps the previous x and y.
		switch (position) {
		case 0:
			x = 12;
			y = 10;
			break;
		case 1:
			x = 45;
			y = 10;
			break;
		case 2:
			x = 80;
			y = 10;
			break;
		case 3:
			x = 7;
			y = 43;
			break;
		case 4:
			x = 45;
			y = 44;
			break;
		case 5:
			x = 83;
			y = 43;
			break;
		case 6:
			x = 2;
			y = 78;
			break;
		case 7:
			x = 45;
			y = 76;
			break;
		case 8:
			x = 87;
			y = 79;
			break;
		case 10:
			x = 140;
			y = 140;
			break;
		}

		g.drawImage(image, x + 5, y - 10, 0);
	}

}
