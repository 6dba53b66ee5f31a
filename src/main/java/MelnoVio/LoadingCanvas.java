/*
 * Paints "Loading..." on black while ApplicationMidlet loads images. It provides scaleImage, which
 * every screen uses to fit images. The back image is static so that other screens reuse it.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas shown while the shared images load; it holds the shared back button image
 * and the scaling that every screen uses.
 */
public class LoadingCanvas extends Canvas 
{
    public static Image back;
    
    public LoadingCanvas() 
    {
        setFullScreenMode(true);
    }
    
    void LoadImages()
    {
        try
        {
            // Scaled as GameCanvas scales its own back image.
            back = scaleImage( Image.createImage( "/res/back.png" ) ,(int)( getWidth()*0.20833333333333337), (int)(getHeight()*0.09375));
        }
        catch(Exception e)
        {
            System.out.println("Exception= "+e);
        }
    }
    
    protected void paint(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth()/2, getHeight()/2, Graphics.HCENTER | Graphics.TOP);
    }
    
    /**
     * Nearest-neighbour resize of the pixels to w x h, alpha kept.
     */
    public static Image scaleImage(Image src, int w, int h)
    {
        int srcW=src.getWidth();
        int srcH=src.getHeight();
        int []srcRGB=new int[srcW*srcH];
        // The source is read row by row with scanlength srcW, so pixel x,y sits at
        // srcRGB[y*srcW+x].
        src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
        int []RGB=new int[w*h];
        for(int y=0;y<h;y++)
        {
            for(int x=0;x<w;x++)
            {
                // Each target pixel takes the source pixel at the proportional position, rounded
                // down; e.g. widening 10 to 20, target x 5 reads source x 2.
                RGB[y*w+x]=srcRGB[(y*srcH/h)*srcW+(x*srcW/w)];
            }
        }
        return Image.createRGBImage(RGB, w, h, true);
    }
}
