/*
 * Draws the ad image over the whole screen, with the shared back button at the bottom-right
 * corner. A tap on that corner or the right soft key moves GameCanvas on to the result screen.
 * Fire or any other tap asks the platform to open AdURL. LoadImages must run first, since it sets
 * the size used for both drawing and hit tests.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen ad shown after a game over (GameCanvas.FsaScreen). The ad network is not reachable:
 * the image is a placeholder and the link the JAD setting FsaURL.
 */
public class FullScreenAd 
{
    ApplicationMidlet appMidlet;
    Image AdImg;
    String AdURL;
    int screenW,screenH;
    
    public FullScreenAd(ApplicationMidlet appMidlet) 
    {
        this.appMidlet=appMidlet;
        AdURL=appMidlet.getAppProperty("FsaURL");
    }
    
    void LoadImages(int screenW,int screenH)
    {
        this.screenW=screenW;
        this.screenH=screenH;
        try
        {
            AdImg=LoadingCanvas.scaleImage( Image.createImage( "/res/fsa.png" ) ,screenW, screenH);
        }
        catch(Exception e)
        {
            System.out.println("Exception= "+e);
        }
    }
    
    void DrawFullScreenAd(Graphics g)
    {
        g.drawImage(AdImg, 0, 0, Graphics.LEFT | Graphics.TOP);
        g.drawImage(LoadingCanvas.back, screenW-LoadingCanvas.back.getWidth(), screenH-LoadingCanvas.back.getHeight(),
                Graphics.LEFT | Graphics.TOP);
    }
    
    // raw device key codes: -5 fire, -7 right soft key
    void keyPressed(int keyCode)
    {
        if(keyCode==-5)
        {
            OpenAd();
        }
        else if(keyCode==-7)
        {
            GameCanvas.CurrentScreen=GameCanvas.RScreen;
        }
    }
    
    void pointerReleased(int x,int y)
    {
        // The hit box is the back image's size measured from the bottom-right corner, the same
        // place DrawFullScreenAd puts it.
        if(x>screenW-LoadingCanvas.back.getWidth()&&y>screenH-LoadingCanvas.back.getHeight())
        {
            GameCanvas.CurrentScreen=GameCanvas.RScreen;
        }
        else
        {
            OpenAd();
        }
    }
    
    void OpenAd()
    {
        try
        {
            // Any exception from the request is swallowed and the ad screen stays current.
            appMidlet.platformRequest(AdURL);
        }
        catch(Exception e)
        {
        }
    }
}
