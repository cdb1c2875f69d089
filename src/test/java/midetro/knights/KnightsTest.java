/*
 * Plays the desktop game end to end: each test points user.home at a temporary directory, starts
 * the program through its main method, and drives it by dispatching mouse presses to squares and
 * clicking menu items on the event thread. A Swing timer answers every modal dialog the game opens
 * and records its message. Scores and options are kept in Knights.properties in that directory, so
 * a test can seed best scores before start and check what the game stored.
 */
package midetro.knights;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Plays the desktop program through its squares and menus, as a player would. */
class KnightsTest
{
  /** The 16-move solution, as pairs of squares "row column": from, to. */
  static final String[] SOLUTION = {
    "02","21", "22","10", "20","01", "00","12", "21","00", "10","02", "01","22", "12","20",
    "00","12", "02","21", "22","10", "20","01", "12","20", "21","00", "10","02", "01","22" };

  @TempDir Path home;

  /** Messages of the dialogs the game opened, and the answers to give them, "OK" when none is left. */
  final List<String> shown = new ArrayList<>();
  final Deque<Object> answers = new ArrayDeque<>();
  /**
   * Fires every 50 ms on the event thread, so it still runs while a modal dialog blocks the click
   * or menu choice that opened it; setting the option pane's value closes the dialog with that
   * answer.
   */
  final Timer closer = new Timer( 50, e -> {
    for( Window w : Window.getWindows() )
      if( w instanceof JDialog && w.isShowing() )
      {
        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent( 0 );
        shown.add( pane.getMessage().toString() );
        pane.setValue( answers.isEmpty() ? "OK" : answers.poll() );
      }
  } );

  Knights knights;

  @BeforeEach
  void setUp()
  {
    System.setProperty( "user.home", home.toString() );
    closer.start();
  }

  @AfterEach
  void tearDown()
  {
    closer.stop();
    for( Frame f : Frame.getFrames() ) f.dispose();
  }

  /** Starts the program as its main method does, and returns its window. */
  Knights start() throws Exception
  {
    Knights.main( new String[0] );
    // A one-element array lets the lambda hand back the window it finds.
    Knights[] started = new Knights[1];
    // Searching from the event thread lets any work main queued there run first; only a showing
    // Knights frame counts, so a disposed earlier window is skipped.
    SwingUtilities.invokeAndWait( () -> {
      for( Frame f : Frame.getFrames() )
        if( f instanceof Knights && f.isShowing() ) started[0] = (Knights) f;
    } );
    return knights = started[0];
  }

  CheckerBoard board()       { return (CheckerBoard) knights.getContentPane().getComponent( 0 ); }
  /**
   * Squares are the board's components in row-major order, so "12" is index 3*1+2 = 5.
   */
  Square square( String rc ) { return (Square) board().getComponent( 3 * (rc.charAt(0)-'0') + rc.charAt(1)-'0' ); }
  String moves()             { return ((KnightsStatusBar) knights.getContentPane().getComponent( 1 )).getNumMovesLabel().getText(); }

  String knightsOnBoard()
  {
    StringBuilder s = new StringBuilder();
    // Writes each square's knight as a digit, so the start reads 101000202: white knights on 00
    // and 02, black on 20 and 22.
    for( int i = 0; i < 9; i++ ) s.append( ((Square) board().getComponent( i )).getKnight() );
    return s.toString();
  }

  void click( String... squares ) throws Exception
  {
    for( String rc : squares )
    {
      Square sq = square( rc );
      // A press at (10,10) is what the square's mouse handler acts on; it is dispatched on the
      // event thread like a real click.
      SwingUtilities.invokeAndWait( () -> sq.dispatchEvent(
        new MouseEvent( sq, MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1 ) ) );
    }
  }

  /**
   * Searches menus depth first and returns the first item with exactly this text, or null when
   * there is none.
   */
  static JMenuItem item( MenuElement parent, String text )
  {
    for( MenuElement e : parent.getSubElements() )
    {
      if( e instanceof JMenuItem && ((JMenuItem) e).getText().equals( text ) ) return (JMenuItem) e;
      JMenuItem found = item( e, text );
      if( found != null ) return found;
    }
    return null;
  }

  void choose( String text ) throws Exception
  {
    JMenuItem it = item( knights.getJMenuBar(), text );
    // doClick toggles a radio or check item before firing its action, as a real click does.
    SwingUtilities.invokeAndWait( it::doClick );
  }

  Properties saved() throws Exception
  {
    Properties p = new Properties();
    try( FileInputStream in = new FileInputStream( home.resolve( "Knights.properties" ).toFile() ) ) { p.load( in ); }
    return p;
  }

  void save( String... keysAndValues ) throws Exception
  {
    // Written before start, these pairs are read by the game as earlier best scores.
    Properties p = new Properties();
    for( int i = 0; i < keysAndValues.length; i += 2 ) p.put( keysAndValues[i], keysAndValues[i+1] );
    try( FileOutputStream out = new FileOutputStream( home.resolve( "Knights.properties" ).toFile() ) ) { p.store( out, null ); }
  }

  @Test
  void startOpensTheBoardWithKnightsInTheCornersAndNoMoves() throws Exception
  {
    start();
    assertEquals( "Knights", knights.getTitle() );
    assertEquals( 248, knights.getWidth() );
    assertEquals( 315, knights.getHeight() );
    assertEquals( "101000202", knightsOnBoard() );
    assertEquals( CheckerBoard.GREEN, square( "11" ).getBackground() );
    // Squares whose row and column sum to an even number take the square color; the others are
    // light gray.
    assertEquals( CheckerBoard.LIGHT_GRAY, square( "01" ).getBackground() );
    assertEquals( "0", moves() );
    assertNotNull( item( knights.getJMenuBar(), "Exit" ) );
  }

  @Test
  void aKnightMovesOnlyByAKnightsMove() throws Exception
  {
    start();
    // 00 selects a white knight; 11 and 01 are not a knight's move from 00, so nothing moves and
    // no move is counted.
    click( "00", "11", "01" );
    assertEquals( "101000202", knightsOnBoard() );
    assertEquals( "0", moves() );

    // 12 is a knight's move from 00, so the knight moves there and the count becomes 1.
    click( "12" );
    assertEquals( "001001202", knightsOnBoard() );
    assertEquals( "1", moves() );
  }

  @Test
  void solvingShowsTheTimeSavesTheBestScoresAndEndsTheGame() throws Exception
  {
    start();
    click( SOLUTION );
    assertEquals( "202000101", knightsOnBoard() );
    assertTrue( moves().matches( "16  \\[\\d\\d:\\d\\d\\]" ), moves() );
    assertTrue( shown.get( 0 ).startsWith( "CONGRATULATIONS!\nYou have solved the puzzle with\nthe fastest time" ) );
    assertTrue( shown.get( 0 ).contains( "fewest number of moves" ) );
    Properties p = saved();
    assertEquals( "16", p.getProperty( "numMoves" ) );
    assertTrue( Long.parseLong( p.getProperty( "elapsed" ) ) < 60000 );
    assertEquals( Integer.toString( CheckerBoard.GREEN.getRGB() ), p.getProperty( "bgColor" ) );
    assertEquals( "Y", p.getProperty( "sounds" ) );

    // Once solved, the game takes no more moves.
    click( "00", "12" );
    assertEquals( "202000101", knightsOnBoard() );
  }

  @Test
  void onlyABetterScoreIsSaved() throws Exception
  {
    // A best time of 1 ms cannot be beaten, while 17 moves can be.
    save( "elapsed", "1", "numMoves", "17" );
    start();
    // The pause makes the game take longer than the stored 1 ms; the solution's first click then
    // reselects the same knight.
    click( "02" );
    Thread.sleep( 10 );
    click( SOLUTION );
    assertTrue( shown.get( 0 ).startsWith( "CONGRATULATIONS!\nYou have solved the puzzle using\nthe fewest" ) );
    assertEquals( "16", saved().getProperty( "numMoves" ) );
    assertEquals( "1", saved().getProperty( "elapsed" ) );

    // With the file gone, the 18 moves below (two there and back, then 16) beat neither best kept
    // in memory, so the game writes no file.
    home.resolve( "Knights.properties" ).toFile().delete();
    choose( "Restart" );
    click( "02", "21", "21", "02" );
    click( SOLUTION );
    assertTrue( shown.get( 1 ).startsWith( "Congratulations, you solved the puzzle!\nHowever" ) );
    assertFalse( home.resolve( "Knights.properties" ).toFile().exists() );
  }

  @Test
  void gameAndHelpMenusRestartShowScoresRulesAndAbout() throws Exception
  {
    save( "elapsed", "5000", "numMoves", "20" );
    start();
    // Leaves the knight on 02 selected; 10 is a knight's move from 02, so if the selection
    // survived Restart the click on 10 would count a move.
    click( "00", "12", "02" );
    choose( "Restart" );
    assertEquals( "101000202", knightsOnBoard() );
    assertEquals( "0", moves() );
    click( "10" );
    assertEquals( "0", moves(), "the selection made before Restart is gone" );

    // The scores dialog is answered with its Reset Scores option, after which a second dialog
    // shows the reset values; 59:59 is stored as 3599000 ms.
    answers.add( "Reset Scores" );
    choose( "Best Scores..." );
    assertEquals( "Fastest time:   00:05\nFewest moves:   20\n", shown.get( 0 ) );
    assertEquals( "Fastest time:   59:59\nFewest moves:   999\n", shown.get( 1 ) );
    assertEquals( "3599000", saved().getProperty( "elapsed" ) );
    assertEquals( "999", saved().getProperty( "numMoves" ) );

    choose( "Rules..." );
    choose( "About Knights..." );
    assertTrue( shown.get( 2 ).startsWith( "To solve the knights puzzle" ) );
    assertTrue( shown.get( 3 ).startsWith( "Knights  v1.1" ) );
  }

  @Test
  void squareColorAndPlaySoundsChangeAtOnceAndStayForTheNextStart() throws Exception
  {
    start();
    // Each option is saved the moment it is chosen, without closing the game.
    choose( "Blue" );
    assertEquals( Integer.toString( CheckerBoard.BLUE.getRGB() ), saved().getProperty( "bgColor" ) );
    choose( "Play Sounds" );
    assertEquals( "N", saved().getProperty( "sounds" ) );
    assertEquals( CheckerBoard.BLUE, square( "00" ).getBackground() );
    assertEquals( CheckerBoard.BLUE, square( "11" ).getBackground() );
    assertEquals( CheckerBoard.LIGHT_GRAY, square( "10" ).getBackground() );
    assertFalse( board().isPlaySounds() );
    // Disposing the window makes the next start find only the new one, which reads the saved
    // options.
    knights.dispose();

    start();
    assertEquals( CheckerBoard.BLUE, square( "22" ).getBackground() );
    assertTrue( item( knights.getJMenuBar(), "Blue" ).isSelected() );
    assertFalse( item( knights.getJMenuBar(), "Play Sounds" ).isSelected() );
    assertFalse( board().isPlaySounds() );
  }
}
