/*
 * Holds the astronaut's position and draws it. A 50 ms timer moves Y up or down by Step depending
 * on GC.ok and flags game over when the body enters a banner band. paint reads the same X, Y and
 * boom flag. Value places it at a quarter width and half height before a game.
 */
package GameObjects;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

import MelnoVio.GameCanvas;

/**
 * The astronaut, drawn with plain shapes: it rises while OK is held or the screen touched and falls
 * otherwise; reaching the top or bottom banner band ends the game.
 */
public class Character_Class 
{
    public GameCanvas GC;
    
    public int X,Y;
    public int W=16,H=24;
    
    int Step=5;
    Timer MoveTimer;
    
    public Character_Class(GameCanvas GC) 
    {
        this.GC=GC;
    }
    
    public void Value()
    {
        X=GC.screenW/4;
        Y=GC.screenH/2;
        GameCanvas.boom_Flag=false;
    }
    
    public void StartTimer()
    {
        // Only one timer is ever made, so starting again for a new game does not add a second
        // mover.
        if(MoveTimer==null)
        {
            MoveTimer=new Timer();
            MoveTimer.schedule(new TimerTask()
            {
                public void run()
                {
                    if(DrawMaps.Running(GC))
                    {
                        Y+=GC.ok?-Step:Step;
                        // The play band is 30 pixels in from each edge, moved outward by
                        // AdsHeightAdjustment; e.g. 320 high with adjustment 0: Y under 30 or Y+24
                        // over 290 ends the game.
                        if((Y<30-GC.AdsHeightAdjustment)||(Y+H>GC.screenH-30+GC.AdsHeightAdjustment))
                        {
                            GC.gameOver=true;
                            GameCanvas.boom_Flag=true;
                        }
                    }
                }
            },50,50);
        }
    }
    
    public void paint(Graphics g)
    {
        if(GameCanvas.boom_Flag)
        {
            g.setColor(255, 0, 0);
        }
        else
        {
            g.setColor(255, 255, 255);
        }
        // Helmet on top of the suit, with a visor.
        g.fillArc(X, Y, W, W, 0, 360);
        g.fillRect(X+2, Y+W-2, W-4, H-W+2);
        g.setColor(0, 128, 255);
        g.fillRect(X+4, Y+4, W-7, W/2-2);
    }
}
