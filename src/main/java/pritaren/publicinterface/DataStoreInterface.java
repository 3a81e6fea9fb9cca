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

    public boolean rideHasFinished(Customer customer, Date endTime,double x, double y);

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

    public void addMapData(String imageName, int minx, int miny,int maxx, int maxy);

    public DataStoreConnection.MapData getMapData();

    /**
     *
     * @param zoneID this is the zone number according to the map
     * @param cabID this is the cab number according to the cab console
     * @param reportType the kind of report requested
     * @param startDate the start date
     * @param endDate the end date
     * @return ManagerReport with the requested information based on the asked parameters
     */
    public ManagerReport getReport(int zoneID, int cabID, int reportType, Date startDate, Date endDate);
    
    /**
     * Checks a cab ID together with a zone ID.
     */
    public boolean checkCabID(int zoneID, int cabID);
}
