/*
 * Loops forever, sleeping about 5 ms, asking the canvas to repaint and counting frame from 0 to
 * 29, then wrapping.
 */
package DrataTor;

public class RepaintThread implements Runnable{
	
	public GameCanvas canvas;
	public int frame;
	
	public RepaintThread(GameCanvas c){
		canvas = c;
	}
	
	public void run(){
		
		while(true){
			
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {               
				e.printStackTrace();
			}		
			
			canvas.repaint();
			frame = (++frame)%30; 
			
		}
	}

}
