/*
 * Builds a KnightsApplet the way an applet viewer would, handing it parameters through a stub,
 * then checks that the SquareColor and PlaySounds parameters reach the board and its menus.
 * user.home is pointed at a temporary directory first, so no settings file from the real home
 * directory takes part.
 */
package midetro.knights;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the applet as a viewer does: a stub gives it its parameters, then init runs. */
class KnightsAppletTest
{
  @TempDir Path home;

  KnightsApplet init( Map<String, String> parameters )
  {
    KnightsApplet applet = new KnightsApplet();
    applet.setStub( new AppletStub()
    {
      public boolean isActive()                      { return true; }
      public URL getDocumentBase()                   { return null; }
      public URL getCodeBase()                       { return null; }
      public String getParameter( String name )      { return parameters.get( name ); }
      public AppletContext getAppletContext()        { return null; }
      public void appletResize( int width, int height ) { }
    } );
    applet.init();
    return applet;
  }

  /**
   * The board is the first component of the applet's content pane.
   */
  static CheckerBoard board( KnightsApplet applet ) { return (CheckerBoard) applet.getContentPane().getComponent( 0 ); }

  @Test
  void parametersReachTheBoardsColorAndSounds()
  {
    System.setProperty( "user.home", home.toString() );

    KnightsApplet applet = init( Map.of( "SquareColor", "red", "PlaySounds", "N" ) );
    assertEquals( CheckerBoard.RED, board( applet ).getSquareColor() );
    // Component 4 is the centre square, row 1 column 1, which takes the square color.
    assertEquals( CheckerBoard.RED, board( applet ).getComponent( 4 ).getBackground() );
    assertTrue( KnightsTest.item( applet.getJMenuBar(), "Red" ).isSelected() );
    assertFalse( board( applet ).isPlaySounds() );
    assertFalse( KnightsTest.item( applet.getJMenuBar(), "Play Sounds" ).isSelected() );
    // An applet's game menu has no Exit item.
    assertNull( KnightsTest.item( applet.getJMenuBar(), "Exit" ) );

    // An unknown color name leaves the default green, and "T" leaves sounds on.
    applet = init( Map.of( "SquareColor", "Pink", "PlaySounds", "T" ) );
    assertEquals( CheckerBoard.GREEN, board( applet ).getSquareColor() );
    assertTrue( board( applet ).isPlaySounds() );
  }
}
