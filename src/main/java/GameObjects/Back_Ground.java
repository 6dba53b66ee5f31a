/*
 * Draws the running background as two screen-wide copies side by side, shifting them left two
 * pixels on each paint while DrawMaps.Running holds, so the scroll freezes whenever the game
 * pauses or ends.
 */
package GameObjects;

import javax.microedition.lcdui.Graphics;

import MelnoVio.GameCanvas;

/**
 * The running background, two copies side by side scrolling left while the game runs.
 */
public class Back_Ground 
{
    public GameCanvas GC;
    
    int ScrollX;
    
    public Back_Ground(GameCanvas GC) 
    {
        this.GC=GC;
    }
    
    public void Value()
    {
        ScrollX=0;
    }
    
    public void paint(Graphics g)
    {
        if(DrawMaps.Running(GC))
        {
            ScrollX-=2;
            // Adding one screen width back keeps ScrollX between -screenW and 0, so the second
            // copy always fills the right side.
            if(ScrollX<=-GC.screenW)
            {
                ScrollX+=GC.screenW;
            }
        }
        g.drawImage(GC.Running_Background, ScrollX, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(GC.Running_Background, ScrollX+GC.screenW, 0, Graphics.LEFT | Graphics.TOP);
    }
}
