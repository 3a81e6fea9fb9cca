package pritaren.implementation;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import pritaren.implementation.ManagerUI.ManagerReport;
import pritaren.implementation.ManagerUI.ManagerReportsPanel;
import pritaren.publicinterface.DataStoreInterface;

/**
 * Every operation builds SQL text by concatenation and runs it on one shared Statement. Errors are
 * printed, and methods report failure by false, null, -1 or an empty result rather than by
 * throwing.
 */
public class DataStoreConnection implements DataStoreInterface
{

	// each can be set by a system property: pritaren.db.url, pritaren.db.user, pritaren.db.password
	private static final String database = System.getProperty("pritaren.db.url", "jdbc:postgresql://db.taxi.example:5432/cse403db"); // used to connect to the database
	private static final String username = System.getProperty("pritaren.db.user", "DB_USER"); // name of the user of the database
	private static final String password = System.getProperty("pritaren.db.password", "DB_PASSWORD"); // password for the tables in the database
	private Connection con;
	private Statement stmt;
	

	public DataStoreConnection() //default constructor connects to datastore connection
	{
		// If the driver class or the connection fails, the error is only printed; con and stmt
		// stay null and every later method that uses stmt throws NullPointerException.
		try
		{
			// Loading the class registers the PostgreSQL driver with DriverManager before
			// getConnection looks it up.
			Class.forName("org.postgresql.Driver");
			con = DriverManager.getConnection(database,username,password);
			// One Statement is shared by nearly every method. Running a new statement on it closes
			// the previous ResultSet, so each result must be read fully before the next query or
			// update.
			stmt=con.createStatement();
		}
		catch (ClassNotFoundException cnfe)
		{
			System.out.println("Error: Driver not found: DataStoreConnection constructor");
			cnfe.printStackTrace();
		}
		catch (SQLException sqle)
		{
			System.out.println("Error: SQLException: DataStoreConnection constructor");
			sqle.printStackTrace();
		}
	}

	
	public DataStoreConnection (String checkusername, String checkpassword, String checkdatabase, Boolean isnew) //the credential arguments are ignored; isnew creates and populates the tables
	{
			try
			{
				Class.forName("org.postgresql.Driver");
				con = DriverManager.getConnection(database,username,password);
				stmt=con.createStatement();
			}
			catch (ClassNotFoundException cnfe)
			{
				System.out.println("Error: Driver not found: DataStoreConnection constructor");
				cnfe.printStackTrace();
			}
			catch (SQLException sqle)
			{
				System.out.println("Error: SQLException: DataStoreConnection constructor");
				sqle.printStackTrace();
			}
			// A null isnew throws NullPointerException when unboxed here.
			if (isnew)
			{
				// Runs even if the connection failed; the first create statement then throws
				// NullPointerException, which the SQLException handler there does not catch.
				createAllTablesInDataStore();
			}
	}
	
	/**
	 * Closes the statement and the connection
	 */
	public void ourDestructor()
	{

		try
		{
			// Closing the statement first also closes any ResultSet still open on it.
			if (stmt != null)
				stmt.close();
			if (con != null)
				con.close();
		} catch (SQLException sqle)
		{
			System.out.println("Error: SQLException: DataStoreConnection destructor");
			sqle.printStackTrace();
		}
	}

	/**
	 * This function:
	 * Adds the ride request of the given customer to the RideRequests table.
	 */
	public boolean addRideRequest(Customer newCustomer)
	{
		// Returns false without writing when the ETA is missing or the insert fails. ETA and call
		// time are cut to whole seconds, and a missing call time becomes the current time.
		try
		{

		    /*************************************/
		    /******** Error Checking Block *******/
			/*************************************/
		    Date now = new Date(); 	// current time
			if (newCustomer.getETA() == null) 
			{
				System.out.println("Error: No ETA passed to addRideRequest");
				return false;
			}
			String estimated_pickup_time = createTimestamp(newCustomer.getETA()).toString();
			Timestamp time_of_call;
			//If no CallInTime was passed, the current time is used.
			if (newCustomer.getCallInTime() != null)
			{
				time_of_call = createTimestamp(newCustomer.getCallInTime());
			} else {
				time_of_call = new Timestamp(now.getTime());
			}
			boolean isCorporateAccount = newCustomer.isCorporateAccount();
			String firstName = newCustomer.getFirstName();
			String lastName = newCustomer.getLastName();
			String corporateAccountName;
			//If there's no corporate account name, then we use their last name (for corporate account)
			if (newCustomer.getCorporateAccountName() == null)
				corporateAccountName = newCustomer.getLastName();
			else 
				corporateAccountName = newCustomer.getCorporateAccountName();				
			String phone = newCustomer.getPhoneNumber();
			String pickup_address = newCustomer.getPickupAddress();
			String destination_address = newCustomer.getDestinationAddress();
			String pickup_zone_number = ""; //if there's no Zone, we're using the non-existent number 99999
			if (newCustomer.getPickupZone() != null)
			{
				// Both zone values go into the SQL without quotes, so they must be plain digits.
				pickup_zone_number = String.valueOf(newCustomer.getPickupZone().getZoneID());
			}
			else
			{
				pickup_zone_number = "99999";
			}
			String destination_zone_number = "";
			if (newCustomer.getDestinationZone() != null)
			{
				destination_zone_number = String.valueOf(newCustomer.getDestinationZone().getZoneID());
			}
			else
			{
				destination_zone_number = "99999";

			}
			int priority = newCustomer.getPriority();

			/*************************************/
		    /** Database Transaction Block ***/
			/*************************************/			
			// create string for request
			String insertStatement = new StringBuffer("Insert into RideRequests values('").append(escapeSql(lastName))
			.append("', '").append(escapeSql(firstName)).append("', '").append(escapeSql(phone)).append("', '").append(isCorporateAccount).append("', '")
			.append(escapeSql(corporateAccountName)).append("', '").append(time_of_call).append("', '").append(estimated_pickup_time)
			.append("', '").append(escapeSql(pickup_address)).append("', ").append(pickup_zone_number).append(", '")
			.append(escapeSql(destination_address)).append("', ").append(destination_zone_number).append(", ").append(priority).append(")").toString();
			// Values are positional and follow the RideRequests column order: LastName, FirstName,
			// Phone, IsCorpAccount, CorpAccountName, CallTime, ETA, PickUpAddress, PickupZone,
			// DestinationAddress, DestinationZone, Priority. The key is (LastName, Phone, ETA), so
			// a second request for the same customer and ETA raises SQLException and returns
			// false.
			stmt.executeUpdate(insertStatement); // execute command
			return true;
		}
		catch (SQLException sqle) // catch sql exceptions
		{
			System.out.println("Error: SQL exception - addRideRequest");
			sqle.printStackTrace();
		}
		return false;
	}

	// moves the customer's ride request into the ride log for the given cab
	public boolean storeCabRideAssignment(Cab theCab)
	{
		// Moves a request into ridelog: deletes it from RideRequests, adds the customer if absent,
		// then inserts a ride log row with fare 0.0, airport run false and 0.0 miles, the state
		// rideHasFinished treats as unfinished. Returns false when the cab has no customer, or the
		// customer has no ETA or no pickup zone.
		try
		{
			//here, we find the Customer in the Cab object	
			/*************************************/
		    /******** Error Checking Block *******/
			/*************************************/	
			
			// check to make sure we have a customer
			Customer tempCust = theCab.getCustomer();
			if (tempCust == null)
			{
				System.out.println("Error: No corresponding customer in Cab - DataStoreConnection.storeRideAssignment");
				return false;
			}
			
			// get customer ref stuff out of customer object
			String custLastName = tempCust.getLastName();
			String custFirstName = tempCust.getFirstName();
			boolean isCorpAcct = tempCust.isCorporateAccount();
			String corpAcctName;
			// corpAcctName is blank for a non-corporate customer even if a name is set.
			if (isCorpAcct)
			{
				corpAcctName = tempCust.getCorporateAccountName();
			}
			else corpAcctName = "";

			// make sure eta is not null
			String phone = tempCust.getPhoneNumber();
			if (tempCust.getETA() == null)
			{
				System.out.println("Error:  customer corresponding to Cab has no ETA - DataStoreConnection.storeRideAssignment");
				return false;
			}
			Timestamp eta  = createTimestamp(tempCust.getETA());

			String callTime;
			if (tempCust.getCallInTime() == null)
			{
				// NULL stays unquoted while a time is wrapped in quotes, because
				// createRideLogEntry places these strings into the insert as they are.
				callTime = "NULL";
			}
			else
			{
				callTime = new StringBuffer("'").append(createTimestamp(tempCust.getCallInTime())).append("'").toString();
			}					
			String actualArrivalTime;
			if (tempCust.getActualPickupTime() == null)
			{
				actualArrivalTime = "NULL";
			}
			else 
			{
				actualArrivalTime = new StringBuffer("'").append(createTimestamp(tempCust.getPickupTime())).append("'").toString();
			}
			String pickUpAddr = tempCust.getPickupAddress();
			String destAddr = tempCust.getDestinationAddress();
			int priority = tempCust.getPriority();
			if (tempCust.getPickupZone() == null)
			{
				System.out.println("Error:  customer corresponding to Cab has no pickupZone - DataStoreConnection.storeRideAssignment");
				return false;
			}
			String pickUpZoneID = "";
			if (tempCust.getPickupZone() != null)
			{
				pickUpZoneID = String.valueOf(tempCust.getPickupZone().getZoneID());
			}
			else
			{
				pickUpZoneID = "99999";
			}
			String destZoneID = "";
			if (tempCust.getDestinationZone() != null)
			{
				destZoneID = String.valueOf(tempCust.getDestinationZone().getZoneID());
			}
			else
			{
				destZoneID = "99999";
			}
			

			/*************************************/
			/** Database Transaction Block ****/
			/*************************************/	
			// remove the request, then create the customer if it doesn't exist yet
			findAndDeleteRideRequest(stmt, custLastName, custFirstName, phone, eta);
			
			// The request delete above commits on its own under JDBC's default auto-commit and
			// prints its own errors, so the steps below run whether or not it removed a row, and
			// the request stays deleted if a later step fails.
			String checkNewCust = new StringBuffer("select DISTINCT * from customers where lastname='").append(escapeSql(custLastName))
			.append("' and firstname='").append(escapeSql(custFirstName)).append("' and phone='").append(escapeSql(phone)).append("'").toString();
			// The customer row must exist before the ride log insert, because ridelog's (LastName,
			// Phone) references customers.
			boolean custExists = checkNewCustomer(checkNewCust, stmt);
			if (!custExists)
			{
				String createNewCust = new StringBuffer("insert into customers values('").append(escapeSql(custLastName)).append("', '").append(escapeSql(custFirstName))
				.append("', '").append(escapeSql(phone)).append("', '").append(isCorpAcct).append("', '").append(escapeSql(corpAcctName)).append("')").toString();
				stmt.executeUpdate(createNewCust);
			}

			// create entry in ride log; false when the row was not written
			return createRideLogEntry(stmt, custLastName, phone, theCab.getCabID(), isCorpAcct, corpAcctName, callTime, eta, actualArrivalTime,
					pickUpAddr, pickUpZoneID, destAddr, destZoneID, priority, 0.0, false, 0.0);
		}
		catch(SQLException sqle) //catch sql exceptions
		{
			System.out.println("Error: SQL exception - storeCabRideAssignment");
			sqle.printStackTrace();
		}
		return false;
	}

	// records that the given cab denied a ride at the given date
	public boolean addDenial(int cabid, Date date)
	{
		// Cab id 0 is rejected before any SQL, and a null date records the current time.
		// ridedenials.cabid references cabs, so an unknown id fails the insert and returns false.
		try
		{
			/*************************************/
		    /******** Error Checking Block *******/
			/*************************************/	
			if (cabid == 0)
			{
				System.out.println("Error: No cabid passed to addDenial");
				return false;
			}
			

			/***************************************/
		    /** Database Transaction Block ****/
			/*************************************/	
			// create string
			String insertStatement = new StringBuffer("Insert into RideDenials values(").append(cabid)
			.append(", '").append(createTimestamp(date)).append("')").toString();

			stmt.executeUpdate(insertStatement); // execute
			return true;
		}
		catch (SQLException sqle) // catch sql exceptions
		{
			System.out.println("Error: SQL exception - addRideDenial");
			sqle.printStackTrace();
		}
		return false;	
	}
	
	/**
	 * This function returns true if a customer exists in the customer table and false otherwise
	 * @param check	the checking string
	 * @param stmt	the checking statement
	 * @return True if the customer exists in the customer table and false if not
	 */
	public boolean checkNewCustomer(String check, Statement stmt)
	{
		// False covers both no matching row and a failed query.
		try
		{
			ResultSet rs = stmt.executeQuery(check);
			if (rs.next())
				return true;
			return false;
		}
		catch(SQLException sqle)
		{
			System.out.println("sql exception - DataStoreConnection.checkNewCustomer");
			sqle.printStackTrace();
		}
		return false;
	}
	// Finds the ride by last name, phone and ETA, first in RideRequests and then in RideLog,
	// and deletes it if exactly one match is found
	public boolean cancelRideRequest(Customer theCustomer)
	{
		// Matches by last name, phone and ETA only. RideRequests is used when exactly one row
		// matches there; otherwise ridelog is used when exactly one row matches there; any other
		// count returns false without deleting.
		try
		{
			String lastName = theCustomer.getLastName();
			String phone = theCustomer.getPhoneNumber();
			// define the string "table" to be "riderequests"
			String table = "riderequests ";
			// create the where clause to be used in the upcoming queries
			Timestamp ETA = createTimestamp(theCustomer.getETA());
			// A null ETA becomes the current time here.
			String whereStatement = new StringBuffer("where lastname = '").append(escapeSql(lastName)).append("' AND phone = '")
			.append(escapeSql(phone)).append("' AND ETA = '").append(ETA).append("'").toString();

			// make sure the ride exists
			String testStatement = new StringBuffer("Select count(*) from RideRequests ").append(whereStatement).toString();
			ResultSet rs = stmt.executeQuery(testStatement);
			// count(*) returns a row even with zero matches, so the count decides which table is
			// used.
			if (rs.next())
			{
				int count = rs.getInt(1);
				if (count != 1) // if the ride doesn't exists, try the ridelog table
				{
					testStatement = new StringBuffer("select count(*) from ridelog ").append(whereStatement).toString();
					rs = stmt.executeQuery(testStatement);
					// if the ride wasn't in eiter table, print error message and return false
					if (!(rs.next()))
					{
						System.out.println("That customer was not found in either the riderequest OR the ridelog table");
						return false;
					}
					else // otherwise redefine count to be the count for the testStatement 
					{    // and modify the table string to be "ridelog"
						count = rs.getInt(1);
						if (count == 1)
						{
							table = "ridelog ";
						}
						else  // if the count was not 1, return a false
						{
							return false;
						}
					}
				}
			}
			else // if the count query returned nothing, return a false
			{
				return false;
			}
			/*************************************/
			/** Database Transaction Block ****/
			/*************************************/
			String deleteStatement = new StringBuffer("Delete from ").append(table).append(whereStatement).toString();
			// For ridelog the where clause leaves out cabid, which is part of that table's key;
			// the count of 1 found above is what limits this delete to one row.
			stmt.executeUpdate(deleteStatement);
			return true;
		}
		catch(SQLException sqle)
		{
			System.out.println("Error: SQL exception - cancelRideRequest");
			sqle.printStackTrace();
		}
		return false;
	}

	/**
	 * Finishes a ride only once: a ridelog row whose milestraveled is still 0.0 gets miles, fare
	 * and, when known, the actual pickup time. A later call finds nonzero miles and returns false.
	 * Passing 0.0 miles leaves the ride looking unfinished, so it can be finished again.
	 */
	public boolean rideHasFinished(Customer theCustomer, Date timeOfFinish, double theFare, double milesTraveled) 
	{
		try
		{
			// declare variable to hold future timestamp
			Timestamp actualPickupTime = null;
			
			/*************************************/
		    /******** Error Checking Block *******/
			/*************************************/	
			String customerPhone, customerLastName;
			Timestamp ETA;
			
			Cab theCab = theCustomer.getCab();
			if (theCab == null)
			{
				System.out.println("No Cab reference in Customer object!  Need to know which cab customer rode in.");
				return false;
			}
			int cabID = theCab.getCabID();
			
			customerPhone = theCustomer.getPhoneNumber();
			customerLastName = theCustomer.getLastName();
			
			// try to get the eta from the theCustomer object
			if (theCustomer.getETA() == null)
			{
				System.out.println("Error: DataStoreConnection.rideHasFinished needs customer ETA to find customer in DB!");
				return false;
			}
			// if it wasn't null, then set the ETA timestamp var to the this ETA
			ETA = createTimestamp(theCustomer.getETA());

			// get actual pickup time if it exists
			if (theCustomer.getActualPickupTime() != null)
			{
				actualPickupTime = createTimestamp(theCustomer.getActualPickupTime());
			}

			/*************************************/
			/** Database Transaction Block ****/
			/*************************************/
			// define where statement that will be used throughout the function
			String whereStatement = new StringBuffer(" where lastname = '").append(escapeSql(customerLastName)).append("' AND phone = '")
			.append(escapeSql(customerPhone)).append("' AND cabID = ").append(cabID).append(" AND ETA = '").append(ETA).append("'").toString();
			
			// first check to see if there is a ride to be finished
			String selectStatement = new StringBuffer("Select * from rideLog").append(whereStatement).toString();
			// The where clause covers the whole ridelog key (LastName, Phone, ETA, CabID), so at
			// most one row matches.
			ResultSet rs = stmt.executeQuery(selectStatement);
			// if a ride was found then get the mileage
			if (rs.next())
			{
				double result = rs.getDouble("milestraveled");
				// if the mileage isn't 0.0, the ride was already finished
				if (result != 0.0)
				{
					System.out.println("Rides can't be finished multiple times using DataStoreConnection.rideHasFinished!");
					System.out.println(new StringBuffer("Mileage: ").append(result).append(" != 0.0.").toString());
					return false;
				}
				else // otherwise, we have the green light
				{
					// update the mileage of the ride log entry
					String updateStatement = new StringBuffer("Update RideLog Set milesTraveled = ").append(milesTraveled)
					.append(whereStatement).toString();
					// Miles are written first, each update commits alone, and once miles are
					// nonzero the check above blocks another call, even if a later update here
					// fails.
					stmt.executeUpdate(updateStatement);
					
					updateStatement = new StringBuffer("Update RideLog Set fare = ").append(theFare).append(whereStatement).toString();
					stmt.executeUpdate(updateStatement);
					// update pickup time, but only if it is not null
					if (actualPickupTime != null)
					{
						// A ride without a pickup time is left out of the wait-time report, which
						// requires actualpickuptime, and out of the ride and income reports
						// whenever they filter by date.
						updateStatement = new StringBuffer("Update RideLog Set actualPickupTime = '")
						.append(actualPickupTime).append("'").append(whereStatement).toString();
						stmt.executeUpdate(updateStatement);
					}	
					return true;
				}
			}
			else
			{
				System.out.println("No ride has been recorded that matches this one!");
				return false;
			}
		}
		catch(SQLException sqle)
		{
			System.out.println("Error: SQL exception - rideHasFinished");
			sqle.printStackTrace();
		}
		return false;
	}
	
	
	/*
	 * This next block of code is used in the Manager portion of this program
	 */

	/*
	 * Destination for all reports is this function.  getReport looks at the type of
	 * 	report to look up (i.e. typeOfReport == 1 -> getAvgCabIncome)
	 * 	then based on specificity it calls the next method
	 * 	typeOfReport:  1 = average income per cab or zone
	 * 					 2 = average wait time per cab or zone
	 * 					 4 = pickup request acceptance rate
	 * 					 6 = total number of rides
	 * 					 8 = number of manual dispatcher overrides
	 * 	specificity determines if the report is filtered by cab, zone, dispatcher or entire company
	 * 	 0 = each cab is a distinct data point
	 * 	 1 = each zone is a distinct data point
	 * 	 2 = each dispatcher is a distinct data point
	 * 	 3 = the whole company as a single value
	 */
	public ManagerReport getReport(int typeOfReport, int specificity, int timeInterval, Date from, Date to)
	{
		// timeInterval 0 is the last 24 hours, 1 sets from and to to the same instant, and 2 uses
		// the given dates; any other value returns null.
		switch(timeInterval) {
		case ManagerReportsPanel.TODAY: // past 24 hours
			to = new Date();
			from = new Date(oneDayLess(to.getTime()));
			break;
		case ManagerReportsPanel.UPTO_TODAY: // day only
			to = new Date();
			// from and to are now the same instant, and every report method drops its date filter
			// when the two are equal, so this case reports over all stored rows.
			from = to;
			break;
		case ManagerReportsPanel.FROM_DATE_TO_DATE: // range
			// The caller's dates are used as given; a null one becomes the current time in
			// createTimestamp.
			break;
		default:
			System.out.println("DataStoreConnection.getReport: not a valid timeInterval: " + timeInterval);
			return null;
		} 
		
		// Report codes other than 1, 2, 4, 6 and 8 return null.
		switch(typeOfReport) 
		{
		case ManagerReportsPanel.AVERAGE_CAB_INCOME: //	average total income per cab or zone
			return getAvgCabIncome(specificity, from, to);
		case ManagerReportsPanel.AVERAGE_WAIT_TIME: // average wait time per cab or zone
			return getAverageWaitTime(specificity, from, to);
		case ManagerReportsPanel.PICKUP_ACCEPTANCE_RATE: // pickup request acceptance rate
			return getPickupAcceptanceRate(specificity, from, to);
		case ManagerReportsPanel.TOTAL_RIDES: // total number of rides
			return getTotalRidesReport(specificity, from, to);
		case ManagerReportsPanel.MANUAL_OVERRIDES: // number of manual overrides
			return getNumDispatcherOverrides(specificity, from, to);
		default:
			return null;
		}	
	}

	// used by ManagerController to get a list of all the cabs available for manipulation
	public Vector getAllCabs()
	{
		Vector retVec = new Vector();
		try {
			// select all cabs
			String selectStatement = "Select * from cabs";
			// All cab rows are read into the vector before any driver query runs, because each
			// executeQuery on the shared stmt closes the ResultSet it returned before;
			// interleaving the two loops would end the cab scan after the first driver lookup.
			ResultSet rs = stmt.executeQuery(selectStatement);
			
			// create a temporary cab and driver with two different integers, so i can grab
			// the two different integers as i go through the resultset
			while (rs.next())
			{
				// Column 2 is driverid; this Driver carries only that id to the second loop, which
				// swaps in the real name.
				Driver tempDriver = new Driver(rs.getInt(2), "TempName");
				// temporary integers for storing and constructing a cab object
				int id = rs.getInt(1);
				int priority = rs.getInt(4);
				int zone = rs.getInt(3);
				// Columns are read in table order cabid, driverid, zoneid, priority, while the Cab
				// constructor takes id, priority, zone, driver.
				Cab tempCab = new Cab(id, priority, zone, tempDriver);
				retVec.add(tempCab); // add the cab to the vector
			}
			// now select all drivers and add them to the cabs that we created
			for (int i = 0; i < retVec.size(); i++)
			{
				// get the temporary cab and get the temporary driver and then store 
				// its driverID (the original cab created by us had the ID stored in it)
				Cab tempCab = (Cab) retVec.elementAt(i);
				Driver tempDriver = tempCab.getDriver();
				// A cab whose driverid is NULL reads as 0 and no driver row matches; rs.getInt on
				// the empty result then throws SQLException, the catch returns the vector as it
				// stands, and this cab and later ones keep their "TempName" drivers.
				selectStatement = new StringBuffer("Select * from drivers where driverid = ").append(tempDriver.getDriverID()).toString();
				rs = stmt.executeQuery(selectStatement);
				rs.next(); // go to the first row of the resultset
				// at this point the resultset is all of the drivers with the driverID
				// however since this is a primary key only 1 driver will be returned
				// thus do a new driver with "rs.getInt(1)" being the driverID and the 
				// string being the name of the driver
				tempDriver = new Driver(rs.getInt(1), rs.getString(2));
				tempCab.setDriver(tempDriver); // set the appropriate driver to the cab
				retVec.setElementAt(tempCab, i); // re- add the cab into the vector
			}
		}catch(SQLException sqle) {
			System.out.println("Error: SQL exception - getAllCabs");
			sqle.printStackTrace();
		}
		return retVec; // return the filled vector
	}

	/*
	 * this class is necessary to store some extra information
	 * 		in the Polygons table in a repeatable way
	 */
	public class PolygonVertex {
		/**
		 * One row of polygonvertices, with fields in the column order getAllPolygonVertices reads:
		 * zone id, vertex id, x, y.
		 */
		private int Polyid;
		private int Vertid;
		private double x;
		private double y;

		public int getPolyID() { return Polyid; }
		public int getVertID() { return Vertid; }
		public double getX() { return x; }
		public double getY() { return y; }
		public void setPolyID(int polyid) { Polyid = polyid; }
		public void setVertID(int vertid) { Vertid = vertid; }
		public void setX(int newx) { x = newx; }
		public void setY(int newy) { y = newy; }

		public PolygonVertex(int polyid, int vertid, double x, double y) {
			this.Polyid = polyid;
			this.Vertid = vertid;
			this.x = x;
			this.y = y;
		}
	}
	
	/*
	 * this adds a new vertex to the polygon vertices table
	 * 		for a specific polygon (specific equals specific zone id)
	 */
	public boolean addPolygonVertex(int polyid, int vertid, double x, double y) {
		// (ZoneID, VertID) is the key and ZoneID references zones, so a repeated vertex or an
		// unknown zone fails the insert and returns false.
		try {
			// create a string to insert
			String insert = new StringBuffer("insert into polygonvertices values(").append(polyid).append(",")
					.append(vertid).append(",").append(x).append(",").append(y).append(")").toString();
			// The ranges match the tables: zone ids are at least 0 and VertID has CHECK (VertID >
			// 0). Invalid ids return false without touching the database.
			if (polyid <0) // make sure polyid isn't less than 0
			{
				System.out.println("PolygonID must be >= 0");
				return false;
			}
			if (vertid < 1) // make sure vertid isn't less than 1
			{
				System.out.println("VertexID must be > 0");
				return false;
			}
			// now execute the string
			stmt.executeUpdate(insert);

			// return true for a successful insert
			return true;
		} catch (SQLException sqle) {
			System.out.println("SQLException - DataStoreConnection.addPolygonVertice");
			sqle.printStackTrace();
			return false;
		}
	}

	
	/*
	 * this function returns a vector with all of the vertices for a particular
	 * 		polygon
	 */
	public Vector getAllPolygonVertices(int zoneid) {
		// An empty vector means either no vertices for the zone or a failed query. No ORDER BY is
		// used, so vertices come in whatever order the database returns.
		try {
			// create vector to return
			Vector returnedVector = new Vector();
			
			// create and execute a string to select all the vertices
			String query = new StringBuffer("select * from polygonvertices where zoneid=").append(zoneid).toString();
			ResultSet rs = stmt.executeQuery(query);

			// now go through the result set and create PolygonVertex objects and add them into the vector
			while (rs.next()) {
				PolygonVertex pv = new PolygonVertex(rs.getInt(1), rs.getInt(2), rs.getDouble(3), rs.getDouble(4));
				returnedVector.add(pv);
			}
			rs.close(); 		// now close out the result set before returning
			return returnedVector;	// and finally return the newly created vector 
		} catch (SQLException sqle) { // catch any sqlexceptions
			System.out.println("SQLException - DataStoreConnection.getAllPolygonVertices");
			sqle.printStackTrace();
			return new Vector(); // return an empty vector to indicate an error
		}
	}

	
	
	// clear all the vertices for all polygons in the DB
	public void removeAllPolygonVertices() {
		try
		{
			String deleteAll = "delete from polygonvertices";
			stmt.executeUpdate(deleteAll);
		}
		catch(SQLException sqle)
		{
			System.out.println("SQLException - DataStoreConnection.removeAllPolygonVertices");
			sqle.printStackTrace();
		}
	}

	// this class represents the picture that is being used as the map
	public class MapData {

		/**
		 * the picture file and its coordinates
		 */
		private String pictureName;
		private int x1, x2, y1, y2;
		
		// -----------Accessors and Mutators----------- //
		public int getX1() { return x1; }
		public int getX2() { return x2; }
		public int getY1() { return y1; }
		public int getY2() { return y2; }
		public String getPictureName() { return pictureName; }
		public void setX1(int x1) { this.x1 = x1; }
		public void setX2(int x2) { this.x2 = x2; }
		public void setY1(int y1) { this.y1 = y1; }
		public void setY2(int y2) { this.y2 = y2; }
		
		// constructor
		public MapData(String pictureName, int x1, int y1, int x2, int y2) {
			// The constructor takes x1, y1, x2, y2, matching the mapdata column order rather than
			// the field order.
			this.x1 = x1; this.x2 = x2; this.y1 = y1; this.y2 = y2;
			this.pictureName = pictureName;
		}
	}
	
	// return the mapdata object (should only be one entry in the table)
	// if the DB has had incorrect insertions, then the method will return only the first instance of the entry
	public MapData getMapData() {
		try {
			// create a query and execute it with the resulting resultset
			String query = "select * from mapdata";
			// Only the first row is read. An empty table and a failed query both yield a picture
			// name of "" and -1 for every coordinate.
			ResultSet rs = stmt.executeQuery(query);
			// now if it had a valid entry then return the "new MapData(picture, x1, y1, x2, y2)"
			if (rs.next()) {
				return new MapData(rs.getString(1), rs.getInt(2), rs.getInt(3), rs.getInt(4), rs.getInt(5));
			}
			// if there wasn't a valid entry then return a dummy mapdata object
			else return new MapData("", -1, -1, -1, -1);
		} catch (SQLException sqle) {
			System.out.println("SQLException - DataStoreConnection.getMapData");
			sqle.printStackTrace();
			return new MapData("", -1, -1, -1, -1);
		}
	}

	// create a new mapdata object (which will overwrite the old one since the
	// 		real world would only have one)
	public void addMapData(String pictureName, int x1, int y1, int x2, int y2) {
		try {
			// create the delete string and execute it
			String delete = "delete from mapdata";
			// Delete and insert commit separately; if the insert fails the table stays empty and
			// getMapData returns its -1 values.
			stmt.executeUpdate(delete);

			// create the insert string and execute it
			String insert =  new StringBuffer("insert into mapdata values('").append(escapeSql(pictureName))
			.append("',").append(x1).append(",").append(y1).append(",").append(x2).append(",").append(y2).append(")").toString();
			stmt.executeUpdate(insert);
		} catch (SQLException sqle) {
			System.out.println("SQLException - DataStoreConnection.addMapData");
			sqle.printStackTrace();
		}
	}

	/**
	 * This updates a Customer's ride request on file.  It matches the old
	 * state through the lastname, ETA, and Phone.  If they are not found, 
	 * then it won't update and will not create a new entry.
	 */
	public boolean updateRideRequests(Customer oldCustomerState, Customer newCustomerState) {
		// Finds the old request by last name, ETA and phone, then overwrites every column except
		// LastName, FirstName and Phone from the new state. A null new ETA or call time becomes
		// the current time, and a null zone becomes 99999.
		try {
			// define a bunch of variables for reuse
			String oldlname = oldCustomerState.getLastName();
			Timestamp oldeta = createTimestamp(oldCustomerState.getETA());
			String oldphone = oldCustomerState.getPhoneNumber();

			// lookup the customer and eta values
			String select = new StringBuffer("select * from riderequests where lastname='").append(escapeSql(oldlname))
			.append("' and eta='").append(oldeta).append("' and phone='").append(escapeSql(oldphone)).append("'").toString();
			ResultSet rs = stmt.executeQuery(select);
			// if there was no entry, print error message and return false
			if (!rs.next()) {
				System.out.println("No ride request found corresponding to that LastName, ETA, and Phone - thus no update.");
				return false;
			}
			// if it is possible to update corpAcctName
			String corpName = newCustomerState.getCorporateAccountName();
			// the addresses
			String pickupaddr = newCustomerState.getPickupAddress();
			String destaddr = newCustomerState.getDestinationAddress();
			// the other items that we can update
			boolean iscorpacct = newCustomerState.isCorporateAccount();
			int priority = newCustomerState.getPriority();
			Timestamp eta  = createTimestamp(newCustomerState.getETA());
			Timestamp callTime = createTimestamp(newCustomerState.getCallInTime());
			
			int destzone, pickupzone;
			if (newCustomerState.getDestinationZone() == null) destzone = 99999;
			else  destzone  = newCustomerState.getDestinationZone().getZoneID();
			if (newCustomerState.getPickupZone() == null) pickupzone = 99999;
			else pickupzone = newCustomerState.getPickupZone().getZoneID();

			// create the updatin string and execute it
			String update = new StringBuffer("update riderequests set corpaccountname='").append(escapeSql(corpName))
			.append("', iscorpaccount='").append(iscorpacct).append("', pickupaddress='").append(escapeSql(pickupaddr))
			.append("', destinationaddress='").append(escapeSql(destaddr)).append("', destinationzone=").append(destzone)
			.append(", pickupzone=").append(pickupzone).append(", priority=").append(priority).append(", eta='")
			.append(eta).append("', calltime='").append(callTime).append("' where lastname='").append(escapeSql(oldlname))
			.append("' and eta='").append(oldeta).append("' and phone='").append(escapeSql(oldphone)).append("'").toString();
			// The new ETA is part of the key (LastName, Phone, ETA), so changing it to one this
			// customer already uses fails with SQLException and returns false.
			stmt.executeUpdate(update);

			return true;
		} catch (SQLException sqle) {
			System.out.println("SQLException - DataStoreConnection.updateRideRequests");
			sqle.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Replaces a cab ride assignment in the ride log.
	 * This means that the old entry will be deleted, and a new tuple will be added.
	 */
	public boolean updateCabRideAssignment(Cab oldCabState, Cab newCabState) {
		// Deletes the old ride log row and inserts one built from the new state; both customers
		// must have the same last name. The old row is matched by last name, phone, cab id and
		// ETA.
		try {
			// the states had customers
			if ((oldCabState.getCustomer() == null) 
					|| (newCabState.getCustomer() == null))
			{
				System.out.println("No customer found in oldCabState or no customer found in newCabState thus no update");
				return false;
			}
			// the two customers must go together (i.e. have the same lastname)
			if (!(oldCabState.getCustomer().getLastName().equals(newCabState.getCustomer().getLastName())))
			{
				System.out.println("Customers in oldCabState and newCabState do not correspond thus no update");
				return false;
			}

			// define old variables from the old state
			String oldlname = oldCabState.getCustomer().getLastName();
			String oldfname = oldCabState.getCustomer().getFirstName();
			String oldphone = oldCabState.getCustomer().getPhoneNumber();
			boolean oldiscorpaccount = oldCabState.getCustomer().isCorporateAccount();
			String oldcorpaccountname = oldCabState.getCustomer().getCorporateAccountName();
			int oldcabid = oldCabState.getCabID();
			Timestamp oldeta = createTimestamp(oldCabState.getCustomer().getETA());

			// if there is no customer matching the phone and lastname, then return false
			String query = new StringBuffer("select * from customers where lastname='").append(escapeSql(oldlname)).append("' and phone='")
			.append(escapeSql(oldphone)).append("'").toString();
			ResultSet rs = stmt.executeQuery(query);
			if (!rs.next()) {
				System.out.println("No customer corresponding to that lastname and phone thus no update");
				return false;
			}
			// if there is no ride log entry matching the eta, phone, cab and lastname, then return false
			String deleteFromRideLog = new StringBuffer("delete from ridelog where lastname='").append(escapeSql(oldlname)).append("' and phone='").append(escapeSql(oldphone)).append("' and cabid=").append(oldcabid).append(" and eta='").append(oldeta).append("'").toString();
			// executeUpdate returns the number of rows deleted; 0 means there was no old row, and
			// nothing is inserted.
			if (stmt.executeUpdate(deleteFromRideLog) == 0) {
				System.out.println("No corresponding previous rideLog, thus no update: DataStoreConnection.updateCabRideAssignment");
				return false;
			}

			// define new variables from the new state
			String newlname = newCabState.getCustomer().getLastName();
			String newfname = newCabState.getCustomer().getFirstName();
			String newphone = newCabState.getCustomer().getPhoneNumber();
			boolean newiscorpaccount = newCabState.getCustomer().isCorporateAccount();
			String newcorpaccountname = newCabState.getCustomer().getCorporateAccountName();
			int newcabid = newCabState.getCabID();
			int newpriority = newCabState.getCustomer().getPriority();
			// Null times are written as unquoted NULL and present ones quoted, since they are
			// placed into the insert as they are.
			String newetastr;
			if ((newCabState.getCustomer().getETA() == null)
			)
				newetastr = "NULL";
			else {
				newetastr = new StringBuffer("'").append(createTimestamp(newCabState.getCustomer().getETA())).append("'").toString();
			}
			String newcallintimestr;
			if ((newCabState.getCustomer().getCallInTime() == null)
			)
				newcallintimestr = "NULL";
			else { 
				newcallintimestr = new StringBuffer("'").append(createTimestamp(newCabState.getCustomer().getCallInTime())).append("'").toString();
			}
			String newactualpickuptimestr;
			if ((newCabState.getCustomer().getActualPickupTime() == null)
			)
				newactualpickuptimestr = "NULL";
			else {
				newactualpickuptimestr = new StringBuffer("'").append(createTimestamp(newCabState.getCustomer().getActualPickupTime())).append("'").toString();
			}
			String newpickupaddr = newCabState.getCustomer().getPickupAddress();
			String newdestaddr = newCabState.getCustomer().getDestinationAddress();
			//pickupzone, destinationzone, pickupaddress, destinationaddress fetched
			int newdestzone, newpickupzone;
			if (newCabState.getCustomer().getDestinationZone() == null) newdestzone = 99999;
			else  newdestzone  = newCabState.getCustomer().getDestinationZone().getZoneID();
			if (newCabState.getCustomer().getPickupZone() == null) newpickupzone = 99999;
			else newpickupzone = newCabState.getCustomer().getPickupZone().getZoneID();

			// check to see if there is an entry in customers for this customer, and if not, create one
			query = new StringBuffer("select * from customers where lastname='").append(escapeSql(newlname)).append("' and phone='")
			.append(escapeSql(newphone)).append("' and firstname='").append(escapeSql(newfname)).append("' and corpaccountname='")
			.append(escapeSql(newcorpaccountname)).append("' and iscorpaccount='").append(newiscorpaccount).append("'").toString();
			rs = stmt.executeQuery(query);
			if (!(rs.next())) { // if there isn't a customer add the customer
				String updateCustomer = new StringBuffer("insert into customers values('").append(escapeSql(newlname)).append("', '")
				.append(escapeSql(newfname)).append("', '").append(escapeSql(newphone)).append("', '").append(newiscorpaccount).append("', '")
				.append(escapeSql(newcorpaccountname)).append("')").toString();
				stmt.executeUpdate(updateCustomer);
			}
			//update the ride log now..
			String updateRideLog = new StringBuffer("insert into ridelog values('").append(escapeSql(newlname)).append("', '")
			.append(escapeSql(newphone)).append("', ").append(newcabid).append(", '").append(newiscorpaccount).append("', '")
			.append(escapeSql(newcorpaccountname)).append("', ").append(newcallintimestr).append(", ").append(newetastr)
			.append(", ").append(newactualpickuptimestr).append(", '").append(escapeSql(newpickupaddr)).append("', ")
			.append(newpickupzone).append(", '").append(escapeSql(newdestaddr)).append("', ").append(newdestzone).append(", ")
			.append(newpriority).append(", ").append(0.0).append(", '").append(false).append("', ").append(0.0).append(")").toString();

			// The old row was deleted and committed above, so a failure here leaves neither row in
			// ridelog. The new row starts with fare 0.0, airport run false and 0.0 miles, the
			// unfinished state rideHasFinished looks for.
			stmt.executeUpdate(updateRideLog);
			return true;
		} catch (SQLException sqle) {
			System.out.println("SQLException - DataStoreConnection.updateCabRideAssignment");
			sqle.printStackTrace();
			return false;
		}
	}

	/*
	 * This outputs the number of manual dispatcher overrides, either for each
	 * dispatcher (specificity 2) or for the entire company (specificity 3),
	 * given a certain time interval.
	 */
	public ManagerReport getNumDispatcherOverrides(int specificity, Date from, Date to)
	{
		// Report 8: specificity 2 gives one row per dispatcher and 3 a single company total;
		// anything else returns null. Equal dates remove the filter; otherwise from is inclusive
		// and to is exclusive.
		ManagerReport mr = new ManagerReport(ManagerReportsPanel.MANUAL_OVERRIDES);
		try {
			Vector columnNames = new Vector();
			Vector Parameter = new Vector();
			Vector names = new Vector();
			Vector numDispatches = new Vector();
			columnNames.add("Dispatcher Name");
			columnNames.add("Number of Manual Overrides");
			mr.fillColumnNames(columnNames);
			Timestamp ts1 = createTimestamp(from);
			Timestamp ts2 = createTimestamp(to);
			// check to make sure that the toDate isn't before the fromDate
			if (ts1.after(ts2))
			{
				System.out.println("Your \"to\" date is earlier than your \"from\" date - thus no report is available");
				return null;
			}
			if (specificity == ManagerReportsPanel.DISPATCHER_SPECIFIC) // for each dispatcher
			{
				String query = "select count(distinct dispatchid) from dispatcheroverrides";
				ResultSet rs = stmt.executeQuery(query);
				if (rs.next()) {
					// count the overrides of each dispatcher
					query = "select count(*) from dispatcheroverrides";
					if (!ts1.equals(ts2))
						query = new StringBuffer(query).append(" where overridedate>='").append(ts1)
						.append("' and overridedate<'").append(ts2).append("'").toString();
					// Counts are sorted by dispatchid, and the report pairs them with the names
					// from the next query by position, so the names are sorted by dispatchid too.
					query = new StringBuffer(query).append(" group by dispatchid order by dispatchid").toString();
					rs = stmt.executeQuery(query);
					while (rs.next()) {
						numDispatches.add(new Integer(rs.getInt(1)));
					}
					// then get the names of the dispatchers with overrides
					query = "select distinct firstname, lastname, dispatchers.dispatchid from dispatchers, dispatcheroverrides where dispatchers.dispatchid=dispatcheroverrides.dispatchid";
					if (!ts1.equals(ts2))
						query = new StringBuffer(query).append(" and dispatcheroverrides.overridedate>='").append(ts1)
						.append("' and dispatcheroverrides.overridedate<'").append(ts2).append("'").toString();
					query = new StringBuffer(query).append(" order by dispatchers.dispatchid").toString();
					rs = stmt.executeQuery(query);
					while (rs.next()) {
						names.add(new String(rs.getString(1)) + " " + new String(rs.getString(2)));
					}
					rs.close();
					Parameter.add(names);   // then add the names to a parameter vector
					Parameter.add(numDispatches); // and add the override counts
					mr.fillDataSet(Parameter); // then fill the data set
					return mr;
				}
				System.out.println("No Manual Overrides to report");
				return mr;
			}
			if (specificity == ManagerReportsPanel.ENTIRE_COMPANY_SPECIFIC) // for the entire company
			{
				names.add("Entire Company");
				String query = "select count(*) from dispatcheroverrides";
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" where overridedate>='").append(ts1)
					.append("' and overridedate<'").append(ts2).append("'").toString();
				ResultSet rs = stmt.executeQuery(query);
				// count(*) returns one row even with no matches, so the zero branch covers only an
				// empty result set.
				if (rs.next())
					numDispatches.add(new Integer(rs.getInt(1)));
				else
					numDispatches.add(new Integer(0));
				rs.close();
				Parameter.add(names);   // then add the names to a parameter vector
				Parameter.add(numDispatches); // and add the override count
				mr.fillDataSet(Parameter); // then fill the data set
				return mr;
			}
			System.out.println("DataStoreConnection.getNumDispatcherOverrides: no recognized specificity type");
			return null;
		} catch (SQLException sqle) {
			System.out.println("SQLException - DataStoreConnection.getNumDispatcherOverrides");
			sqle.printStackTrace();
			return null;
		}
	}
	
	/**
	 * This parses the string (interval) from an an interval type data element into 
	 * a readable time (days, hours, minutes, seconds) format
	 * In detail:
	 * It splits the string on spaces; if there is only one token then it is the
	 * hours, minutes, seconds,
	 * if there are more tokens, then the first token is the days and the last is hours, minutes, and
	 * seconds.  It then tokenizes the type hours, minutes, and seconds and stores it into a
	 * vector.  If there are three tokens from the tokenizer, the seconds are returned, otherwise it's
	 * seconds will be zero.  It then prints the string as days, hrs, mins, secs.
	 */
	public String parseIntervalString(String interval) {
		// if the string is null return days, hours, min, and secs separated by zeros
		if (interval == null) return "0 days, 0 hrs, 0 mins, 0 secs";
		// create a tokenizer and a vector to store it
		StringTokenizer st = new StringTokenizer(interval, " ");
		// Input is PostgreSQL interval text. Example: "3 days 01:20:30.75" gives the tokens 3,
		// days and 01:20:30.75 and returns "3 days, 01 hrs, 20 mins, 30 secs"; fractional seconds
		// are cut, not rounded. "00:05:00" returns "0 days, 00 hrs, 05 mins, 00 secs".
		Vector temp = new Vector();
		// tokenize the passed string
		while (st.hasMoreTokens()) {
			temp.add(st.nextToken());
		}
		// if there were 2 or more tokens tokenized
		if (temp.size() > 1)
		{
			String days = (String) temp.elementAt(0); // the first element is days
			// Only the first and last tokens are used, so the unit word between them is skipped.
			// The last token needs at least hours and minutes, or elementAt(1) throws
			// ArrayIndexOutOfBoundsException.
			String hoursMinsSecsStr = (String) temp.elementAt(temp.size() - 1); // last elements is hr, mins, and secs
			// create a string tokenizer to tokenize the hours, min, and secs into
			StringTokenizer st2 = new StringTokenizer(hoursMinsSecsStr, ":");
			Vector hoursMinsSecsVec = new Vector();
			while (st2.hasMoreTokens()) {
				hoursMinsSecsVec.add(st2.nextToken());
			}
			String secs;
			if (hoursMinsSecsVec.size() > 2) { // if there is seconds, then the 3rd element is the seconds either with or without a period
				StringTokenizer st3 = new StringTokenizer((String) hoursMinsSecsVec.elementAt(2), ".");
				secs = st3.nextToken();
			}
			else secs = "0";
			return days + " days, " +  // return the string built by the piecies in the vector
			hoursMinsSecsVec.elementAt(0) + " hrs, " + 
			hoursMinsSecsVec.elementAt(1) +" mins, "
			+ secs + " secs";
		}
		else // otherwise there was just one element, so just pull out the hrs, mins, and secs 
		{ 
			// An empty or blank string gives no tokens, and elementAt(0) throws
			// ArrayIndexOutOfBoundsException.
			String hoursMinsSecsStr = (String) temp.elementAt(0);
			StringTokenizer st2 = new StringTokenizer(hoursMinsSecsStr, ":");
			Vector hoursMinsSecsVec = new Vector();
			while (st2.hasMoreTokens()) {
				hoursMinsSecsVec.add(st2.nextToken());
			}
			String secs;
			if (hoursMinsSecsVec.size() > 2) { 
				StringTokenizer st3 = new StringTokenizer((String) hoursMinsSecsVec.elementAt(2), ".");
				secs = st3.nextToken();
			}
			else secs = "0";
			return "0 days, " +
			hoursMinsSecsVec.elementAt(0) + " hrs, " + 
			hoursMinsSecsVec.elementAt(1) + " mins, "
			+ secs + " secs";
		}
	}

	
	/*
	 * This outputs a full and complete listing of the average wait times for each individual
	 * cab, given a certain time interval.
	 * OR whatever level of specificity it is at
	 */	
	private ManagerReport getAverageWaitTime(int specificity, Date From, Date To)
	{
		// Wait is actualpickuptime minus eta, averaged as a PostgreSQL interval, so early pickups
		// make it negative. Only rides with a pickup time count, and with distinct dates both
		// times must lie strictly between them.
		Vector names = new Vector();
		Vector waitTime = new Vector();
		Vector Parameter = new Vector();
		Vector columnNames = new Vector();
		ManagerReport mr = new ManagerReport(ManagerReportsPanel.AVERAGE_WAIT_TIME); // instantiate the report type
		// adjust the timestamps
		Timestamp ts1 = createTimestamp(From);
		Timestamp ts2 = createTimestamp(To);
		// check to make sure that the toDate isn't before the fromDate
		if (ts1.after(ts2))
		{
			System.out.println("Your \"to\" date is earlier than your \"from\" date - thus no report is available");
			return null;
		}
		try
		{
			switch (specificity) {
			case ManagerReportsPanel.CAB_SPECIFIC: // individual cabs
			{
				String query = "select cabid, avg(actualpickuptime-eta) from ridelog where actualpickuptime is not null";
				// check to make sure that the dates differ before adding a much larger constraint onto the query
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'").append(ts1)
					.append("' and actualpickuptime<'").append(ts2).append("' and eta>'").append(ts1)
					.append("' and eta<'").append(ts2).append("'").toString();
				query = new StringBuffer(query).append(" group by cabid order by cabid").toString();
				// grab the resultset and start adding the average wait times to the vector
				ResultSet rs = stmt.executeQuery(query);
				while (rs.next()) {
					waitTime.add(parseIntervalString(rs.getString(2)));
				}
				// then run another query to get the cab ids
				query = "select cabid from ridelog where actualpickuptime is not null";
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'").append(ts1)
					.append("' and actualpickuptime<'").append(ts2).append("' and eta>'").append(ts1)
					.append("' and eta<'").append(ts2).append("'").toString();
				// Same filter, grouping and order as the averages query, so the ids line up with
				// the averages by position.
				query = new StringBuffer(query).append(" group by cabid order by cabid").toString();
				// and add them to a string vector
				rs = stmt.executeQuery(query);
				while (rs.next()) {
					names.add(new Integer(rs.getInt(1)).toString());
				}
				// construct and set column name fields
				columnNames.add("cabid");
				columnNames.add("\tavg-wait-time");
				mr.fillColumnNames(columnNames); // fill the column names
				Parameter.add(names);   // then add the names to a parameter vector
				Parameter.add(waitTime); // and add the waitTimes
				mr.fillDataSet(Parameter); // then fill the data set
				return mr;
			}
			case ManagerReportsPanel.ZONE_SPECIFIC: // for zones
			{
				String query = "select pickupzone, avg(actualpickuptime-eta) from ridelog where actualpickuptime is not null";
				// check to make sure that the dates differ before adding a much larger constraint onto the query
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'")
					.append(ts1).append("' and actualpickuptime<'").append(ts2).append("' and eta>'").append(ts1)
					.append("' and eta<'").append(ts2).append("'").toString();
				query = new StringBuffer(query).append(" group by pickupzone order by pickupzone").toString();
				// grab the resultset and start adding the average wait times to the vector
				ResultSet rs = stmt.executeQuery(query);
				while (rs.next()) {
					waitTime.add("\t" + parseIntervalString(rs.getString(2)));
				}
				// then run another query to get the zone ids but this time since each pickup zone could
				//	have more than one cab that pickups there there is no 1-to-1 relationship between
				//	zones and pickup cabs so we have to do a distinct
				query = "select distinct pickupzone from ridelog where actualpickuptime is not null";
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'").append(ts1)
					.append("' and actualpickuptime<'").append(ts2).append("' and eta>'").append(ts1)
					.append("' and eta<'").append(ts2).append("'").toString();
				query = new StringBuffer(query).append(" group by pickupzone order by pickupzone").toString();
				// and add them to a string vector
				rs = stmt.executeQuery(query);
				while (rs.next()) {
					names.add(new Integer(rs.getInt(1)).toString());
				}
				// construct and set column name fields
				columnNames.add("zoneid");
				columnNames.add("\tavg-wait-time");
				mr.fillColumnNames(columnNames); // fill the column names
				Parameter.add(names);   // then add the names to a parameter vector
				Parameter.add(waitTime); // and add the return information
				mr.fillDataSet(Parameter); // then fill the data set
				return mr;
			}
			case ManagerReportsPanel.ENTIRE_COMPANY_SPECIFIC: // for the entire company
			{
				String query = "select avg(actualpickuptime-eta) from ridelog where actualpickuptime is not null";
				// check to make sure that the dates differ before adding a much larger constraint onto the query
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'").append(ts1)
					.append("' and actualpickuptime<'").append(ts2).append("' and eta>'").append(ts1)
					.append("' and eta<'").append(ts2).append("'").toString();
				ResultSet rs = stmt.executeQuery(query);
				// the easy part..just add the average waittime
				if (rs.next()) {
					// With no matching rides avg returns NULL, getString gives null and
					// parseIntervalString returns all zeros.
					waitTime.add("\t" + parseIntervalString(rs.getString(1)));
				}
				// just need the generic name
				names.add("Everybody");
				// construct and set column name fields
				columnNames.add("EntireCompany");
				columnNames.add("\tavg-wait-time");
				mr.fillColumnNames(columnNames); // fill the column names
				Parameter.add(names);   // then add the names to a parameter vector
				Parameter.add(waitTime); // and add the return information
				mr.fillDataSet(Parameter); // then fill the data set
				return mr;
			}
			default: // if specificity wasn't defined correctly
				System.out.println("Don't understand that specificity value");
			return null;
			}
		}catch (SQLException sqle) { 	// catch any sql exceptions
			System.out.println("SQLException - DataStoreConnection.getAverageWaitTime");
			sqle.printStackTrace();
			return null;
		}
	}
	
	// go back one day from the given time
	private long oneDayLess(long today)
	{
		// since that date is a millisecond value we have to subract 86,400,000 milliseconds
		return (today - (1000 /* milliseconds */ * 60 /* seconds */ * 60 /* minutes */ * 24 /* hours */));
	}


	/*
	 * OK, this is how this method works:
	 *
	 * For each cab
	 *        calculate the total number of rides
	 *        get the total number of denials from ridedenials
	 *        calc acceptance rate as accept/(accept+deny)
	 */
	private ManagerReport getPickupAcceptanceRate(int specificityType, Date fromDate, Date toDate)
	{
		// Rate = rides / (rides + denials), e.g. 8 rides and 2 denials give 0.8. Specificity 0 is
		// per cab and 3 is the whole company; other values return null.
		ManagerReport mr = new ManagerReport(ManagerReportsPanel.PICKUP_ACCEPTANCE_RATE);
		try {
			// define the a bunch of variables for reuse
			Vector columnNames = new Vector();
			Vector acceptRates = new Vector();
			Vector identifiers = new Vector();
			Timestamp fromTime = createTimestamp(fromDate);
			Timestamp toTime = createTimestamp(toDate);
			// check to make sure fromtime isn't after totime
			if (fromTime.after(toTime))
			{
				System.out.println("The \"from\" date is after the \"to\" date, " +
				"so no report can be created."); return null;
			}

			switch (specificityType)
			{		

			case ManagerReportsPanel.CAB_SPECIFIC: //cab
			{
				// get all of the cabs using our function and iterate through them
				Vector allCabs = getAllCabs();
				for (int i = 0; i < allCabs.size(); i++) {
					if (allCabs.elementAt(i) == null) {
						identifiers.addElement(null);
						acceptRates.addElement(null);
					} else { // if it wasn't null then get get the cab id
						// and query the total rides for that particular cab
						int cabID = ((Cab) allCabs.elementAt(i)).getCabID();
						// Rides are bounded inclusively on eta and denials on date. With no rides
						// and no denials the division is 0.0/0.0 and gives NaN, while the company
						// case reports 1.0.
						int totalRides = getTotalRidesForCab(cabID, fromTime, toTime);
						double temp = (double) totalRides / (double) 
						(totalRides + getNumDenials(cabID, fromTime, toTime));
						// add the information to the vector
						acceptRates.addElement(new Double(temp));
						identifiers.addElement(new Integer(cabID));
					}
				}
				columnNames.add("Cab ID");
			}
			break;


			case ManagerReportsPanel.ENTIRE_COMPANY_SPECIFIC: //company
			{
				// define query to select count the number of rides
				String selectStatement = "Select count(*) from ridelog";
				// if the times areen't equal add an where clause to the selectstatement
				if (!fromTime.equals(toTime)) {
					selectStatement = new StringBuffer(selectStatement).append(" where eta >= '")
					.append(fromTime).append("' and eta <= '").append(toTime).append("'").toString();
				}
				// run the query
				ResultSet rs = stmt.executeQuery(selectStatement);
				// if it had a result then grab it, otherwise set it to zero
				int totalRides;
				if (rs.next())
					totalRides = rs.getInt(1);
				else
					totalRides = 0;

				// now do the same for the number of denials, over the same dates as the rides
				selectStatement = "Select count(*) from ridedenials";
				PreparedStatement denials;
				if (fromTime.equals(toTime))
					denials = con.prepareStatement(selectStatement);
				else {
					denials = con.prepareStatement(selectStatement + " where date >= ? and date <= ?");
					denials.setTimestamp(1, fromTime);
					denials.setTimestamp(2, toTime);
				}
				rs = denials.executeQuery();
				int numDenials;
				if (rs.next())
					numDenials = rs.getInt(1);
				else
					numDenials = 0;
				denials.close();

				// Zero rides give 1.0 even when denials exist.
				double acceptRate;
				// if there were no rides then the rate is 1.0
				if (totalRides == 0)
					acceptRate = 1.0;

				else
					// accept rate = rides/(rides + denials)
					acceptRate = (double) totalRides / (double) (totalRides + numDenials);
				acceptRates.addElement(new Double(acceptRate));
				identifiers.addElement("All cabs"); //now add the single identifier
				columnNames.add("Cab ID");
			}
			break;

			default:
				System.out.println("Invalid specificity type in DataStoreConnection.getPickupAcceptanceRate");
			return null;
			}

			// now create the vector to store these and other stuff and put the stuff in
			Vector storageVector = new Vector();
			storageVector.addElement(identifiers);
			storageVector.addElement(acceptRates);

			columnNames.add("acceptance rate");
			mr.fillColumnNames(columnNames); // fill the column names
			mr.fillDataSet(storageVector); // then fill the dataset 
		}catch (SQLException sqle) {
			System.out.println("SQL exception: DataStoreConnection.getPickupAcceptanceRate");
			sqle.printStackTrace();
			return null;
		}
		return mr;
	}

	/**
	 * This method is used to query the database for the total rides of a cab
	 */
	private int getTotalRidesForCab(int cabID, Timestamp fromTime, Timestamp toTime)
	{
		// Returns -1 when the query fails and 0 when no rides match. Unfinished rides with 0.0
		// miles are counted too.
		try
		{
			// create a query to return the count
			String selectStatement = new StringBuffer("Select count(*) from ridelog where cabID = ").append(cabID).toString();
			if (!fromTime.equals(toTime))  	// then if the times don't match create a where clause
				selectStatement = new StringBuffer(selectStatement).append(" and eta >= '").append(fromTime)
				.append("' and eta <= '").append(toTime).append("'").toString();
			// actually run the query
			ResultSet rs = stmt.executeQuery(selectStatement);
			// if it had a result grab it other set it equal to zero
			int totalRides;
			if (rs.next())
				totalRides = rs.getInt(1);
			else
				totalRides = 0;
			// return the requested value
			return totalRides;
		} catch (SQLException sqle) { // catch any sql exceptions and return the -1 errorValue
			System.out.println("SQLException - DataStoreConnection.getTotalRides");
			sqle.printStackTrace();
			return -1;
		}	
	}
	
	/**
	 * This is used to query the denial table in a similar fashion to the
	 * getTotalRidesForCab.
	 */
	private int getNumDenials(int cabID, Timestamp fromTime, Timestamp toTime)
	{	
		// Returns -1 when the query fails and 0 when no denials match.
		try
		{
			// create a string to find the number of denials
			String selectStatement = new StringBuffer("Select count(*) from ridedenials where cabID = ").append(cabID).toString();
			// create a where clause if the times don't match
			if (!fromTime.equals(toTime))
				selectStatement = new StringBuffer(selectStatement).append(" and date >= '").append(fromTime)
				.append("' and date <= '").append(toTime).append("'").toString();
			// run the query
			ResultSet rs = stmt.executeQuery(selectStatement);
			// get the count result or pic zero 
			int numDenials;
			if (rs.next())
				numDenials = rs.getInt(1);
			else
				numDenials = 0;
			// return the count result
			return numDenials;
		} catch (SQLException sqle) { // catch any sql exceptions and return the -1 errorValue
			System.out.println("SQLException - DataStoreConnection.getNumDenials");
			sqle.printStackTrace();
			return -1;
		}	
	}

	/*
	 * This outputs a full and complete listing of the total rides for each individual
	 * cab which have a mileage other than zero, given a certain time interval
	 * OR specific to a zone basis or an entire company.
	 */	
	private ManagerReport getTotalRidesReport(int specificity, Date From, Date To) {
		// Counts only finished rides, those with nonzero milestraveled; with distinct dates
		// actualpickuptime must lie strictly between them. Groups come back in no set order.
		Vector columnNames = new Vector();
		Vector names = new Vector();
		Vector numTotalRides = new Vector();
		Vector Parameter = new Vector();
		Timestamp ts1 = createTimestamp(From);
		Timestamp ts2 = createTimestamp(To);
		ManagerReport mr = new ManagerReport(ManagerReportsPanel.TOTAL_RIDES);
		if (ts2.before(ts1))
		{
			System.out.println("Your \"to\" date is earlier than your \"from\" date - thus no report is available");
			return null;
		}
		try {
			switch (specificity) {
			case ManagerReportsPanel.CAB_SPECIFIC: // individual cabs
			{
				// create columnnames
				columnNames.add("Cab id");
				columnNames.add("Total Rides");
				mr.fillColumnNames(columnNames);

				// create the query
				String query = "select cabid, count(*) from ridelog where milestraveled <>0.0";
				// build the onto the base query if the times don't match
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'")
				.append(ts1).append("' and actualpickuptime<'").append(ts2).append("'").toString();
				query = new StringBuffer(query).append(" group by cabid").toString();
				// run  the query and then iterate through it adding the names and totalrides
				ResultSet rs = stmt.executeQuery(query);
				while (rs.next()) {
					names.add(new Integer(rs.getInt(1)));
					numTotalRides.add(new Integer(rs.getInt(2)));
				}
				Parameter.add(names); // add the names to the parameter vector
				Parameter.add(numTotalRides); // add the totalrides to the parameter vector
				mr.fillDataSet(Parameter); // fill the data set
				return mr;
			}
			case ManagerReportsPanel.ZONE_SPECIFIC: // for zones
			{
				// create column names
				columnNames.add("PickUpZone id");
				columnNames.add("Total Rides");
				mr.fillColumnNames(columnNames);

				// create the query and add on the time stamps if necessary
				String query = "select pickupzone, count(*) from ridelog where milestraveled <>0.0 ";
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'")
				.append(ts1).append("' and actualpickuptime<'").append(ts2).append("'").toString();
				query = new StringBuffer(query).append(" group by pickupzone").toString();
				//run it and then iterate through it adding the returned result to the vectors
				ResultSet rs = stmt.executeQuery(query);
				while (rs.next()) {
					names.add(new Integer(rs.getInt(1)));
					numTotalRides.add(new Integer(rs.getInt(2)));
				}
				Parameter.add(names); // add the names to the parameter vector
				Parameter.add(numTotalRides); // add the totalrides to the parameter vector
				mr.fillDataSet(Parameter); // fill the data set
				return mr;
			}
			case ManagerReportsPanel.ENTIRE_COMPANY_SPECIFIC: // for the entire company
			{
				//create the columnlables
				columnNames.add("Entire Company");
				columnNames.add("Total Rides");
				mr.fillColumnNames(columnNames);

				// create the query and the append the dates if they aren't equal
				String query = "select count(*) from ridelog where milestraveled <>0.0";
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'")
				.append(ts1).append("' and actualpickuptime<'").append(ts2).append("'").toString();

				// now send the query and add the result to the correct structures
				ResultSet rs = stmt.executeQuery(query);
				if (rs.next()) {
					numTotalRides.add(new Integer(rs.getInt(1)));
				}
				names.add("Everybody"); // now add the string as the label for the dataset
				Parameter.add(names); // add the names to the parameter vector
				Parameter.add(numTotalRides); // add the totalrides to the parameter vector
				mr.fillDataSet(Parameter); // fill the data set
				return mr;
			}
			default:
				System.out.println("Don't understand that specificity value");
			return null;
			}
		} catch (SQLException sqle)
		{
			System.out.println("SQLException - DataStoreConnection.getNumTotalRides");
			sqle.printStackTrace();
			return null;
		}
	}

	/*
	 * This outputs a full and complete listing of the average income for each individual
	 * cab which have a fare more than zero, given a certain time interval
	 * OR specific to a zone basis or an entire company.
	 */
	private ManagerReport getAvgCabIncome(int specificity, Date From, Date To) {
		// Averages fare over rides with nonzero fare, e.g. fares 10.0 and 20.0 give "$ 15.0 per
		// ride". Unfinished rides have fare 0.0 and are left out.
		Vector columnNames = new Vector();
		Vector names = new Vector();
		Vector numTotalRides = new Vector();
		Vector Parameter = new Vector();
		Timestamp ts1 = createTimestamp(From);
		Timestamp ts2 = createTimestamp(To);
		ManagerReport mr = new ManagerReport(ManagerReportsPanel.AVERAGE_CAB_INCOME);

		if (ts2.before(ts1))
		{
			System.out.println("Your \"to\" date is earlier than your \"from\" date - thus no report is available");
			return null;
		}
		try {
			switch (specificity) {
			case ManagerReportsPanel.CAB_SPECIFIC: // for individual cabs
			{
				// create columnheadings
				columnNames.add("Cab id");
				columnNames.add("\tAvg Income");
				mr.fillColumnNames(columnNames);

				// create query, and append the time info if necessary
				String query = "select cabid, avg(fare) from ridelog where fare<>0.0 ";
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'")
				.append(ts1).append("' and actualpickuptime<'").append(ts2).append("'").toString();
				query = new StringBuffer(query).append(" group by cabid").toString();
				// execute the querys and iterate through the returned set while entering the results into the correct vectors
				ResultSet rs = stmt.executeQuery(query);
				while (rs.next()) {
					names.add(new Integer(rs.getInt(1))); // add the cabid
					numTotalRides.add("$ " + (new Double(rs.getDouble(2)).toString()) + " per ride"); // add the average income
				}
				Parameter.add(names); // add the names to the parameter vector
				Parameter.add(numTotalRides); // add the totalrides to the parameter vector
				mr.fillDataSet(Parameter); // fill the data set
				return mr; // return the dataset
			}
			case ManagerReportsPanel.ZONE_SPECIFIC: // by zone
			{
				// create the column headings
				columnNames.add("PickUpZone id");
				columnNames.add("\tAvg Income");
				mr.fillColumnNames(columnNames);

				// create the query and append on time if necessary
				String query = "select pickupzone, avg(fare) from ridelog where fare<>0.0 ";
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'")
				.append(ts1).append("' and actualpickuptime<'").append(ts2).append("'").toString();
				query = new StringBuffer(query).append(" group by pickupzone").toString();
				// run the query and iterate through the results entering the column information 
				// into the correct vectors
				ResultSet rs = stmt.executeQuery(query);
				while (rs.next()) {
					names.add(new Integer(rs.getInt(1))); // the pickup zone id
					numTotalRides.add("$ " + (new Double(rs.getDouble(2)).toString()) + " per ride"); // the avg income for that pickup zone
				}
				// add them to the parameter vector and then insert them into the created mr
				Parameter.add(names);
				Parameter.add(numTotalRides);
				mr.fillDataSet(Parameter);
				return mr;
			}
			case ManagerReportsPanel.ENTIRE_COMPANY_SPECIFIC: // for the entire company
			{
				// create the columnheadings
				columnNames.add("Entire Company id");
				columnNames.add("\tAvg Income");
				mr.fillColumnNames(columnNames);

				// create the query and append on times if necessary
				String query = "select avg(fare) from ridelog where fare<>0.0 ";
				if (!ts1.equals(ts2))
					query = new StringBuffer(query).append(" and actualpickuptime>'").append(ts1)
					.append("' and actualpickuptime<'").append(ts2).append("'").toString();
				// run query and then add the result into the vectors 
				ResultSet rs = stmt.executeQuery(query);
				if (rs.next()) {
					// With no matching rides avg returns NULL, which getDouble reads as 0.0, so an
					// empty period shows $ 0.0.
					numTotalRides.add("$ "+ (new Double(rs.getDouble(1)).toString()) + " per ride");  // and enter the avg income
				}
				names.add("AverageCabIncome"); // the column heading for the company
				Parameter.add(names); // add them to the parameter vector and then insert them into the created mr
				Parameter.add(numTotalRides);
				mr.fillDataSet(Parameter);
				return mr;
			}
			default:
				System.out.println("Don't Understand that specificity value");
			return null;
			}
		} catch (SQLException sqle)
		{
			System.out.println("SQLException - DataStoreConnection.getAvgIncome");
			sqle.printStackTrace();
			return null;
		}
	}
	
	/**
	 * This method adds a ride log entry and returns false when the insert fails.
	 * callTime and actualArrivalTime are already quoted or "NULL".
	 */
	private boolean createRideLogEntry(Statement stmt, String LastName, String phone, int cabid,
			boolean isCorpAcct, String corpAcctName, String callTime, Timestamp eta, String actualArrivalTime,
			String pickUpAddr, String pickUpZoneID, String destAddr, String destZoneID, int priority, double fare,
			boolean airportRun, double miles)
	{
		// Values follow ridelog's column order: LastName, Phone, CabID, IsCorpAccount,
		// CorpAccountName, CallTime, ETA, ActualPickUpTime, PickUpAddress, PickupZone,
		// DestinationAddress, DestinationZone, Priority, Fare, AirportRun, MilesTraveled. The zone
		// ids are quoted strings that PostgreSQL converts to INTEGER. Fare and miles must be at
		// least 0.0 by the table checks.
		try
		{

			String create = new StringBuffer("insert into rideLog values ('").append(escapeSql(LastName)).append("', '").append(escapeSql(phone))
			.append("', ").append(cabid).append(", '").append(isCorpAcct).append("', '").append(escapeSql(corpAcctName))
			.append("', ").append(callTime).append(", '").append(eta).append("', ").append(actualArrivalTime)
			.append(", '").append(escapeSql(pickUpAddr)).append("', '").append(pickUpZoneID).append("', '").append(escapeSql(destAddr))
			.append("', '").append(destZoneID).append("', ").append(priority).append(", ").append(fare).append(", '")
			.append(airportRun).append("', ").append(miles).append(")").toString();
			stmt.executeUpdate(create);
			return true;
		}
		catch(SQLException sqle)
		{
			System.out.println("Error: SQLException - DataStoreConnection.createRideLogEntry");
			sqle.printStackTrace();
			return false;
		}
	}

	/**
	 * Finds a RideRequest and deletes it to make room for a Ride Assignment
	 * @param stmt the statement used to access the database
	 * @param custLastName	the customer's lastname
	 * @param custFirstName	the customer's firstname
	 * @param phone	the customer's phone number
	 * @param eta	the customer's ETA
	 */
	private void findAndDeleteRideRequest(Statement stmt, String custLastName, String custFirstName, String phone, Timestamp eta)
	{
		try
		{
			// Deletes every row matching all four values; zero matches is not an error.
			String findCustomer = new StringBuffer("delete from rideRequests where lastname='").append(escapeSql(custLastName)).append("' and firstname='")
			.append(escapeSql(custFirstName)).append("' and phone = '").append(escapeSql(phone)).append("' and eta='").append(eta).append("'").toString();
			stmt.executeUpdate(findCustomer);
		}
		catch(SQLException sqle)
		{
			System.out.println("Error: sqlException - DataStoreConnection.findAndDeleteRideRequest");
			sqle.printStackTrace();
		}
	}
	
	
	/**
	 * <strong>Test Database Methods</strong>
	 * Used to populate the drivers datastore for testing
	 */
	private void populateCabDrivers()
	{

		try
		{
			String insertionString = "insert into drivers values(";
			String name = "jon";
			// Inserts drivers 1 to 300 named dave1 to dave300; driverid must be above 0, so the
			// loop starts at 1.
			for(int i =1; i <301; i++)
			{
				// create the name and then insert the numbers
				name = new StringBuffer("dave").append(i).toString();
				stmt.executeUpdate(new StringBuffer(insertionString).append(i).append(", '").append(name).append("')").toString());
			}
		}
		catch(Exception e)
		{
			System.err.println("Error in database connection -  populate Cab Drivers");
			e.printStackTrace();
		}
	}

	/**
	 * Used to populate the zones datastore for testing
	 */
	private void populateZones(){
		try 
		{
			String insertionString = "insert into zones values(";
			// Zones 0 to 20.
			for (int i =0 ; i <21;i++)
			{
				stmt.executeUpdate(new StringBuffer(insertionString).append(i).append(")").toString());
			}
		}
		catch (Exception e)
		{
			System.err.println("Error in database connection - populate Zones");
			e.printStackTrace();
		}
	}

	/**
	 * Used to populate the Cabs datastore for testing
	 */
	private void populateCabs(){
		
		try{
			String insertionString = "insert into cabs values(";
			// Cabs 1 to 300, each with the driver of the same id, zone 2 since j never changes,
			// priority 1, and zero mileage and income. Drivers and zones must be populated first
			// because cabs references both.
			for (int i = 1, j = 2; i < 301; i ++)
			{
				stmt.executeUpdate(new StringBuffer(insertionString).append(i).append(", ").append(i)
				.append(", ").append(j).append(", ").append(1).append(", ").append(0.0).append(", '")
				.append("2002/08/02 6:30:01.001").append("', ").append(0.0).append(")").toString());
			}
		}
		catch (Exception e)
		{
			System.err.println("Error in database connection - populate Cabs");
			e.printStackTrace();
		}
	}

	
	private void populateDispatchers()
	{
		try
		{
			String first = "BillyBob";
			String last = "Hoboken";
			// Dispatchers 1 to 50 with numDispatches 0; dispatchID must be above 0, so the loop
			// starts at 1.
			for (int i = 1; i < 51; i++)
			{	
				String insert = new StringBuffer("insert into dispatchers values(").append(i).append(", '").append(first).append(i)
				.append("', '").append(last).append(i).append("',").append(0).append(")").toString();
				stmt.executeUpdate(insert);
			}
		}
		catch(SQLException sqle)
		{
			System.out.println("SQLException - DataStoreConnection.populateDispatchers");
			sqle.printStackTrace();
		}
	}
	
	/**
	 * Used to populate the polygon vertices datastore for testing
	 */
	private void populatePolygonVertices()
	{
		try
		{
			// Zones 1 to 10 each get a single vertex with VertID 1, so the zones must already
			// exist.
			stmt.executeUpdate("insert into polygonvertices values(1, 1, 115, 39)");
			stmt.executeUpdate("insert into polygonvertices values(2, 1, 162, 85)");
			stmt.executeUpdate("insert into polygonvertices values(3, 1, 94, 179)");
			stmt.executeUpdate("insert into polygonvertices values(4, 1, 245, 138)");
			stmt.executeUpdate("insert into polygonvertices values(5, 1, 285, 77)");
			stmt.executeUpdate("insert into polygonvertices values(6, 1, 61, 34)");
			stmt.executeUpdate("insert into polygonvertices values(7, 1, 241, 190)");
			stmt.executeUpdate("insert into polygonvertices values(8, 1, 197, 232)");
			stmt.executeUpdate("insert into polygonvertices values(9, 1, 280, 203)");
			stmt.executeUpdate("insert into polygonvertices values(10, 1, 72, 81)");
		}
		catch(SQLException sqle)
		{
			System.out.println("SQLException - DataStoreConnection.populatePolygonVertices");
			sqle.printStackTrace();
		}
	}

	/**
	 * Used to drop all the tables in the Datastore used for testing
	 */
	public void dropAllTablesInDataStore()
	{
		// Tables are dropped before the ones they reference, ending with zones, so no foreign key
		// blocks a drop. The first failing drop stops all later ones.
		try {		
			stmt.executeUpdate("drop table corporateaccounts");
			stmt.executeUpdate("drop table mapdata");
			stmt.executeUpdate("drop table polygonvertices");
			stmt.executeUpdate("drop table shifts");
			stmt.executeUpdate("drop table ridedenials");
			stmt.executeUpdate("drop table ridelog");
			stmt.executeUpdate("drop table cabs");
			stmt.executeUpdate("drop table RideRequests");
			stmt.executeUpdate("drop table customers");
			stmt.executeUpdate("drop table dispatcheroverrides");
			stmt.executeUpdate("drop table dispatchers");
			stmt.executeUpdate("drop table drivers");
			stmt.executeUpdate("drop table zones");
		}
		catch(SQLException sqle)
		{
			System.out.println("SQLException - DataStoreConnection.dropAllTablesInDataStore");
			sqle.printStackTrace();
		}
	}

	/**
	 * This method is used to create and populate all the tables in the DataStore
	 */
	private void createAllTablesInDataStore() {
		// Each table is created after the ones it references. One failing statement skips all
		// later tables and the populate calls.
		try {
			stmt.executeUpdate("create table zones (zoneid integer check (zoneid >= 0 ) primary key)");
			stmt.executeUpdate("create table drivers(driverid INTEGER CHECK (driverid >0) NOT NULL PRIMARY KEY," +
			"drivername VARCHAR(30))");
			stmt.executeUpdate("create table dispatchers (dispatchID integer check (dispatchid > 0) primary key, " +
			"firstName varchar(30), lastname varchar(30), numDispatches integer check (numdispatches >= 0))");
			stmt.executeUpdate("create table dispatcheroverrides (dispatchid integer references dispatchers ON " +
			"UPDATE CASCADE ON DELETE SET NULL, " +
			"driverID integer references drivers ON UPDATE CASCADE ON DELETE SET NULL, " +
			"overridedate timestamp NOT NULL)");
			stmt.executeUpdate("create table customers (LastName VARCHAR(30), FirstName VARCHAR(30), " +
			"Phone VARCHAR(30), IsCorpAccount BOOLEAN NOT NULL, CorpAccountName VARCHAR(30), " +
			"PRIMARY KEY(LastName, Phone))");
			stmt.executeUpdate("create table RideRequests(LastName VARCHAR(30), FirstName VARCHAR(30), " +
			"Phone VARCHAR(30), IsCorpAccount BOOLEAN NOT NULL, CorpAccountName VARCHAR(30), " +
			"CallTime TIMESTAMP, ETA TIMESTAMP, " +
			"PickUpAddress TEXT, PickupZone INTEGER references Zones ON UPDATE CASCADE ON DELETE SET NULL, " +
			"DestinationAddress TEXT, DestinationZone INTEGER references Zones ON UPDATE CASCADE ON DELETE SET NULL, " +
			"Priority INTEGER, PRIMARY KEY(LastName, Phone, ETA))");
			stmt.executeUpdate("create table cabs (cabid integer check (cabid > 0) primary key, " +
			"driverid integer references drivers ON UPDATE CASCADE ON DELETE SET NULL, zoneid integer references zones " +
			"ON UPDATE CASCADE ON DELETE SET NULL, priority integer, totalmileage float check (totalmileage >= 0.0), currentshiftstarttime timestamp, " + 
			"earnedincome float check (earnedincome >= 0))");
			stmt.executeUpdate("create table ridelog(LastName VARCHAR(30), Phone VARCHAR(30), CabID INTEGER REFERENCES " +
			"Cabs ON UPDATE CASCADE ON DELETE SET NULL, IsCorpAccount BOOLEAN NOT NULL, CorpAccountName VARCHAR(30), " +
			"CallTime TIMESTAMP, ETA TIMESTAMP, ActualPickUpTime TIMESTAMP, " +
			"PickUpAddress TEXT, PickupZone INTEGER REFERENCES Zones ON UPDATE CASCADE ON DELETE SET NULL, " +
			"DestinationAddress TEXT, DestinationZone INTEGER references Zones ON UPDATE CASCADE ON DELETE SET NULL, " +
			"Priority INTEGER, Fare FLOAT CHECK (Fare >= 0.0), AirportRun BOOLEAN NOT NULL, MilesTraveled FLOAT CHECK (MilesTraveled >= 0.0), " +
			"FOREIGN KEY (LastName, Phone) REFERENCES Customers ON UPDATE CASCADE ON DELETE SET NULL, PRIMARY KEY(LastName, Phone, ETA, CabID))");
			stmt.executeUpdate("create table ridedenials(cabid INTEGER NOT NULL references cabs ON UPDATE CASCADE ON DELETE SET NULL, " +
			"date TIMESTAMP)");
			stmt.executeUpdate("create table shifts(cabID INTEGER REFERENCES cabs ON UPDATE CASCADE ON DELETE SET NULL, " +
			"startTime TIMESTAMP NOT NULL, " +
			"endTime TIMESTAMP)");
			
			stmt.executeUpdate("create table polygonvertices(ZoneID INTEGER REFERENCES zones ON UPDATE CASCADE ON DELETE SET NULL, VertID INTEGER NOT NULL CHECK(VertID >0), " +
			"x FLOAT NOT NULL, y FLOAT NOT NULL, PRIMARY KEY(ZoneId, VertID))");
			
			stmt.executeUpdate("create table mapdata(" +
			"Filename TEXT, x1 FLOAT NOT NULL, y1 FLOAT NOT NULL, x2 FLOAT NOT NULL, y2 FLOAT NOT NULL)");
			
			stmt.executeUpdate("create table corporateaccounts(corpacctID INTEGER PRIMARY KEY CHECK (corpacctID>0), corpname VARCHAR(30), " +
			"incomerelatedto FLOAT CHECK (incomerelatedto >=0), numrides INTEGER CHECK (numrides >= 0))");
			// Order follows the foreign keys: zones and drivers before cabs, and zones before
			// polygon vertices.
			populateZones(); // populate the table of zones
			populateCabDrivers(); // populate the main driver names table
			populateCabs(); // populate the cabs
			populateDispatchers();
			populatePolygonVertices();
		}
		catch (SQLException sqle) {
			System.out.println("SQLException - DataStoreConnection.createAllTablesInDataStore");
			sqle.printStackTrace();
		}
	}

	/**
	 * Use this method to completely flush the database
	 */
	private void flushAllTablesInDataStore()
	{
		try{
			String deletestatement = "delete from ";
			// ridedenials.cabid is NOT NULL and ridelog's key includes CabID, LastName and Phone,
			// so both tables must be emptied before cabs and customers; otherwise ON DELETE SET
			// NULL would try to null those columns and the delete would fail.
			stmt.executeUpdate(new StringBuffer(deletestatement).append("ridedenials").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("ridelog").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("customers").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("riderequests").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("cabs").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("drivers").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("polygonvertices").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("dispatcheroverrides").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("mapdata").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("shifts").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("corporateaccounts").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("dispatchers").toString());
			stmt.executeUpdate(new StringBuffer(deletestatement).append("zones").toString());
			populateZones(); // populate the table of zones
			populateCabDrivers(); // populate the main driver names table
			populateCabs(); // populate the cabs
			populateDispatchers();
			// polygon vertices are not repopulated
		}
		catch(SQLException sqle)
		{
			System.out.println("SQLException - flushAllTablesInDataStore");
			sqle.printStackTrace();
		}
	}
	
	/*
	 * Checks that the cab and the driver exist and records the start of the cab's shift
	 */
	  public boolean checkCabID(int driverID, int cabID) {
		  // Checks that both ids exist but not that this driver drives this cab, then stamps
		  // currentshiftstarttime with the current time to the second.
		  try {
			  // create a query to find the cab
			  String select = new StringBuffer("select * from cabs where cabid=").append(cabID).toString();
			  ResultSet rs = stmt.executeQuery(select);
			  if ((rs.next()) ) {
				  String checkDriver = new StringBuffer("select * from drivers where driverid=").append(driverID).toString();
				  // Reusing stmt closes the cab query's result, which is no longer needed.
				  rs = stmt.executeQuery(checkDriver);
				  if (!rs.next()) {
						System.out.println("No match - driver");
						return false;
					  }
				  Date now = new Date(); //Get current date
					Timestamp ts = createTimestamp(now);
					//Begin a shift, record in the database
					Statement stmt2 = con.createStatement();
					ResultSet rs2 = stmt2.executeQuery(select);
					if (rs2.next()) {
						String update = new StringBuffer("update cabs SET currentshiftstarttime='").append(
								ts).append("' where cabid=").append(cabID).toString();
						stmt.executeUpdate(update);
						rs2.close();
						stmt2.close();
					  		return true;
					}else {
						return false;
					} 
			  }
			  else {
				System.out.println("No match - cab");
				return false;
			  }
		  } catch (SQLException sqle) {
			System.out.println("sql exception - DataStoreConnection.checkCabID");
			sqle.printStackTrace();
		}
		  return false;
	  }

	//-------------------------Time conversion methods----------------------//
	
	  
	  /**
	   * This function removes milliseconds from Date Object time
	   */
	  private long removeMilliseconds(long oldDateValue)
	  	{
	  		// Before the epoch, % keeps the negative sign, so -1500 becomes -1000: the value moves
	  		// toward zero, not down.
	  		long extra  = oldDateValue%1000;
	  		oldDateValue = oldDateValue - extra;
	  		return oldDateValue;
	  	}

	  	/**
	  	 * This function creates a Timestamp with information from a Date
	  	 */
	  	private Timestamp createTimestamp(Date oldDateObject)
	  	{
	  		Date temp = new Date();
	  		// A null Date becomes the current time, so a missing ETA or date never fails here; a
	  		// lookup with a null ETA searches for now and will normally match no row.
	  		if (oldDateObject == null)
	  			oldDateObject = temp;
	  		// Truncates to whole seconds, e.g. 1234567 ms becomes 1234000 ms, which toString
	  		// prints with a trailing .0. Values stored through this method and looked up through
	  		// it compare equal, which the WHERE clauses need since they match ETA by equality.
	  		Timestamp ts = new Timestamp(this.removeMilliseconds(oldDateObject.getTime()));
	  		ts.setNanos(0);
			return ts;
	  	}

	  	/**
	  	 * Doubles single quotes so a value can be placed inside an SQL string literal
	  	 */
	  	private static String escapeSql(String value)
	  	{
	  		// A null is passed through; StringBuffer.append then writes the four letters null, so
	  		// inside the quotes it is stored as the text null, not as SQL NULL.
	  		if (value == null)
	  			return null;
	  		// Doubling a quote keeps it inside the literal, e.g. O'Neil becomes O''Neil. Only
	  		// string values go through here; numbers, booleans and timestamps are appended as they
	  		// are.
	  		return value.replace("'", "''");
	  	}
}
