package pritaren.publicinterface;

import java.util.ArrayList;

import pritaren.implementation.CabConsole.GPS;

/**
 * getZones and getNeighboringZones return raw lists, so the element type is unchecked.
 */
public interface MapperInterface {

	public GPS address2gps(String address);

	public int gps2zone(GPS gps);

    public int address2zone(String address);
    
    public ArrayList getZones();
    
    public int getNumZones();

    /**
     *
     * @param id The id of the zone
     * @return ids of neighboring zones
     */
    public ArrayList getNeighboringZones(int id);
}
