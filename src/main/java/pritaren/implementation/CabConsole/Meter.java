package pritaren.implementation.CabConsole;

import java.util.Random;

public class Meter
{

    private double _customerTotal = 0;
    private double _shiftTotal = 0;
    private double _customerMileage;

    private String _msg = "ready"; // at current, not used



    /**
     * Resets only the per-customer fare and mileage; the shift total keeps accumulating until
     * ClearShiftTotal.
     */
    public void ClearCustomerTotal()
    {
        _customerTotal = 0;
        _customerMileage = 0;
    }


    public Meter(){
        _customerMileage = 0;
    }


    public double getCustomerTotal(){
        return this._customerTotal;
    }

    public double getCustomerMileage(){
        return this._customerMileage;
    }

    public double getShiftTotal(){
        return this._shiftTotal;
    }


    public void ClearShiftTotal()
    {
        _shiftTotal = 0;
    }


    public void startMeter()
    {
        _msg = "meter running"; // at current, not used
    }


    public void stopMeter()
    {
        // generates a random double valued number
        Random rand = new Random();
        // Fare is a whole number of tenths from 0.0 to 9.9, because nextInt(100) yields 0 to 99;
        // for example 47 gives 4.7 and 5.9 miles.
        _customerTotal = rand.nextInt(100);
        _customerTotal /= 10.0;

        // approximately 1.18 miles per $
        _customerMileage = _customerTotal * 1.18;

        // customer total is added to shift total
        _shiftTotal = _customerTotal + _shiftTotal;
    }

}
