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
	public Image shadowImage;	
	public Sprite[] m = new Sprite[3]; 	
	public Random rnd;
	
	public int say = 19;
	public int sayindex;
	
	public MoleBoard(){
		
		rnd = new Random();
		bigStarImage = ImageLoader.loadImage("/Image/bigstar.png");
		shadowImage = ImageLoader.loadImage("/Image/a.png");		
		starImage = ImageLoader.loadImage("/Image/star.png");
		
		for(int a = 0 ; a<6 ;a++)
			for(int b = 0 ; b<4; b++){		
				 
				moleImages[a][b] = ImageLoader.loadImage("/Image/"+String.valueOf(a)+String.valueOf(b)+".png");
			}		
	}
	
	public void addMole(int i,int j,int k){
		
		if(i > 8 || i < 0  ) return;
		if(j > 5 || j < 0  ) return;
		if(moleCount == maxMoles) return;
		
		for(int t=0;t<moleCount;t++){
			if(m[t].kind == i ) return;
		}
		
		m[moleCount] = new Sprite(j,i,k);
		moleCount++;								
	}
	
	public void drawMoles(Graphics g){									
		for(int i=0;i<moleCount;i++){			
			m[i].timer=Math.abs((m[i].timer+1)%6); 					
			
			if(m[i].timer==0 && m[i].frame!= 3)	{
				m[i].frame++;
				m[i].frame = Math.abs(m[i].frame%3);
			}
			
			if(m[i].frame == 3){
				
				
				if(m[i].row <=7)
				g.drawImage(starImage, m[i].x + 4 * m[i].row, m[i].y - 10, 0);
				  
				g.drawImage(moleImages[m[i].column][m[i].frame], m[i].x, m[i].y, 0);
				
				
				if (m[i].row > 7 )
				g.drawImage(starImage, m[i].x + 56 - 4 * m[i].row, m[i].y - 5, 0);									
			}			
			else
				g.drawImage(moleImages[m[i].column][m[i].frame], m[i].x, m[i].y, 0);
							
			
			m[i].row--;
			m[i].state++;
			if (m[i].state > 20 && m[i].frame!= 3)
			{ g.drawImage(shadowImage, m[i].x + 10, m[i].y + 20, 0 );
			  g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL));
			  g.setColor(0);
			  
			  say = ((++say) % 10);
			  if(say == 0)
			  {
				  sayindex = (rnd.nextInt()%3)+3;
			  }
			  
			  if(sayindex == 1)
			  g.drawString("Yuuuh! ", m[i].x + 14, m[i].y + 28,0);			  
			  if(sayindex == 2)
			  g.drawString("Hahah! ", m[i].x + 14, m[i].y + 28,0);				  			  
			  if(sayindex == 3)
				  g.drawString("He he!", m[i].x + 14, m[i].y + 28,0);				  			  
			  if(sayindex == 4)
				  g.drawString("Aman!" , m[i].x + 14, m[i].y + 28,0);				 
			  if(sayindex == 5)
				  g.drawString("Oops!" , m[i].x + 14, m[i].y + 28,0);	
				  
			}				
			
			if(m[i].row <= 0)
			{					
				removeMole(i);								
				i--;
			}
		}
					
	}
	
	public void removeMole(int x){
				
		int t;		
		for(t=x;t<moleCount-1;t++){
			m[t] = m[t+1];		
		}
		m[t] = null;
		moleCount--;

	}

}
