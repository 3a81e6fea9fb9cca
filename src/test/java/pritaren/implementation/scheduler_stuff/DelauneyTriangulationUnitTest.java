/*
 * Tests a triangulation that is built with a single float argument. The first test expects
 * AddPoint to accept points near the origin and reject a distant one, and expects every Voronoi
 * polygon built from the accepted points to be closed. The second test builds polygons from Mapper
 * zones with a computed scale and offset, then looks for seven expected edges among their edges.
 */
package pritaren.implementation.scheduler_stuff;

import java.util.ArrayList;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import pritaren.implementation.CabConsole.GPS;
import pritaren.implementation.Mapper;

public class DelauneyTriangulationUnitTest extends TestCase {

    public DelauneyTriangulationUnitTest(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(DelauneyTriangulationUnitTest.class);
    }

    public void testTriangulationFunctionality() {

        // With 10.0F here, the test expects (0,0) and (0,-3) to be accepted and (0,-50) to be
        // rejected, so changing this argument may change which assertions hold.
        DelauneyTriangulation triangulation = new DelauneyTriangulation(10.0F);

        assertTrue(triangulation != null);

        Vector2D pt1 = new Vector2D(0.0F, 0.0F);
        assertTrue( triangulation.AddPoint(pt1) ); // Adding a point inside the boundaries, should succeed.

        Vector2D pt2 = new Vector2D(0.0F, -50.0F);

        assertTrue(!triangulation.AddPoint(pt2)); // Adding a point beyond the boundaries, should fail.

        Vector2D pt3 = new Vector2D(0.0F, -3.0F);
        assertTrue( triangulation.AddPoint(pt3) ); // Adding a point inside the boundaries, should succeed.

        ArrayList list = new ArrayList();
        list.add(pt1); // Adding point at 0, 0
        list.add(pt3); // Adding point at 0, -3

        // Only the two points that were accepted are passed in; the rejected point (0,-50) is left
        // out of the list.
        ArrayList polyList = triangulation.GetVoronoiPolygons(list);

        assertTrue( polyList.size() > 0 ); // At least one polygon should be returned.

        for (int i = 0; i < polyList.size(); i++) {
            ConvexPolygon poly = (ConvexPolygon)polyList.get(i);
            assertTrue(poly.IsClosed()); // Each of the voronoi polygons should be closed - they shouldn't be going off to infinity
        }


    }//end testTriangulationFunctionality

    public void testGetVoronoi2GPSPolygons(){
        //setup the expected edges
        Vector2D v1 = new Vector2D(0,0);
        // The six points lie on the lines x = 0 and x = 5 at y = 0, 2.5 and 5. The seven edges are
        // three horizontal edges and four vertical half-edges, which outline two stacked 5 by 2.5
        // rectangles.
        Vector2D v2 = new Vector2D(0,2.5f);
        Vector2D v3 = new Vector2D(5.0f,0);
        Vector2D v4 = new Vector2D(0,5.0f);
        Vector2D v5 = new Vector2D(5.0f,2.5f);
        Vector2D v6 = new Vector2D(5.0f,5.0f);

        Edge e1 = new Edge(v1, v3);
        Edge e2 = new Edge(v2, v5);
        Edge e3 = new Edge(v4, v6);
        Edge e4 = new Edge(v1, v2);
        Edge e5 = new Edge(v2, v4);
        Edge e6 = new Edge(v3, v5);
        Edge e7 = new Edge(v5, v6);

        GPS upper = new GPS(5.0f,5.0f);
        GPS lower = new GPS(0,0);
        float PAD_WIDTH = 20.0f;
        float PAD_HEIGHT = 20.0f;
        float gpsrangey = upper.getGPSY() - lower.getGPSY();
        float gpsrangex = upper.getGPSX() - lower.getGPSX();

        // The scale is each range divided by the pad size, and the offset is half the range. For
        // ranges of 5 this gives 0.25 and 2.5.
        float scaley = gpsrangey/PAD_HEIGHT;
        float scalex = gpsrangex/PAD_WIDTH;
        float movey = gpsrangey/2.0f;
        float movex = gpsrangex/2.0f;
        
        Mapper tmp = new Mapper();
        ArrayList zones = tmp.createzonelist();
        DelauneyTriangulation a = new DelauneyTriangulation(600f);
        ArrayList test = a.GetVoronoi2GPSPolygons(zones, scalex, scaley, movex, movey);

        boolean ed7 = false;
        boolean ed6 = false;
        boolean ed5 = false;
        boolean ed4 = false;
        boolean ed3 = false;
        boolean ed2 = false;
        boolean ed1 = false;
        
        for(int i = 0; i < test.size(); i++){
        	ConvexPolygon cp = (ConvexPolygon)test.get(i);
        	ArrayList cp_edges = cp.GetEdges();
        	// The else-if chain sets at most one flag per edge, and edges that match none of the
        	// seven are ignored, so extra edges never fail the test. Matching uses Edge.equals, so
        	// direction does not matter, and coordinates only have to agree to within 1e-6.
        	for(int j = 0; j < cp_edges.size(); j++){
        		Edge aEdge = (Edge)cp_edges.get(j);
        		if(aEdge.equals(e1))
        			ed1 = true;
        		else if(aEdge.equals(e2))
        			ed2 = true;
        		else if(aEdge.equals(e3))
        			ed3 = true;
        		else if(aEdge.equals(e4))
        			ed4 = true;
        		else if(aEdge.equals(e5))
        			ed5 = true;
        		else if(aEdge.equals(e6))
        			ed6 = true;
        		else if(aEdge.equals(e7))
        			ed7 = true;
        	}
        }
        // Passes only when each of the seven edges appears at least once, in any polygon.
        assertTrue((ed1 && ed2 && ed3 && ed4 && ed5 && ed6 && ed7));
        
    }
}
