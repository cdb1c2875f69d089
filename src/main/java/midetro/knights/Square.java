package midetro.knights;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * One square of the checkerboard, painted in its background
 * color, which may hold a knight.  Knight 0 means empty,
 * 1 a white knight and 2 a black knight.
 *
 * @see  CheckerBoard
 */
public class Square extends JPanel
{
  private int               _row                     =  0;
  private int               _column                  =  0;


  /** The knight this square held when the game began.
   */
  private int               _startKnight             =  0;


  /** The knight this square holds now.
   */
  private int               _knight                  =  0;


  /** Set to true while the knight on this square is selected.
   */
  private boolean           _isSelected              =  false;


  private CheckerBoard      _board                   =  null;



  /** Constructs a square at the given row and column of the
   *  given board, holding the given knight.
   */
  public Square( int row, int column, Color color, int knight, CheckerBoard board )
  {
    _row                  =  row;
    _column               =  column;
    _startKnight          =  knight;
    _knight               =  knight;
    _board                =  board;

    setBackground( color );
    addMouseListener( new TheMouseHandler() );
  }



  /** Returns the knight on this square, 0 if it is empty.
   */
  protected int getKnight()
  {
    return _knight;
  }



  /** Puts the given knight on this square, 0 to empty it.
   */
  protected void setKnight( int knight )
  {
    _knight               =  knight;
    repaint();
  }



  /** Checks whether this square holds the knight the solved
   *  puzzle wants here: the white knights end where the black
   *  ones began and the black knights where the white ones
   *  began, and every other square is empty.
   */
  protected boolean isFinished()
  {
    return _knight == ( (_startKnight == 0) ? 0 : 3 - _startKnight );
  }



  /** Drops the selection mark from this square's knight.
   */
  protected void unselectKnight()
  {
    _isSelected           =  false;
    repaint();
  }



  /** Paints the background, then the knight as a disc in its
   *  own color, ringed when it is selected.
   */
  protected void paintComponent( Graphics g )
  {
    super.paintComponent( g );

    if( _knight == 0 ) return;

    int         size    =  Math.min( getWidth(), getHeight() ) * 3 / 5;
    int         x       =  (getWidth()  - size) / 2;
    int         y       =  (getHeight() - size) / 2;

    g.setColor( (_knight == 1) ? Color.WHITE : Color.BLACK );
    g.fillOval( x, y, size, size );
    g.setColor( (_knight == 1) ? Color.BLACK : Color.WHITE );
    g.drawOval( x, y, size, size );

    if( _isSelected )
    {
      g.setColor( Color.CYAN );
      for( int i = 2; i < 5; i++ )
        g.drawOval( x-i, y-i, size+2*i, size+2*i );
    }
  }



  /* Selects the knight clicked on, or moves the selected
   * knight to the empty square clicked on.
   */
  class TheMouseHandler extends MouseAdapter
  {
    public void mousePressed( MouseEvent  e )
    {
      if( _knight != 0 )
      {
        _board.unselectKnight();
        if( _board.setSelected( _row, _column ) )
        {
          _isSelected     =  true;
          repaint();
        }
      }
      else
      {
        _board.moveKnight( _row, _column );
      }
    }
  }

}
