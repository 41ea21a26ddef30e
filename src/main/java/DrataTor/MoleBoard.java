/*
 * Holds up to three moles packed in slots 0 to moleCount-1 and draws them, advancing animation,
 * life countdown and speech bubbles on each drawMoles call. A mole whose life reaches zero is
 * dropped by removeMole, which shifts later moles down. say and sayindex are shared, so all
 * bubbles show the same text.
 */
package DrataTor;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MoleBoard {

	public int moleCount = 0;
	public int maxMoles = 3;	
	public Image[][] moleImages = new Image[6][4];
	public Image bigStarImage;
	public Image starImage;	
	public Image bubbleImage;	
	public Sprite[] moles = new Sprite[3]; 	
	public Random rnd;
	
	public int say = 19;
	public int sayindex;
	
	public MoleBoard(){
		
		rnd = new Random();
		bigStarImage = ImageLoader.loadImage("/Image/bigstar.png");
		bubbleImage = ImageLoader.loadImage("/Image/a.png");		
		starImage = ImageLoader.loadImage("/Image/star.png");
		
		for(int a = 0 ; a<6 ;a++)
			for(int b = 0 ; b<4; b++){		
				 
				moleImages[a][b] = ImageLoader.loadImage("/Image/"+String.valueOf(a)+String.valueOf(b)+".png");
			}		
	}
	
	/**
	 * Silently ignores a position outside 0 to 8, a type outside the six image rows, a full board,
	 * or a position already taken.
	 */
	public void addMole(int position,int type,int life){
		
		if(position > 8 || position < 0  ) return;
		if(type > 5 || type < 0  ) return;
		if(moleCount == maxMoles) return;
		
		for(int t=0;t<moleCount;t++){
			if(moles[t].position == position ) return;
		}
		
		moles[moleCount] = new Sprite(type,position,life);
		moleCount++;								
	}
	
	public void drawMoles(Graphics g){									
		for(int i=0;i<moleCount;i++){			
			moles[i].timer=Math.abs((moles[i].timer+1)%6); 					
			
			// Frame steps once every six calls through 0, 1, 2; a mole at frame 3 is never
			// stepped.
			if(moles[i].timer==0 && moles[i].frame!= 3)	{
				moles[i].frame++;
				moles[i].frame = Math.abs(moles[i].frame%3);
			}
			
			if(moles[i].frame == 3){
				
				
				if(moles[i].life <=7)
				g.drawImage(starImage, moles[i].x + 4 * moles[i].life, moles[i].y - 10, 0);
				  
				g.drawImage(moleImages[moles[i].type][moles[i].frame], moles[i].x, moles[i].y, 0);
				
				
				// For frame 3 the star position depends on life: life 8 draws it at x+24, and life
				// 7 at x+28.
				if (moles[i].life > 7 )
				g.drawImage(starImage, moles[i].x + 56 - 4 * moles[i].life, moles[i].y - 5, 0);									
			}			
			else
				g.drawImage(moleImages[moles[i].type][moles[i].frame], moles[i].x, moles[i].y, 0);
							
			
			moles[i].life--;
			moles[i].state++;
			if (moles[i].state > 20 && moles[i].frame!= 3)
			{ g.drawImage(bubbleImage, moles[i].x + 10, moles[i].y + 20, 0 );
			  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL));
			  g.setColor(0);
			  
			  say = ((++say) % 10);
			  if(say == 0)
			  {
				  // nextInt()%3 lies in -2..2, so sayindex is 1..5, one value per text; say starts
				  // at 19, so the first bubble picks a text at once.
				  sayindex = (rnd.nextInt()%3)+3;
			  }
			  
			  if(sayindex == 1)
			  g.drawString("Yuuuh! ", moles[i].x + 14, moles[i].y + 28,0);			  
			  if(sayindex == 2)
			  g.drawString("Hahah! ", moles[i].x + 14, moles[i].y + 28,0);				  			  
			  if(sayindex == 3)
				  g.drawString("He he!", moles[i].x + 14, moles[i].y + 28,0);				  			  
			  if(sayindex == 4)
				  g.drawString("Aman!" , moles[i].x + 14, moles[i].y + 28,0);				 
			  if(sayindex == 5)
				  g.drawString("Oops!" , moles[i].x + 14, moles[i].y + 28,0);	
				  
			}				
			
			if(moles[i].life <= 0)
			{					
				// removeMole shifts the next mole into slot i, so i-- makes the loop visit it.
				removeMole(i);								
				i--;
			}
		}
					
	}
	
	public void removeMole(int x){
				
		int t;		
		for(t=x;t<moleCount-1;t++){
			moles[t] = moles[t+1];		
		}
		moles[t] = null;
		moleCount--;

	}

}
