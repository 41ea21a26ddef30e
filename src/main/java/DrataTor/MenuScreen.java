package DrataTor;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Menu screens drawn on the GameCanvas; stateNum picks the screen and keyPressed moves between
 * them.
 */
public class MenuScreen {


// Burasi CanvasClass degiskenlerini kullandigimiz yerlerdir..
public GameCanvas game;
/**
 * Positions of the background dots, picked again every 25 frames by drawBackground.
 */
public int y1, y2, y3;
public int x1, x2, x3;
public Random random;
public Image backgroundImage;
/**
 * Highlighted main menu row, 0 to 5 from top to bottom.
 */
public int menucounter = 0;
public int stateNum = 0;
/**
 * Starts at -1 so the first drawBackground call reaches 0 and picks dot positions at once.
 */
public int frameCounter = -1;
/**
 * Vertical scroll of the help text in pixels; reset to 8 whenever the help screen is left.
 */
public int textOffset = 8;
/**
 * Highlighted sound option, 0 to 3, where 3 is the back entry.
 */
public int settingsCounter = 1;
/**
 * Sound option last confirmed, shown by drawSettings.
 */
public int settingsCounterYedek = 0;
public boolean showAbout = false;
public boolean scrollUp = false;
public boolean scrollDown = false;

public MenuScreen(GameCanvas gameCanvas)
{
	game = gameCanvas;	
	random = new Random();
}//****************************************************************************

// stateNum'un o anki degerine gore, hangi ekran ise onun gosterilmesini sagliyoruz...
public void paint(Graphics gd)
{
	// Cases 1 and 5 act rather than draw: continueGame switches straight back to 0 and exitGame
	// ends the MIDlet. State 2 draws nothing here because the scores are shown through the midlet.
	switch (stateNum)
	{
	case 0: 
		drawMainMenu(gd);
		break;
	case 3: 
		drawHelp(gd);
		break;
	case 1: 
		continueGame();
		break;
	case 4: 
		drawSoundSettings(gd);
		break;
	case 10:
		drawSettings(gd);
		break;
	case 5: 
		exitGame();
		break;
	case 6: 
		drawCredits(gd);
		break;
	}
}
//****************************************************************************

// Burasi Ana menu
public void drawMainMenu(Graphics gd)
{
	drawBackground(gd);
	gd.setColor(0x000000);
	gd.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

	if (menucounter==0)
	{
		gd.setColor(0xff0000); 
		gd.drawString("YENi OYUN",33,50,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("YENi OYUN",33,50,0);
	}

	// Ki oyun devam etmiyorsa, Devam etmemizi saglamadigimiz icin bu secenek grilesecek
	if(game.lastState == -1)
	{
		gd.setColor(0x888888); 
		gd.drawString("DEVAM",42,62,0);
	}
	else if (menucounter==1)
	{
		gd.setColor(0xff0000); 
		gd.drawString("DEVAM",42,62,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("DEVAM",42,62,0);
	}

	if (menucounter==2)
	{
		gd.setColor(0xff0000); 
		gd.drawString("EN iYiLER",35,74,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("EN iYiLER",35,74,0);
	}

	if (menucounter==3)
	{
		gd.setColor(0xff0000); 
		gd.drawString("YARDIM",39,86,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("YARDIM",39,86,0);
	}

	if (menucounter==4)
	{
		gd.setColor(0xff0000); 
		gd.drawString("AYARLAR",35,98,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("AYARLAR",35,98,0);
	}

	if (menucounter==5)
	{
		gd.setColor(0xff0000); 
		gd.drawString("KAPAT",42,110,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("KAPAT",42,110,0);
	}
}
//****************************************************************************

// Uygulamayi kapatir
public void exitGame()
{
	try
	{
		// If destroyApp throws, notifyDestroyed is skipped and the MIDlet keeps running.
		game.midlet.destroyApp(false);
		game.midlet.notifyDestroyed();
	}
	catch (MIDletStateChangeException e) {}
}
//****************************************************************************

// Burda Playeri yarım kalan yerinden devam ettiricez...
public void continueGame()
{
	// Clearing lastState afterwards greys out DEVAM again until a new state is stored.
	if(game.lastState != -1)
	{
		game.state = game.lastState;
		game.lastState = -1;
		game.unusedU=255;
	}
	// Reset even without a paused game, so state 1 never lasts beyond one paint.
	stateNum=0;
}
//****************************************************************************

// Burasi oyun Yardim Ekranidir...
public void drawHelp(Graphics gd)
{
	gd.setColor(0x000000);
	gd.fillRect(0,0,128,128);
	gd.setColor(0xFFFFFF);
	gd.fillRect(10,10,108,108);


	gd.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
	// Scrolling moves 4 pixels per paint while the key is held; the bounds keep textOffset between
	// -52 and 12.
	if(scrollUp && textOffset<10) textOffset=textOffset+4; //Yukari tusuna basilmissa, yaziyi asagi kaydir..
	if(scrollDown && textOffset>-50) textOffset=textOffset-4; //Asagi tusuna basilmissa, yaziyi yukari kaydir..
	gd.setColor(0x000000);
	gd.drawString("Amaciniz sinir",31,25+textOffset,0);
	gd.drawString("bozucu hayvanlari",20,40+textOffset,0);
	gd.drawString("yuvalarina geri ",27,55+textOffset,0);
	gd.drawString("gondermek!",34,70+textOffset,0);
	gd.drawString("Bunun icin",37,85+textOffset,0);
	gd.drawString("zamani iyi ayarlayip",16,100+textOffset,0);
	gd.drawString("1,2,3,4,5,6,7,8,9",21,115+textOffset,0);
	gd.drawString("tuslarini ",43,130+textOffset,0);
	gd.drawString("kullanabilirsiniz...",23,145+textOffset,0);

	// Painted after the text so these white bands hide lines scrolled under the title and the
	// footer; drawn before the text they would hide nothing.
	gd.setColor(0xFFFFFF); 
	gd.fillRect(10,10,108,20);
	gd.fillRect(10,108,108,10);

	gd.setColor(0xFF0000); 

	// Red up and down arrows right of the panel, hinting that the text scrolls.
	gd.drawLine(119,63,127,63);
	gd.drawLine(120,62,126,62);
	gd.drawLine(121,61,125,61);
	gd.drawLine(122,60,124,60);

	gd.drawLine(119,65,127,65);
	gd.drawLine(120,66,126,66);
	gd.drawLine(121,67,125,67);
	gd.drawLine(122,68,124,68);

	gd.drawString("YARDIM",43,15,0);

	// The red label is the one the select key acts on: credits when showAbout is true, main menu
	// otherwise.
	if(showAbout==true)
	{
		gd.setColor(0xFF0000); 
		gd.drawString("Hakkinda >>",60,119,0);
		gd.setColor(0xFFFFFF); 
		gd.drawString("<< Menu",10,119,0);
	}
	if(showAbout==false)
	{
		gd.setColor(0xFFFFFF); 
		gd.drawString("Hakkinda >>",60,119,0);
		gd.setColor(0xFF0000); 
		gd.drawString("<< Menu",10,119,0);
	}
}

//==============================================================================


public void drawSettings(Graphics gd)
{
	gd.setColor(0x000000);
	gd.fillRect(0,0,128,128);
	gd.setColor(0xFFFFFF);
	gd.fillRect(10,10,108,108);


	gd.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

	gd.setColor(0x000088);
	gd.drawString("AYARLAR",40,15,0);

	gd.setColor(0xFF0000); 
	gd.drawString("<< Menu",10,119,0);

	// Confirmation screen: only the option chosen in drawSoundSettings shows its on text, in blue.
	if(settingsCounterYedek==0)
	{
		gd.setColor(0x0000FF); 
		gd.drawString("MUZIK ACIK",35,45,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("MUZIK KAPALI",28,45,0);
	}

	if(settingsCounterYedek==1)
	{
		gd.setColor(0x0000FF); 
		gd.drawString("TONE ACIK",37,60,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("TONE KAPALI",30,60,0);
	}

	if(settingsCounterYedek==2)
	{
		gd.setColor(0x0000FF); 
		gd.drawString("SESSIZ",46,75,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("SESLI",48,75,0);
	}
}

//==============================================================================



public void drawCredits(Graphics gd)
{
	gd.setColor(0x000000);
	gd.fillRect(0,0,128,128);
	gd.setColor(0xFFFFFF);
	gd.fillRect(10,10,108,108);

	gd.setColor(0x000080);
	gd.drawString("studyo",32,42,0);
	gd.setColor(0xFF8000);
	gd.drawString("GO",87,38,0);
	
	gd.setColor(0xFF0000);
	gd.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

	gd.drawString("Yapim:",43,32,0);
	gd.drawString("Dagitim:",40,62,0);
	gd.drawString("www.dagitim.example",17,90,0);

	gd.setColor(0x000000);
	gd.drawString("ORNEK DAGITIM ",27,74,0);
	gd.drawString("DRATATOR",39,18,0);
	gd.drawString("2003",49,101,0);

	gd.setColor(0xFF0000); 
	gd.drawString("<< Menu",10,119,0);
}

//==============================================================================



public void drawSoundSettings(Graphics gd)
{
	gd.setColor(0x000000);
	gd.fillRect(0,0,128,128);
	gd.setColor(0xFFFFFF);
	gd.fillRect(10,10,108,108);


	gd.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

	gd.setColor(0x000088);
	gd.drawString("AYARLAR",40,15,0);

	// Drawn white here and redrawn red below only when settingsCounter is 3.
	gd.setColor(0xFFFFFF); 
	gd.drawString("<< Menu",10,119,0);

	gd.setColor(0xFF0000); 
	if(settingsCounter==0)
	{
		gd.setColor(0xFF0000); 
		gd.drawString("MUZIK ACIK",35,45,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("MUZIK KAPALI",28,45,0);
	}

	if(settingsCounter==1)
	{
		gd.setColor(0xFF0000); 
		gd.drawString("TONE ACIK",37,60,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("TONE KAPALI",30,60,0);
	}

	if(settingsCounter==2)
	{
		gd.setColor(0xFF0000); 
		gd.drawString("SESSIZ",46,75,0);
	}
	else
	{
		gd.setColor(0x000000); 
		gd.drawString("SESLI",48,75,0);
	}

	if(settingsCounter==3)
	{	gd.setColor(0xFF0000); 
		gd.drawString("<< Menu",10,119,0);
	}

}


//==============================================================================


// Arka plani cizer; her 25 karede bir noktalarin yerini rastgele degistirir
public void drawBackground(Graphics g2d)
{
	g2d.drawImage(backgroundImage,0,0,0);
	// 1000 is a multiple of 25, so the wrap keeps the 25-frame rhythm.
	frameCounter = (frameCounter+1)%1000;
	if(frameCounter%25==0)
	{
		// nextInt() may be negative and % keeps the sign, so x1 falls in 113..117 and y1 in
		// 37..39; %1 is always 0, so y2 stays 38.
		x1=(random.nextInt()%3)+115;
		y1=(random.nextInt()%2)+38;
		x2=x1-10;
		y2=(random.nextInt()%1)+38;
		// x3 falls in 7..9 and y3 in 30..32; the second dot sits 5 pixels to its right.
		x3=(random.nextInt()%2)+8;
		y3=(random.nextInt()%2)+31;
	}
	g2d.setColor(0x000000);

	g2d.fillArc(x1,y1,5,5,0,360);
	g2d.fillArc(x2,y2,4,4,0,360);
	g2d.setColor(0x882020);
	g2d.fillArc(x3,y3,4,4,0,360);
	g2d.fillArc(x3+5,y3,4,4,0,360);
}



//==============================================================================



public void keyReleased(int keyCode)
{
	// Any key release stops scrolling, not just the arrow that started it.
	scrollUp = false;
	scrollDown = false;
}

//==============================================================================


public void keyPressed(int keyCode)
{
	// The state blocks below are separate ifs, so a state set in one block is seen by later blocks
	// in the same call. The returns after KEY_NUM5 and KEY_SOFTKEY1 here keep that key from also
	// being handled by the help or sound blocks; the blocks for states 6 and 10 sit before the
	// blocks that enter them for the same reason.
	if (stateNum==0) //Durum ana mende ise;
	{
		switch(keyCode)
		{
		case GameCanvas.KEY_NUM5: //5 tusuna basilmis;
			{
				if(menucounter==0 )
				{
					// Progress is reset only when lastState is not 0.
					if (game.lastState!=0) // ! 0 ise
					{
						game.level=1;
						game.unusedU = 255;
						game.score = 0;
						game.aimX = 0;
						game.timeLeft = 60;
					}
					game.state = 5;
					// nextInt() % 2 can yield -1, 0 or 1.
					game.splashMode = random.nextInt() % 2;
				}
				if(menucounter==1) stateNum=1;
				if(menucounter==2)
				{
					stateNum=2;
					game.midlet.showScores();
				}
				if(menucounter==3) stateNum=3; //Help
				if(menucounter==4) stateNum=4; //Sound Settings
				if(menucounter==5) stateNum=5; //Exit
			}
			return;

		case GameCanvas.KEY_SOFTKEY1: //Yumusak(sol) tusa basilmis
			{
				if(menucounter==0 )
				{
					if (game.lastState!=0) // ! 0 ise
					{
						game.level=1;
						game.unusedU = 255;
						game.score = 0;
						game.aimX = 0;
						game.timeLeft = 60;
					}
					game.state = 5;
					game.splashMode = random.nextInt() % 2;
				}
				if(menucounter==1) stateNum=1;
				if(menucounter==2)
				{
					stateNum=2;
					game.midlet.showScores();
				}
				if(menucounter==3) stateNum=3; //Help
				if(menucounter==4) stateNum=4; //Sound Settings
				if(menucounter==5) stateNum=5; //Exit
			}
			return;

		case GameCanvas.KEY_DOWN_ARROW:
		case GameCanvas.KEY_NUM8:
		{
			// With no paused game DEVAM (row 1) is skipped, so down from 0 jumps to 2.
			if(game.lastState==-1 && menucounter==0) //Eger islem simdilik askida ise...
			{
				menucounter=2;
			}
			else
			{
				menucounter=(menucounter+1)%6; //Asagi ise ileri yapiyoruz gibi algilanabilir...
			}			//1 + menucounter'i, 6'ya bol bakalim.
		}
		break;

		case GameCanvas.KEY_UP_ARROW:
		case GameCanvas.KEY_NUM2:
		{
			// Mirror of the down case: up from 2 jumps over DEVAM to 0.
			if(game.lastState==-1 && menucounter==2) //Eger islem simdilik askida ise...(Devam'in gri olduguna bak)
			{
				menucounter=0;
			}
			else	//Yani, arada bir durum yoksa biz normal davranıcaz...
			{
				// Adding 5 mod 6 steps back one row and wraps 0 to 5 without a negative remainder.
				menucounter=(menucounter+5)%6;	//menucounter+6-1
			}		//Yukari'ya basmak, sanki menude 'geri' yapiyoruz gibi algilanabilir.
		}
		break;

		}//Switch(Key) icin...
	}//If(Bu Durum Ana Menuyse)'nin icin...


	if (stateNum==2) //Durum En-Iyiler Olayinda ise
	{
		switch(keyCode)
		{
		case GameCanvas.KEY_NUM5:	//5 Tusu
		{
			stateNum=0;
		}
		break;
		case GameCanvas.KEY_SOFTKEY1: //Yumusak Sol Tusa Basıldı ise
		{
			stateNum=0; //Asıl Menuye Gec
		}
		break;
		}//Switch(Key) icin... 
	}//If(Bu Durum Yukseklerse)'nin icin...

	if (stateNum==6) //Durum Credits ekraninda ise
	{
		switch(keyCode)
		{
		case GameCanvas.KEY_NUM5: //5 Tusu
		{
			stateNum=0;
		}
		break;
		case GameCanvas.KEY_SOFTKEY1: //Yumusak
		{
			stateNum=0;

		}
		break;
		}
	}

	if (stateNum==10) //Durum Ayarlar ekraninda ise
	{
		switch(keyCode)
		{
		case GameCanvas.KEY_NUM5:
		{
			stateNum=0;
		}
		break;
		case GameCanvas.KEY_SOFTKEY1: //Yumusak
		{
			stateNum=0;

		}
		break;
		}
	}


	if (stateNum==3) //Durum Help ekraninda ise
	{
		switch(keyCode)
		{
		case GameCanvas.KEY_LEFT_ARROW: //Sol/Sag tusa basilmis;
		case GameCanvas.KEY_RIGHT_ARROW:
		case GameCanvas.KEY_NUM6:
		{
			showAbout=!showAbout;
		}
		break;
		case GameCanvas.KEY_NUM5:
		{
			if(showAbout==true)
			{
				stateNum=6;
			}
			else stateNum=0;
			textOffset=8;
		}
		break;
		case GameCanvas.KEY_NUM4:
		{
			showAbout=!showAbout;
		}
		break;
		case GameCanvas.KEY_SOFTKEY1:
		{
			if(showAbout==true)
			{
				stateNum=6;
			}
			else stateNum=0;
			textOffset=8;
		}
		break;
		case GameCanvas.KEY_UP_ARROW: //Yukari tusuna basilmis;
		{
			scrollUp=true;
		}
		break;
		case GameCanvas.KEY_DOWN_ARROW: //Asagi tusuna basilmis;
		{
			scrollDown=true;
		}
		break;
		}//Switch(Key) icin...
	}//If(Bu Durum Bilgiyse)'nin icin bitisi...

	if (stateNum==4) //Durum Sound Ayarlarinda ise
	{
		switch(keyCode)
		{
		// Yukari hareket ediliyor;
		case GameCanvas.KEY_UP_ARROW:
		case GameCanvas.KEY_NUM2:
		{
			// Same wrap over four entries: up from 0 goes to 3.
			settingsCounter=(settingsCounter+3)%4;
		}
		break;
		case GameCanvas.KEY_NUM8:
		case GameCanvas.KEY_DOWN_ARROW:
		{
			settingsCounter=(settingsCounter+1)%4;
		}
		break;
		case GameCanvas.KEY_NUM5:
		{
			// stateNum stays 0 only for entry 3, which returns to the menu with nothing changed;
			// entries 0 to 2 set the sound flags, record the choice and open the confirmation
			// screen.
			stateNum=0;
			if (settingsCounter==0) { game.sfxEnabled = false; game.musicPlaying=true;stateNum=10;settingsCounterYedek=settingsCounter;} //Sadece Muzik Acik(tone kapali)
			if(settingsCounter==1) { game.sfxEnabled = true;game.musicPlaying=false;stateNum=10;settingsCounterYedek=settingsCounter;} // Tone acilmis, Muzik kapali!
			if(settingsCounter==2) { game.sfxEnabled = false;game.musicPlaying=false;stateNum=10;settingsCounterYedek=settingsCounter;} //Muzik ve Tone kapali
		}					
		break;
		case GameCanvas.KEY_SOFTKEY1:
		{
			stateNum=0;
			if (settingsCounter==0) { game.sfxEnabled = false; game.musicPlaying=true;stateNum=10;settingsCounterYedek=settingsCounter;} //Sadece Muzik Acik(tone kapali)
			if(settingsCounter==1) { game.sfxEnabled = true;game.musicPlaying=false;stateNum=10;settingsCounterYedek=settingsCounter;} // Tone acilmis, Muzik kapali!
			if(settingsCounter==2) { game.sfxEnabled = false;game.musicPlaying=false;stateNum=10;settingsCounterYedek=settingsCounter;} // Tone ve muzik kapali!
		}
		break;
		}
	}
}

}
