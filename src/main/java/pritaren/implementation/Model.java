/*
 * Keeps the dispatch state: a list of zones, each holding a queue of waiting cabs, a list of busy
 * cabs carrying customers, the registered cab consoles, and the active cab and driver IDs.
 * Customer calls go to the scheduler and are written to the data store, and ride offers,
 * cancellations and changes are sent to the consoles. Console messages arriving through
 * updateModelCabInfo move cabs back from the busy list into zone queues, while cabIsScheduled
 * moves a cab from its zone to the busy list. A console must first pass registerCabToModel,
 * because updateModelCabInfo rejects cab IDs that are not active. In unit-test mode most
 * scheduler, mapper, storage and console calls go to private unitTest_ methods that keep customers
 * in a local list and print instead of storing, and construction builds a fixed world of four
 * zones, cabs and customers.
 */
package pritaren.implementation;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import junit.framework.Assert;

import pritaren.exceptions.BadParamException;
import pritaren.implementation.CabConsole.CabConsoleImplementation;
import pritaren.implementation.CabConsole.GPS;
import pritaren.implementation.ManagerUI.ManagerReport;
import pritaren.publicinterface.CabConsoleInterface;
import pritaren.publicinterface.ModelInterface;

public class Model implements ModelInterface {

	/**
	 * Connection used for ride requests, assignments, denials, finished rides and reports; it
	 * stays null in unit-test mode, so code paths reached there either branch on _isUnitTesting or
	 * check it for null.
	 */
	private DataStoreConnection _storage = null;

	// The scheduler is used to schedule customers
	private Scheduler _scheduler = null;

	// The mapper is used to convert GPS coordinates to zone IDs.
	private Mapper _mapper = null;
	/**
	 * Zone objects indexed by zone ID: init places Zone(i) at index i, so every lookup by zone ID
	 * is a direct Vector.get.
	 */
	private Vector _zoneList = null;
	// List of busy cabs. It will be updated whenever a cab drops a customer.
	private Vector _busyCabList = null;
	/**
	 * Maps an Integer cab ID to the CabConsoleInterface registered for it; rideRequest, cancelCab
	 * and changeCustomer look consoles up here by cab ID.
	 */
	private HashMap _cabConsoleList = null;
	/**
	 * Integer cab IDs of registered consoles; updateModelCabInfo and the cab-moving helpers refuse
	 * any cab ID not listed here.
	 */
	private Vector _activeCabIDs = null;
	/**
	 * Integer driver IDs of registered consoles, used in registerCabToModel to refuse a second
	 * login by the same driver.
	 */
	private Vector _activeDriverIDs = null;

	// database login information
	private String _dbServerName = "jdbc:postgresql://db.example:5432/taxidb";
	private String _dbUserName = "dbuser"; // enter your username
	private String _dbUserPassword = "CHANGE_ME"; // enter your
	// database password here

	private Boolean _useNewDB = new Boolean(true); // change to false to use
	// the old DB

	// secret variable for printing for debugging
	private boolean _printMethodNames = false;
	/**
	 * When set, new cabs and customers are put in zone 0 instead of the zone the mapper would
	 * give, and returning cabs are also placed in zone 0.
	 */
	private boolean _isTesting = false;
	/**
	 * When set, the methods route scheduler, mapper, storage and console work to the unitTest_
	 * helpers at the end of the class.
	 */
	private boolean _isUnitTesting = false;
	private int _unitTestNumZones = 0;
	private int _unitTestPickupZoneID = 0;
	private int _unitTestDestinationZoneID = 0;
	private Vector _unitTestCustomerList = null;
	/**
	 * Answer returned by the fake AcceptOrReject in unit-test mode, so tests can make rideRequest
	 * take its refusal path.
	 */
	private boolean _unitTestCabConsoleAccepts = true;

	// Constructor to initialize instance variables and database connection used for testing
	public Model()
	{
		// Test mode with the default database settings and the mapper built from storage; zone
		// assignments are forced to 0 through _isTesting.
		_isUnitTesting = false;
		_isTesting = true;
		Assert.assertTrue(_isTesting);
		init(true);
	}
	
	public Model(String dbServerName, String dbUserName, String dbUserPassword, Boolean useNewDB)
	{
		// Production constructor: the caller's database settings replace the field defaults before
		// init opens the connection, and _isTesting is cleared so real mapper zones are used.
		_dbServerName = dbServerName;
		_dbUserName = dbUserName;
		_dbUserPassword = dbUserPassword;
		_useNewDB = useNewDB;
		_isTesting = false;
		init(true);
	}

	// Constructor to initialize instance variables and database connection, optionally with the mapper UI
	public Model(boolean activateMapperUI)
	{
		// Uses the default database settings; _isTesting keeps its false default, so mapper zones
		// are used.
		_isUnitTesting = false;
		init(activateMapperUI);
	}

	// Constructor used for unit testing
	public Model(int testNumZones, int testPickupZoneID, int testDestZoneID)
	{
		// Unit-test constructor: no database, mapper or scheduler is created, and the zone IDs
		// given here are returned for every GPS and address lookup.
		System.out.println("NOTICE: UNIT TESTING");
		_isUnitTesting = true;
		_isTesting = true;
		// Whatever count is passed, the zone count ends as 4: any other value is replaced by 4 and
		// 4 is kept, which matches the zones 0 to 3 that unitTest_setupInitialWorld fills with
		// cabs.
		if (testNumZones != 4)
			_unitTestNumZones = 4;
		else
			_unitTestNumZones = testNumZones;
		_unitTestPickupZoneID = testPickupZoneID;
		_unitTestDestinationZoneID = testDestZoneID;
		_unitTestCustomerList = new Vector();
		_unitTestCabConsoleAccepts = true;
		// init must run before the world is set up, because setup adds to the ID lists and console
		// map that init creates.
		init(false);
		unitTest_setupInitialWorld();		
	}

	/**
	 * Builds the storage, mapper and scheduler (outside unit testing), then one Zone per zone ID,
	 * then empty cab and console collections.
	 */
	private void init(boolean activateMapperUI)
	{
		if (_isUnitTesting == false)
		{
			_storage = new DataStoreConnection(_dbUserName, _dbUserPassword, _dbServerName, _useNewDB);
			// With the UI flag the mapper is built from the storage connection; without it the
			// no-argument Mapper is used, and either one supplies the zone count below.
			if (activateMapperUI)
				_mapper = new Mapper(_storage);
			else
				_mapper = new Mapper();
			System.out.println("Model got " + _mapper.getNumZones() + " zones");
			_zoneList = new Vector(_mapper.getNumZones());
			// A BadParamException is only printed, leaving _scheduler null; pickup handling in
			// updateModelCabInfo checks for null, but most scheduler calls do not.
			try{
				_scheduler = new Scheduler(this, _mapper);
			}catch(BadParamException e){
				System.out.print("Bad parameter exception trying to create scheduler : " + e);
			}
		}
		else
		{
			System.out.println("Model got " + _unitTestNumZones + " zones");
			_zoneList = new Vector(_unitTestNumZones);
		}
		// Vector(n) only reserves capacity and leaves the size at 0, so the loop runs to
		// capacity() to add exactly one Zone per zone; with 4 zones, IDs 0 to 3 land at indices 0
		// to 3, and a count of 0 creates no zones.
		for (int i = 0; i < _zoneList.capacity(); i++)
			_zoneList.add(new Zone(i));
		System.out.println("Number of zones created : " + _zoneList.size());
		for (int i = 0; i < _zoneList.size(); i++) {
			System.out.println("zone_" + i + " id : " + ((Zone) _zoneList.get(i)).getZoneID());
		}
		_activeCabIDs = new Vector(0);
		_activeDriverIDs = new Vector(0);
		_busyCabList = new Vector(0);
		_cabConsoleList = new HashMap();
	}

	/**
	 * Adds a customer request to the scheduler for processing and stores the
	 * request in the permanent (or temporary for testing) data store.
	 */
	public Date addCustomer(Customer customer) 
	{	
		// The logging below reads every customer field, so a null customer, call-in time or pickup
		// time throws before anything is scheduled.
		printBeginMethod("addCustomer");
		System.out.println("firstname: " + customer.getFirstName());
		System.out.println("last name : " + customer.getLastName());
		System.out.println("phone : " + customer.getPhoneNumber());
		System.out.println("call in time : " + customer.getCallInTime().toString());
		System.out.println("pickup add : " + customer.getPickupAddress());
		System.out.println("pick up time : " + customer.getPickupTime().toString());
		System.out.println("dest add : " + customer.getDestinationAddress());
		
		// The scheduler queues the customer and returns the estimated arrival; in unit-test mode
		// the estimate is simply the customer's pickup time.
		Date ETA = null;
		if (!_isUnitTesting)
			ETA = _scheduler.addCustomerToQueue(customer);
		else
			ETA = unitTest_scheduler_addCustomerToQueue(customer);
		customer.setETA(ETA);
		System.out.println("ETA is SET");
		System.out.println("Customer pickup TIME : " + customer.getPickupTime().toString());
		// In plain test mode both zones are overwritten with zone 0 after scheduling but before
		// storing, so the stored request carries zone 0.
		if (_isTesting && !_isUnitTesting)
		{
			//NOTE FOR TESTING, THE ZONES ARE SET AT THIS POINT.
			customer.setPickupZone((Zone) _zoneList.get(0));
			customer.setDestinationZone((Zone) _zoneList.get(0));
		}
		// The request is stored only after the ETA and zones are on the customer, so the stored
		// row includes them.
		if (!_isUnitTesting)
			_storage.addRideRequest(customer);
		else
			unitTest_storage_addRideRequest(customer);
		System.out.println("Pickup zone : " + customer.getPickupZone().getZoneID());
		System.out.println("Dest zone : " + customer.getDestinationZone().getZoneID());
		System.out.println("End of addCustomer in Model");
		printCabs();
		printEndMethod("addCustomer");
		return ETA;
	}

	public Customer getCustomer(String customerPhone, String customerLastName,
			String customerFirstName) 
	{
		printBeginMethod("getCustomer");
		// The three-field Customer built here is only a search key holding name and phone; the
		// scheduler (or unitTest_scheduler_findCustomer) returns its own stored object, or null.
		Customer customer = null;
		if (!_isUnitTesting)
			customer = _scheduler.findCustomer(new Customer(customerFirstName, customerLastName, customerPhone));
		else
			customer = unitTest_scheduler_findCustomer(new Customer(customerFirstName, customerLastName, customerPhone));
		printEndMethod("getCustomer");
		return customer;
	}

	public Cab getCab(int cab_id) 
	{
		printBeginMethod("getCab");

		// Only zone queues are searched, so a cab in the busy list is not found here and null is
		// returned; use getBusyCab for those.
		Cab requestedCab = null;
		for (int i = 0; i < _zoneList.size(); i++) {
			requestedCab = ((Zone) this._zoneList.get(i)).getCab(cab_id);
			if (requestedCab != null) {
				printEndMethod("getCab 1");
				return requestedCab;
			}
		}

		printEndMethod("getCab 2");
		return requestedCab;
	}

	public Vector getBusyCabsInZone(int zone_id) 
	{
		printBeginMethod("getBusyCabs");

		// A busy cab's zone ID is set to the customer's destination zone by moveCabFromZoneToBusy,
		// so this lists cabs headed for zone_id, not cabs currently in it.
		Vector CabList = new Vector();
		for (int i = 0; i < _busyCabList.size(); i++) {
			Cab temp = (Cab) _busyCabList.get(i);
			if (temp.getZoneID() == zone_id) {
				CabList.add(temp);
			}
		}

		printEndMethod("getBusyCabs");
		return CabList;
	}

	public Cab removeBusyCab(int cab_id) 
	{
		printBeginMethod("removeBusyCab");

		// Removes and returns the first busy cab with the ID, or null; the cab is not put back in
		// any zone.
		for (int i = 0; i < _busyCabList.size(); i++) {
			Cab temp = (Cab) _busyCabList.get(i);
			if (temp.getCabID() == cab_id) {
				printEndMethod("removeBusyCab 1");
				return (Cab) _busyCabList.remove(i);
			}
		}
		printEndMethod("removeBusyCab 2");
		return null;
	}

	public Cab getBusyCab(int cab_id) 
	{
		printBeginMethod("getBusyCab");

		for (int i = 0; i < _busyCabList.size(); i++) {
			Cab temp = (Cab) _busyCabList.get(i);
			if (temp.getCabID() == cab_id) {
				printEndMethod("getBusyCab 1");
				return (Cab) _busyCabList.get(i);
			}
		}
		printEndMethod("getBusyCab 2");
		return null;
	}

	public Vector getAllBusyCabs() 
	{
		printBeginMethod("getAllCabs");
		printEndMethod("getAllCabs");
		// Returns the live list itself, so changes made by the caller change the model's busy
		// list.
		return _busyCabList;
	}

	public Zone getZone(int zone_id) 
	{
		printBeginMethod("getZone");

		// Zone ID is used directly as the index, so an ID outside 0 to zone count minus 1 throws
		// ArrayIndexOutOfBoundsException from Vector.get.
		Zone requested_zone = (Zone) _zoneList.get(zone_id);

		printEndMethod("getZone");
		return requested_zone;
	}

	public boolean manualDispatchCab(Cab cab, Customer customer) 
	{
		return true;
	}

	public Vector getOpenCabs(int zone_id) 
	{
		// Same direct indexing as getZone; the result is whatever list the zone exposes through
		// getCabList.
		return ((Zone) _zoneList.get(zone_id)).getCabList();
	}

	public Vector getArrivingCabs(int zone_id) 
	{
		printBeginMethod("getArrivingCabs");
		Vector arrivingCabs = new Vector();
		// iterates through the busy cab list and adds any cabs whose
		// customer's destination lies in the zone
		for (int i = 0; i < _busyCabList.size(); i++) {
			// Every busy cab is expected to carry a customer here, since its destination address
			// is read without a null check.
			Cab tempCab = (Cab) _busyCabList.get(i);
			Customer tempCust = tempCab.getCustomer();
			String destination = tempCust.getDestinationAddress();

			int destinationZone;
			// The destination zone is worked out again from the address text instead of using the
			// zone stored on the customer.
			if (!_isUnitTesting)
				destinationZone = _mapper.address2zone(destination);
			else
				destinationZone = unitTest_mapper_address2zone(destination);
			if (destinationZone == zone_id)
				arrivingCabs.add(tempCab);
		}
		printEndMethod("getArrivingCabs");
		return arrivingCabs;
	}

	public boolean rideRequest(Customer iWannaRide, int cab_id) 
	{
		printBeginMethod("rideRequest");
		System.out.println("\nRIDE REQUEST FOR : " + iWannaRide.getLastName() + " with cab_id : " + cab_id + "\n");
		printCabs();
		// The console is looked up by the boxed cab ID under which registerCabToModel or
		// unitTest_setupInitialWorld stored it.
		CabConsoleInterface cab = (CabConsoleInterface) _cabConsoleList.get(new Integer(cab_id));
		// The offer sent is the five-line text from makeStringForCabConsole.
		String msg = makeStringForCabConsole(iWannaRide);
		// The decision starts as refused, so an exception from the console, or a cab with no
		// console, counts as a refusal and a denial is stored.
		boolean cabDecision = false;
		try {
			if (!_isUnitTesting)
				cabDecision = cab.AcceptOrReject(msg);
			else
				cabDecision = unitTest_CabConsole_AcceptOrReject(msg);
		} catch (Exception e) {
			System.err.println("Exception occurred upon calling cab acceptOrReject " + e);
		}

		if (cabDecision) {
			System.out.println("\nReceived OK from cab console\n");
		}
		else {
			System.out.println("\nReceived REJECT from cab console\n");
			// Each refusal, including one caused by an exception, is written as a denial with the
			// current time.
			if (!_isUnitTesting)
				_storage.addDenial(cab_id, new Date());
			else
				unitTest_storage_addDenial(cab_id, new Date());
		}
		printEndMethod("rideRequest");
		return cabDecision;
	}

	/**
	 * cancel cab will set the customer for that cab to null and 
	 * send a cancel message to the cab console of that cab
	 */
	public void cancelCab(int cab_id, Customer cancelledCustomer)
	{
		printBeginMethod("cancelCab");
		// A null console (cab not registered) makes the Cancel call below throw, and that
		// exception is caught and printed.
		CabConsoleInterface cabConsole = (CabConsoleInterface) _cabConsoleList.get(new Integer(cab_id));
		// Only the busy list is searched; a cab still waiting in a zone keeps its state and only
		// its console is told.
		Cab cab = getBusyCab(cab_id);
		if (cab == null){
			System.out.println("\ncab not found in the busy list in function CancelCab in the Model\n");
		}
		else {
			cab.setCustomer(null);
		}
		// Without a customer the console still receives a Cancel call, with an empty message.
		String msg = "";
		if (cancelledCustomer == null){
			System.out.println("\ncustomer is null in function CancelCab in Model\n");
		}
		else
		 msg = makeStringForCabConsole(cancelledCustomer);

		try {
			if (!_isUnitTesting)
				cabConsole.Cancel(msg);
			else
				unitTest_cabConsole_Cancel(msg);
		} catch (Exception e) {
			System.out.println("EXCEPTION called in Model:cancelCab():  " + e);
		}
		printEndMethod("cancelCab");
	}

	/**
	 * When the scheduler picks a Cab for a customer and the cab accepts
	 * the job, it notifies the Model by calling this function.
	 */
	public boolean cabIsScheduled(Cab cab) {
		printBeginMethod("cabIsScheduled");
		// The zone read here is the cab's current waiting zone, needed to find it in that zone's
		// queue before the move.
		int scheduledCab = cab.getCabID();
		int currentZoneOfCab = cab.getZoneID();
		
		// Get customers destination zone and move to busy with new zone number
		if(cab.getCustomer() == null){ 
			printEndMethod("cabIsScheduled 1");
			return false;
		}
		int destinationZoneOfCab = cab.getCustomer().getDestinationZone().getZoneID();
		// The move takes the cab out of its zone queue, relabels it with the destination zone and
		// appends it to the busy list, and it fails on an out-of-range zone, an inactive cab ID or
		// a cab absent from the zone.
		if (!moveCabFromZoneToBusy(scheduledCab, currentZoneOfCab, destinationZoneOfCab)) {
			System.out.println("moving cab from ZoneToBusyCabList failed in CabIsScheduled");
			printEndMethod("cabIsScheduled 2");
			return false;
		} 
		else {
			System.out.println("cabIsScheduled : cust. pickup time : " + cab.getCustomer().getPickupTime().toString());
			if (!_isUnitTesting)
			{
				// If storage fails, false is returned, but the cab has already been moved to the
				// busy list by the step above.
				if(_storage.storeCabRideAssignment(cab) == false){
					System.out.println("Datastore failure in CabIsScheduled");
					printEndMethod("cabIsScheduled 3");
					return false;
				}
			}
			else
				unitTest_storage_storeCabRideAssignment(cab);
		}
		printEndMethod("cabIsScheduled 4");
		return true;
	}

	public void cabRefusedRide(int cab_id, int zone_id)
	{
		printBeginMethod("cabRefusedRide");
		// zone_id must be the zone the cab is waiting in; a cab not found there is left where it
		// is.
		Zone targetZone = (Zone) _zoneList.get(zone_id);
		Cab targetCab = targetZone.getCab(cab_id);
		if (targetCab != null)
		{
			// Removing and then appending puts the refusing cab behind every other waiting cab in
			// the zone; with queue 4, 7, 9 and cab 4 refusing, the queue becomes 7, 9, 4.
			targetZone.removeCab(targetCab.getCabID());
			targetZone.addCabToBack(targetCab);
		}
		printEndMethod("cabRefusedRide");
	}

	public Boolean cancelCustomer(String customerPhone, String customerLastName, String customerFirstName)
	{
		printBeginMethod("cancelCustomer");
		Customer customer = getCustomer(customerPhone, customerLastName, customerFirstName);

		// if customer is null, he was not found in the scheduler
		// either he was served, was already canceled, or never
		// had a ride request
		if (customer == null) {
			System.out.println("CancelCustomer:customer to cancel not found");
			return new Boolean(false);
		}

		// customers already picked up or cancelled can no longer be cancelled
		if (customer.getStatus() == Customer.PICKED_UP ||
				customer.getStatus() == Customer.RIDE_CANCELLED) {
			System.out.println("cannot cancel this shizznit");
			return new Boolean(false);
		}
		boolean isCancelled = false;
		// In unit-test mode the cancellation also clears the customer's cab and sends a Cancel to
		// that cab's console through cancelCab.
		if (!_isUnitTesting)
			isCancelled = _scheduler.cancelCustomer(customer);
		else
			isCancelled = unitTest_scheduler_cancelCustomer(customer);
		if (isCancelled) {
			if (!_isUnitTesting)
			{
				// A storage exception is printed only; the method still returns true because the
				// scheduler has already dropped the customer.
				try { _storage.cancelRideRequest(customer); }
				catch(Exception e) { 
					System.out.println("cancelCustomer exception : " + e);
					e.printStackTrace();
				}
			}
			else
				unitTest_storage_cancelRideRequest(customer);
			printEndMethod("cancelCustomer 1");
			return new Boolean(true);
		}
		printEndMethod("cancelCustomer 2");
		return new Boolean(false);
	}

	public Date changeCustomer(Customer oldCustCopy, Customer newCust) 
	{
		printBeginMethod("changeCustomer");
		printCabs();
		System.out.println("changeCustomer -1");
		// Returns the new ETA on success and null when the old customer is missing, not found,
		// already picked up or already cancelled, or when rescheduling's cancel step fails.
		if (oldCustCopy == null){
			System.out.println("changeCustomer : old customer is null");
			return null; // fail
		}
		if(newCust == null){
			System.out.println("changeCustomer : new customer is null");
		}

		Date newETA = oldCustCopy.getPickupTime();	// TEMPORARY default ETA
		
		// Call scheduler to get updated customer object with appropriate changes
		Customer currCust = getCustomer(oldCustCopy.getPhoneNumber(), oldCustCopy.getLastName(), oldCustCopy.getFirstName());
		if (currCust == null){
			System.out.println("ChangeCustomer:customer to change not found");
			return null;		// fail
		}

		// return null if customer cannot be changed
		if (currCust.getStatus() == Customer.PICKED_UP ||
				currCust.getStatus() == Customer.RIDE_CANCELLED) {
			System.out.println("Can not change customer info, too late.");
			return null;
		}

		// check if the changes will require rescheduling the customer
		boolean rescheduleCustomer = changeCustomerReschedule(currCust, newCust);
		if (rescheduleCustomer) {
			System.out.println("Change Customer : customer needs to be rescheduled");
			// Rescheduling cancels the current request first and then adds newCust as a fresh
			// request, so newCust must carry every field and the returned ETA is the one from
			// addCustomer.
			if (!cancelCustomer(currCust.getPhoneNumber(), currCust.getLastName(), currCust.getFirstName())) {
				System.out.println("changeCustomer : Cancel customer 1 Failed");
				return null;
			} else {
			  newETA = addCustomer(newCust);
   			}
		}
		else{ // DON'T NEED TO RESCHEDULE
			// Copy information to be deleted
			Customer customerToDelete = new Customer(currCust.getFirstName(), currCust.getLastName(),
					currCust.getPhoneNumber(), currCust.getCallInTime(), currCust.getPickupAddress(),
					currCust.getDestinationAddress(), currCust.getPickupTime(), currCust.getPriority());
			customerToDelete.setCab(currCust.getCab());
			Customer customerToUpdate;
			if (!_isUnitTesting)
				customerToUpdate = _scheduler.changeCustomerCopy(currCust, newCust);
			else
				customerToUpdate = unitTest_scheduler_changeCustomerCopy(currCust, newCust);
			// Matches addCustomer, which stores customers with zone 0 in test mode, so the old row
			// is described the same way it was stored.
			if (_isTesting)
				customerToDelete.setDestinationZone(((Zone) _zoneList.get(0)));

			// Probing the status here only logs a null result from the scheduler; the status
			// checks below read customerToUpdate again.
			try{
				customerToUpdate.getStatus();
			}
			catch(NullPointerException npe){
				System.out.println("changeCustomer : Error 1 using customerToUpdate");
				System.out.println(npe);
			}
			Cab currCab = null;
			Cab oldCab = null;
			// A waiting or high-priority customer updates only the stored ride request; a
			// scheduled one updates the cab assignment instead.
			if (customerToUpdate.getStatus() == Customer.WAITING || customerToUpdate.getStatus() == Customer.HIGH_PRIORITY) {
				System.out.println("ChangeCustomer:not scheduled yet");
				// Update customer info and request in data store
				if (!_isUnitTesting)
				{
					if(_storage.updateRideRequests(customerToDelete, customerToUpdate))
						System.out.println("UpdateRideRequest Successful");
					else
						System.out.println("UpdateRideRequest ERROR.");
				}
				else
					unitTest_storage_updateRideRequests(customerToDelete, customerToUpdate);	
			}
			else if(currCust.getStatus() == Customer.SCHEDULED) {
				System.out.println("ChangeCustomer:already scheduled");
				try{
					currCab = customerToUpdate.getCab();
					oldCab = customerToDelete.getCab();
					// Update ride assignment in data store.
					if (!_isUnitTesting)
					{
						if(_storage.updateCabRideAssignment(oldCab, currCab))
							System.out.println("UpdateCabRideAssignment Successful");
						else
							System.out.println("UpdateCabRideAssignment ERROR");	
					}
					else
						unitTest_storage_updateCabRideAssignment(oldCab, currCab);
				}
				catch(NullPointerException npe){
					System.out.println("changeCustomer : Error 2 using customerToUpdate");
					System.out.println(npe);
				}
			}
			else 
				System.out.println("Synchronization problem : customer status : " + currCust.getStatus());
			// Notify console of change
			if(customerToUpdate.getStatus() == Customer.PICKED_UP || customerToUpdate.getStatus() == Customer.SCHEDULED){
				try{
					Integer cabID = new Integer(currCab.getCabID());
					CabConsoleInterface cabConsole = (CabConsoleInterface) _cabConsoleList.get(cabID);
					String changeCabString = makeStringForCabConsole(customerToUpdate);

					try {
						if (!_isUnitTesting)
							cabConsole.Change(changeCabString);
						else
							unitTest_cabConsole_Change(changeCabString);
					} catch(RemoteException e){
						System.out.println("changeCustomer : Error notifying cab console");
						System.out.println(e);
					}
				}
				catch(NullPointerException npe){
					System.out.println("changeCustomer : Error getting cab console reference.");
					System.out.println(npe);
				}
			}
			// Without rescheduling, the ETA is whatever the updated customer object carries.
			newETA = customerToUpdate.getETA();
		}
		printCabs();	 
		printEndMethod("changeCustomer");
		return newETA;
	}

	/**
	 * Determines if the changes to a customer will cause them to be rescheduled
	 * @param currCust The current customer object
	 * @param newCust The new customer object
	 * @return True if the customer is to be rescheduled, false otherwise
	 */
	private boolean changeCustomerReschedule(Customer currCust, Customer newCust)
	{
		printBeginMethod("changeCustomerReschedule");

		// A null newCust or a null field in either customer throws inside the comparison; the
		// catch leaves retVal false, so the change is treated as needing no reschedule.
		boolean retVal = false;
		try {
			// compareTo on both the pickup address and the pickup time gives 0 only when they are
			// equal, so any difference, even one second in the time, forces rescheduling.
			if (  currCust.getPickupAddress().compareTo(newCust.getPickupAddress()) != 0 ||
					currCust.getNumberOfRiders() != newCust.getNumberOfRiders() ||
					currCust.getPickupTime().compareTo(newCust.getPickupTime()) != 0	) {
				printEndMethod("changeCustomerReschedule 1");
				retVal = true;
			}
		} catch (NullPointerException e) {
			System.out.println(e);
		}
		printEndMethod("changeCustomerReschedule 2");
		return retVal;
	}

	/**
	 * Returns false for an empty message, an unregistered cab, a null customer in the drop-off
	 * case, or a failed sign-off step; a missing or non-numeric field throws from nextToken or the
	 * parse calls.
	 */
	public boolean updateModelCabInfo(String cab_info) 
	{
		printBeginMethod("updateModelInfo");
		System.out.println("cab info : " + cab_info );
		int cab_id;
		int status;
		System.out.println("******************************");

		if (cab_info == null || cab_info.equals("")) {
			System.out.println("invalid message from cab console");
			printEndMethod("updateModelCabInfo 1");
			return false;

		} else {
			System.out.println("updateModelCabInfo        1");
			// tokenize message information
			Customer customer = null;
			String tempString = "";
			// Fields are newline-separated: cab ID, status, then status-specific fields; for
			// example "7\n0\n(1.5,2.5)\n12.40\n3.2\n" followed by a pickup time reports a drop-off
			// by cab 7 at GPS (1.5,2.5) with meter 12.40 and mileage 3.2.
			StringTokenizer stringParser = new StringTokenizer(cab_info, "\n", false);

			// get cab id
			tempString = stringParser.nextToken();
			cab_id = Integer.parseInt(tempString);

			// Only cabs that registered through registerCabToModel, or the unit-test world, may
			// report; others are rejected before the status is read.
			if (!_activeCabIDs.contains(new Integer(cab_id))) {
				System.out.println(cab_id);
				printActiveCabIDs();
				System.out.println("cab id invalid");
				return false;
			}

			// get status
			tempString = stringParser.nextToken();
			// The status token is trimmed before parsing, but the cab ID token above is not, so a
			// stray space there throws NumberFormatException.
			status = Integer.parseInt(tempString.trim());

			Cab targetCab = null;
			// Status 0 is drop-off, 2 pickup, 3 return to the front of a zone, and 5 sign-off; any
			// other status is logged and the method still returns true.
			switch (status) {

			case 0:
			{
				// ride finished: record it and return the cab to a zone
				tempString = stringParser.nextToken();
				GPS gps = string2gps(tempString);

				// Get Meter
				tempString = stringParser.nextToken();
				double meter = Double.parseDouble(tempString);
				// Get Mileage
				tempString = stringParser.nextToken();
				float mileage = Float.parseFloat(tempString);
				// Get pickup time
				tempString = stringParser.nextToken();
				// Date.parse throws IllegalArgumentException on text it cannot read, which ends
				// the update before the cab is touched.
				Date pickup_time = new Date(Date.parse(tempString));

				if (getBusyCab(cab_id) == null) {
					System.out.println("UpdateModelCabInfo dropoff case: cab not in busycablist");
					// A drop-off from a cab not in the busy list fails here: JUnit's
					// assertTrue(false) throws AssertionFailedError out of this method.
					Assert.assertTrue(false);
				}
				targetCab = getBusyCab(cab_id);
				customer = targetCab.getCustomer();
				if (customer == null) {
					System.out.println("customer null in UpdateModelCabInfo");
					return false;
				}
				System.out.println("gps is " + gps.toString());
				int zone_id;
				// Without a mapper the drop-off is recorded in zone 0; this zone becomes the
				// customer's destination zone before the finished ride is stored.
				if (_mapper != null) {
					System.out.println("mapper exists");
					zone_id = _mapper.gps2zone(gps);
				}
				else
					zone_id = 0;
				if (getZone(zone_id) == null)
					System.out.println("zone doesn't exist in UpdateModelCabInfo");
				customer.setDestinationZone(getZone(zone_id));
				System.out.println(customer.getFirstName());
				System.out.println(pickup_time);
				if (_storage != null)
					_storage.rideHasFinished(customer, pickup_time, meter, mileage);

				// The zone is worked out again for placing the cab: in test mode the cab goes to
				// zone 0 even when the mapper put the customer's destination elsewhere.
				if (_isTesting)
					zone_id = 0;
				else
					zone_id = _mapper.gps2zone(gps);
				// false puts the returning cab at the back of the zone queue and clears the link
				// between cab and customer.
				moveCabFromBusyToZone(cab_id, zone_id, false);
				break;
			}
			case 2:
			{
				// customer picked up
				Date pickup_time = new Date();
				try{
					tempString = stringParser.nextToken();
					pickup_time = new Date(tempString);
				}catch(Exception e){
					System.out.println("EXCEPTION");
					System.out.println(e);
				}
				// With no scheduler (unit testing or a failed construction) the scheduler is not
				// told; a false return is only logged.
				if (_scheduler != null && _scheduler.customerPickup(cab_id) == false)
				{
					System.out.println("ERROR! Cannot Find Customer by Cab ID : " + cab_id + "$$$$$$$$$$$$$$$$$$$");
				}
				// The cab must be in the busy list with a customer attached; otherwise getBusyCab
				// or getCustomer gives null and the next call throws.
				targetCab = getBusyCab(cab_id);
				customer = targetCab.getCustomer();
				customer.setActualPickupTime(pickup_time);
				break;
			}
			case 3:
			{
				// cab goes back to the front of its zone's queue
				tempString = stringParser.nextToken();
				GPS gps = string2gps(tempString);

				// Get Meter
				tempString = stringParser.nextToken();
				// Meter, mileage and time are parsed and discarded, so a malformed field still
				// aborts the update before the cab moves.
				Double.parseDouble(tempString);
				// Get Mileage
				tempString = stringParser.nextToken();
				Float.parseFloat(tempString);
				// Get pickup time
				tempString = stringParser.nextToken();
				new Date(Date.parse(tempString));

				int zone_id;
				if (_isTesting)
					zone_id = 0;
				else
					zone_id = _mapper.gps2zone(gps);

				try {
					// true puts the cab at the front of its zone queue, ahead of the cabs already
					// waiting there; exceptions from the move are printed and the method still
					// returns true.
					moveCabFromBusyToZone(cab_id, zone_id, true);
				} catch (Exception e) {System.out.println("updateModelCabInfo case 3 exception : " + e); e.printStackTrace();}
				break;
			}
			case 5:
			{
				// cab leaves the system
				targetCab = removeWaitingCab(cab_id);
				// a busy cab is not waiting in a zone and cannot sign off
				if (targetCab == null) {
					printEndMethod("updateModelCabInfo 3");
					return false;
				}
				int driver_id = targetCab.getDriverID();
				// Removal runs console, then cab ID, then driver ID; a false return from one step
				// leaves the earlier steps already applied.
				if (_cabConsoleList.remove(new Integer(cab_id)) == null) {
					return false;
				}
				if (removeActiveCabID(cab_id) == false) {
					return false;
				}
				if (removeActiveDriverID(driver_id) == false) {
					return false;
				}
				break;
			}
			default:
				System.out.println("Update Model failed: unconsidered case");
				break;
			}
			printCabs();
			printEndMethod("updateModelCabInfo 2");
			return true;
		}
	}

	private void printActiveCabIDs() {
		System.out.println("**********\tactiveCabID list\t**********");
		for (int i = 0; i < _activeCabIDs.size(); i++)
			System.out.println(i + "\t" + _activeCabIDs.get(i));
		System.out.println("**********\tactiveCabID list\t**********");
	}

	/*
	 * precondition: this Model and it's data store must be in sync this Model
	 * can be in sync with the data store in a variety of ways including the
	 * Model pulling all Cab and Driver IDs from the data store upon
	 * construction OR the Model calling a function from the data store to check
	 * if a Cab ID/Driver ID pair is valid
	 */
	public Boolean registerCabToModel(CabConsoleInterface cabConsole, int cab_id, int driver_id, String gps) 
	{
		// Returns false when the cab or driver is already active, when the ID pair fails the
		// storage check, when placing the cab fails, or when the console cannot be recorded.
		printBeginMethod("registerCabToModel");

		// check if console exists already
		System.out.println("registering cab console : " + cab_id + "   driver : " + driver_id + "    gps : " + gps);
		try {
			// Integer.equals compares values, so contains finds the boxed ID whatever Integer
			// instance was stored.
			if (_activeCabIDs.contains(new Integer(cab_id))) {
				System.out.println("Console registering error: cab id already active");
				printEndMethod("registerCabToModel 1");
				return new Boolean(false);
			}
		} catch (Exception e) {
			System.out.println("Exception 1 : " + e);
		}

		try {
			if (_activeDriverIDs.contains(new Integer(driver_id))) {
				System.out.println("Console registering error: driver id already active");
				printEndMethod("registerCabToModel 2");
				return new Boolean(false);
			}
		} catch (Exception e) {
			System.out.println("Exception 2 : " + e);
		}

		// check if the console is a valid console of the cab
		boolean isCabIDValid = false;
		// The storage check decides whether this driver may use this cab; in unit-test mode every
		// pair passes.
		if (!_isUnitTesting)
			isCabIDValid = _storage.checkCabID(driver_id, cab_id);
		else
			isCabIDValid = unitTest_storage_checkCabID(driver_id, cab_id);
		if (isCabIDValid == false) {
			// illegal combo
			System.out.println("ILLEGAL CAB ID OR DRIVER ID OR BOTH");
			printEndMethod("registerCabToModel 3");
			return new Boolean(false);
		}
		// Register console
		try {
			// The ids are recorded before the cab is placed; a failure during placement removes
			// them again.
			_activeCabIDs.add(new Integer(cab_id));
		} catch (Exception e) {
			System.out.println("Exception 3 : " + e);
		}
		try {
			_activeDriverIDs.add(new Integer(driver_id));
		} catch (Exception e) {
			System.out.println("Exception 4 : " + e);
		}
		// create cab and add it to its zone
		try {
			Cab cab = new Cab(cab_id, driver_id);
			int zoneID;
			if (!_isUnitTesting)
			{
				// Test mode places every new cab in zone 0 without parsing the GPS; otherwise the
				// GPS text such as "(1.5,2.5)" is parsed and mapped to a zone.
				if (_isTesting)
				{
					zoneID = 0;
					System.out.println("setting cab console zone to 0");
				}
				else	
					zoneID = _mapper.gps2zone(string2gps(gps));
			}
			else
				zoneID = unitTest_mapper_gps2zone(string2gps(gps));
			cab.setZone(zoneID);
			((Zone) _zoneList.get(zoneID)).addCabToBack(cab);
			System.out.println("console " + cab_id + " registered to zone " + ((Zone) _zoneList.get(zoneID)).getZoneID());
		} catch (Exception e) {
			System.out.println("Exception 5 : " + e);
			removeActiveCabID(cab_id);
			removeActiveDriverID(driver_id);
			printEndMethod("registerCabToModel 6");
			return new Boolean(false);
		}
		try {
			// The console is stored last, after the cab is placed, so a console in the map always
			// has a cab in a zone from this call.
			_cabConsoleList.put(new Integer(cab_id), cabConsole);
		} catch (Exception e) {
			System.out.println("Model Exception : " + e);

			printEndMethod("registerCabToModel 4");
			return new Boolean(false);
		}
		printEndMethod("registerCabToModel 5");
		return new Boolean(true);
	}

	public boolean isCreditCardAccepted(double chargedAmount, String creditCardNumber)
	{
		Random generator = new Random();
		// nextInt(100) yields 0 to 99 and values 0 to 94 accept, so about 95 of every 100 calls
		// return true; the amount and card number are not read.
		int temp = generator.nextInt(100);
		
		if (temp < 95)
			return true;
		return false;
	}
	
	public ManagerReport getManagerReport(int typeOfReport, int specificity, int timeInterval, Date from, Date to)
	{
		return _storage.getReport(typeOfReport, specificity, timeInterval, from, to);
	}

	public void rescheduleCustomer(Customer failedScheduling){
		
	}

	/**
	 * removeWaitingCabs removes any cabs from the waiting list that need to be
	 * taken out.
	 * @param cab_id
	 *            The cab ID that needs to be removed.
	 * @return The cab that will be removed, null if ID not found
	 */
	private Cab removeWaitingCab(int cab_id) {
		printBeginMethod("removeWaitingCab");
		// Zones are searched in ID order and the first cab with the ID is removed from its zone's
		// cab list and returned; null means it waits in no zone.
		for (int i = 0; i < _zoneList.size(); i++) {
			Vector zoneCabList = ((Zone) _zoneList.get(i)).getCabList();
			for (int j = 0; j < zoneCabList.size(); j++) {
				if (((Cab) zoneCabList.get(j)).getCabID() == cab_id) {
					printEndMethod("removetWaitingCab 1");
					return (Cab) zoneCabList.remove(j);
				}
			}
		}
		printEndMethod("removeWaitingCab 2");
		return null;
	}

	private boolean moveCabFromBusyToZone(int cab_id, int zone_id, boolean front) 
	{
		printBeginMethod("moveCabFromBusyToZone");
		// Returns false for a zone outside the list, an inactive cab ID, or a cab not in the busy
		// list; an exception while moving a found cab is printed and the search goes on.
		if (zone_id < 0 || zone_id >= _zoneList.size()) {
			System.out.println("moveCabFromBusyToZone: invalid zone given");
			return false;
		}
		if (_activeCabIDs.contains(new Integer(cab_id)) == false) {
			System.out.println("moveCabFromBusyToZone: invalid cab id given");
			return false;
		}
		// get the cab from the busy cab list
		for (int i = 0; i < _busyCabList.size(); i++) {
			Cab tempCab = (Cab) _busyCabList.get(i);
			// A null entry ends the search with false instead of throwing on getCabID.
			if(tempCab == null) return false;
			try{
			if (tempCab.getCabID() == cab_id) {
				// The cab leaves the busy list before it joins the zone, so it is never in both at
				// once.
				_busyCabList.remove(i);

				Zone zone = ((Zone) _zoneList.get(zone_id));
				if (front) zone.addCabToFront(tempCab);
				else zone.addCabToBack(tempCab);
				// The zone label is updated after the move so a returning cab reports the zone it
				// now waits in, not the destination set by moveCabFromZoneToBusy.
				tempCab.setZone(zone_id);
				Customer cust = tempCab.getCustomer();
				// The link is cleared on both sides, so neither the cab nor its last customer
				// refers to the other after the ride.
				tempCab.setCustomer(null);
				if (cust != null)
					cust.setCab(null);
				printEndMethod("moveCabFromBusyToZone 1");
				return true;
			}
			}catch(Exception e){System.out.println("moveCabFromBusyToZone exception 2: " + e); e.printStackTrace();}
		}
		printCabs();
		printEndMethod("moveCabFromBusyToZone 2");
		return false;
	}

	// Moves the cab from a zone to the busy cab list
	private boolean moveCabFromZoneToBusy(int cab_id, int zone_id,
			int destinationZoneID) 
	{
		printBeginMethod("moveCabFromZoneToBusy");
		System.out.println("MoveCabFromZoneToBusy : cabid : " + cab_id + "   zoneid : " + zone_id);
		printCabs();
		// Both the current and destination zones must be valid indexes into _zoneList, and the cab
		// must be active, before the queue is searched.
		if (zone_id < 0 || zone_id >= _zoneList.size()) {
			System.out.println("moveCabFromBusyToZone: invalid zone given");
			return false;
		}
		if (destinationZoneID < 0 || destinationZoneID >= _zoneList.size()) {
			System.out.println("moveCabFromBusyToZone: invalid destination zone given");
			return false;
		}
		if (_activeCabIDs.contains(new Integer(cab_id)) == false) {
			System.out	.println("moveCabFromBusyToZone: invalid cab id given");
			return false;
		}

		Zone zone = ((Zone) _zoneList.get(zone_id));
		Vector cabList = zone.getCabList();
		for (int i = 0; i < cabList.size(); i++) {
			Cab cab = (Cab) cabList.get(i);
			if (cab.getCabID() == cab_id) {
				// Setting the destination zone first makes the busy cab report the zone it is
				// heading to, which getBusyCabsInZone relies on; for a cab in zone 1 bound for
				// zone 3, getBusyCabsInZone(3) lists it.
				cab.setZone(destinationZoneID);
				cabList.remove(i);
				_busyCabList.add(cab);
				System.out.println("MoveCabFromZoneToBusy 2");
				printCabs();
				printEndMethod("moveCabFromZoneToBusy 1");
				return true;
			}
		}
		printEndMethod("moveCabFromZoneToBusy 2");
		return false;
	}

	private int getZoneThatCabIsIn(int cab_id) {
		printBeginMethod("getZoneThatCabIsIn");
		// Returns the index of the first zone holding the cab, which equals its zone ID, or -1
		// when the cab waits in no zone.
		for (int i = 0; i < _zoneList.size(); i++) {
			Zone tempZone = (Zone) _zoneList.get(i);
			Vector tempCabList = tempZone.getCabList();
			for (int j = 0; j < tempCabList.size(); j++) {
				if (((Cab) tempCabList.get(j)).getCabID() == cab_id) {
					printEndMethod("getZoneThatCabIsIn 1");
					return i;
				}
			}
		}
		printEndMethod("getZoneThatCabIsIn 2");
		return -1;
	}

	/**
	 * Note the argument order (zone first, cab second); null is returned for a bad zone, an
	 * inactive cab or a cab not in that zone.
	 */
	private Cab removeCabFromZone(int zone_id, int cab_id) 
	{
		printBeginMethod("removeCabFromZone");
		if (zone_id < 0 || zone_id >= _zoneList.size()) {
			System.out.println("invalid zone id");
			return null;
		}
		if (_activeCabIDs.contains(new Integer(cab_id)) == false) {
			System.out.println("invalid cab id");
			return null;
		}
		Zone tempZone = (Zone) _zoneList.get(zone_id);
		Vector tempCabList = tempZone.getCabList();
		for (int j = 0; j < tempCabList.size(); j++) {
			if (((Cab) tempCabList.get(j)).getCabID() == cab_id) {
				printEndMethod("removeCabFromZone 1");
				return (Cab) tempCabList.remove(j);
			}
		}
		printEndMethod("removeCabFromZone 2");
		return null;
	}

	private boolean removeActiveCabID(int cab_id) {
		// Removes only the first matching entry; returns false when the ID is not listed, which
		// sign-off treats as failure.
		for (int i = 0; i < _activeCabIDs.size(); i++) {
			if (cab_id == ((Integer) _activeCabIDs.get(i)).intValue()) {
				_activeCabIDs.remove(i);
				return true;
			}
		}
		return false;
	}

	private boolean removeActiveDriverID(int driver_id) {
		for (int i = 0; i < _activeDriverIDs.size(); i++) {
			if (driver_id == ((Integer) _activeDriverIDs.get(i)).intValue()) {
				_activeDriverIDs.remove(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates an acceptable string for a cab console to interpret.
	 * @param customer
	 *            Customer to make string for
	 * @return String to pass to cab console (accepted format)
	 */
	private String makeStringForCabConsole(Customer customer) {
		printBeginMethod("makeStringForCabConsole");
		// Produces five newline-separated lines with no trailing newline; for the unit-test
		// customer One it gives "Un\nOne\n111-1111\n1 Main St.\n" followed by the pickup time's
		// Date.toString text.
		String msg = customer.getFirstName() + "\n";
		msg += customer.getLastName() + "\n";
		msg += customer.getPhoneNumber() + "\n";
		msg += customer.getPickupAddress() + "\n";
		msg += customer.getPickupTime();
		printEndMethod("makeStringForCabConsole");
		return msg;
	}

	/**
	 * @return Returns Mapper for this model
	 */
	private Mapper getMapper() {
		return _mapper;
	}

	public Scheduler getScheduler(){
		return _scheduler;
	}
	
	/**
	 * Converts a string representation of GPS coordinates to a GPS object.
	 * @param gps
	 *            String form of gps
	 * @return The GPS object for the string given
	 */
	private GPS string2gps(String gps)
	{
		printBeginMethod("string2gps");
		// Expects text in the form "(x,y)"; for "(1.5,2.5)" the comma is at 4, x is substring(1,4)
		// = "1.5" and y is substring(5,8) = "2.5". Text missing "(", "," or ")" or with
		// non-numeric parts throws.
		int comma = gps.indexOf(",");
		String x = gps.substring((gps.indexOf("(")+1), comma);
		String y = gps.substring((comma+1), gps.indexOf(")"));
		printEndMethod("string2gps");
		return new GPS(Float.valueOf(x).floatValue(), Float.valueOf(y).floatValue());
	}

	private void printCabs() 
	{
		// Prints the busy list and each zone queue; each busy cab is expected to carry a customer,
		// since its last name is read.
		System.out.println("*************  BUSY CAB LIST ***************");
		if (_busyCabList == null)
			System.out.println("Busy Cab List uninitialized");
		else if (_busyCabList.size() != 0) {
			for (int i = 0; i < _busyCabList.size(); i++) {
				Cab cab = (Cab) _busyCabList.get(i);
				System.out.println("cab id : " + cab.getCabID() + "   customer last name : " + cab.getCustomer().getLastName());
			}
		} else
			System.out.println("NO BUSY CABS");

		System.out.println("**************  FREE CABS   ****************");

		if (_zoneList != null) {
			for (int i = 0; i < _zoneList.size(); i++) {
				Zone zone = (Zone) _zoneList.get(i);
				System.out.print("Zone " + zone.getZoneID() + " : ");
				if (zone.getNumCabs() > 0) {
					for (int j = 0; j < zone.getNumCabs(); j++) {
						Cab cab = (Cab) zone.getCabList().get(j);
						System.out.print(cab.getCabID() + "   ");
					}
				} else
					System.out.print(" no free cabs");
				System.out.print("\n");
			}
		} else
			System.out.println("No zones exist");
		System.out.println("****************  END ***********************");
	}

	private void printBeginMethod(String methodName) 
	{
		// Method trace lines appear only when _printMethodNames is set, and it is false by
		// default.
		if (_printMethodNames)
			System.out.println("*********   Begin : " + methodName + "  ***********");
	}

	private void printEndMethod(String methodName) 
	{
		if (_printMethodNames)
			System.out.println("*********   End : " + methodName + "  ***********");
	}

	private int unitTest_mapper_getNumZones()
	{
		return _unitTestNumZones;
	}
	
	private int unitTest_mapper_gps2zone(GPS g)
	{
		// Every GPS position maps to the pickup zone ID given to the unit-test constructor.
		return _unitTestPickupZoneID;
	}
	
	private int unitTest_mapper_address2zone(String address)
	{
		// Every address maps to the destination zone ID given to the unit-test constructor.
		return _unitTestDestinationZoneID;
	}
	
	/**
	 * Mimics queuing: sets both zones from the configured IDs, marks the customer WAITING, keeps
	 * it in the local list and returns the pickup time as the ETA.
	 */
	private Date unitTest_scheduler_addCustomerToQueue(Customer to_pickup)
	{
		unitTest_scheduler_customerZonesSet(to_pickup);
		to_pickup.setStatus(Customer.WAITING);
		unitTest_storeCustomer(to_pickup);
		return to_pickup.getPickupTime(); 
	}
	
	private void unitTest_scheduler_customerZonesSet(Customer zone_me)
	{
		zone_me.setPickupZone((Zone)_zoneList.get(_unitTestPickupZoneID));
		zone_me.setDestinationZone((Zone)_zoneList.get(_unitTestDestinationZoneID));
	}
	
	// a change that needs no rescheduling is a new destination for the stored customer
	private Customer unitTest_scheduler_changeCustomerCopy(Customer curr_cust, Customer new_cust)
	{
		// Only the destination address is copied, onto the stored object itself, and that same
		// object is returned.
		curr_cust.setDestinationAddress(new_cust.getDestinationAddress());
		return curr_cust;
	}
	
	private Customer unitTest_scheduler_findCustomer(Customer to_find)
	{
		Customer customer = null;
		Customer tempCust = null;
		for (int i = 0; i < _unitTestCustomerList.size(); i++)
		{
			tempCust = (Customer)_unitTestCustomerList.get(i);
			// A customer matches when phone, last name and first name are all equal; the first
			// match in list order is returned, or null.
			if (	tempCust.getPhoneNumber().equals(to_find.getPhoneNumber()) &&
					tempCust.getLastName().equals(to_find.getLastName()) &&
					tempCust.getFirstName().equals(to_find.getFirstName())	)
			{
				customer = tempCust;
				break;
			}
		}
		return customer;
	}
	
	private boolean unitTest_scheduler_cancelCustomer(Customer customer)
	{
		// The customer is removed by equals, so the same object returned by findCustomer is
		// matched; a customer no longer in the list gives false.
		Customer removedCust = unitTest_removeCustomer(customer);
		if (removedCust == null)
			return false;
		removedCust.setStatus(Customer.RIDE_CANCELLED);
		Cab removed_cab = removedCust.getCab();
		removedCust.setCab(null);
		// A customer holding a cab gets that cab's console told through cancelCab, which also
		// clears the busy cab's customer.
		if (removed_cab != null)
			cancelCab(removed_cab.getCabID(), customer);
		
		return true;
	}
	
	private void unitTest_storage_addRideRequest(Customer customer)
	{
		System.out.println("unit test: Storage add ride request.");
	}
	
	private void unitTest_storage_cancelRideRequest(Customer customer)
	{
		System.out.println("unit test: Storage cancelled ride request.");
	}
	
	private void unitTest_storage_updateRideRequests(Customer oldCust, Customer newCust)
	{
		System.out.println("unit test: Storage updated ride requests.");
	}

	private void unitTest_storage_updateCabRideAssignment(Cab oldCab, Cab currCab)
	{
		System.out.println("unit test: Storage updated cab ride assignment");
	}
	
	private void unitTest_storage_storeCabRideAssignment(Cab cab)
	{
		System.out.println("unit test: Storage stored cab ride assignment");
	}

	private void unitTest_storage_addDenial(int cabID, Date dateOfDenial)
	{
		System.out.println("unit test: Storage");
		System.out.println("adding denial by cab " + cabID + " on " + dateOfDenial.toString());
	}
	
	private boolean unitTest_storage_checkCabID(int driver_id, int cab_id)
	{
		System.out.println("unit test: Storage");
		System.out.println("checked validity of cab ID: " + cab_id + " and driver ID: " + driver_id);
		// Every cab and driver pair is accepted, so unit-test registration fails only on an active
		// ID or a placement error.
		return true;
	}
	
	private void unitTest_cabConsole_Cancel(String msg)
	{
		System.out.println("unit test: cabConsole");
		System.out.println("fake Cancel call received by cab console");
		System.out.println(msg);
	}
	
	private void unitTest_cabConsole_Change(String changeCabString)
	{
		System.out.println("unit test: cabConsole");
		System.out.println("fake AcceptOrReject call received by cab console");
		System.out.println(changeCabString);
	}
	
	private boolean unitTest_CabConsole_AcceptOrReject(String msg)
	{
		System.out.println("unit test: cabConsole");
		System.out.println("fake AcceptOrReject call received by cab console");
		System.out.println(msg);
		return _unitTestCabConsoleAccepts;
	}
	
	private void unitTest_storeCustomer(Customer customer)
	{
		_unitTestCustomerList.add(customer);
	}
	
	private Customer unitTest_removeCustomer(Customer customer)
	{
		for (int i = 0; i < _unitTestCustomerList.size(); i++)
			if (customer.equals(_unitTestCustomerList.get(i)))
			{
				return (Customer)_unitTestCustomerList.remove(i);
			}
		return null;
	}
	
	private void unitTest_setupInitialWorld()
	{		
		// Builds four drivers, four cabs with IDs 0 to 3, and their consoles, and marks them all
		// active as registration would.
		Driver driver0 = new Driver(0, "Zero");
		Driver driver1 = new Driver(1, "Primo");
		Driver driver2 = new Driver(2, "Segundo");
		Driver driver3 = new Driver(3, "Tercera");
		
		Cab cab0 = new Cab(0, 100, 0, driver0);
		Cab cab1 = new Cab(1, 101, 1, driver1);
		Cab cab2 = new Cab(2, 102, 2, driver2);
		Cab cab3 = new Cab(3, 103, 3, driver3);
		
		CabConsoleImplementation cabConsole0 = new CabConsoleImplementation(0);
		CabConsoleImplementation cabConsole1 = new CabConsoleImplementation(1);
		CabConsoleImplementation cabConsole2 = new CabConsoleImplementation(2);
		CabConsoleImplementation cabConsole3 = new CabConsoleImplementation(3);
		
		_activeCabIDs.add(new Integer(cab0.getCabID()));
		_activeCabIDs.add(new Integer(cab1.getCabID()));
		_activeCabIDs.add(new Integer(cab2.getCabID()));
		_activeCabIDs.add(new Integer(cab3.getCabID()));
		_activeDriverIDs.add(new Integer(driver0.getDriverID()));
		_activeDriverIDs.add(new Integer(driver1.getDriverID()));
		_activeDriverIDs.add(new Integer(driver2.getDriverID()));
		_activeDriverIDs.add(new Integer(driver3.getDriverID()));
		_cabConsoleList.put(new Integer(cab0.getCabID()), cabConsole0);
		_cabConsoleList.put(new Integer(cab1.getCabID()), cabConsole1);
		_cabConsoleList.put(new Integer(cab2.getCabID()), cabConsole2);
		_cabConsoleList.put(new Integer(cab3.getCabID()), cabConsole3);
		
		((Zone)_zoneList.get(cab0.getZoneID())).addCabToBack(cab0);
		((Zone)_zoneList.get(cab1.getZoneID())).addCabToBack(cab1);
		((Zone)_zoneList.get(cab2.getZoneID())).addCabToBack(cab2);
		((Zone)_zoneList.get(cab3.getZoneID())).addCabToBack(cab3);
		
		Customer cust0 = new Customer("Zero", "Zero", "000-0000", new Date(), "0 Nowhere St.", "10 10th Ave.", new Date(), 100);
		Customer cust1 = new Customer("Un", "One", "111-1111", new Date(), "1 Main St.", "11 11th Ave.", new Date(), 101);
		Customer cust2 = new Customer("Deux", "Two", "222-2222", new Date(), "2 Sub St.", "12 12th Ave.", new Date(), 102);
		Customer cust3 = new Customer("Tres", "Three", "333-3333", new Date(), "3 SuperSub St.", "13 13th Ave.", new Date(), 103);
		// Customers go through addCustomer, so each one is queued WAITING with the configured
		// zones and kept in the local list that the unit-test lookups search.
		addCustomer(cust0);
		addCustomer(cust1);
		addCustomer(cust2);
		addCustomer(cust3);
		
		System.out.println("unit test: unitTest_setupInitialWorld");
		System.out.println("created initial world for testing");
	}
	
	public void unitTest_pretendBusyCabs()
	{
		// Runs only in unit-test mode and expects the setup world: zones 1 and 2 must each still
		// hold a cab and customers One and Two must still be listed.
		if (_isUnitTesting == false)
			return;
		// getNextCab gives the zone's next cab; it is paired with its customer, marked picked up
		// and added to the busy list.
		Cab cab1 = ((Zone)_zoneList.get(1)).getNextCab();
		Cab cab2 = ((Zone)_zoneList.get(2)).getNextCab();
		Customer cust1 = unitTest_scheduler_findCustomer(new Customer("Un", "One", "111-1111"));
		Customer cust2 = unitTest_scheduler_findCustomer(new Customer("Deux", "Two", "222-2222"));
		cab1.setCustomer(cust1);
		cab2.setCustomer(cust2);
		cust1.setStatus(Customer.PICKED_UP);
		cust2.setStatus(Customer.PICKED_UP);
		_busyCabList.add(cab1);
		_busyCabList.add(cab2);
	}
	
	public void unitTest_pretendCustomersAreWaitingAndScheduled()
	{
		// Unlike unitTest_pretendBusyCabs this has no unit-test guard and expects the setup world,
		// with cabs in zones 2 and 3 and customers Two and Three listed.
		Customer cust2 = unitTest_scheduler_findCustomer(new Customer("Deux", "Two", "222-2222"));
		cust2.setStatus(Customer.SCHEDULED);
		// Zone 2 as destination lets cabIsScheduled-style code and getBusyCabsInZone(2) see the
		// cab bound for that zone.
		cust2.setDestinationZone(((Zone)_zoneList.get(2)));
		Cab cab2 = ((Zone)_zoneList.get(2)).getNextCab();
		_busyCabList.add(cab2);
		cab2.setCustomer(cust2);
		cust2.setCab(cab2);
		Customer cust3 = unitTest_scheduler_findCustomer(new Customer("Tres", "Three", "333-3333"));
		cust3.setStatus(Customer.SCHEDULED);
		Cab cab3 = ((Zone)_zoneList.get(3)).getNextCab();
		cust3.setCab(cab3);
		// SCHEDULED is overwritten with PICKED_UP, so cust3 ends picked up.
		cust3.setStatus(Customer.PICKED_UP);
		cab3.setCustomer(cust3);
		_busyCabList.add(cab3);
	}

	public CabConsoleImplementation unitTest_getCabConsole(int cab_id)
	{
		// The cast holds only for consoles put in the map as CabConsoleImplementation, as
		// unitTest_setupInitialWorld does.
		return (CabConsoleImplementation)_cabConsoleList.get(new Integer(cab_id));
	}
	
	public void unitTest_setCabConsoleAccepts(boolean cabAccepts)
	{
		_unitTestCabConsoleAccepts = cabAccepts;
	}
	
	public boolean unitTest_moveCabFromZoneToBusy(int cab_id, int zone_id, int destZoneID)
	{
		return moveCabFromZoneToBusy(cab_id, zone_id, destZoneID);
	}
	
	public boolean unitTest_moveCabFromBusyToZone(int cab_id, int zone_id, boolean front)
	{
		return moveCabFromBusyToZone(cab_id, zone_id, front);
	}
	
	public Cab unitTest_removeCabFromZone(int cab_id, int zone_id)
	{
		// The arguments are swapped to match removeCabFromZone, which takes the zone ID first.
		return removeCabFromZone(zone_id, cab_id);
	}
}
