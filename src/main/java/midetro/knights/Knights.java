package midetro.knights;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Shows how to use a KnightsStatusBar and a CheckerBoard, both drawn
 * from classes defined in this package.
 *
 * @see  KnightsStatusBar
 * @see  CheckerBoard
 *
 * @version  1.1
 */
public class Knights extends JFrame
{
  private CheckerBoard	_board	=  null;
  private KnightsStatusBar	_statusBar		=  null;
  private KnightsMenuBar	_menuBar			=  null;


  /**
   * The frame is a fixed 248 by 315 pixels, because it cannot be resized.
   */
  protected static final int		DEFAULT_FRAME_WIDTH =  248;
  protected static final int		DEFAULT_FRAME_HEIGHT=  315;


  private static final String	TITLE			=  "Knights";



  /** Creates the main menu bar, the bottom panel status bar and
   *  the game board.
   */
  public Knights()
  {
    super( TITLE );

    setResizable( false );


    // If the Metal look and feel cannot be set, the platform default is kept.
    try
    {
      UIManager.setLookAndFeel( "javax.swing.plaf.metal.MetalLookAndFeel" );
    }
    catch( Exception ex )
    {
    }

    // The status bar is built first, because the board needs its moves label to show the move
    // count.
    _statusBar                    =  new KnightsStatusBar();
    _board                        =  new CheckerBoard( _statusBar.getNumMovesLabel() );
    _menuBar                      =  new KnightsMenuBar( TITLE, _board, true );


    setJMenuBar( _menuBar );


    Container       contentPane   =  getContentPane();
    contentPane.add( _board, BorderLayout.CENTER );
    contentPane.add( _statusBar, BorderLayout.SOUTH );


    addWindowListener( new TheWindowHandler(this) );
  }


  /* Exits the application when the main window is closed.
   */
  static class TheWindowHandler extends WindowAdapter
  {
    private final Knights  knights;

    TheWindowHandler( Knights    knights )
    {
      this.knights              =  knights;
    }

    public void windowClosing( WindowEvent  e )
    {
      // Closing the window ends the whole JVM, not just this frame.
      System.exit( 0 );
    }
  }



  /**
   * Main method.
   * 
   * @param  argv  The command line parameters accepted. 
   */
  public static void main( String[] argv )
  {
    Knights        app             =  new Knights();

    app.setSize( DEFAULT_FRAME_WIDTH, DEFAULT_FRAME_HEIGHT );
    app.setLocation( 100, 100 );

    app.show();
  }

}
