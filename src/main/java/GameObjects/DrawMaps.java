/*
 * Moves three balls left on a 50 ms timer at a speed set by the level. Each ball that leaves the
 * left side scores a point and is recycled to the right at a new random height. Touches tests for
 * a hit against a box. Running is the shared test that every timer uses to decide whether the game
 * advances. reset places the balls before a game, and Value must follow any level change so that
 * Speed tracks it.
 */
package GameObjects;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

import MelnoVio.GameCanvas;

/**
 * The balls that fly at the astronaut from the right; each one that gets past the left edge adds
 * a point and comes back at the right edge, and every 10 points the level rises.
 */
public class DrawMaps 
{
    public GameCanvas GC;
    
    public int []BallX=new int[3];
    public int []BallY=new int[3];
    public int R=10;
    
    int Speed;
    Random random=new Random();
    Timer MoveTimer;
    
    public DrawMaps(GameCanvas GC) 
    {
        this.GC=GC;
    }
    
    /**
     * The game runs once started, while not paused, not waiting on an overlay, not over, and shown.
     */
    public static boolean Running(GameCanvas GC)
    {
        return GameCanvas.beginGame&&GameCanvas.adds&&!GameCanvas.ready&&!GameCanvas.LevelChange
                &&!GC.gameOver&&GC.isShown();
    }
    
    /**
     * Balls start beyond the right edge, spaced so that the spacing holds as they come back.
     */
    public void reset()
    {
        for(int i=0;i<BallX.length;i++)
        {
            // The balls are spaced one third of the loop length screenW+2R apart; e.g. width 240,
            // R 10: X is 250, 336, 423, and Move adds that same length on wrap, so the gaps
            // persist.
            BallX[i]=GC.screenW+R+i*(GC.screenW+2*R)/BallX.length;
            BallY[i]=RandomY();
        }
    }
    
    // A height inside the play band, between the banner bands.
    int RandomY()
    {
        int top=30-GC.AdsHeightAdjustment+R;
        // The nextInt bound must be positive; e.g. screenH 320, adjustment 0: top is 40 and the
        // bound 240, so Y falls in 40..279, clear of both bands.
        return top+random.nextInt(GC.screenH-30+GC.AdsHeightAdjustment-R-top);
    }
    
    public void Value()
    {
        // Level 1 gives 4 pixels per tick and level 2 gives 6.
        Speed=2+2*GC.level;
    }
    
    public void startTimer()
    {
        if(MoveTimer==null)
        {
            MoveTimer=new Timer();
            MoveTimer.schedule(new TimerTask()
            {
                public void run()
                {
                    if(Running(GC))
                    {
                        Move();
                    }
                }
            },50,50);
        }
    }
    
    public void Move()
    {
        for(int i=0;i<BallX.length;i++)
        {
            BallX[i]-=Speed;
            if(BallX[i]<-R)
            {
                BallX[i]+=GC.screenW+2*R;
                BallY[i]=RandomY();
                GC.score++;
                // Every tenth point raises the level and sets LevelChange, which makes Running
                // false, so nothing moves until it is cleared.
                if(GC.score%10==0)
                {
                    GC.level++;
                    GameCanvas.LevelChange=true;
                    Value();
                }
            }
        }
    }
    
    /**
     * Whether a ball touches the box at x,y of size w x h.
     */
    public boolean Touches(int x,int y,int w,int h)
    {
        for(int i=0;i<BallX.length;i++)
        {
            // dx and dy run from the centre to the nearest point of the box, found by clamping; a
            // centre inside the box gives 0 and counts as a touch.
            int dx=Math.max(x, Math.min(BallX[i], x+w))-BallX[i];
            int dy=Math.max(y, Math.min(BallY[i], y+h))-BallY[i];
            if(dx*dx+dy*dy<R*R)
            {
                return true;
            }
        }
        return false;
    }
    
    public void DrawMap(Graphics g)
    {
        g.setColor(255, 128, 0);
        for(int i=0;i<BallX.length;i++)
        {
            g.fillArc(BallX[i]-R, BallY[i]-R, 2*R, 2*R, 0, 360);
        }
    }
}
