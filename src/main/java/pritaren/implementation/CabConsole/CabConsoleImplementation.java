package pritaren.implementation.CabConsole;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;

import pritaren.implementation.rmi.ModelRMIConnection;
import pritaren.publicinterface.CabConsoleInterface;
import pritaren.publicinterface.ModelRMIInterface;

/**
 * Implementation of the cab console
 */
public class CabConsoleImplementation
    implements  CabConsoleInterface
{
    //Data Fields (c++ style)

    //Time to wait for the driver to answer a ride offer, in milliseconds
    static int WAIT_TIME = 20000;


    //Data Fields for the Cab Console
    int _cab_id, _driver_id;

    /**
     * These two flags are the handshake between AcceptOrReject, the GUI (doneCommunicating) and
     * CabTimerThread (timedOut). Each setter checks the other flag, so whichever side acts first
     * decides the outcome.
     */
    volatile boolean _communicating, _timed_out;

    String _customer_information;
    String _incoming_message, _outgoing_message;

    CabConsoleGUI _cab_console_gui; //cab gui

    ModelRMIInterface _model; //model
    int _cab_status;
    boolean _loggedIn;
    GPS _gps;
    Meter _cab_meter;

    //All possible cab status
    static final int FREE = 0, ACCEPTED = 1, PICKED_UP = 2, CANCELLED = 3, WAITING = 4, LOGOUT = 5;

    //////////////
    //Constructors
    /////////////
    public CabConsoleImplementation(int cabID) {
        // This form sets only the cab ID. It has no model or GUI and is not exported.
        _cab_id = cabID;
        _gps = new GPS();
        _cab_meter = new Meter();
        _outgoing_message = new String();
        _incoming_message = new String();
        _customer_information = new String();
        _loggedIn = false;
        _cab_status = FREE;
    }

    /**
     * Builds the GUI and exports this object so the model can call AcceptOrReject, Cancel and
     * Change remotely. An export failure is only logged.
     */
    public CabConsoleImplementation(ModelRMIInterface model)
    {

        _gps = new GPS();
        _cab_meter = new Meter();
        _outgoing_message = new String();
        _incoming_message = new String();
        _customer_information = new String();
        _model = model;
        _loggedIn = false;

        //Setting up a cab status of free
        _cab_status = FREE;

        //Gui creation
        _cab_console_gui = new CabConsoleGUI(this);

        try
        {
             //Export it
             UnicastRemoteObject.exportObject(this, 0);
        }
        catch(Exception e)
        {
            System.out.println("Exception in CabConsole constructor " + e);
        }
    }

    public void LoginCab(String cabID, String driverID)
    {
        // Non-numeric input throws NumberFormatException here, and unlike VerifyInput it is not
        // caught.
        Integer cabbieID = new Integer(cabID);
        Integer driversID = new Integer(driverID);
        _cab_id = cabbieID;
        _driver_id = driversID;
    }

    public String GetOutgoingMessage()
    {
        return _outgoing_message;
    }

    public int GetCabStatus()
    {
        return _cab_status;
    }

    public void ChangeCabStatus(int cabStatus)
    {
        _cab_status = cabStatus;
    }

    public void ChangeLoginStatus(boolean loginStatus)
    {
        _loggedIn = loginStatus;
    }

    public void StartMeter()
    {
        _cab_meter.startMeter();
    }

    public void StopMeter()
    {
        _cab_meter.stopMeter();
    }

    public void ClearMeter()
    {
        _cab_meter.ClearCustomerTotal();
    }

    public double GetMeter()
    {
        return _cab_meter.getCustomerMileage();
    }

    public double GetAmount()
    {
        return _cab_meter.getCustomerTotal();
    }

    public boolean GetCreditApproval(String creditCardNum, double chargedAmount)
    {
        try {
          // Any remote failure counts as a declined card.
          return _model.isCreditCardAccepted(chargedAmount, creditCardNum);
        } catch (Exception e)
	{
	  System.err.println("Exception occurred in GetGreditApproval "+e);
	  return false;
	}
    }

    public void UpdateGUI()
    {
        _cab_console_gui.UpdateTextArea(_incoming_message);
    }

    /**
     * Verifies an integer input
     */
    public boolean VerifyInput(String cabID, String driverID)
    {
        try
        {
            // Both IDs are parsed before either is stored, so a bad driver ID leaves both fields
            // unchanged.
            Integer cabbieID = new Integer(cabID);
            Integer driversID = new Integer(driverID);
            _cab_id = cabbieID;
            _driver_id = driversID;

            return true;

        } catch(Exception e)
        {
            return false;
        }

    }


    /**
     * Cancels a call
     */
    public void Cancel(String customerInfo) throws RemoteException{

       _incoming_message = "The following ride is cancelled:\n" + customerInfo + "\n\nPlease wait for the next customer";

       // The GUI refreshes only after login, but the status change and the model update happen
       // either way.
       if(_loggedIn){ UpdateGUI();}

       // The update reports CANCELLED once, and MakeUpdateMessage then returns the status to FREE.
       _cab_status = CANCELLED;
       SendUpdateMessage();

    }

    /**
     * Changes the customer pickup info
     */
    public void Change(String customerInfo) throws RemoteException{
       _incoming_message = "The customer information has been changed to:\n" + customerInfo;
       _customer_information = customerInfo;

       if(_loggedIn){ UpdateGUI();}

       SendUpdateMessage();
    }

    /**
     * Shows a message from the model to the driver
     */
    public void CallBack(String message) throws RemoteException{
       _incoming_message = message;

       if(_loggedIn){ UpdateGUI();}
    }

    /**
     * Waiting for customer
     */
    public boolean AcceptOrReject(String customerInfo) throws RemoteException {
      // Blocks the remote caller until the driver answers or WAIT_TIME (20000 ms, 20 s) passes.
      // The result is true only if the driver accepted; a timeout, a reject or any exception gives
      // false.
      try
      {
      _timed_out = false;
      _communicating = true;

       _cab_status = WAITING;

       _incoming_message = "The distpacher sent you the following ride: \n" + customerInfo;


       _customer_information = customerInfo;

       UpdateGUI();

       CabTimerThread timer = new CabTimerThread(this);
       timer.start();

       // The wait ends when the timer sets _timed_out or the GUI clears _communicating; both
       // setters notify this object. The timer is then stopped, so it cannot time out a later offer.
       synchronized(this){ while(!( _timed_out || !_communicating)){ wait(); } }
       timer.interrupt();

       if(_timed_out) {
			_incoming_message = "Customer timed out\nsending customer back to dispatcher";
			UpdateGUI();
			return false;
	     }

	if(_cab_status == ACCEPTED)
	  return true;
	else
	  return false;

     } catch (Exception e)
       {
         System.err.println("Exception occurred in AcceptOrReject "+e);
         return false;
       }
    }

    /**
     * Sends a Picked Up msg to the Model
     */
    public void SendPickedUpMessage()
    {
	    MakePickedUpMessage();

      try{
          //Send message to model
          _model.updateModelCabInfo(_outgoing_message);
      }catch(Exception e){
          System.out.println("Exception occured in sendPickedUpMsg: " + e);
      }
    }

    /**
     * Sends an update message to the Model
     */
    public void SendUpdateMessage()
    {
        MakeUpdateMessage();
      try{
          //Send message to model
          _model.updateModelCabInfo(_outgoing_message);
      }catch(Exception e){
          System.out.println("Exception occured in sendUpdateMessage: " + e);
          e.printStackTrace();
      }
    }

    /**
     * Creates a message concatenating data fields
     */
    public void MakeUpdateMessage()
    {
	    // One field per line: cab ID, status, GPS point, meter total, mileage and time.
	    _outgoing_message = "";

            MakeCabIDMsg();

	    //Concatenates the cab's status
	    MakeStatusMsg();

	    //Creates a GPS point as a random coordinate in the region
	    MakeGPSMsg();

	    //Creates a msg an an amount as well as mileage
	    MakeMeterAmountCreditMsg();

	    //Makes the current time msg
	    MakeCurrentTimeMsg();

       if(_cab_status == CANCELLED) { _cab_status = FREE; }
    }

     /**
      * Picked-up form: cab ID, status and time only.
      */
     public void MakePickedUpMessage()
    {
	_outgoing_message = "";

        MakeCabIDMsg();
        MakeStatusMsg();
        MakeCurrentTimeMsg();
    }

    private void MakeCabIDMsg()
    {
        //Concatenates the cab's id
	    _outgoing_message += String.valueOf(_cab_id) + "\n";
    }

    private void MakeStatusMsg()
    {
        _outgoing_message += String.valueOf(_cab_status) + "\n";
    }

    private void MakeMeterAmountCreditMsg()
    {
        _outgoing_message += (String.valueOf((_cab_meter.getCustomerTotal())) + "\n");
	    _outgoing_message += (String.valueOf((_cab_meter.getCustomerMileage())) + "\n");
    }

    private void MakeGPSMsg()
    {
        //Bounds of the service region
		float maxX = GPS.GPStoDecimal(-121, 28, 16);
		float maxY = GPS.GPStoDecimal(47, 50, 9);
		float minX =GPS.GPStoDecimal(-122, 50, 30);
                float minY = GPS.GPStoDecimal(47, 9, 18);

	    //Creates a GPS point as a random point in the region
		_outgoing_message += "(";
		_outgoing_message += String.valueOf(_gps.getRandomGPSX(minX, maxX));
		_outgoing_message += ",";
		_outgoing_message += String.valueOf(_gps.getRandomGPSY(minY, maxY));
		_outgoing_message += ")\n";
    }

    protected String MakeIndividualGPSMsg()
    {
       // This form is wrapped in parentheses and sent with registration.
       String message = "";
        //Bounds of the service region
		float maxX = GPS.GPStoDecimal(-121, 28, 16);
		float maxY = GPS.GPStoDecimal(47, 50, 9);
		float minX =GPS.GPStoDecimal(-122, 50, 30);
                float minY = GPS.GPStoDecimal(47, 9, 18);

         message += "(";
         message += String.valueOf(_gps.getRandomGPSX(minX, maxX));
	     message += ",";
	     message += String.valueOf(_gps.getRandomGPSY(minY, maxY));
	     message += ")\n";

         return message;
    }

    private void MakeCurrentTimeMsg()
    {
        //Make a time object and place it in the message
        Date date= new Date();
        String dateInString=date.toString();

        _outgoing_message += dateInString + "\n";
    }


    /**
     * Connects to the model over RMI using the command-line arguments. Any failure exits with
     * status 0.
     */
    public static void main(String[] args)
    {
	CabConsoleImplementation application = null;
        try
        {
	    ModelRMIConnection conn = new ModelRMIConnection(args);
	    //Create a cab console implementation attached to the model
	    application = new CabConsoleImplementation(conn.getServerObject());
        }
	catch (Exception e)
        {
	    if(application == null){
		System.err.println( "Connection to server failed");
	    }
	    System.err.println("Exception occured in CabConsole main: "+e);
	    System.exit(0);
        }
	System.err.println("RMI connection successful");
    }

    /**
     * This is synchronized with doneCommunicating, so only one of the two outcomes is recorded for
     * each offer.
     */
    public synchronized void timedOut()
    {
		if(_communicating)
			_timed_out = true;
		notifyAll();
    }
    public synchronized void doneCommunicating()
    {
		if ( ! _timed_out )
			_communicating = false;
		notifyAll();
    }
}
