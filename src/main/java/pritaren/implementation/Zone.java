package pritaren.implementation;

import java.io.Serializable;
import java.util.Vector;

/**
* Stores cabs and ID of current zone
*/
public class Zone implements Serializable
{
	
	/**cabs located in this zone*/
	private Vector _cabs;
	/**id number representative of current zone*/
	private int _zoneID;
	
	/**
	* No arg
	*/
	public Zone()
	{
	
	}
	
	/**
	* standard, with the given zone id
	*/
	public Zone(int zoneID)
	{
		// Only this constructor creates the cab list. A Zone made with the no-arg constructor has
		// none, so its cab methods fail.
		this._cabs = new Vector();
		this._zoneID = zoneID;
	}
	
	/**
	* Return ID number
	*/
	public int getZoneID()
	{
		return _zoneID;
	}
	
	/**
	* add to front or end
	*/
	public void addCabToFront(Cab cab)
	{
		// A cab whose id is already in this zone is ignored, so ids stay unique.
		if(getCab(cab.getCabID()) == null)
			_cabs.add(0, cab);
	}
	
	public void addCabToBack(Cab cab)
	{
		if(getCab(cab.getCabID()) == null)
			_cabs.add(cab);
	}
	
	/**
	* return next cab
	*/
        public Cab getNextCab()
	{
		// Vector.remove(0) throws ArrayIndexOutOfBoundsException when the zone is empty.
		return (Cab)_cabs.remove(0);
	}
	
	/**
	* return cab list
	*/
	public Vector getCabList()
	{
		// Returns the live list, so changes made by callers change this zone.
		return _cabs;
	}
	
	/**
	* Return how many cabs we have
	*/
	public int getNumCabs()
	{
		return _cabs.size();
	}
	
	/**
	* remove some particular cab
	*/
	public Cab removeCab(int cabID)
	{
		for(int i=0; i<_cabs.size(); i++)
			if(((Cab)_cabs.get(i)).getCabID() == cabID)
				return (Cab)_cabs.remove(i);
		return null;
	}
	/** 
	 * find a cab in this zone
	 * 
	 * @param cabID the id of the cab to find
	 * @return the cab, or null if it is not in this zone
	 */
	public Cab getCab(int cabID)
	{
		for(int i=0; i<_cabs.size(); i++)
			if(((Cab)_cabs.get(i)).getCabID() == cabID)
				return (Cab)_cabs.get(i);
		return null;
	}
	
	
	public void clearCabList()
	{
		// Lists handed out earlier by getCabList keep the old cabs.
		_cabs = new Vector();
	}
}
