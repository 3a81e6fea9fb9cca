package pritaren.implementation.CabConsole;

/**
 * The GPS class handles the functionality of the GPS within a cab
 */
public class GPS {

    //X coordinate of the GPS system
    private float currentX;

    //Y coordinate of the GPS system
    private float currentY;


    /**
     * Constructor for the GPS
     * Set it to the values of the coordinates given
     */
    public GPS(float valX, float valY) {
        currentX = valX;
        currentY = valY;
    }

    /**
     * Static method that converts the given GPS coordinates to decimal
     */
    static public float GPStoDecimal(float degree, float minute, float second) { return degree + (minute/60) + (second/3600); }

    /**
     * Constructor for the GPS
     * Simply initializes the GPS on the the origin (0,0)
     */
    public GPS() {
        currentX = 0;
        currentY = 0;
    }

    /**
     * Gets the GPS X value
     */
    public float getGPSX() { return currentX; }

    /**
     * Gets the GPS Y value
     */
    public float getGPSY() { return currentY; }

    /**
     * This returns a random GPS X value within given constraints
     */
    public float getRandomGPSX(float start, float end)
    {
        // The bounds may arrive in either order and are swapped so the result falls between them.
        // For example, with start 47.15, end 47.84 and a random 0.5, the result is 47.495.
        if(start > end)
        {
            float temp = start;
            start = end;
            end = temp;
        }
        float randFloat = (float)Math.random();
        return (end - start) * randFloat + start;
    }

    /**
     * This behaves the same as getRandomGPSX.
     */
    public float getRandomGPSY(float start, float end)
    {
        if(start > end)
        {
            float temp = start;
            start = end;
            end = temp;
        }
        float randFloat = (float)Math.random();
        return (end - start) * randFloat + start;
    }


}
