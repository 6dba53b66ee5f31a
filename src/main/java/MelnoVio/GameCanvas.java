/*
 * Runs the game screen: paint chooses a view from the static CurrentScreen value (gameplay, a
 * result page that also saves the high score through rms_counter, or the full-screen ad), and key
 * and pointer input take matching routes. Both painting and input depend on Screen_Size, which is
 * cleared when the display size stops matching the one read at construction. SetIninitalValues
 * must run before play: it resets the shared static flags and score and starts this canvas's
 * AnimationTimer together with the timers of its drawing helpers. selectedMenu moves between the
 * top banner (0), the game area and the bottom banner (MaxMenuItem+1); OK or a tap then opens a
 * banner URL or starts the game, and ShowMenu stops the timer.
 */
package MelnoVio;

import GameObjects.Back_Ground;
import GameObjects.Character_Class;
import GameObjects.DrawMaps;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas 
{
    /**
     * Field initialisers run before the constructor calls setFullScreenMode, so the constructor
     * reads both sizes again after the switch.
     */
    public int screenH = getHeight();
    public int screenW=getWidth();
    
    public static boolean boom_Flag;
    
    /**
     * Set to 15 on screens shorter than 240 pixels and 0 otherwise; it is subtracted from the top
     * banner's baseline of 30 and added to the bottom one, so on a 220-pixel screen the top banner
     * ends at y=15.
     */
    public int AdsHeightAdjustment;
    
    /**
     * selectedMenu 0 is the top banner and MaxMenuItem+1 the bottom one; values in between stand
     * for the game area.
     */
    public int selectedMenu,MaxMenuItem;

    /**
     * Static and checked first by paint and by every input handler, so clearing it freezes the
     * game view and blocks input.
     */
    public static boolean Screen_Size=false;
    
    public static boolean beginGame=false;
    public static boolean adds=false;
    public static boolean ready=false;

    ApplicationMidlet appMidlet;
    public Image Background;
    public Image back;
    
    /**
     * Wrap limits for selectedMenu, set by selectedMenuMinMaxValue from isAsdOn and MaxMenuItem.
     */
    public int selectedMenuMaxValue,selectedMenuMinValue;
    
      /**
       * Compared with Gscreen, FsaScreen and RScreen to choose the painting and input route.
       */
      public static int CurrentScreen=1;
      int FrameNumber=0;
      int count;
    
      public static int Gscreen=1,FsaScreen=2,RScreen=3;
  
    //Full ad Screen
    FullScreenAd Fsa;
    /**
     * Index 0 lets selection reach the top banner (value 0), index 1 the bottom banner
     * (MaxMenuItem+1).
     */
    boolean []isAsdOn={true,true};
   
    //GAME
    Image  Ready,gameover,LevelChanger;
    Sprite Line_Sprite;
    
    int TempX,Tempy;
    int  MaxCol_man=1,MaxRow_man=1;
    
    /**
     * The constructor stores the shorter side in TempscreenW and the longer in TempscreeenH,
     * whatever the orientation.
     */
    int  TempscreenW,TempscreeenH;

    int MaxBalls=5;
    int IndexBall=0;
    
    public int MAXscore;
    public int score;
    public int counter=0;
    public int level;
    public Font GameScreenFont;
  
    public static boolean LevelChange=false;
    public  Image pause;
    public Image Running_Background;
    
    public boolean gameOver= false;

      /**
       * True while OK is held or a tap has started play; cleared by any key release or pointer
       * release.
       */
      public boolean ok = false;
    
    DrawMaps drawMaps;
    Back_Ground BG;
    Character_Class cr;
    
    /**
     * Only a change in both dimensions clears Screen_Size, and only a return to both original ones
     * sets it. If just one side changes, neither branch runs and the previous value stays: 240x320
     * to 320x240 clears it, 240x320 to 240x300 leaves it as it was.
     */
    protected void sizeChanged(int w,int h)
    {
        if((w!=screenW)&&(h!=screenH))
        {
            Screen_Size=false;
        }
        else if((w==screenW)&&(h==screenH))
        {
            Screen_Size=true;
        }
    }

    /**
     * Order matters here: Fsa must exist before LoadImage, because LoadImage calls Fsa.LoadImages,
     * and the screen sizes are read again after full-screen mode is set, so the scaled images use
     * the final size.
     */
    public GameCanvas(ApplicationMidlet appMidlet) 
    {
        setFullScreenMode(true);
        
         GameScreenFont=    Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        
        
        this.appMidlet=appMidlet;
    
        // The size read at construction is the reference that sizeChanged compares against, so it
        // starts out as matching.
        Screen_Size=true;
        if(screenH< 240)
        {
            AdsHeightAdjustment=15;
        }
        else
        {
            AdsHeightAdjustment=0;
        }
        
    
        if(screenW<screenH)
        {
            TempscreenW=screenW;
            TempscreeenH=screenH;
                
        }
        else
        {
            TempscreenW=screenH;
            TempscreeenH=screenW;
                
        }
        
       
        screenH=getHeight();
        screenW=getWidth();
       
        drawMaps=new DrawMaps(this);
      
        Fsa=new FullScreenAd(appMidlet);
        LoadImage();
        
        BG=new Back_Ground(this);
      
        cr=new Character_Class(this);
    }
    
     public void SetIninitalValues() 
     {
        // Clearing the reference makes startTimer below create and schedule a new timer.
        this.AnimationTimer=null;
        // With MaxMenuItem 1 and both banners on, selection runs from 0 to 2, and starting at 1
        // puts it on the game area.
        selectedMenu=1;
        MaxMenuItem=1;
        CurrentScreen=Gscreen;
        IndexBall=0;
        MaxBalls=5;
        adds=false;
        beginGame=false;
        LevelChange=false;
        count=0;
        level =1;
        score=0;
        this.FrameNumber=16;

        drawMaps.reset();
        
        // Must follow the MaxMenuItem assignment, because the upper limit is computed from it.
        selectedMenuMinMaxValue();
        startTimer();
        drawMaps.startTimer();
        cr.StartTimer();
        counter=0;
        ready=true;
        gameOver=false;
        BG.Value();
        drawMaps.Value();
        cr.Value();
        ok = false;
    }

    /**
     * Example: with MaxMenuItem 1 and both isAsdOn entries true the range is 0..2; switching off
     * the bottom banner makes it 0..1.
     */
    void selectedMenuMinMaxValue() 
    {
        if(isAsdOn[0])
        {
            selectedMenuMinValue=0;
        }
        else
        {
            selectedMenuMinValue=1;
        }
        
        if(isAsdOn[1])
        {
            selectedMenuMaxValue=MaxMenuItem+1;
        }
        else
        {
            selectedMenuMaxValue=MaxMenuItem;
        }
        
    }

    
    protected void hideNotify() 
    {
        super.hideNotify();
        
    }

    protected void showNotify()
    {
       super.showNotify(); 
    }
     
    
    void LoadImage() 
    {
        // If one image fails to load, the remaining images in this block are skipped and keep
        // their old values; only the exception is printed, and Fsa.LoadImages still runs after the
        // block.
        try
        {
            
          Background = LoadingCanvas.scaleImage( Image.createImage( "/res/item/game_background.png" ) , screenW, screenH);
          // On a 240x320 screen this scales the back button to 50x30 and the overlay images below
          // to 200x100.
          back = LoadingCanvas.scaleImage( Image.createImage( "/res/back.png" ) ,(int)( screenW*0.20833333333333337), (int)(screenH*0.09375));
          
          Ready = LoadingCanvas.scaleImage( Image.createImage( "/res/item/ready.png" ) ,(int)( screenW*0.8333333333333334), (int)(screenH*0.3125));
          pause = LoadingCanvas.scaleImage( Image.createImage( "/res/item/pause.png" ) ,(int)( screenW*0.8333333333333334), (int)(screenH*0.3125));
          gameover = LoadingCanvas.scaleImage( Image.createImage( "/res/item/gameover.png" ) ,(int)( screenW*0.8333333333333334), (int)(screenH*0.3125));
          Running_Background = LoadingCanvas.scaleImage( Image.createImage( "/res/item/game_background1.png" ) ,screenW, screenH);
          
          
          LevelChanger = LoadingCanvas.scaleImage( Image.createImage( "/res/item/level.png" ) ,(int)( screenW*0.8333333333333334), (int)(screenH*0.3125));
        }
        catch(Exception e)
        {
            System.out.println("Exception= "+e);
        }
        
        Fsa.LoadImages(screenW,screenH);
    
    }
      
    
    
    //-- to Paint 
    public void paint(Graphics g)
    {     
      
        // When Screen_Size is false, only the orientation message is drawn and no game content is
        // painted.
        if(Screen_Size)
        {
            if ( CurrentScreen == Gscreen) 
            {
                    gameSection(g);
            }
             else if ( CurrentScreen == RScreen) 
            {
                    // setScore runs first so that MAXscore holds the stored best score, possibly
                    // just updated, before ShowResult draws it.
                    setScore();
                    drawBackground(g);
                    ShowResult(g);
                    drawAdd(g);
                    DrawBack(g);
            }
            else if(CurrentScreen == FsaScreen)
            {
                
               Fsa.DrawFullScreenAd(g);
            
            }
        }
        else
        {
            showisOrientationChange(g);
        }
     }
 
    
   
    /**
     * The drawing order sets the layers: background, score text, map and character, then the
     * centred status overlays, with the banners and the back button painted last on top.
     */
    void gameSection(Graphics g) 
    {
        BG.paint(g);
        g.setFont(GameScreenFont);
        g.setColor(255, 255, 0);    
        g.drawString("Score: "+score,0,30-AdsHeightAdjustment, Graphics.LEFT | Graphics.TOP );
        
        drawMaps.DrawMap(g);
        
        cr.paint(g);
        
        if(ready)
        {
            g.drawImage(Ready,screenW/2 , screenH/2, Graphics.HCENTER|Graphics.VCENTER);
        }
        
        
        // The pause overlay shows only when neither ready nor adds is set, that is before the
        // player has confirmed the start.
        if(!ready&&!adds)
        {
            g.drawImage(pause,screenW/2 , screenH/2, Graphics.HCENTER|Graphics.VCENTER);
            
            g.setFont(GameScreenFont);
            g.setColor(255, 255, 255);
            // The y value is the bottom edge of the centred overlay image, so the prompt sits just
            // under it.
            g.drawString("Press Ok/Touch screen to start" ,
                screenW / 2,(screenH/2)+(pause.getHeight()/2), Graphics.HCENTER | Graphics.TOP);
        
        }
        
        
        if(gameOver)
        {
            g.drawImage(gameover,screenW/2 , screenH/2, Graphics.HCENTER|Graphics.VCENTER);
        }
        
        if(LevelChange)
        {
           g.drawImage(LevelChanger,screenW/2 , screenH/2, Graphics.HCENTER|Graphics.VCENTER);
           g.setFont(GameScreenFont);
           g.setColor(255, 255, 255);
           // The overlay's height is taken from pause, since LevelChanger is scaled to the same
           // size in LoadImage.
           g.drawString("Press Ok/Touch screen to start" ,
           screenW / 2,(screenH/2)+(pause.getHeight()/2), Graphics.HCENTER | Graphics.TOP);

           
        }
        
        drawAdd(g);
        DrawBack(g);
    }

    
    
    
    
    /**
     * Subtracting the image size from the screen size anchors the button in the bottom-right
     * corner.
     */
    void DrawBack(Graphics g)
    {
                    g.drawImage( back, (screenW-(back.getWidth())),(screenH-(back.getHeight())),
                    Graphics.LEFT | Graphics.TOP );
    }
  
    
    void drawBackground(Graphics g)
    {
                    g.drawImage( Background,0,0,
                    Graphics.LEFT | Graphics.TOP );
    }

  
    
    /**
     * An empty stored value counts as no high score yet; text that cannot be parsed leaves
     * MAXscore at its previous value. A score at or above the best is written back: stored 40 and
     * score 55 saves 55, while score 30 keeps 40.
     */
    void setScore() 
    {
        String storedScore=rms_counter.Get("HighScore");
        if(storedScore.length()==0)
        {
            MAXscore=0;
        }
        else
        {
            try
            {
                MAXscore=Integer.parseInt(storedScore);
            }
            catch (NumberFormatException e) 
            {

            }
        }
        if( (MAXscore<=score)||MAXscore==0)
        {
            MAXscore=score;
            rms_counter.Set("HighScore",""+MAXscore);
        }
    }

  
    
    void ShowResult(Graphics g)
    {
        
             // Rows are placed from the vertical centre in font-height steps (-3, -2, -1, 0), and
             // the prompt goes two rows below the centre, leaving one blank row.
             g.setFont(GameScreenFont);
            g.setColor(255, 255, 255);
            g.drawString("Your Best Score is :" ,
                screenW / 2, ((screenH/2)-(3*GameScreenFont.getHeight())), Graphics.HCENTER | Graphics.TOP);
        
            g.drawString(""+MAXscore ,
                screenW / 2, ((screenH/2)-(2*GameScreenFont.getHeight())), Graphics.HCENTER | Graphics.TOP);
            
            
        g.drawString("Your Current Score is :" ,
                screenW / 2, ((screenH/2)-(GameScreenFont.getHeight())), Graphics.HCENTER | Graphics.TOP);
        
            g.drawString(""+score ,
                screenW / 2, (screenH/2), Graphics.HCENTER | Graphics.TOP);
            
            g.drawString("Press Back to Play Again",screenW/2          ,(screenH/2)+(2*GameScreenFont.getHeight())
                                    ,Graphics.HCENTER | Graphics.TOP);
            drawAdd(g);
            DrawBack(g);
    }

    
    //--isOrientationChange
    private void showisOrientationChange(Graphics g) 
    {
        // Reads the live size rather than screenW and screenH, so the text is centred in the new
        // orientation; rows are fixed 20 pixels apart.
        int W=getWidth();
        int H=getHeight();
        g.setColor(255, 255, 0);
        g.drawString("screen orientation change" ,W/2, 55,Graphics.HCENTER |Graphics.TOP);
        g.drawString("is not supported" ,W/2, 75,Graphics.HCENTER |Graphics.TOP);
        g.drawString("Please switch back to" ,W/2, 95,Graphics.HCENTER |Graphics.TOP);
        g.drawString("previous screen orientation" ,W/2,115,Graphics.HCENTER |Graphics.TOP);
       
    }
    
    //-- top and bottom banners, highlighted when selected
    private void drawAdd(Graphics g)
    {
        // Any exception, such as a missing banner image, is swallowed, so the rest of the frame
        // still paints.
        try
        {
            if(selectedMenu==0)
            {
                g.setColor(0, 255, 0);
                // The top highlight is a 2-pixel strip at the bottom edge of the top banner, which
                // is anchored by its bottom at the same y.
                g.fillRect(0, 30-AdsHeightAdjustment, MenuCanvas.addImg.getWidth(), 2);
                System.out.println("Helllo upper seletion");
            }
            if(selectedMenu==MaxMenuItem+1)
            {
                g.setColor(0, 255, 0);
                // The bottom highlight starts 2 pixels above the bottom banner and is as tall as
                // the banner image.
                g.fillRect(0, screenH-30-2+AdsHeightAdjustment, MenuCanvas.addImg1.getWidth(),
                        MenuCanvas.addImg1.getHeight());
                System.out.println("Helllo down seletion");
            }
            g.drawImage( MenuCanvas.addImg, 0,30-AdsHeightAdjustment, Graphics.LEFT | Graphics.BOTTOM );
            g.drawImage( MenuCanvas.addImg1, 0,screenH-30+AdsHeightAdjustment, Graphics.LEFT | Graphics.TOP );
        }
        catch(Exception e)
        {
        
        }
    }
    
    void startTimer()
    {
        
     // The null check stops repeated calls from stacking timers; ticks start after 50 ms and
     // repeat every 70 ms.
     if ( AnimationTimer==  null)
      {
         AnimationTimer=  new  Timer( );
         AnimationTimer.schedule(new GameAnimation(this),50,70);
      }
         
   }
   
    
   
   void clearMemory()
   {
       
   }
   
   
   
   
   protected void keyReleased(int keyCode)
   {
       if(keyCode!=0)
       {
           ok = false;
       }
   }
    
    public void mypaint()
    {
        // serviceRepaints blocks until the queued paint has finished, so each call gives a
        // complete frame before returning.
        repaint();
        serviceRepaints();
    }

   
    // raw device key codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -7 right soft key
    public void keyPresssedMenu( int keyCode) 
    {
        // Other key codes, including the left soft key, are ignored.
        if( Screen_Size )
       {
        
        switch(keyCode)
        {
                case -7:
                    ShowMenu();
                    break;
                case -5:
                    HandelOKKey();
                    break;
                case -4:
                    HandleRight();
                    break;
                case -3: 
                    HandleLeft();
                    break;
                case -2:
                    HandleDown();
                    break;
                case -1:
                    HandleUp();
                    break;
        
        }
       }
   
    }
    
    
    
    protected void keyPressed(int keyCode)
    {
            if(Screen_Size)
            {
                // The result screen uses the same key handling as gameplay.
                if((CurrentScreen == Gscreen)||(CurrentScreen == RScreen))
                    keyPresssedMenu(keyCode);
            else if(CurrentScreen == FsaScreen)
            {
               Fsa.keyPressed(keyCode);
            }
            
        }
        
    
    }
    
   
    
    
    
        //-- Menu Handell key
    
 public void HandleUp()
    {
        // adds is set from the value before wrapping, so it is true only when the selection lands
        // on MaxMenuItem. Example with range 0..2: moving up from 0 gives -1, which wraps to 2,
        // and adds stays false.
        selectedMenu--;
        adds=false;
        if(selectedMenu==MaxMenuItem)
        {
            adds=true;
        }
        
        if(selectedMenu<selectedMenuMinValue)
        {
            selectedMenu=selectedMenuMaxValue;
        }
    }
    
    public void HandleDown()
    {
        // Example with range 0..2: moving down from 1 gives 2 (the bottom banner, adds false), and
        // the next press gives 3, which wraps to 0.
        selectedMenu++;
        adds=false;
        if(selectedMenu==MaxMenuItem)
        {
            adds=true;
        }
        
        if(selectedMenu>selectedMenuMaxValue)
        {
            selectedMenu=selectedMenuMinValue;
        }
    }
    
    public void HandleLeft()
    {
        
    }
    
    public  void HandleRight()
    {
    
    }
    
   
    void ShowMenu()
    {
        appMidlet.StartMenuScreen();
        // The timer is stopped so no game frames are scheduled while the menu is shown.
        stopTimer();
    }
    
    
    
     private void HandelOKKey() 
    {
        // Banner selections open their URLs, and any failure is ignored. On the game area, the
        // first OK sets beginGame and adds. After that, OK either dismisses a pending level change
        // when the game item is selected or sets ok.
        if(selectedMenu==0)
        {
         
         try 
         {
                appMidlet.platformRequest(MenuCanvas.addURL);
          }
        catch (Exception ee) 
        {
        }
        }
        else if(selectedMenu==MaxMenuItem+1)
        {
            try 
         {
                appMidlet.platformRequest(MenuCanvas.addURL1);
          }
          catch (Exception ee) 
          {
          }
        
        }
        else
            if(beginGame&&(adds))
        {
            if(LevelChange&&(selectedMenu==MaxMenuItem))
            {
                beginGame=true;
                adds=true;
                LevelChange=false;
            }
            else
            {
                ok = true;
            }
        }
        else
        {
            beginGame=true;
            adds=true;
            LevelChange=false;
        }
    }
    
  protected void pointerDragged(int x, int y) 
    {
    }

    
   
    
    void calculateSelectionitem(int x,int y) 
    {
         // The bottom band counts as the bottom banner when the tap is left of the back button or
         // above its top edge; the band's own edges are excluded by the strict comparisons.
         if((x<screenW-LoadingCanvas.back.getWidth())&&(y>screenH-30+AdsHeightAdjustment)
         ||
       (y>screenH-30+AdsHeightAdjustment&&y<screenH-LoadingCanvas.back.getHeight()))
         {
            // Only steps the selection down one place before opening the bottom URL.
            HandleDown();
             try 
                {
                    appMidlet.platformRequest(MenuCanvas.addURL1);
                  }
        
                catch (Exception ee) 
                {
                }
               
         }
         else if(y >0&& y <30-AdsHeightAdjustment)
         {
            HandleUp();
             try 
                {
                    appMidlet.platformRequest(MenuCanvas.addURL);
                  }
        
                catch (Exception ee) 
                {
                }
         }
         else if(x>screenW-LoadingCanvas.back.getWidth()&&(y>screenH-LoadingCanvas.back.getHeight()))
         {
                ShowMenu();
         }
         else if( x > 0 && y > 30-AdsHeightAdjustment && y < screenH-30+AdsHeightAdjustment)
         {
             // A tap before the start, or during a level change, starts play, and the check below
             // then sets ok in the same tap. While ready is true and there is no level change, a
             // tap only sets ok once the game has already begun.
             if(!ready||LevelChange)
             {  
                 beginGame=true;
                 adds=true;
                 LevelChange=false;
             }
             if(beginGame&&(adds))
           {
               ok = true;
            }
         }
        
    }
    
    
    /**
     * Null whenever no game animation is scheduled; startTimer and stopTimer rely on this.
     */
    Timer AnimationTimer=null;
        
    protected void pointerPressed(int x, int y) {
         if(Screen_Size)
        {
             
             if((CurrentScreen==Gscreen)||(CurrentScreen==RScreen))
             {
                 calculateSelectionitem(x,y);
             }
            else  if(CurrentScreen==FsaScreen)
            {
                Fsa.pointerReleased(x, y);
            }
            

        }
    }

    protected void pointerReleased(int x, int y) 
    {
        if(Screen_Size)
        {
            
            // Releases are ignored while the screen size is wrong, so ok can stay set until a key
            // is released.
            ok = false;
           
        }
         
    }
       
  void stopTimer()
     {
      if(AnimationTimer!=null)
      {
         AnimationTimer.cancel();
          // Clearing the reference lets a later startTimer schedule a new timer.
          AnimationTimer= null;
      }
       
    }
   
    
}
