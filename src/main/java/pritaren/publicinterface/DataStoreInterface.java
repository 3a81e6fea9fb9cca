package pritaren.publicinterface;

import java.util.Date;
import java.util.Vector;

import pritaren.implementation.Cab;
import pritaren.implementation.Customer;
import pritaren.implementation.DataStoreConnection;
import pritaren.implementation.ManagerUI.ManagerReport;

/**
 * Not Remote, so these are local calls with no RemoteException.
 */
public interface DataStoreInterface {

    public boolean addRideRequest(Customer customer);

    public boolean cancelRideRequest(Customer customer);

    /**
     * The old customer is passed alongside the new one.
     */
    public boolean updateRideRequests(Customer oldCustomer, Customer newCustomer);

    public boolean addDenial(int cabId, Date date);

    public boolean storeCabRideAssignment(Cab cab);
    
    public boolean updateCabRideAssignment(Cab oldCab, Cab newCab);

    public boolean rideHasFinished(Customer customer, Date endTime, double fare, double milesTraveled);

    public Vector getAllCabs();

    /**
     * Vertices are keyed by zone ID plus an index within the zone.
     */
    public boolean addPolygonVertex(int zoneID, int index, double x,double y);

    public Vector getAllPolygonVertices(int zoneID);

    /**
     * Takes no zone ID, unlike the other vertex methods.
     */
    public void removeAllPolygonVertices();

    public void addMapData(String imageName, int x1, int y1, int x2, int y2);

    public DataStoreConnection.MapData getMapData();

    /**
     *
     * @param typeOfReport the kind of report requested
     * @param specificity whether the report is per cab, zone, dispatcher or for the entire company
     * @param timeInterval the last day, every stored row, or the range from to
     * @param from the start date
     * @param to the end date
     * @return ManagerReport with the requested information based on the asked parameters
     */
    public ManagerReport getReport(int typeOfReport, int specificity, int timeInterval, Date from, Date to);
    
    /**
     * Checks a cab ID together with a driver ID.
     */
    public boolean checkCabID(int driverID, int cabID);
}
