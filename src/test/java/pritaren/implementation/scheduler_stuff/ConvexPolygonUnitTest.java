package pritaren.implementation.scheduler_stuff;

import java.util.ArrayList;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class ConvexPolygonUnitTest extends TestCase {

	public ConvexPolygonUnitTest(String name) {
		super(name);
	}
	
	public static Test suite() {
		return new TestSuite(ConvexPolygonUnitTest.class);
	}
	
	public void testPolygonFunctionality() {
	
		//A convex polygon is different from a quadrilateral...
	
		Vector2D v1 = new Vector2D(-10, 10);
		Vector2D v2 = new Vector2D(-10, -10);
		Vector2D v3 = new Vector2D(10, -10);
		Vector2D v4 = new Vector2D(10, 10);
		
		Vector2D pIn1 = new Vector2D(5, 2);
		Vector2D pIn2 = new Vector2D(0, (float)9.999);
		Vector2D pIn3 = new Vector2D(-7, 0);
		Vector2D pIn4 = new Vector2D(5, -5);
	
		Vector2D pOut1 = new Vector2D(20, 30);
		Vector2D pOut2 = new Vector2D(-20, 0);
		Vector2D pOut3 = new Vector2D(0, 30);
		Vector2D pOut4 = new Vector2D(20, -20);		
		
		Edge e1 = new Edge(v1, v2);
		Edge e2 = new Edge(v2, v3);
		Edge e3 = new Edge(v3, v4);
		Edge e4 = new Edge(v4, v1);
		Edge e5 = new Edge(v1, v3); //this really wouldn't be "legal", but lets try to add it anyway to catch errors
		
		//try this with a square first but try something more complex like a "U" some other time
		ConvexPolygon poly = new ConvexPolygon();
		
		Assert.assertTrue(!poly.IsClosed());
		Assert.assertTrue(poly.AddEdge(e1));
		Assert.assertTrue(!poly.IsClosed());
		Assert.assertTrue(!poly.AddEdge(e3));
		Assert.assertTrue(!poly.IsClosed());
		Assert.assertTrue(!poly.AddEdge(e1));
		Assert.assertTrue(!poly.IsClosed());		
		Assert.assertTrue(poly.AddEdge(e2));
		Assert.assertTrue(!poly.IsClosed());		
		Assert.assertTrue(poly.AddEdge(e4));
		Assert.assertTrue(!poly.IsClosed());		
		Assert.assertTrue(poly.AddEdge(e3));
		Assert.assertTrue(poly.IsClosed());
		Assert.assertTrue(!poly.AddEdge(e5));
		
		ArrayList edgeList = poly.GetEdges();
		
		Assert.assertTrue(edgeList.size() == 4);
		
		//Test to see if point 1 is in the polygon
		Assert.assertTrue(poly.IsPointInPolygon(pIn1));
		//Test to see if point 2 is in the polygon
		Assert.assertTrue(poly.IsPointInPolygon(pIn2));
		//Test to see if point 3 is in the polygon
		Assert.assertTrue(poly.IsPointInPolygon(pIn3));
		//Test to see if point4 is in the polygon
		Assert.assertTrue(poly.IsPointInPolygon(pIn4));
		
		//Test to see that outside point 1 is not in the polygon
		Assert.assertTrue(!poly.IsPointInPolygon(pOut1));
		//Test to see that outside point 2 is not in the polygon
		Assert.assertTrue(!poly.IsPointInPolygon(pOut2));
		//Test to see that outside point 3 is not in the polygon
		Assert.assertTrue(!poly.IsPointInPolygon(pOut3));
		//Test to see that outside point 4 is not in the polygon
		Assert.assertTrue(!poly.IsPointInPolygon(pOut4));
		
		//Test to see if two polygons are neighbors
		
		Vector2D v5 = new Vector2D(-10, 30);
		Vector2D v6 = new Vector2D(-10, 10);
		Vector2D v7 = new Vector2D(10, 10);
		Vector2D v8 = new Vector2D(10, 30);
		
		Edge e7 = new Edge(v5, v6);
		Edge e8 = new Edge(v6, v7);
		Edge e9 = new Edge(v7, v8);
		Edge e10 = new Edge(v8, v5); 
		
		//try this with a square first but try something more complex like a "U" some other time
		ConvexPolygon poly2 = new ConvexPolygon();
	
		//OUT of the convex polygon's (poly) class, the following calls should NOT fail (return false or throw an exception)
		
		poly2.AddEdge(e7);
		poly2.AddEdge(e8);		
		poly2.AddEdge(e9);		
		poly2.AddEdge(e10);		
		
		//Test to make sure these are neighbors to, in effect, test to make sure they're not the same polygon
		Assert.assertTrue(poly.IsNeighbor(poly2));
		
		Vector2D v9 = new Vector2D(10, 30);
		Vector2D v10 = new Vector2D(10, 10);
		Vector2D v11 = new Vector2D(30, -10);
		Vector2D v12 = new Vector2D(30, 30);
		
		Edge e11 = new Edge(v9, v10);
		Edge e12 = new Edge(v10, v11);
		Edge e13 = new Edge(v11, v12);
		Edge e14 = new Edge(v12, v9); 
		
		//try this with a square first but try something more complex like a "U" some other time
		ConvexPolygon poly3 = new ConvexPolygon();
	
		//OUT of the convex polygon's (poly) class, the following calls should NOT fail (return false or throw an exception)
		
		poly3.AddEdge(e11);
		poly3.AddEdge(e12);		
		poly3.AddEdge(e13);		
		poly3.AddEdge(e14);		

		//Test to make sure the polygons are NOT neighbors.
		Assert.assertTrue(poly.IsNeighbor(poly3) == false);
	}

	public void testChainedEdgesKeepEveryCorner() {
		Vector2D a = new Vector2D(-10, 10);
		Vector2D b = new Vector2D(-10, -10);
		Vector2D c = new Vector2D(10, -10);
		Vector2D d = new Vector2D(10, 10);

		// each edge goes to the front, so the edges end up as a-b, b-c, c-d, d-a: the first
		// edge's second vertex is the one it shares with the next
		ConvexPolygon poly = new ConvexPolygon();
		poly.AddEdge(new Edge(d, a));
		poly.AddEdge(new Edge(c, d));
		poly.AddEdge(new Edge(b, c));
		poly.AddEdge(new Edge(a, b));
		Assert.assertTrue(poly.IsClosed());

		Assert.assertTrue(poly.IsPointInPolygon(new Vector2D(-5, 5)));
		Assert.assertTrue(poly.IsPointInPolygon(new Vector2D(5, -5)));
	}
}
