package DrataTor;

public class Sprite {
	public int type;
	public int position;
	public int life;
	public int frame;
	public int x;		// Resimdeki koordinat
	public int y;		// Resimdeki koordinat
	public int timer = 0;
	public int state = 0;

	public Sprite(int type, int position, int life) {
		this.type = type;
		this.position = position;
		this.life = life;
		this.frame = 0;

		// position 0 to 8 picks one of nine fixed places in three rows of three; any other
		// position leaves x and y at 0.
		switch (this.position) {
			case 0: this.x = 12; this.y = 10;
				break;
			case 1: this.x = 45; this.y = 10;
				break;
			case 2: this.x = 80; this.y = 10;
				break;
			case 3: this.x = 7; this.y = 43;
				break;
			case 4: this.x = 45; this.y = 44;
				break;
			case 5: this.x = 83; this.y = 43;
				break;
			case 6: this.x = 2; this.y = 78;
				break;
			case 7: this.x = 45; this.y = 76;
				break;
			case 8: this.x = 87; this.y = 79;
				break;
		}
	}
}
