/*
 * Stand-in for the Nokia UI API's DirectGraphics, which a Nokia phone's firmware holds and no
 * served package does: fills a triangle in an ARGB colour on a MIDP Graphics, whose own colour
 * stays as it was.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectGraphics {
	private Graphics g;

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
		int color = g.getColor();
		g.setColor(argbColor & 0xFFFFFF);
		g.fillTriangle(x1, y1, x2, y2, x3, y3);
		g.setColor(color);
	}
}
