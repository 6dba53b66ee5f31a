/*
 * Shows a help page: the built-in text is wrapped by getTextRows to the canvas width and drawn row
 * by row below the top banner, with separator lines at both banners and a back button in the
 * bottom-right corner. Screen sizes come from Constants rather than from a measured display. The
 * right soft key or a tap on the back button sets Currentscreen on the MenuCanvas given to the
 * constructor to MenuCanvas.MScreen. OK and taps on either banner open addURL1, and all other keys
 * do nothing.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen 
{
    public MenuCanvas GC;
    
    /**
     * Fixed sizes from Constants, so layout does not follow a later size change.
     */
    int screenH=Constants.CANVAS_HEIGHT;
    
    int screenW=Constants.CANVAS_WIDTH;
    
    int Helpj,Helpy;
    int ReduceHieghtBy=0;
    
    // '!' marks a forced line break for getTextRows
     String HelpText =  
     "How to use application : !1. Launch application by clicking the app ico n. ! 2. Select Start Game to begi n. ! 3. Press ok/Touch screen to run the astronaut.";
    
     String []Helparray;
    
    Font HelpFont=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public HelpScreen(MenuCanvas GC) 
    {
        this.GC=GC;
        
        
      
    }
    
    /**
     * The text is wrapped again on every paint; rows start 10 pixels below the top banner image at
     * x=2 and move down one font height each.
     */
    void draw( Graphics g)
    {
        g.setColor(255,255,255);
    Helparray =getTextRows(HelpText, this.HelpFont,screenW);
    
    Helpy = GC.addImg.getHeight()+10;
    Helpj=0;
    g.setFont(HelpFont);
    while(Helpj <Helparray.length)
    {
        
                    g.drawString(Helparray[Helpj], 2,this.Helpy,Graphics.LEFT| Graphics.TOP );
                    Helpy +=HelpFont.getHeight();
        Helpj++;
    }
    
  
    drawBack( g);
    drawAdd(  g);
    }

    private void drawAdd(Graphics g)
    {
        try
        {
            
             // Each separator is drawn only when its banner image is loaded, and the catch keeps a
             // failure here from stopping the paint.
             if(GC.addImg!=null)
            {
                g.setColor(246, 234, 46);
                // The top line sits at the banner's bottom edge, moved up by
                // AdsHeightDisplacement; the bottom line sits 2 pixels above the bottom banner,
                // moved down by the same amount.
                g.fillRect(0,GC.addImg.getHeight()-GC.AdsHeightDisplacement, screenW,2 );
            }
            if(GC.addImg1!=null)
            {
                g.setColor(246, 234, 46);
                g.fillRect(0,(this.screenH-(GC.addImg1.getHeight()))-2+GC.AdsHeightDisplacement, screenW,2 );
            }
        }
        catch(Exception e)
        {
        
        }
       
    }

    void drawBack(Graphics g)
    {
      // Uses the image from LoadingCanvas, anchored to the bottom-right corner.
      g.drawImage(LoadingCanvas.back,(screenW-(LoadingCanvas.back.getWidth())), (screenH-(LoadingCanvas.back.getHeight())),
                    Graphics.LEFT | Graphics.TOP) ;
    }
    
    void loadImage()
    {
        
    }
    
    // raw device key codes: -1 up, -2 down, -5 fire, -6 left soft key, -7 right soft key
    protected void keyPressed( int keyCode)
     {
         switch(keyCode)
         {
             case -7:
                 HandleRight();
                 break;
                 
             case -6:
                 HandleLeft();
                 break;
                 
             case -5:
                 HandelOKKey();
                 break;
                 
             case -2:
                 HandleDown();
                 break;
                 
             case -1:
                 HandleUp();
                 break; 
         }
    }

    private void HandleUp()
    {
        
    }

    private void HandleDown()
    {
        
    }

    private void HandelOKKey() 
    {
        // Opens the bottom banner URL whatever was touched; a failed request only prints a
        // message.
        try 
        {
            GC.AppMidlet.platformRequest(GC.addURL1);
          }
          catch (Exception ee) 
          {
              System.out.println("Add");
          }
                
    }

    private void HandleLeft()
    {
        
    }

    private void HandleRight() 
    {
        // Leaves help by switching the screen value, with no other cleanup.
        GC.Currentscreen=MenuCanvas.MScreen;
    }
    
    void calculateSelectionitem(int x,int y) 
    {
        // Only logs which banner band was pressed; the action happens on release.
        if(y<GC.addImg.getHeight())
        {
             System.out.println("Top ADS");
        }
        else if(y >=screenH-GC.addImg1.getHeight())
        {
            System.out.println("Bottum ADS");
        }

    }
    
    
    protected void pointerPressed(int x, int y) 
     {
        calculateSelectionitem(x,y);
    }
    
     protected void pointerReleased(int x, int y) 
    {
       
       
        // The first two tests together cover the bottom banner band except the back-button corner,
        // and the third covers the top band; all of them act like OK. Strict comparisons leave the
        // edge pixels with no effect.
        if((x>0&&x<screenW && y >(screenH-GC.addImg1.getHeight())&&y<screenH-LoadingCanvas.back.getHeight()))
        {
            keyPressed(-5);
        }
        else if((x>0&&x<(screenW-LoadingCanvas.back.getWidth()) && y >(screenH-GC.addImg1.getHeight())&&y<screenH))
        {
            keyPressed(-5);
        }
        else if((x>0&&x<screenW) && y >0&&y <GC.addImg.getHeight())
        {
            keyPressed(-5);
        }
       else if(x>screenW-LoadingCanvas.back.getWidth()&&(y>screenH-LoadingCanvas.back.getHeight()))
        {
            GC.Currentscreen=MenuCanvas.MScreen;
        }
    }

    protected void pointerDragged(int x, int y) 
    {
       
    }
    
    /**
     * Splits on single spaces and adds each word's width, plus one space width when the row is not
     * empty. When the row is not empty and would pass rowWidth, it is stored and the word starts
     * the next row. A '!' right after a word's trailing space forces a break: the word is added to
     * the current row without a space, the row is stored, and the width is reset. The scan then
     * skips two characters, so in "app : !1. Launch" the row ends with "app:" and "1." starts the
     * next row.
     */
    public static String[] getTextRows ( String text, Font font, int rowWidth) 
    {
    // vars
                final char spaceChar = ' ';
                String lookAhead="";
                 String breakMark="!";
    Vector rowsVector = new Vector();
    StringBuffer currentRowText = new StringBuffer();
    int prevIndex = 0;
    // Text with no space is treated as a single word running to the end.
    int currIndex = text.indexOf( spaceChar );
    if ( currIndex == -1 ) {
      // text could not be split to words
      currIndex = text.length();
    }
    int rowWidthSF = 0;
    int tokenWidthSF = 0;
    int spaceCharWidthSF = font.stringWidth( " " );
    String currentToken = null;
    // scan all words
    while ( currIndex != -1 ) {
      // get current row width
      currentToken = text.substring( prevIndex, currIndex );
                      if(currIndex <(text.length()-3))
                      {
                      // lookAhead is the character after the space that follows the current word,
                      // and it is updated only when at least three characters remain after that
                      // space.
                      lookAhead=  text.substring( currIndex+1, currIndex+2);
                      }
      tokenWidthSF = font.stringWidth( currentToken );
      rowWidthSF += tokenWidthSF;
      if ( currentRowText.length() > 0 ) {
        rowWidthSF += spaceCharWidthSF;
      }
      // if the current line is too long
      if (    ( currentRowText.length() > 0 ) &&
              ( rowWidthSF > rowWidth ) ||breakMark.equalsIgnoreCase(lookAhead) ) {
        // store the previous row
        if(breakMark.equalsIgnoreCase(lookAhead))
        {
            currentRowText.append(currentToken);
        }
        rowsVector.addElement( currentRowText.toString() );
        currentRowText.setLength( 0 );
        // init again
        if(!breakMark.equalsIgnoreCase(lookAhead))
        {
            currentRowText.append( currentToken );
        }
        // After a forced break the new row is empty, so its width starts at 0; otherwise the moved
        // word's width carries over.
        rowWidthSF = breakMark.equalsIgnoreCase(lookAhead) ? 0 : tokenWidthSF;
      }
      // else append
      else {
        if ( currentRowText.length() > 0 ) {
          currentRowText.append( spaceChar );
        }
        currentRowText.append( currentToken );
      }

      // currIndex equals the text length only on the last word, which has just been handled.
      if ( currIndex == text.length() ) {
        // reached the end of text to wrap
        break;
      }
      if(breakMark.equalsIgnoreCase(lookAhead))
        {
            // Skips both the space and the '!'. In " ! 2." the next token is the empty string
            // between the two spaces, which adds nothing to an empty row.
            prevIndex = currIndex + 2;
        }
        else
                      
                      {
      // move to the next token
      prevIndex = currIndex + 1;
                      }
      currIndex = text.indexOf( spaceChar, prevIndex );
      if ( currIndex == -1 ) {
        currIndex = text.length();
      }
    }
    // add the last row to the vector
    if ( currentRowText.length() > 0 ) {
      // The unfinished last row is kept unless it is empty.
      rowsVector.addElement( currentRowText.toString() );
    }
    // convert to String[]
    String[] rows = new String[ rowsVector.size() ];
    rowsVector.copyInto( rows );
    return rows;
  }
    
}
