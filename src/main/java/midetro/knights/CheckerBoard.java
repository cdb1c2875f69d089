package midetro.knights;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * This class draws a checkerboard panel and its corresponding
 * knight data.
 */
public class CheckerBoard extends Container
{
  /** Keeps track of knight selected to move. The value
   *  associated with this property is the row of the
   *  selected knight if any.
   */
  private int               _selectedRow             =  -1;


  /** Keeps track of knight selected to move. The value
   *  associated with this property is the column of the
   *  selected knight if any.
   */
  private int               _selectedColumn          =  -1;


  /** A 3x3 array of squares, each of which may be occupied
   *  by a knight.
   */
  private Square[][]        _squares                 =  null;


  /** Contains the number of moves used so far to solve the
   *  puzzle.
   *
   *  @see  #getNumMoves
   */
  private int               _numMoves                =  0;


  /** Contains the fewest number of moves ever used to solve the
   *  puzzle.
   *
   *  @see  #DEFAULT_BEST_NUM_MOVES
   */
  private int               _bestNumMoves            =  DEFAULT_BEST_NUM_MOVES;


  /** Default fewest number of moves, beaten by any real solution.
   */
  private static final int  DEFAULT_BEST_NUM_MOVES   =  999;


  /** Contains the system time in milliseconds when a knight was
   *  first selected since the puzzle was last restarted.
   */
  private long              _startTime               =  0;


  /** Contains the fastest time ever needed to solve the puzzle.
   *
   *  @see  #DEFAULT_BEST_TIME
   */
  private long              _bestTime                =  DEFAULT_BEST_TIME;


  /** One hour less one second (59:59).
   */
  private static final long DEFAULT_BEST_TIME        =  (1000 * 3600)       // hours
                                                      -  (1000 *    1)       // -1 second
                                                      ;


  /** Set to true when the puzzle is solved, false otherwise.
   */
  private boolean           _isSolved                =  false;


  /** Contains a reference to the label in the bottom status
   *  bar, which displays the number of moves used so far.
   */
  private JLabel            _numMovesLabel           =  null;


  /** Contains a reference to the application's "knight"
   *  image.
   */
  private ImageIcon         _knightIcon              =  null;


  /** Turns on/off the playing of sounds.  If true, certain
   *  actions will play sounds.
   *
   *  @see  #isPlaySounds
   *  @see  #setPlaySounds
   */
  private boolean           _playSounds              =  false;


  /** The sound that plays when the puzzle is solved.
   */
  private AudioClip         _solvedClip              =  null;


  /** The sound that plays for a bad move.
   */
  private AudioClip         _badMoveClip             =  null;


  /** The sound that plays for a good knight move.
   */
  private AudioClip         _goodMoveClip            =  null;


  /** The color of the dark squares.
   */
  private Color             _darkSquareColor         =  null;


  /** The color of the light squares.
   */
  private Color             _lightSquareColor        =  null;


  /*-----------------------------------------
   *  Some additional predefined colors.
   */
  protected static final Color  GREEN           =  new Color(0,  102, 0);
  protected static final Color  BLUE            =  new Color(0,  0, 153);
  protected static final Color  PURPLE          =  new Color(102,0, 102);
  protected static final Color  RED             =  new Color(153,0, 0);
  protected static final Color  ORANGE          =  new Color(214,131,9);
  protected static final Color  YELLOW          =  new Color(214,217,6);
  protected static final Color  BLACK           =  new Color(0,  0, 0);
  protected static final Color  WHITE           =  new Color(240,240,240);
  protected static final Color  LIGHT_GRAY      =  new Color(170,170,170);
  /*-----------------------------------------
   */


  /** The name of my properties file.
   */
  private static final String PROPERTIES_FILE
                                                     = "Knights.properties";


  /*-----------------------------------------
   *  Keynames in the properties file.
   */
  private static final String PROPERTY_KEY_BEST_TIME = "elapsed";
  /**
   * These key names are what the properties file holds on disk. Renaming one makes values saved
   * earlier unreadable, so the defaults are used instead.
   */
  private static final String PROPERTY_KEY_NUM_MOVES = "numMoves";
  /**
   * The value is the dark square color as the signed decimal int from Color.getRGB, alpha
   * included. For example, GREEN is 0xFF006600, which is stored as -16751104.
   */
  private static final String PROPERTY_KEY_SQUARE_COLOR
                                                     = "bgColor";
  private static final String PROPERTY_KEY_PLAY_SOUNDS
                                                     = "sounds";
  /*-----------------------------------------
   */


  /** The message header shown in dialog boxes.
   */
  private static final String TITLE               =  "Knights";


  /** The rules.
   */
  private static final String RULES_TEXT          =  new StringBuffer(1024)
                                                        .append("To solve the knights puzzle, move the white knights to\n")
                                                        .append("the squares where the black knights begin, and move\n")
                                                        .append("the black knights to where the white knights begin.\n\n")
                                                        .append("The knights move as they do in chess. They may only\n")
                                                        .append("move in an L shape: either up or down 2 rows and over\n")
                                                        .append("1 column, or up or down 1 row and over 2 columns.\n\n")
                                                        .append("To move a knight, click on the knight to select it. Then\n")
                                                        .append("click the square where you want the knight to move.\n\n")
                                                        .append("Good luck and have fun!\n ")
                                                        .toString();
  /*-----------------------------------------
   */


  /** Constructs a square panel using the given properties if
   *  provided and for updating the bottom status bar the given
   *  the number of moves label.
   *
   *  @param   numMovesLabel  The "number of moves" label at the
   *                          bottom of the game frame.
   */
  public CheckerBoard( JLabel numMovesLabel )
  {
    /*---------------------------------
     *  Load properties from my properties
     *  Knights.properties file.
     */
    loadProperties();
    /*---------------------------------
     */


    /*---------------------------------
     *  Create the knight icon.
     */
    _knightIcon           =  new ImageIcon( getClass().getResource( "images/KnightIcon.gif" ) );
    /*---------------------------------
     */


    /*---------------------------------
     *  Load the sounds. Ignore any exception while trying
     *  to open the sounds; a sound that can't be loaded
     *  is simply not played.
     */
    try
    {
      // Each clip is loaded in its own try so that one missing or unreadable sound does not stop
      // the others from loading. A clip that fails stays null, and every place that plays a clip
      // checks for null first.
      _solvedClip           =  Applet.newAudioClip( getClass().getResource( "sounds/Solved.au" ) );
    }
    catch( Exception ex ) { }
    try
    {
      _badMoveClip          =  Applet.newAudioClip( getClass().getResource( "sounds/BadMove.au" ) );
    }
    catch( Exception ex ) { }
    try
    {
      _goodMoveClip         =  Applet.newAudioClip( getClass().getResource( "sounds/GoodMove.au" ) );
    }
    catch( Exception ex ) { }
    /*-----------------------------------------
     */


    /*----------------------------------
     *  Establish the color scheme for the game.
     */
    _darkSquareColor        =  (_darkSquareColor == null) ? GREEN : _darkSquareColor;
    // Only the dark squares come from the properties file; the light squares are always this gray.
    // loadProperties has already run at this point, so the dark color is the saved one or GREEN.
    _lightSquareColor       =  LIGHT_GRAY;
    /*-----------------------------------------
     */


    /*---------------------------------
     *  Set the "number of moves" label
     *  at the bottom of the main window.
     */
    _numMovesLabel        =  numMovesLabel;
    /*---------------------------------
     */


    /*---------------------------------
     *  Construct the 3x3 array of squares, each
     *  of whom will be a part of the checkerboard.
     */
    _squares              =  new Square[3][3];
    // The dark squares are the four corners and the center, matching the test in setSquareColor.
    // Knight value 0 means empty, because moveKnight clears a square with setKnight(0). The top
    // corners start with knight 1 and the bottom corners with knight 2. No knight move reaches or
    // leaves the center, since both distances from it are at most 1.
    _squares[0][0]        =  new Square(0, 0, _darkSquareColor, 1, this);
    _squares[0][1]        =  new Square(0, 1, _lightSquareColor,0, this);
    _squares[0][2]        =  new Square(0, 2, _darkSquareColor, 1, this);
    _squares[1][0]        =  new Square(1, 0, _lightSquareColor,0, this);
    _squares[1][1]        =  new Square(1, 1, _darkSquareColor, 0, this);
    _squares[1][2]        =  new Square(1, 2, _lightSquareColor,0, this);
    _squares[2][0]        =  new Square(2, 0, _darkSquareColor, 2, this);
    _squares[2][1]        =  new Square(2, 1, _lightSquareColor,0, this);
    _squares[2][2]        =  new Square(2, 2, _darkSquareColor, 2, this);
    /*---------------------------------
     */


    /*---------------------------------
     *  Create the layout manager for the container.
     */
    setLayout( new GridLayout( 3, 3, 4, 4 ) );
    /*---------------------------------
     */


    /*---------------------------------
     *  Add the squares to the container.
     *  They are set up from left-to-right
     *  (columns) on the screen and then
     *  top-to-bottom (rows).
     */
    for( int i = 0; i < 3; i++ )
      for( int j = 0; j < 3; j++ )
        add( _squares[i][j] );
    /*---------------------------------
     */


    /*---------------------------------
     *  Reset everything seen on the screen
     *  for a new game.
     */
    restart();
    /*---------------------------------
     */

  }



  /** Check to see if the knight at the currently-selected
   *  row and column is pointing to the given row and column.
   *
   *  @param  row      The row of the square we are
   *                   considering moving to.
   *  @param  column   The column of the square we are
   *                   considering moving to.
   *
   *  @return  True if there is a currently-selected row and
   *           column, the puzzle is not solved, and the
   *           row and column distances from the
   *           currently-selected knight add up to 3.
   */
  private boolean canMoveTo( int row, int column )
  {
    // A move is accepted only when a knight is selected and the puzzle is not yet solved. Whether
    // the target square is occupied is not checked here.
    boolean      canMove           =  false;

    if( _selectedRow >= 0 && _selectedColumn >= 0 && ! _isSolved )
    {
      int        vert              =  Math.abs( row - _selectedRow );
      int        horz              =  Math.abs( column - _selectedColumn );

      // On a 3x3 board each distance is 0 to 2, so a sum of 3 can only be 1+2 or 2+1, which is
      // exactly a knight's L move.
      canMove           =  ( horz+vert == 3 );
    }

    // The bad-move sound plays for every refusal, including when no knight is selected or the
    // puzzle is already solved.
    if( _playSounds && _badMoveClip != null && ! canMove )
      _badMoveClip.play();

    return canMove;
  }



  /** Formats the given time so that it contains the hours, minutes
   *  and seconds separated by colons.  The hours are only shown
   *  when there is at least one.
   *
   *  @param   time                  The number of milliseconds to
   *                                 format.
   *
   *  @return  A properly-formatted time to display on the
   *           status bar at the bottom of the game window.
   */
  private static String formatTime( long time )
  {
    /*---------------------------------
     *  Add 500 to it so that the time is rounded
     *  to the nearest second when divided by 1000.
     */
    time                +=  500;
    /*---------------------------------
     */


    /*---------------------------------
     *  Partition the time into hours, minutes and seconds.
     */
    long        hours   =  time / (1000 * 60 * 60);
    // Worked example: 3,599,000 ms (DEFAULT_BEST_TIME) becomes 3,599,500 after rounding. That
    // gives 0 hours, 59 minutes and 59 seconds, shown as "59:59". Likewise 3,723,600 ms gives
    // "1:02:04".
    long        minutes =  (time % (1000 * 60 * 60)) / (1000 * 60);
    long        seconds =  (time % (1000 * 60)) / 1000;
    /*----------------------------------
     */


    /*---------------------------------
     *  Format the result for output.
     */
    StringBuffer   buffer =  (new StringBuffer(32));

    // Hours are not zero padded and have no upper limit, so a long time shows as, for example,
    // "25:00:00".
    if( hours > 0 )
    {
      buffer.append( hours );
      buffer.append( ':' );
    }

    if( minutes < 10 )
      buffer.append( '0' );
    buffer.append( minutes );

    buffer.append( ':' );

    if( seconds < 10 )
      buffer.append( '0' );
    buffer.append( seconds );

    return buffer.toString();
    /*---------------------------------
     */

  }



  /** Gets the current square color.
   */
  protected Color getSquareColor()
  {
    return _darkSquareColor;
  }



  /** Returns a reference to the Knights icon.
   */
  protected ImageIcon getKnightIcon()
  {
    return _knightIcon;
  }



  /** Accessor method for _numMoves.
   */
  protected int getNumMoves()
  {
    return _numMoves;
  }



  /** Accessor method for _playSounds.
   */
  protected boolean isPlaySounds()
  {
    return _playSounds;
  }



  /** Checks to see if the puzzle has been completed.
   *
   *  @return  True if each square in the checkerboard
   *           array reads "finished".
   */
  private boolean isSolved()
  {
    /*---------------------------------
     *  Check to see if the knights are solved.
     */
    for( int i = 0; i < 3; i++ )
    {
      // This method has side effects as well as testing. On a finished board it sets _isSolved and
      // plays the solved sound, so it should be called only once per move.
      for( int j = 0; j < 3; j++ )
      {
        if( ! _squares[i][j].isFinished() )
          return false;
      }
    }

    _isSolved              =  true;
    /*---------------------------------
     */


    /*---------------------------------
     *  Play the congrats sound, if there is one
     *  and if we are supposed to play sounds.
     */
    if( _playSounds && _solvedClip != null )
      _solvedClip.play();
    /*---------------------------------
     */


    return true;
  }



  /** Moves the currently-selected knight to the given
   *  square and unselects the knight.  If the puzzle
   *  has been solved, it congratulates the player.
   *
   *  @param  row            The row of the square to
   *                         move to.
   *  @param  column         The column of the square
   *                         to move to.
   */
  protected void moveKnight( int row, int column )
  {
    if( canMoveTo( row, column ) )
    {
      /*---------------------------------
       *  Play the sound for the good move, if
       *  we are supposed to.
       */
      if( _playSounds && _goodMoveClip != null )
        _goodMoveClip.play();
      /*---------------------------------
       */


      /*---------------------------------
       *  Move the currently-selected knight to
       *  the given row and given column.
       */
      int       knight  =  _squares[_selectedRow][_selectedColumn].getKnight();
      // The knight is read before its square is cleared, otherwise the value 0 would be copied to
      // the target.
      _squares[_selectedRow][_selectedColumn].setKnight( 0 );
      _squares[row][column].setKnight( knight );
      /*---------------------------------
       */


      /*---------------------------------
       *  Unselect the current knight.
       */
      unselectKnight();
      /*---------------------------------
       */



      /*---------------------------------
       *  Do things if the game has been solved.
       */
      long            elapsed =  0;
      // Elapsed time runs from the first selection after restart, when setSelected sets
      // _startTime, to this solving move.
      if( isSolved() )
      {
        elapsed               =  System.currentTimeMillis() - _startTime;
      }
      /*---------------------------------
       */


      /*-----------------------------------------
       *  Increase the number of moves, and
       *  show it in the status bar. If solved,
       *  also show the elapsed time in brackets
       *  on the status bar.
       */
      ++_numMoves;
      // The solving move is counted too. When solved, the label reads, for example, "12  [01:05]".
      if( _numMovesLabel != null )
      {
        _numMovesLabel.setText( new StringBuffer().append(Integer.toString(_numMoves))
                                                  .append( _isSolved
                                                            ?  new StringBuffer().append( "  [" )
                                                                                  .append(formatTime( elapsed) )
                                                                                  .append( "]" )
                                                                                  .toString()
                                                            :  ""
                                                         )
                                                  .toString() );

        _numMovesLabel.repaint();
      }
      /*-----------------------------------------
       */


      /*---------------------------------
       *  Do things if the game has been solved.
       */
      if( _isSolved )
      {
        StringBuffer         message      =  (new StringBuffer(512));

        // The test uses <=, so tying the best time counts as a new best and is saved. The
        // fewest-moves check only runs inside a branch, so it is never skipped when the time also
        // improves.
        if( elapsed <= _bestTime )
        {
          _bestTime       =  elapsed;

          message.append( "CONGRATULATIONS!\n" );
          message.append( "You have solved the puzzle with\n" );
          message.append( "the fastest time (" ).append( formatTime(_bestTime) );
          message.append( ").\n" );

          /*---------------------------------
           *  Now check for the optimum number of moves.
           *  If we used no more than the fewest to solve
           *  the puzzle this time, say so as well.
           */
          if( _numMoves <= _bestNumMoves )
          {
            _bestNumMoves   =  _numMoves;

            message.append( "You have also solved the puzzle\n" );
            message.append( "using the fewest number of moves!\n" );
          }
          /*---------------------------------
           */

          saveProperties();

        } // end if players best time.

        else if( _numMoves <= _bestNumMoves )
        {
          _bestNumMoves     =  _numMoves;

          message.append( "CONGRATULATIONS!\n" );
          message.append( "You have solved the puzzle using\n" );
          message.append( "the fewest number of moves!\n" );

          // Both improving branches save. The last branch changes no score and writes nothing.
          saveProperties();

        }
        else
        {
          message.append( "Congratulations, you solved the puzzle!\n" );
          message.append( "However, it has been solved faster and in\n" );
          message.append( "fewer moves. Please restart and try again.\n" );
        }

        JOptionPane.showMessageDialog( this, message.toString(), TITLE, JOptionPane.INFORMATION_MESSAGE, _knightIcon );
      }
      /*---------------------------------
       */


    }
  }



  /** This function allows the user to reset his/her scores
   *  and times when beating the puzzle.
   */
  public void resetScores()
  {
    // Resetting restores the same defaults that loadProperties starts from, then writes them to
    // the file at once.
    _bestTime        =  DEFAULT_BEST_TIME;
    _bestNumMoves    =  DEFAULT_BEST_NUM_MOVES;
    saveProperties();
  }



  /** Loads the squares with the knights for a new game and
   *  clears the game status.
   */
  public void restart()
  {
    /*---------------------------------
     *  Clear squares and load them with the appropriate
     *  knight colors for a new game.
     */
    _squares[0][0].setKnight(1);
    // These must stay in step with the starting knights given to the constructor's squares.
    _squares[0][1].setKnight(0);
    _squares[0][2].setKnight(1);
    _squares[1][0].setKnight(0);
    _squares[1][1].setKnight(0);
    _squares[1][2].setKnight(0);
    _squares[2][0].setKnight(2);
    _squares[2][1].setKnight(0);
    _squares[2][2].setKnight(2);
    /*--------------------------------
     */


    /*---------------------------------
     *  Clear the elapsed time, game status,
     *  and number of moves.
     */
    _isSolved         =  false;
    // A _startTime of 0 means the clock has not started; setSelected starts it on the next
    // selection.
    _startTime        =  0;
    _numMoves         =  0;
    /*---------------------------------
     */


    /*-----------------------------------------
     *  Then clear the "number of moves" field
     *  at the bottom of the window.
     */
    if( _numMovesLabel != null )
    {
      _numMovesLabel.setText( "0" );
      _numMovesLabel.repaint();
    }
    /*-----------------------------------------
     */

  }



  /** Returns the full path and filename of the Knights.properties
   *  file in the home directory.
   */
  private String getPropertiesFilename()
  {
    StringBuffer   filename     =  (new StringBuffer(128));


    /*---------------------------------
     *  Start with the user's home directory.
     */
    filename.append( System.getProperty("user.home", "/") );
    /*---------------------------------
     */


    /*---------------------------------
     *  On Windows platform, change back-slashes
     *  to forward slashes.
     */
    for( int i = 0; i < filename.length(); i++ )
    {
      // The home directory's separators are turned into '/'. For example, C:\Users\player becomes
      // C:/Users/player/Knights.properties.
      if( filename.charAt(i) == '\\' )
        filename.setCharAt( i, '/' );
    }
    /*---------------------------------
     */


    /*---------------------------------
     *  Append the Knights.properties file to it.
     */
    if( filename.charAt(filename.length()-1) != '/' )
      filename.append( '/' );

    // If user.home is not set, the default "/" gives /Knights.properties.
    filename.append( PROPERTIES_FILE );
    /*---------------------------------
     */


    return filename.toString();
  }



  /** Reads in properties from the Knights.properties file.  If it
   *  can't be read, the default values are used.
   */
  private void loadProperties()
  {
    /*---------------------------------
     *  Initialize all properties with default
     *  values, just in case we can't read them
     *  from the Knights.properties file.
     */
    _bestTime              =  DEFAULT_BEST_TIME;
    // The defaults are set first, so any key that is missing or never read keeps its default.
    _bestNumMoves          =  DEFAULT_BEST_NUM_MOVES;
    _darkSquareColor       =  GREEN;
    _playSounds            =  true;
    /*---------------------------------
     */


    /*---------------------------------
     *  Load the properties from the file.
     *  If it doesn't exist, or there is a problem
     *  reading it, just ignore it and continue
     *  using default values for all properties.
     */
    String          value;
    // Keys are read in order inside one try. A value that fails to parse stops the reading: keys
    // already read keep their loaded values, and later keys keep their defaults.
    try
    {
      FileInputStream    in  =  new FileInputStream( getPropertiesFilename() );
      Properties         properties  =  new Properties();

      properties.load( in );
      in.close();


      /*---------------------------------
       *  Load best time properties.
       */
      value          =  properties.getProperty( PROPERTY_KEY_BEST_TIME, Long.toString(DEFAULT_BEST_TIME) );
      _bestTime      =  Long.parseLong( value );
      /*---------------------------------
       */


      /*---------------------------------
       *  Load fewest number of moves properties.
       */
      value          =  properties.getProperty( PROPERTY_KEY_NUM_MOVES, Integer.toString(DEFAULT_BEST_NUM_MOVES) );
      _bestNumMoves  =  Integer.parseInt( value );
      /*---------------------------------
       */


      /*---------------------------------
       *  Load desired square backgound color.
       */
      value          =  properties.getProperty( PROPERTY_KEY_SQUARE_COLOR, Integer.toString( GREEN.getRGB() ) );
      // new Color(int) ignores the alpha byte of the stored value, so the square is always opaque.
      _darkSquareColor
                     =  new Color( Integer.parseInt( value ) );
      /*---------------------------------
       */


      /*---------------------------------
       *  Play sounds?
       */
      value          =  properties.getProperty( PROPERTY_KEY_PLAY_SOUNDS, "Y" );
      // Only "Y" in either case turns sounds on; any other stored value turns them off.
      _playSounds    =  value.equalsIgnoreCase( "Y" );
      /*---------------------------------
       */

    }
    catch( Exception ex )
    {
    }
    /*---------------------------------
     */

  }



  /** Saves the best scores, the square color and the play sounds
   *  setting to the Knights.properties file.
   */
  protected void saveProperties()
  {

    // All four keys are written every time, so saving a score also stores the current square color
    // and sound setting.
    Properties          properties  =  new Properties();


    /*---------------------------------
     *  Save time and number of moves to solve best.
     */
    properties.put( PROPERTY_KEY_BEST_TIME, Long.toString(_bestTime) );
    properties.put( PROPERTY_KEY_NUM_MOVES, Integer.toString(_bestNumMoves) );
    /*---------------------------------
     */


    /*---------------------------------
     *  Save chosen background color for squares.
     */
    properties.put( PROPERTY_KEY_SQUARE_COLOR, Integer.toString(_darkSquareColor.getRGB()) );
    /*---------------------------------
     */


    /*---------------------------------
     *  Save play sounds boolean property.
     */
    properties.put( PROPERTY_KEY_PLAY_SOUNDS, _playSounds ? "Y" : "N"  );
    /*---------------------------------
     */


    try
    {
      // Any failure to open or write the file is ignored, and the scores remain only in memory.
      FileOutputStream      out  =  new FileOutputStream( getPropertiesFilename() );
      properties.store( out, null );
      out.close();
    }
    catch( Exception ex )
    {
    }

  }



  /** Changes the color of the dark squares to the given color.
   *  A null color is ignored.
   */
  protected void setSquareColor( Color color )
  {
    // A null color changes nothing, neither the field nor any square.
    if( color == null ) return;


    _darkSquareColor            =  color;


    /*---------------------------------
     *  Change the dark squares (the corners
     *  and the center square) to this color.
     */
    for( int i = 0; i < 3; i++ )
    {
      for( int j = 0; j < 3; j++ )
      {
        // && binds tighter than ||, so this selects the four corners and the center, which are the
        // squares built with the dark color.
        if( (i == 0 || i == 2) && j != 1 ||
             i == 1 && j == 1
          )
        {
          _squares[i][j].setBackground(_darkSquareColor);
          _squares[i][j].repaint();
        }
      }
    }
    /*---------------------------------
     */

  }


  /** Changes whether or not to play sounds
   *
   *  @param   playSounds  Set to true to turn on game sounds, false
   *                       to turn them off.
   */
  protected void setPlaySounds( boolean  playSounds )
  {
    _playSounds            =  playSounds;
  }



  /** Chooses the given square as the new "selected" square,
   *  unless the puzzle is solved.
   *
   *  @param  row      The row of the currently-selected square
   *  @param  column   the column of the currently-selected square.
   *
   *  @return  False if the puzzle is solved.
   */
  protected boolean setSelected( int row, int column )
  {
    /*---------------------------------
     *  Neither let the player select a knight,
     *  nor start the clock once the puzzle
     *  is solved.
     */
    if( _isSolved ) return false;
    /*---------------------------------
     */


    /*---------------------------------
     *  If the player has not yet selected
     *  a knight, then start the clock.
     */
    if( _startTime == 0 )
      _startTime    =  System.currentTimeMillis();
    /*---------------------------------
     */


    _selectedRow    =  row;
    // No range check is made here. The pair -1, -1 means nothing is selected, and it is what
    // unselectKnight passes.
    _selectedColumn =  column;


    return true;
  }



  /** Shows the about Knights dialog box.
   */
  protected void showAbout()
  {
    JOptionPane.showMessageDialog( this, "Knights  v1.1\n\nCopyright \u00A9 2005 by Jane Doe\nAll rights reserved.\n ", "About Knights",
                                   JOptionPane.INFORMATION_MESSAGE, _knightIcon );
  }



  /** Shows the rules dialog box.
   */
  protected void showRules()
  {
    JOptionPane.showMessageDialog( this, RULES_TEXT, "Rules for Knights",
                                   JOptionPane.INFORMATION_MESSAGE, _knightIcon );
  }



  /** Shows the scores dialog box.
   */
  protected void showScores()
  {
    String[]            options           =  new String[]
                                                {
                                                  "Close",
                                                  "Reset Scores"
                                                };
    // showOptionDialog returns the index of the button pressed. "Reset Scores" is index 1, equal
    // to NO_OPTION, so resetting shows the dialog again with the new values. "Close" (0) or
    // closing the window (CLOSED_OPTION, -1) ends the loop.
    int                 rc                =  JOptionPane.NO_OPTION;


    while( rc == JOptionPane.NO_OPTION )
    {
      StringBuffer         message         =  (new StringBuffer(512));


      /*---------------------------------
       *  Update the time field.
       */
      message.append( "Fastest time:   " )
             .append( formatTime( _bestTime ) )
             .append( '\n' );
      /*---------------------------------
       */


      /*---------------------------------
       *  Update the Fewest moves field.
       */
      message.append( "Fewest moves:   " )
             .append( _bestNumMoves )
             .append( '\n' );
      /*---------------------------------
       */


      rc  =  JOptionPane.showOptionDialog( this, message.toString(), "Best Scores",
                                           JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
                                           _knightIcon, options, options[0] );

      if( rc == JOptionPane.NO_OPTION )
        resetScores();

    }

  }



  /** Unselects the currently-selected knight.  If one
   *  is not selected, it does nothing.
   */
  protected void unselectKnight()
  {
    /*---------------------------------
     *  Unselect the knight on the board if there
     *  is one selected.
     */
    if( _selectedRow >= 0 && _selectedColumn >= 0 )
    {
      // The guard keeps the -1 "no selection" indices out of the array.
      _squares[_selectedRow][_selectedColumn].unselectKnight();
    }
    /*---------------------------------
     */


    /*---------------------------------
     *  Unselect the knight that was selected.
     */
    setSelected( -1, -1 );
    /*---------------------------------
     */

  }

}
