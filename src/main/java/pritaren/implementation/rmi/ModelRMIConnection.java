package pritaren.implementation.rmi;

import java.rmi.Naming;

import javax.swing.JOptionPane;

import pritaren.publicinterface.ModelRMIInterface;
import pritaren.security.OurSecurityManager;

/** 
* ModelRMIConnection class connects client to the server and returns the ModelRMIInterface object associated with the server.
*/
public class ModelRMIConnection
{
	protected ModelRMIInterface _myServerObject = null;

	public ModelRMIConnection(String args[])
	{
		if (System.getSecurityManager() == null) {
			System.setSecurityManager(new OurSecurityManager());
		}

		// default server name
		String serverName = "rmi-server.example";


//	get the server by command line arguments or JOptionPane
		if (args.length > 0) {
			serverName = args[0];
		} else {
			Object input = JOptionPane.showInputDialog("Enter Server address - blank for " + serverName);
			if (input == null) {
				System.exit(0);
			}
			else if (input.toString().compareTo("") != 0) {
				serverName = (String)input;
			}
		}
		
		// get the "stub"
	    try {
			_myServerObject = (ModelRMIInterface)Naming.lookup("rmi://" + serverName + "/ModelRMIInterface");
		} catch (Exception e) {
			System.out.println( "Exception occured: " + e);

			JOptionPane.showMessageDialog(null,"ERROR: Unable to connect to " + serverName);
			System.exit(0);
		}

		System.out.println("RMI connection successful");
	}

	public ModelRMIInterface getServerObject()
	{
		return _myServerObject;
	}
}
