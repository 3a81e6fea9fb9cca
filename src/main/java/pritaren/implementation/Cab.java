/*
 * Serializable record of one cab: its id, priority, zone, the driver in it and the customer it
 * carries. The constructors and plain setters fill the fields without checking values.
 */
package pritaren.implementation;

import java.io.Serializable;

public class Cab implements Serializable{
    protected int _priority;
    protected int _cabID;
    protected int _zoneID;
    protected Driver _driver;
    protected Customer _customer;

    public Cab() {
    }
    
    public Cab(int cab_id, int driver_id) {
        _cabID = cab_id;
        _driver = new Driver(  driver_id  );
    }

    /**
     * A cab made this way starts with no customer, and its zone is kept as an int id.
     */
    public Cab(int id, int priority, int zone, Driver driver) {
        _priority = priority;
        _cabID = id;
        _zoneID = zone;
        _driver=driver;
        _customer=null;
    }
    public int getCabID() { return _cabID; }
    public int getPriority() {
        return _priority;
    }
    public void setPriority(int priority) {
        _priority = priority;
    }
    public void setCustomer(Customer customer) {
    	_customer = customer;
    }
    public Customer getCustomer() {
    	return _customer;
    }
    public int getZoneID() {
    	return _zoneID;
    }
    public void setZone(int zone) {
    	_zoneID = zone;
    }
    
    public Driver getDriver() {
    	return _driver;
    }
    
    /**
     * Throws NullPointerException when no driver is set, as after the no-argument constructor.
     */
    public int getDriverID() {
    	return _driver.getDriverID();
    }
    /**
     * A null driver is refused with false and the current driver is kept; true means the driver
     * was replaced.
     */
    public boolean setDriver(Driver driver) {
        if (driver==null) return false;

        _driver=driver;
        return true;
    }
}
