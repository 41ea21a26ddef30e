/*
 * Loads an image resource by path, printing the error and returning null on failure.
 */
package DrataTor;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ImageLoader {
	public static Image loadImage(String file) {
		Image image = null;
		try {
			image = Image.createImage(file);
		} catch (IOException io) {
			System.out.println(io.toString());
		}
		return image;
	}
}
