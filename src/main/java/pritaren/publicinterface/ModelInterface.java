/*
 * Core model contract shared by the dispatching parts: it adds, changes, cancels and looks up
 * customer ride requests, tracks cabs per zone as open, arriving or busy, and dispatches or
 * reschedules rides. Cabs join through registerCabToModel and then report through
 * updateModelCabInfo; rides go out through rideRequest or manualDispatchCab.
 */
package pritaren.publicinterface;

import java.util.Date;
import java.util.Vector;

import pritaren.implementation.Cab;
import pritaren.implementation.Customer;
import pritaren.implementation.ManagerUI.ManagerReport;
import pritaren.implementation.Zone;

public interface ModelInterface {

    public Date addCustomer(Customer customer);

    public Boolean cancelCustomer(String customerPhone, String customerLastName, String customerFirstName);

    public Date changeCustomer(Customer oldCustomer, Customer newCustomer);

    /**
     * Argument order is phone, last name, first name, as for cancelCustomer.
     */
    public Customer getCustomer(String customerPhone, String customerLastName, String customerFirstName);

    public Cab getCab(int cabID);

    public Cab getBusyCab(int cabID);

    public Vector getBusyCabsInZone(int zoneID);

    public Vector getAllBusyCabs();

    public Zone getZone(int zoneID);
    //Dispatch cab manually from user
    public boolean manualDispatchCab(Cab cab, Customer customer);

    public Vector getOpenCabs(int zoneID);

    public Vector getArrivingCabs(int zoneID);

    public boolean rideRequest(Customer customer, int cabID);

    public boolean cabIsScheduled(Cab cab);

    public void cancelCab(int cabID, Customer customer);

    public void cabRefusedRide(int cabID, int zoneID);

    public boolean updateModelCabInfo(String message);

    /**
     * Takes the RMI stub of the cab's console, which the model can then call remotely, along with
     * cab ID, driver ID and a GPS string.
     */
    public Boolean registerCabToModel(CabConsoleInterface stub, int cabID, int driverID, String gps);

    public boolean isCreditCardAccepted(double amount, String expiryDate);

    /**
     * Parameters match DataStoreInterface.getReport: report type, specificity, time interval and
     * the from/to range.
     */
    public ManagerReport getManagerReport(int typeOfReport, int specificity, int timeInterval, Date from, Date to);

    public void rescheduleCustomer(Customer customer);  
}
