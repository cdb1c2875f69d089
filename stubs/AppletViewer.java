// A plain stand-in for an applet viewer, which Java 17 no longer ships. It does the viewer's part
// for one applet and no more: creates the applet class named first, gives it the name=value pairs
// that follow as its parameters, calls init() and start(), and shows it in a 248x315 window that
// ends the program when closed.
//
//   java -cp target/classes stubs/AppletViewer.java midetro.knights.KnightsApplet SquareColor=Blue PlaySounds=N

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

@SuppressWarnings( "removal" )
public class AppletViewer
{
  public static void main( String[] argv ) throws Exception
  {
    Map<String, String>   parameters  =  new HashMap<>();
    for( int i = 1; i < argv.length; i++ )
    {
      int                 eq          =  argv[i].indexOf( '=' );
      parameters.put( argv[i].substring( 0, eq ), argv[i].substring( eq + 1 ) );
    }

    Applet                applet      =  (Applet) Class.forName( argv[0] ).getDeclaredConstructor().newInstance();
    applet.setStub( new AppletStub()
    {
      public boolean isActive()                          { return true; }
      public URL getDocumentBase()                       { return null; }
      public URL getCodeBase()                           { return null; }
      public String getParameter( String name )          { return parameters.get( name ); }
      public AppletContext getAppletContext()            { return null; }
      public void appletResize( int width, int height )  { }
    } );
    applet.init();
    applet.start();

    JFrame                frame       =  new JFrame( argv[0] );
    frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    frame.add( applet );
    frame.setSize( 248, 315 );
    frame.setVisible( true );
  }
}
