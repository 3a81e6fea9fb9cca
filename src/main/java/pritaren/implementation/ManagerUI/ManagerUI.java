/*
 * Starts the manager reporting window: main builds a ModelRMIConnection from the command-line
 * arguments and hands its server object to the constructor, which puts a ManagerReportsPanel in
 * the frame and shows it. Closing the window ends the process.
 */
package pritaren.implementation.ManagerUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import pritaren.implementation.rmi.ModelRMIConnection;
import pritaren.publicinterface.ModelRMIInterface;

public class ManagerUI extends JFrame implements ActionListener
	{
	
	
	private JPanel managerPanel;
	
	//constructor
	public ManagerUI(ModelRMIInterface server)
	{
		super("Manager Reports User Interface");
		managerPanel=new ManagerReportsPanel(server);
		getContentPane().add(managerPanel,BorderLayout.CENTER);
		addWindowListener(new WindowEventHandler(this));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE );
		setSize(600, 325);
		show();
	}

	//no action
	public void actionPerformed(ActionEvent enterEvent)
			{
				
			}
	//inner class to close frame and app properly
	static class WindowEventHandler extends WindowAdapter
		{
			private final ManagerUI managerUI;
			WindowEventHandler(ManagerUI ui)
			{
				managerUI=ui;
			}		
			public void windowClosing( WindowEvent evt )
				{
					// Exits the JVM when the user closes the frame, rather than only disposing it.
					System.exit( 0 );
				}
		}
	
	//main method!		
	public static void main(String [] args)
{
try
{
	ModelRMIConnection conn=new ModelRMIConnection(args);
	new ManagerUI(conn.getServerObject());
}
catch(Exception e)//exception from ModelRMIConnection(args)
	{
		// A failure in the connection or frame setup is only printed to the console, and main then
		// returns.
		System.out.println("Exception occured: "+e);
	}
}

} // end ManagerUI
