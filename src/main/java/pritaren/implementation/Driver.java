/*
 * Serializable record of a driver's id, name and favourite meal. Only the id and name have
 * getters, and the id can be changed later.
 */
package pritaren.implementation;

import java.io.Serializable;
import java.util.Random;

public class Driver implements Serializable
{
    protected int _driverID = -1;
    protected String _driverName = "";
    protected String _favoriteMcDonaldsExtraValueMenuMeal = "";
    
    /**
     * The id is drawn from 0 to 99 with a fresh Random, so two drivers made this way can share an
     * id.
     */
    public Driver()
    {
        Random rg = new Random();
        
        _driverID = rg.nextInt(100);
        _driverName = "Jordan Rivers";
        _favoriteMcDonaldsExtraValueMenuMeal = "Chicken Nuggets & Fries";
    }
    
    public Driver(int driverID )
    {
        _driverID = driverID;
    }
    
    public Driver(int driverID, String name)
    {
        _driverID = driverID;
        _driverName = name;
        _favoriteMcDonaldsExtraValueMenuMeal = "Big Mac & Fries";
    }
    
    public void setDriverID(int newID)
    {
        _driverID = newID;
    }
    
    public int getDriverID()
    {
        return _driverID;
    }
    
    public String getDriverName()
    {
        return _driverName;
    }
}
