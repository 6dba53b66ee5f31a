/*
 * Starts the MIDlet once in the headless emulator, waits for the menu, then drives it with
 * simulated keys and taps and checks fields of the canvases and the record store. All tests share
 * one midlet and its static game state. Each test begins from the menu with Start Game selected,
 * and emulator messages are collected so that opened links can be checked.
 */
package MelnoVio;

import static org.junit.Assert.*;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * The game, played through ApplicationMidlet in MicroEmulator's headless host.
 */
public class ApplicationMidletTest
{
    static ApplicationMidlet midlet;
    static GameCanvas gc;
    static DisplayAccess phone;
    static boolean reachedMenu;
    /**
     * bannerLinksOpenFromKeysAndTaps expects each opened link to show up here.
     */
    static Vector messages=new Vector();

    @BeforeClass
    public static void start()
    {
        Message.addListener((level, title, text, e) -> messages.addElement(text));
        Headless.main(new String[] {"--device", "device/device.xml", "--appclassloader", "system",
                "--propertiesjad", "ApplicationMidlet.jad", "MelnoVio.ApplicationMidlet"});
        midlet=(ApplicationMidlet)MIDletBridge.getCurrentMIDlet();
        phone=MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        // Only recorded here; startShowsMenuOnceImagesLoaded asserts it.
        reachedMenu=waitFor(() -> midlet.menuCanvas!=null&&phone.getCurrent()==midlet.menuCanvas);
        gc=midlet.gameCanvas;
    }

    @Before
    public void backToMenu()
    {
        gc.ShowMenu();
        settle();
        // Start Game is item 0; tests that press fire first rely on it.
        midlet.menuCanvas.selectedMenu=0;
    }

    static boolean waitFor(BooleanSupplier condition)
    {
        // Polls every 20 ms for up to 500 tries, about 10 s, and returns the final check for the
        // caller to assert.
        for(int i=0;i<500&&!condition.getAsBoolean();i++)
        {
            try
            {
                Thread.sleep(20);
            }
            catch(InterruptedException e)
            {
            }
        }
        return condition.getAsBoolean();
    }

    /** The host queues input and screen changes: wait until what is queued now has run, twice. */
    static void settle()
    {
        // A second round covers work queued while the first ran.
        for(int i=0;i<2;i++)
        {
            boolean []done={false};
            midlet.display.callSerially(() -> done[0]=true);
            assertTrue(waitFor(() -> done[0]));
        }
    }

    static void key(int keyCode)
    {
        phone.keyPressed(keyCode);
        phone.keyReleased(keyCode);
        settle();
    }

    /** Start Game from the menu, then OK once the Ready box is gone: the game runs. */
    static void play()
    {
        key(-5);
        key(-5);
        // ready clears after GameAnimation's count, not at once, so it is waited for.
        assertTrue(waitFor(() -> !GameCanvas.ready));
    }

    static void playToResult(int score)
    {
        play();
        assertTrue(waitFor(() -> gc.gameOver));
        // Overwritten once the game has ended, so the result screen gets a known score.
        gc.score=score;
        assertTrue(waitFor(() -> GameCanvas.CurrentScreen==GameCanvas.FsaScreen));
        key(-7);
        assertEquals(GameCanvas.RScreen, GameCanvas.CurrentScreen);
    }

    @Test
    public void startShowsMenuOnceImagesLoaded()
    {
        assertTrue(reachedMenu);
        assertNotNull(LoadingCanvas.back);
        assertNotNull(MenuCanvas.addImg1);
    }

    @Test
    public void helpOpensFromMenuAndBackReturns()
    {
        // -2 moves the selection to Help and -5 opens it.
        key(-2);
        key(-5);
        assertEquals(MenuCanvas.HScreen, midlet.menuCanvas.Currentscreen);
        key(-7);
        assertEquals(MenuCanvas.MScreen, midlet.menuCanvas.Currentscreen);
    }

    @Test
    public void helpTextBreaksAtMarkAndWrapsToWidth()
    {
        Font font=Font.getDefaultFont();
        // With a wide limit only '!' breaks the row and the mark is dropped; with the limit
        // exactly the width of "ab cd", "ef" wraps.
        assertArrayEquals(new String[] {"ab", "cd ef gh"}, HelpScreen.getTextRows("ab !cd ef gh", font, 1000));
        assertArrayEquals(new String[] {"ab cd", "ef"},
                HelpScreen.getTextRows("ab cd ef", font, font.stringWidth("ab")+font.stringWidth(" ")+font.stringWidth("cd")));
    }

    @Test
    public void startGameShowsGameScreen()
    {
        key(-5);
        assertSame(gc, phone.getCurrent());
        assertEquals(GameCanvas.Gscreen, GameCanvas.CurrentScreen);
        assertTrue(GameCanvas.ready);
    }

    @Test
    public void astronautRisesWhileOkHeldAndFallsAfter()
    {
        play();
        phone.keyPressed(-5);
        settle();
        int y=gc.cr.Y;
        // At 5 pixels per 50 ms tick, 10 pixels takes a few ticks.
        assertTrue(waitFor(() -> gc.cr.Y<y-10));
        phone.keyReleased(-5);
        settle();
        int top=gc.cr.Y;
        assertTrue(waitFor(() -> gc.cr.Y>top+10));
    }

    @Test
    public void passingBallsScoreAndTenthRaisesLevelUntilOk()
    {
        play();
        // -1 pauses the game (see bannerSelectionPausesUntilGameItem), so only the direct Move
        // calls below change the balls.
        key(-1);
        while(gc.score<10)
        {
            gc.drawMaps.Move();
        }
        // Level 2 gives Speed 2+2*2 = 6, hence x-6 after one more Move.
        assertEquals(2, gc.level);
        assertTrue(GameCanvas.LevelChange);
        int x=gc.drawMaps.BallX[0];
        gc.drawMaps.Move();
        assertEquals(x-6, gc.drawMaps.BallX[0]);
        // Selecting the game item and pressing OK must clear LevelChange.
        key(-2);
        key(-5);
        assertFalse(GameCanvas.LevelChange);
    }

    @Test
    public void ballTouchingAstronautEndsGameThenFullScreenAd()
    {
        play();
        key(-1);
        // Puts ball 0's centre on the astronaut's bottom-right corner, so Touches finds distance
        // 0.
        gc.drawMaps.BallX[0]=gc.cr.X+gc.cr.W;
        gc.drawMaps.BallY[0]=gc.cr.Y+gc.cr.H;
        key(-2);
        assertTrue(waitFor(() -> gc.gameOver&&GameCanvas.boom_Flag));
        // Shows that the hit ended the game, not the bottom band.
        assertTrue(gc.cr.Y+gc.cr.H<gc.screenH-30);
        assertTrue(waitFor(() -> GameCanvas.CurrentScreen==GameCanvas.FsaScreen));
    }

    @Test
    public void bannerSelectionPausesUntilGameItem()
    {
        play();
        key(-1);
        int y=gc.cr.Y, x=gc.drawMaps.BallX[0];
        // This wait must time out: nothing moves for about 10 s while paused.
        assertFalse(waitFor(() -> gc.cr.Y!=y||gc.drawMaps.BallX[0]!=x));
        key(-2);
        assertTrue(waitFor(() -> gc.cr.Y!=y&&gc.drawMaps.BallX[0]!=x));
    }

    @Test
    public void bannerLinksOpenFromKeysAndTaps()
    {
        key(-5);
        messages.removeAllElements();
        // A tap 10 pixels above the bottom lands on the bottom banner.
        phone.pointerPressed(10, gc.screenH-10);
        settle();
        assertTrue(waitFor(() -> messages.size()==1&&messages.elementAt(0).toString().endsWith("/ads/bottom")));
        key(-1);
        key(-1);
        key(-5);
        assertTrue(waitFor(() -> messages.size()==2&&messages.elementAt(1).toString().endsWith("/ads/top")));
    }

    @Test
    public void rightSoftKeyDuringPlayShowsMenu()
    {
        play();
        key(-7);
        assertSame(midlet.menuCanvas, phone.getCurrent());
        assertNull(gc.AnimationTimer);
    }

    @Test
    public void keysIgnoredWhileOrientationChanged()
    {
        key(-5);
        // sizeChanged is called directly, so only the canvas sees the turn.
        gc.sizeChanged(320, 240);
        key(-1);
        assertEquals(1, gc.selectedMenu);
        gc.sizeChanged(240, 320);
        key(-1);
        assertEquals(0, gc.selectedMenu);
    }

    @Test
    public void fullScreenAdGoesOnToResultThenMenu()
    {
        playToResult(0);
        key(-7);
        assertSame(midlet.menuCanvas, phone.getCurrent());
    }

    @Test
    public void resultKeepsHigherScore()
    {
        // Clearing the stored high score makes the result depend only on this test's two games.
        rms_counter.Set("HighScore", "");
        Image screen=Image.createImage(gc.screenW, gc.screenH);
        playToResult(5);
        // Painted into an off-screen image, so the canvas code runs without the host showing it.
        gc.paint(screen.getGraphics());
        key(-7);
        // -7 returns to the menu and -5 starts a second game.
        key(-5);
        playToResult(3);
        gc.paint(screen.getGraphics());
        // The lower second score must leave 5 both stored and in MAXscore.
        assertEquals("5", rms_counter.Get("HighScore"));
        assertEquals(5, gc.MAXscore);
    }

    @Test
    public void recordStoreKeepsLastValue()
    {
        // A key never set reads as the empty string.
        assertEquals("", rms_counter.Get("NeverSet"));
        rms_counter.Set("Kept", "1");
        rms_counter.Set("Kept", "2");
        assertEquals("2", rms_counter.Get("Kept"));
    }
}
