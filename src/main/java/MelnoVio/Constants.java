/*
 * Width and height in pixels of the reference canvas.
 */
package MelnoVio;

/**
 * Fixed canvas size the screens are laid out for.
 */
public class Constants 
{
    public static final int CANVAS_WIDTH=240;
    
    public static final int CANVAS_HEIGHT=320;
}
