package midetro.knights;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The status bar at the bottom of the game, which shows the
 * number of moves used so far.
 *
 * @see  CheckerBoard
 */
public class KnightsStatusBar extends JPanel
{
  private JLabel            _numMovesLabel           =  null;



  /** Creates the "Moves:" caption and the label beside it.
   */
  public KnightsStatusBar()
  {
    super( new FlowLayout( FlowLayout.LEFT ) );

    _numMovesLabel        =  new JLabel( "0" );

    add( new JLabel( "Moves:" ) );
    add( _numMovesLabel );
  }



  /** Returns the label that shows the number of moves.
   */
  public JLabel getNumMovesLabel()
  {
    return _numMovesLabel;
  }

}
