/*
 * Runs one game tick. While the Ready overlay shows, it counts FrameNumber ticks and then clears
 * ready. After game over on the game screen, it counts again and then switches to the full-screen
 * ad. Otherwise, while running, a ball hit ends the game. Every tick repaints.
 */
package MelnoVio;

import java.util.TimerTask;

import GameObjects.DrawMaps;

/**
 * Game screen tick, scheduled by GameCanvas.startTimer: the Ready count, the ball hits, the count
 * from game over to the full-screen ad, and the repaint.
 */
public class GameAnimation extends TimerTask 
{
    GameCanvas GC;
    
    public GameAnimation(GameCanvas GC) 
    {
        this.GC=GC;
    }
    
    public void run() 
    {
        if(GameCanvas.ready)
        {
            GC.count++;
            if(GC.count>=GC.FrameNumber)
            {
                GameCanvas.ready=false;
                GC.count=0;
            }
        }
        else if(GC.gameOver)
        {
            if(GameCanvas.CurrentScreen==GameCanvas.Gscreen)
            {
                GC.count++;
                if(GC.count>=GC.FrameNumber)
                {
                    GameCanvas.CurrentScreen=GameCanvas.FsaScreen;
                }
            }
        }
        else if(DrawMaps.Running(GC)&&GC.drawMaps.Touches(GC.cr.X, GC.cr.Y, GC.cr.W, GC.cr.H))
        {
            GC.gameOver=true;
            GameCanvas.boom_Flag=true;
        }
        GC.mypaint();
    }
}
