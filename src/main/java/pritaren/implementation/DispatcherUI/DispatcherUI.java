/*
 * Starts the dispatcher client. main opens a ModelRMIConnection from the command-line arguments
 * and passes its server object to the constructor. The constructor builds and shows a separate
 * 1000x550 frame holding the tabbed pane. Closing that frame ends the process.
 */
package pritaren.implementation.DispatcherUI;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import pritaren.implementation.rmi.ModelRMIConnection;
import pritaren.publicinterface.ModelRMIInterface;

public class DispatcherUI extends JFrame {
   public DispatcherUI( ModelRMIInterface model ) {
      // Create a Frame to hold the dispatcher workbench.
	   JFrame frame = new JFrame("Dispatcher Workbench");
	   frame.addWindowListener(new WindowAdapter() {
	      public void windowClosing(WindowEvent e) {
	    	  	System.exit(0);
	      }
	   });

	   // Add the tabbed pane to this panel.
	   frame.getContentPane().add(new DispatcherTabbedPane(model), BorderLayout.CENTER);
	   frame.setSize(1000, 550);
	   frame.setVisible(true);
   }

   /**
    * The main method for the application.
    */
   public static void main(String[] args) {
      try
      {
		 ModelRMIConnection conn = new ModelRMIConnection( args );

		 // This DispatcherUI is itself a JFrame but is never made visible; the window the user
		 // sees is the inner frame built in the constructor.
		 DispatcherUI application = new DispatcherUI(conn.getServerObject());
         application.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
      }
	  catch (Exception e)
      {
         System.out.println("Exception occured: " + e);
		 System.exit(0);
      }

	  // Reached only when no exception was thrown, because the catch path calls System.exit.
	  System.out.println("RMI connection successful");
   }
}
