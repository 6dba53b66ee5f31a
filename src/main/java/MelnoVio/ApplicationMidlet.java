/*
 * Makes the display and loading screen on the first start only, then loads images and builds the
 * menu and game canvases on a separate thread so the loading screen can paint meanwhile. Screens
 * change through StartMenuScreen and StartGameScreen.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the host starts: LoadingCanvas shows while the shared images load, then the menu.
 */
public class ApplicationMidlet extends MIDlet implements Runnable
{
    Display display;
    LoadingCanvas loadingCanvas;
    MenuCanvas menuCanvas;
    GameCanvas gameCanvas;
    
    protected void startApp() 
    {
        // Started again after pauseApp: the screens already exist and stay as they are.
        if(display!=null)
        {
            return;
        }
        display=Display.getDisplay(this);
        loadingCanvas=new LoadingCanvas();
        display.setCurrent(loadingCanvas);
        new Thread(this).start();
    }
    
    public void run()
    {
        // Runs before the canvases are made, so the shared images exist when they are built.
        loadingCanvas.LoadImages();
        menuCanvas=new MenuCanvas(this);
        gameCanvas=new GameCanvas(this);
        StartMenuScreen();
    }
    
    public void StartMenuScreen()
    {
        menuCanvas.Currentscreen=MenuCanvas.MScreen;
        display.setCurrent(menuCanvas);
    }
    
    void StartGameScreen()
    {
        // Values are reset before the canvas becomes current.
        gameCanvas.SetIninitalValues();
        display.setCurrent(gameCanvas);
    }
    
    protected void pauseApp() 
    {
    }
    
    protected void destroyApp(boolean unconditional) 
    {
    }
}
