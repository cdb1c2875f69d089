package midetro.knights;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JApplet;

/**
 * Shows how to use a KnightsStatusBar and a CheckerBoard, both drawn
 * from classes defined in this package.  Display this applet
 * from a web page, for example with appletviewer.
 *
 * @see  KnightsStatusBar
 * @see  CheckerBoard
 *
 * @version  1.1
 */
public class KnightsApplet extends JApplet
{
  private CheckerBoard  _board          =  null;
  private KnightsStatusBar    _statusBar      =  null;
  private KnightsMenuBar    _menuBar        =  null;


  private static final String TITLE             =  "Knights";


  /** Creates the menu bar, the bottom panel status bar and
   *  the game board.
   */
  public KnightsApplet()
  {
    _statusBar                    =  new KnightsStatusBar();
    // The status bar is created first, because the board takes its moves label in its constructor.
    _board                        =  new CheckerBoard( _statusBar.getNumMovesLabel() );
    _menuBar                      =  new KnightsMenuBar( TITLE, _board, false );

    setJMenuBar( _menuBar );


    Container     contentPane     =  getContentPane();
    contentPane.add( _board, BorderLayout.CENTER );
    contentPane.add( _statusBar, BorderLayout.SOUTH );
  }



  /** Reads applet parameters such as background color and
   *  whether or not to play sounds and sets them as
   *  desired.
   */
  public void init()
  {
    /*---------------------------------
     *  Get the square background color from the
     *  applet parameters and set all squares to
     *  the given color.
     */
    String        squareColor   =  getParameter( "SquareColor" );
    // init runs after the constructor, so an applet parameter overrides the color that
    // CheckerBoard loaded from the properties file. A missing parameter leaves that color
    // unchanged.
    if( squareColor != null )
    {
      _menuBar.setSquareColor( squareColor );
    }
    /*---------------------------------
     */ 


    /*---------------------------------
     *  Get the play sounds (Y/N) from the
     *  applet parameters and set the
     *  global allowed to play
     *  ingame sounds accordingly.
     */
    String        playSounds    =  getParameter( "PlaySounds" );
    if( playSounds != null )
    {
      // Only 1, yes, Y, true or T, with case ignored except for 1, turn sounds on. Any other value
      // that is present, such as N, turns them off.
      _menuBar.setPlaySounds(  playSounds.equals("1")
                            || playSounds.equalsIgnoreCase( "yes" )
                            || playSounds.equalsIgnoreCase( "Y" )
                            || playSounds.equalsIgnoreCase( "true" )
                            || playSounds.equalsIgnoreCase( "T" )
                           );
    }
    /*---------------------------------
     */ 

  }


}
