/*
 * Draws a two-item menu between the top and bottom banners and routes input. While help is up,
 * keys and pointer events go to HelpScreen. Otherwise up or down toggles the selection, fire opens
 * it, and a tap on an item row selects and opens it. Start Game hands over to ApplicationMidlet,
 * while Help only switches Currentscreen so this canvas draws the help. The banner images and
 * links are static so other screens draw and open the same ones.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu canvas: the menu screen (MScreen) and the help screen (HScreen), which HelpScreen draws
 * onto it. It holds the banners that every screen draws.
 */
public class MenuCanvas extends Canvas 
{
    public static Image addImg,addImg1;
    public static String addURL,addURL1;
    
    public static int MScreen=1,HScreen=2;
    /**
     * Read by paint and every input handler; ApplicationMidlet sets it back to MScreen when
     * showing the menu.
     */
    public int Currentscreen=MScreen;
    
    /**
     * 15 on screens under 240 high, else 0; the top banner's bottom edge then sits at 15 and the
     * bottom banner starts 15 from the bottom, each half off-screen.
     */
    public int AdsHeightDisplacement;
    public ApplicationMidlet AppMidlet;
    
    int screenW,screenH;
    int selectedMenu=0;
    String []MenuItems={"Start Game","Help"};
    Font MenuFont=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    HelpScreen help;
    
    public MenuCanvas(ApplicationMidlet AppMidlet) 
    {
        setFullScreenMode(true);
        this.AppMidlet=AppMidlet;
        screenW=getWidth();
        screenH=getHeight();
        // As GameCanvas.AdsHeightAdjustment.
        if(screenH< 240)
        {
            AdsHeightDisplacement=15;
        }
        else
        {
            AdsHeightDisplacement=0;
        }
        // The ad network is not reachable: the banners are placeholders, their links JAD settings.
        addURL=AppMidlet.getAppProperty("AddURL");
        addURL1=AppMidlet.getAppProperty("AddURL1");
        try
        {
            addImg=LoadingCanvas.scaleImage( Image.createImage( "/res/add.png" ) ,screenW, 30);
            addImg1=LoadingCanvas.scaleImage( Image.createImage( "/res/add1.png" ) ,screenW, 30);
        }
        catch(Exception e)
        {
            System.out.println("Exception= "+e);
        }
        help=new HelpScreen(this);
    }
    
    /**
     * Items are rows two font heights tall, the first one starting two rows above mid-screen.
     */
    int ItemTop(int item)
    {
        // E.g. font height 12 and screenH 320: item 0 spans 112..136 and item 1 136..160, so rows
        // touch without overlap.
        return screenH/2+(item-2)*2*MenuFont.getHeight();
    }
    
    protected void paint(Graphics g)
    {
        g.setColor(20, 20, 40);
        g.fillRect(0, 0, screenW, screenH);
        // Placed as GameCanvas.drawAdd places them.
        g.drawImage( addImg, 0,30-AdsHeightDisplacement, Graphics.LEFT | Graphics.BOTTOM );
        g.drawImage( addImg1, 0,screenH-30+AdsHeightDisplacement, Graphics.LEFT | Graphics.TOP );
        if(Currentscreen==HScreen)
        {
            help.draw(g);
            return;
        }
        g.setFont(MenuFont);
        for(int i=0;i<MenuItems.length;i++)
        {
            if(i==selectedMenu)
            {
                g.setColor(0, 255, 0);
                g.fillRect(0, ItemTop(i), screenW, 2*MenuFont.getHeight());
                g.setColor(0, 0, 0);
            }
            else
            {
                g.setColor(255, 255, 255);
            }
            // The text starts half a font height into its two-height row, centring it vertically.
            g.drawString(MenuItems[i], screenW/2, ItemTop(i)+MenuFont.getHeight()/2, Graphics.HCENTER | Graphics.TOP);
        }
    }
    
    void Open()
    {
        if(selectedMenu==0)
        {
            AppMidlet.StartGameScreen();
        }
        else
        {
            Currentscreen=HScreen;
        }
    }
    
    // raw device key codes: -1 up, -2 down, -5 fire
    protected void keyPressed(int keyCode)
    {
        if(Currentscreen==HScreen)
        {
            help.keyPressed(keyCode);
        }
        else if(keyCode==-1||keyCode==-2)
        {
            // With two items, up and down both just flip between them.
            selectedMenu=(selectedMenu+1)%MenuItems.length;
        }
        else if(keyCode==-5)
        {
            Open();
        }
        repaint();
    }
    
    protected void pointerPressed(int x, int y)
    {
        if(Currentscreen==HScreen)
        {
            help.pointerPressed(x, y);
        }
        else
        {
            for(int i=0;i<MenuItems.length;i++)
            {
                // ItemTop(i+1) is the bottom of row i, so a tap hits at most one row; taps outside
                // all rows do nothing.
                if(y>=ItemTop(i)&&y<ItemTop(i+1))
                {
                    selectedMenu=i;
                    Open();
                }
            }
        }
        repaint();
    }
    
    protected void pointerReleased(int x, int y)
    {
        if(Currentscreen==HScreen)
        {
            help.pointerReleased(x, y);
        }
        repaint();
    }
    
    protected void pointerDragged(int x, int y)
    {
        if(Currentscreen==HScreen)
        {
            help.pointerDragged(x, y);
        }
    }
}
