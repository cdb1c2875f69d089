package midetro.knights;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * The menu bar of the game: the game menu, the options for
 * the square color and sounds, and help.
 *
 * @see  CheckerBoard
 */
public class KnightsMenuBar extends JMenuBar implements ActionListener
{
  private CheckerBoard            _board             =  null;
  private JRadioButtonMenuItem[]  _colorItems        =  null;
  private JCheckBoxMenuItem       _playSoundsItem    =  null;


  /*-----------------------------------------
   *  The square colors offered, by name.
   */
  private static final String[]   COLOR_NAMES        =  { "Green", "Blue", "Purple", "Red",
                                                          "Orange", "Yellow", "Black", "White" };
  private static final Color[]    COLORS             =  { CheckerBoard.GREEN,  CheckerBoard.BLUE,
                                                          CheckerBoard.PURPLE, CheckerBoard.RED,
                                                          CheckerBoard.ORANGE, CheckerBoard.YELLOW,
                                                          CheckerBoard.BLACK,  CheckerBoard.WHITE };
  /*-----------------------------------------
   */


  /*-----------------------------------------
   *  Menu item texts, which are also their
   *  action commands.
   */
  private static final String     RESTART            =  "Restart";
  private static final String     SCORES             =  "Best Scores...";
  private static final String     EXIT               =  "Exit";
  private static final String     PLAY_SOUNDS        =  "Play Sounds";
  private static final String     RULES              =  "Rules...";
  private static final String     ABOUT              =  "About Knights...";
  /*-----------------------------------------
   */



  /** Creates the menus for the given board.
   *
   *  @param  title        The name of the game menu.
   *  @param  board        The board the menus act on.
   *  @param  application  True to offer Exit, false in an applet.
   */
  public KnightsMenuBar( String title, CheckerBoard board, boolean application )
  {
    _board                =  board;


    /*---------------------------------
     *  The game menu.
     */
    JMenu           gameMenu      =  new JMenu( title );
    addItem( gameMenu, new JMenuItem( RESTART ) );
    addItem( gameMenu, new JMenuItem( SCORES ) );
    if( application )
    {
      gameMenu.addSeparator();
      addItem( gameMenu, new JMenuItem( EXIT ) );
    }
    add( gameMenu );
    /*---------------------------------
     */


    /*---------------------------------
     *  The options menu, showing the square color
     *  and sound setting the board holds.
     */
    JMenu           optionsMenu   =  new JMenu( "Options" );
    JMenu           colorMenu     =  new JMenu( "Square Color" );
    ButtonGroup     colorGroup    =  new ButtonGroup();

    _colorItems           =  new JRadioButtonMenuItem[COLORS.length];
    for( int i = 0; i < COLORS.length; i++ )
    {
      _colorItems[i]      =  new JRadioButtonMenuItem( COLOR_NAMES[i], COLORS[i].equals( board.getSquareColor() ) );
      colorGroup.add( _colorItems[i] );
      addItem( colorMenu, _colorItems[i] );
    }
    optionsMenu.add( colorMenu );

    _playSoundsItem       =  new JCheckBoxMenuItem( PLAY_SOUNDS, board.isPlaySounds() );
    addItem( optionsMenu, _playSoundsItem );
    add( optionsMenu );
    /*---------------------------------
     */


    /*---------------------------------
     *  The help menu.
     */
    JMenu           helpMenu      =  new JMenu( "Help" );
    addItem( helpMenu, new JMenuItem( RULES ) );
    addItem( helpMenu, new JMenuItem( ABOUT ) );
    add( helpMenu );
    /*---------------------------------
     */
  }



  /** Adds the given item to the given menu, with this menu bar
   *  listening to it.
   */
  private void addItem( JMenu menu, JMenuItem item )
  {
    item.addActionListener( this );
    menu.add( item );
  }



  /** Carries out the chosen menu item.  A changed square color or
   *  sound setting is saved at once.
   */
  public void actionPerformed( ActionEvent  e )
  {
    String          command       =  e.getActionCommand();

    if( command.equals( RESTART ) )
    {
      // The selection is dropped first, so that it does not outlive the knights of this game.
      _board.unselectKnight();
      _board.restart();
    }
    else if( command.equals( SCORES ) )
      _board.showScores();
    else if( command.equals( EXIT ) )
      System.exit( 0 );
    else if( command.equals( PLAY_SOUNDS ) )
    {
      _board.setPlaySounds( _playSoundsItem.isSelected() );
      _board.saveProperties();
    }
    else if( command.equals( RULES ) )
      _board.showRules();
    else if( command.equals( ABOUT ) )
      _board.showAbout();
    else
    {
      // Any other command is the name of a square color.
      setSquareColor( command );
      _board.saveProperties();
    }
  }



  /** Chooses the square color of the given name, with case ignored,
   *  and hands it to the board.  An unknown name hands null, which
   *  the board ignores.
   */
  public void setSquareColor( String name )
  {
    Color           color         =  null;

    for( int i = 0; i < COLORS.length; i++ )
    {
      if( COLOR_NAMES[i].equalsIgnoreCase( name ) )
      {
        color             =  COLORS[i];
        _colorItems[i].setSelected( true );
      }
    }

    _board.setSquareColor( color );
  }



  /** Turns the game sounds on or off, on the menu and the board.
   */
  public void setPlaySounds( boolean playSounds )
  {
    _playSoundsItem.setSelected( playSounds );
    _board.setPlaySounds( playSounds );
  }

}
