/*
 * Splits the 20 by 20 square centred on the origin along the diagonal from (-10,-10) to (10,10)
 * into two triangles. It checks degeneracy, getters, neighbor links, circumcentres, the Delauney
 * circle test, point containment, and automatic neighbor linking.
 */
package pritaren.implementation.scheduler_stuff;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class TriangleUnitTest extends TestCase {

    public TriangleUnitTest(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(TriangleUnitTest.class);
    }

    public void testTriangleFunctionality() {
        Vector2D v1 = new Vector2D(-10.0f, 10.0f );
        Vector2D v2 = new Vector2D( -10.0f, -10.0f );
        Vector2D v3 = new Vector2D( 10.0f, -10.0f );
        Vector2D v4 = new Vector2D( 10.0f, 10.0f );

        Vector2D inTri1 = new Vector2D( -5.0f, 0.0f );
        Vector2D inTri2 = new Vector2D( 5.0f, 0.0f );
        Vector2D voroPt = new Vector2D( 0.0f, 0.0f );
        Vector2D failD = new Vector2D( 0.0f, 0.0f );
        Vector2D passD = new Vector2D( 0.0f, 15.0f );

        Triangle tri1 = new Triangle( v1, v2, v4 );
        Triangle tri2 = new Triangle();

        // The default constructor puts all three vertices at the origin, so the triangle starts
        // out degenerate.
        assertTrue(tri2.TestIfDegenerate());
        tri2.SetVertex1(v4);
        tri2.SetVertex2(v2);
        tri2.SetVertex3(v3);
        assertTrue(!tri2.TestIfDegenerate());
        
        //getter tests
        assertTrue(tri1.GetVertex1().equals(v1));
        assertTrue(tri1.GetVertex2().equals(v2));
        assertTrue(tri1.GetVertex3().equals(v4));

        assertTrue(tri2.GetVertex1().equals(v4));
        assertTrue(tri2.GetVertex2().equals(v2));
        assertTrue(tri2.GetVertex3().equals(v3));

        // The shared diagonal v2-v4 is the v2-v3 slot (neighbor B) of tri1 and the v1-v2 slot
        // (neighbor A) of tri2.
        tri1.SetNeighborB(tri2);
        tri2.SetNeighborA(tri1);

        assertTrue(tri1.GetNeighborA() == null);
        assertTrue(tri1.GetNeighborB() == tri2);
        assertTrue(tri1.GetNeighborC() == null);

        assertTrue(tri2.GetNeighborA() == tri1);
        assertTrue(tri2.GetNeighborB() == null);
        assertTrue(tri2.GetNeighborC() == null);

        // Both are right triangles with the diagonal as hypotenuse, so the circumcentre is its
        // midpoint (0,0) and the radius is about 14.14.
        assertTrue(tri1.GetVoronoiPoint().equals(voroPt));
        assertTrue(tri2.GetVoronoiPoint().equals(voroPt));

        // (0,15) is 15 from the centre, more than 14.14, so it passes. (0,0) is the centre itself,
        // so the difference is negative and it fails.
        assertTrue(tri1.DelauneyTest(passD));
        assertTrue(tri2.DelauneyTest(passD));
        assertTrue(!tri1.DelauneyTest(failD));
        assertTrue(!tri2.DelauneyTest(failD));

        assertTrue(tri1.IsPointInTriangle(inTri1));
        assertTrue(tri2.IsPointInTriangle(inTri2));

        assertTrue(!tri1.IsPointInTriangle(inTri2));
        assertTrue(!tri2.IsPointInTriangle(inTri1));

        Triangle tri3 = new Triangle( v1, v2, v4 );
        Triangle tri4 = new Triangle( v4, v2, v3 );

        //check if the connection works both ways.
        tri3.ConnectPotentialNeighbors(tri4);
        // The first call matches tri3's edge (v2, v4) with tri4's edge (v4, v2). The reverse call
        // finds the same pair, so both calls leave the same links.
        tri4.ConnectPotentialNeighbors(tri3);

        assertTrue(tri3.GetNeighborA() == null);
        assertTrue(tri3.GetNeighborB() == tri4);
        assertTrue(tri3.GetNeighborC() == null);

        assertTrue(tri4.GetNeighborA() == tri3);
        assertTrue(tri4.GetNeighborB() == null);
        assertTrue(tri4.GetNeighborC() == null);
    }//end testTriangleFunctionality
}//end of TriangleUnitTest
