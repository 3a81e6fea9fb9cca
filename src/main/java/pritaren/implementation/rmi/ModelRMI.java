/*
 * Exposes the model to remote clients over RMI, binding itself under a registry name and
 * forwarding each remote call to a ModelInterface. Customer and report calls pack their arguments
 * into a ModelRMIThreadParameter, hand it to a ModelRMIThread with the model method's name as a
 * string, run it, and read back its return object. The cab-info, cab-registration and credit-card
 * calls go straight to the model. main installs a security manager, starts a registry on port 1099
 * and creates the server, whose constructor asks through dialogs for the database settings and
 * whether to create a new database.
 */
package pritaren.implementation.rmi;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;

import javax.swing.JOptionPane;

import pritaren.implementation.Customer;
import pritaren.implementation.ManagerUI.ManagerReport;
import pritaren.implementation.Model;
import pritaren.publicinterface.CabConsoleInterface;
import pritaren.publicinterface.ModelInterface;
import pritaren.publicinterface.ModelRMIInterface;
import pritaren.security.OurSecurityManager;

/** 
* ModelRMI class serves the model through the ModelRMIInterface.
*/
public class ModelRMI extends java.rmi.server.UnicastRemoteObject 
	implements ModelRMIInterface
{

    /**
     * Set by either constructor and shared by every forwarded call.
     */
    protected ModelInterface _model = null;
    /**
     * Private and only initialized here as false, so the constructor takes the dialog branch.
     */
    private boolean _debugging = false;
	
	/**
	 * Builds the model first and binds this object under the given name last.
	 */
	public ModelRMI(String modelServerName)
		throws RemoteException
	{
		// call UnicastRemoteObject constructor
		super();

		System.out.println("Creating " + modelServerName + "...\n");


		String dbServerName = 
		"jdbc:postgresql://db.example:5432/cse403db";
		String dbUserName = "dbuser";
		String dbUserPassword = "<DB_PASSWORD>";
		Boolean useNewDB = new Boolean(false);
		
		if (!_debugging)
		{
			// Only a blank answer or the default server name ends this loop, and the model is then
			// built with the default server name.
			String input = 
			JOptionPane.showInputDialog("Enter Database Server Name - blank for  '" +
			dbServerName + "'").toString();
			while(input.compareTo("") != 0 && input.compareTo(dbServerName) != 0)
				input = 
				JOptionPane.showInputDialog("Error! Enter Database Server Name - blank for  '" +
				dbServerName + "'").toString();
	
			input = 
			JOptionPane.showInputDialog("Enter Database Server User Name - blank for  '" +
			dbUserName + "'").toString();
			while(input.compareTo(dbUserName) != 0 && input.compareTo("") != 0)
				input = 
				JOptionPane.showInputDialog("Error! Enter Database Server User Name - blank for  '" +
				dbUserName + "'").toString();
		
			input = 
			JOptionPane.showInputDialog
				("Enter 'N' for creating new database, blank for using existing database");
			// Lower-casing lets both 'N' and 'n' choose a new database.
			input = input.toLowerCase();
			while(input.compareTo("n") != 0 && input.compareTo("") != 0)
			{
				input = 
				JOptionPane.showInputDialog
					("Error! Enter 'N' for creating new database, blank for using existing database");
				input = input.toLowerCase();
			}
			
			if (input.compareTo("n") == 0)
			{
				System.out.println("Create new database");
				useNewDB = new Boolean(true);
			}
	
			// The model receives the server name, user name, password and new-database flag
			// gathered above.
			_model = new Model(dbServerName, dbUserName, dbUserPassword, useNewDB);
			
		}
		else
		{
			_model = new Model();
		}

		// bound only now that the model exists, so no client reaches it before
		try{
			// rebind replaces any object already bound under this name instead of failing.
			Naming.rebind(modelServerName, this);
		} catch (Exception e) {
			System.err.println("Model exception: "+e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * This constructor builds a Model(false) and does not bind itself in any registry.
	 */
	public ModelRMI()
		throws RemoteException
	{
		_model = new Model(false);
	}

	/**
	 * Logs the customer, has the model add them, and returns the model's result to the remote
	 * caller.
	 */
	public Object addCustomer(Customer customer)
		throws RemoteException
	{
		System.out.println("ModelRMI addCustomer\n");
		System.out.println("Got customer");
		System.out.println("name : " + customer.getFirstName() + " " + customer.getLastName());
		System.out.println("phone number : " + customer.getPhoneNumber());
		
		ModelRMIThreadParameter parameter = new ModelRMIThreadParameter(customer);
		ModelRMIThread thread = new ModelRMIThread(_model, "addCustomer", parameter);
		System.out.println("addCustomer Thread Created.");
		// run is called directly, so the model call finishes on the calling thread before the
		// return object is read.
		thread.run();
		System.out.println("addCustomer Thread Finished");
		Object returnObject = thread.getReturnObject();
		thread.stop();
		System.out.println("addCustomer Thread Stopped");

		// The result is cast to Date for the log line, so any other result type throws
		// ClassCastException and a null result throws NullPointerException.
		Date eta = (Date)returnObject;
		System.out.println(eta.getHours() + ":" + eta.getMinutes() + "");

		return returnObject;
	}

	/**
	 * Same run-then-read pattern as addCustomer, with phone and names packed into the parameter.
	 */
	public Object cancelCustomer(String customerPhone, String customerLastName, String customerFirstName)
		throws RemoteException
	{
		ModelRMIThreadParameter parameter = 
			new ModelRMIThreadParameter(customerPhone, customerLastName, customerFirstName);
		ModelRMIThread thread = new ModelRMIThread(_model, "cancelCustomer", parameter);
		System.out.println("cancelCustomer Thread Created.");
		thread.run();
		System.out.println("cancelCustomer Thread Finished");
		Object returnObject = thread.getReturnObject();
		thread.stop();
		System.out.println("cancelCustomer Thread Stopped");

		return returnObject;
	}

	public Object getCustomer(String customerPhone, String customerLastName, String customerFirstName)
		throws RemoteException
	{
		ModelRMIThreadParameter parameter = 
			new ModelRMIThreadParameter(customerPhone, customerLastName, customerFirstName);
		ModelRMIThread thread = new ModelRMIThread(_model, "getCustomer", parameter);
		System.out.println("getCustomer Thread Created.");
		thread.run();
		System.out.println("getCustomer Thread Finished");
		Object returnObject = thread.getReturnObject();
		thread.stop();
		System.out.println("getCustomer Thread Stopped");

		return returnObject;
	}

	/**
	 * Packs old and new customer together; the model's result is cast to Date for the log line
	 * like addCustomer's.
	 */
	public Object changeCustomer(Customer oldCustomer, Customer newCustomer)
		throws RemoteException
	{
		System.out.println("ModelRMI Change Customer\n");
		ModelRMIThreadParameter parameter = new ModelRMIThreadParameter(oldCustomer, newCustomer);
		ModelRMIThread thread = new ModelRMIThread(_model, "changeCustomer", parameter);
		System.out.println("changeCustomer Thread Created.");
		thread.run();
		System.out.println("changeCustomer Thread Finished");
		Object returnObject = thread.getReturnObject();
		thread.stop();
		System.out.println("changeCustomer Thread Stopped");

		Date eta = (Date)returnObject;
		System.out.println("Changed ETA: " + eta.getHours() + ":" + eta.getMinutes() + "");

		return returnObject;
	}

  
  /**
   * Starts an RMI registry inside this process and serves the model from it.
   */
  public static void main(String[] args) 
  {
	 if (System.getSecurityManager() == null) {
	   System.setSecurityManager(new OurSecurityManager());
	 }

     String name = "ModelRMIInterface";

	 // create a java.rmi.UnicastRemoteObject
	 try{
		// Creating the registry and the server share one try block, so if the registry cannot be
		// created on port 1099 no server is created.
		LocateRegistry.createRegistry(1099);
	 	new ModelRMI(name);
	 } catch (Exception e) {
		System.err.println("Model exception: "+e.getMessage());
		e.printStackTrace();
	 }
  }

	
  /**
   * Forwarded straight to the model, with no parameter object.
   */
  public boolean updateModelCabInfo(String cust_info) 
  {
	  return _model.updateModelCabInfo(cust_info);
  }

	public Boolean registerCabToModel(CabConsoleInterface cabConsole, int cab_id, int driver_id, String gps) 
	{
		return _model.registerCabToModel(cabConsole, cab_id, driver_id, gps);
	}

  public boolean isCreditCardAccepted(double chargedAmount, String creditCardNumber)
  {
	  return _model.isCreditCardAccepted(chargedAmount, creditCardNumber);
  }

  /**
   * The parameter leaves its dates null, which makes the thread request the report with null from
   * and to.
   */
  public ManagerReport getReport( int typeOfReport, int specificity, int timeInterval ) 
  {
		ModelRMIThreadParameter parameter = new ModelRMIThreadParameter( typeOfReport, specificity, timeInterval );
		ModelRMIThread thread = new ModelRMIThread( _model, "getManagerReport", parameter );
		thread.run();
		Object returnObject = thread.getReturnObject();
		thread.stop();

      return (ManagerReport)returnObject;
  }

  /**
   * A non-null from date makes the thread pass both dates to the model.
   */
  public ManagerReport getReport( int typeOfReport, int specificity, int timeInterval, Date from, Date to ) 
  {
		ModelRMIThreadParameter parameter = new ModelRMIThreadParameter( typeOfReport, specificity, timeInterval, from, to );
		ModelRMIThread thread = new ModelRMIThread( _model, "getManagerReport", parameter );
		thread.run();
		Object returnObject = thread.getReturnObject();
		thread.stop();

      return (ManagerReport)returnObject;
  }	 

}
