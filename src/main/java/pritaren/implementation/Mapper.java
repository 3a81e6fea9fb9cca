package pritaren.implementation;

import java.util.ArrayList;

import pritaren.implementation.CabConsole.GPS;
import pritaren.implementation.scheduler_stuff.ConvexPolygon;
import pritaren.implementation.scheduler_stuff.Edge;
import pritaren.implementation.scheduler_stuff.Vector2D;
import pritaren.publicinterface.MapperInterface;

/**
 * This class maps addresses and GPS coordinates onto a list of zones.
 */
public class Mapper  implements MapperInterface {
	private ArrayList zoneList;
	private int hashsize=100;
	private GPS upperGPSlim;
	private GPS lowerGPSlim;
	private float xmin,xmax,ymin,ymax;
   /**
     * Constructor for objects of class Mapper
     */
    public Mapper() {
    	// Default bounds (0,0) to (100,100) with a single zone, the 2000-wide square, so every
    	// point maps to zone 0.
    	upperGPSlim = new GPS(100, 100);
    	lowerGPSlim = new GPS(0,0);
    	zoneList= new ArrayList();
    	// build bounding box
    	Vector2D pt1 = new Vector2D(-1000.0f, 1000.0f);
        Vector2D pt2 = new Vector2D(1000.0f, 1000.0f);
        Vector2D pt3 = new Vector2D(1000.0f, -1000.0f);
        Vector2D pt4 = new Vector2D(-1000.0f, -1000.0f);
        Edge e1 = new Edge(pt1,pt2);
        Edge e2 = new Edge(pt2,pt3);
        Edge e3 = new Edge(pt3,pt4);
        Edge e4 = new Edge(pt4,pt1);
        ConvexPolygon poly = new ConvexPolygon();
        poly.AddEdge(e1);
        poly.AddEdge(e2);
        poly.AddEdge(e3);
        poly.AddEdge(e4);
        zoneList = new ArrayList();
        zoneList.add(poly);
        System.out.println("Mapper created " + zoneList.size() + " zones");
    } 
    
  //------------------------------------
  // Get the zones from the mapper gui, waiting until it is complete.
  //------------------------------------
    public Mapper(DataStoreConnection dataStore ) {
    	MapperUI mapui = new MapperUI( dataStore );
    	// Spins until the UI reports completion; the constructor cannot return before then.
    	while(!mapui.IsComplete()){
    	}
    	upperGPSlim = mapui.getGPSupper();// { set the bounds and scalling context for for GPS -> plot conversion }
    	lowerGPSlim = mapui.getGPSlower();// { set the lower bound of poly~GPS }
    	zoneList = mapui.GetZonePolygons(upperGPSlim, lowerGPSlim);// { the get polys with proper scaling}
    }
    // constructor for testing
    public Mapper (GPS upper, GPS lower, ArrayList polygonlist ) {	
    	upperGPSlim = upper;// { set the bounds and scalling context for for GPS -> plot conversion }
    	lowerGPSlim = lower;// { set the lower bound of poly~GPS }
    	// An empty list is replaced by the single large square so gps2zone always has a zone; a
    	// null list throws NullPointerException.
    	if(polygonlist.size()<=0){
    		Vector2D pt1 = new Vector2D(-1000.0f, 1000.0f);
            Vector2D pt2 = new Vector2D(1000.0f, 1000.0f);
            Vector2D pt3 = new Vector2D(1000.0f, -1000.0f);
            Vector2D pt4 = new Vector2D(-1000.0f, -1000.0f);
            Edge e1 = new Edge(pt1,pt2);
            Edge e2 = new Edge(pt2,pt3);
            Edge e3 = new Edge(pt3,pt4);
            Edge e4 = new Edge(pt4,pt1);
            ConvexPolygon poly = new ConvexPolygon();
            poly.AddEdge(e1);
            poly.AddEdge(e2);
            poly.AddEdge(e3);
            poly.AddEdge(e4);
            zoneList = new ArrayList();
        	zoneList.add(poly);
    	}
    	else{
    	zoneList= polygonlist;// { create the zoneList }
    	}
    	}   
	// Horner's rule for polynomial evaluation:
	// rearrange a polynomial a[len-1]*x^n + ... + a[1]*x + a[0]
	// into a sequence of MAC's: 
	// x*(x*(...x*(x*a[n - 1] + a[n - 2]) + a[n-3])...) + a[0]
	// the result is kept below hashsize at every step.
    
	private int HornerHash( String address ) {
    	// Multiplier 256 mod 100 = 56. E.g. "AB": h = 65, then 65*56+66 = 3706, mod 100 = 6.
    	int x=256%hashsize;
        char[] s = address.toCharArray();
        // An empty address throws ArrayIndexOutOfBoundsException. A single character just returns
        // its code mod 100, e.g. "A" gives 65.
        int h=s[0]; // set the first digit...
        if(address.length()>1){ 	
        	for(int i=1; i<address.length(); i++){
        		h=(h*x)+s[i];
        		h= h%hashsize;
        	}
        	return h;
        }
        h=h%hashsize;
        return h;
	}
    
    
	
	//------------------------------------------
	// @Desc: converts hashed address into WGS GPS coords using Hornor hash method
	//-------------------------------------------
    private GPS hash2GPS( int hash ){
    float hashx = upperGPSlim.getGPSX() - lowerGPSlim.getGPSX() ;
	float hashy = upperGPSlim.getGPSY() - lowerGPSlim.getGPSY() ;
	// Float remainder of the hash by the box span, plus the lower corner and 0.0001. With default
	// bounds hash 6 gives (6.0001, 6.0001). A zero span gives NaN. Both axes use the same hash.
	float 	gpsx = (   ( ( hash ) % Math.abs(hashx)  ) + ( 0.0001f + lowerGPSlim.getGPSX() ) ) ;
	float 	gpsy = (   ( ( hash ) % Math.abs(hashy)  ) + ( 0.0001f + lowerGPSlim.getGPSY() ) ) ;
	return new GPS(gpsx, gpsy);
    }
    
    //WGS is the coordination we are using to convert our address information into
    public GPS address2gps( String convaddress ) {
    // use character values to prepare hash
	// use modulo powered Hasher Method then translate
    int hash = HornerHash( convaddress );
	return hash2GPS( hash );
    }
    
    
    public int address2zone( String convaddress ) {
    	return gps2zone( address2gps( convaddress ) );
    }
    
    /**
     * Returns the first zone containing the point. Otherwise it returns the nearest zone, with
     * ties keeping the lower index, and 0 for an empty list.
     */
    public int  gps2zone( GPS g ) {
    	Vector2D pt = new Vector2D();
    	int closestZone = 0;
    	float closestDist = Float.POSITIVE_INFINITY;
        for(int i=0; i<zoneList.size(); i++){
		ConvexPolygon poly = (ConvexPolygon)zoneList.get(i);
		pt.Set(g.getGPSX(), g.getGPSY());
		float dist = poly.GetDistance(pt);
		if (dist < closestDist) {
			closestDist = dist;
			closestZone = i;
		}
		if(poly.IsPointInPolygon(pt)){
			return i;
		}
        }
        return closestZone;
    }
    
    // get access to this classes zonelist
    public ArrayList getZones(){
		return zoneList;
    }
    
    // number of zones
    public int getNumZones() {
	return zoneList.size(); 
    }

    /**
     * Every other zone counts as a neighbour; adjacency is not checked. An out-of-range ID gives
     * an empty list.
     */
    public ArrayList getNeighboringZones(int zoneID) {
    	ArrayList neighbors = new ArrayList();
    	if ((zoneID < 0) || (zoneID >= getNumZones())) {
    		return neighbors;
    	}
    	for (int i = 0; i < getNumZones(); i++) {
    		neighbors.add(new Integer(i));
    	}
    	// An Integer argument removes by value, not by index.
    	neighbors.remove(new Integer(zoneID));
    	return neighbors;
    }
    
    /**
     * Replaces this mapper's zones with two squares split at y = 0, x from -10 to 10: zone 0 is y
     * 0..10, zone 1 is y -10..0. Returns the list the mapper now uses.
     */
    public ArrayList createzonelist(){
    	Vector2D pt1 = new Vector2D(-10.0f, 10.0f);
        Vector2D pt2 = new Vector2D(10.0f, 10.0f);
        Vector2D pt3 = new Vector2D(-10.0f, 0.0f);
        Vector2D pt4 = new Vector2D(10.0f, 0.0f);
        Vector2D pt5 = new Vector2D(-10.0f, -10.0f);
        Vector2D pt6 = new Vector2D(10.0f, -10.0f);
        Edge e1 = new Edge(pt1,pt2);
        Edge e2 = new Edge(pt2,pt4);
        Edge e3 = new Edge(pt4,pt3);
        Edge e4 = new Edge(pt3,pt1);
        Edge e5 = new Edge(pt3,pt4);
        Edge e6 = new Edge(pt4,pt6);
        Edge e7 = new Edge(pt6,pt5);
        Edge e8 = new Edge(pt5,pt3);
        ConvexPolygon poly1 = new ConvexPolygon();
        ConvexPolygon poly2 = new ConvexPolygon();
        poly1.AddEdge(e1);
        poly1.AddEdge(e2);
        poly1.AddEdge(e3);
        poly1.AddEdge(e4);
        poly2.AddEdge(e5);
        poly2.AddEdge(e6);
        poly2.AddEdge(e7);
        poly2.AddEdge(e8);
        zoneList = new ArrayList();
    	zoneList.add(0,poly1);
    	zoneList.add(1,poly2);
    	return zoneList;
    }
}
