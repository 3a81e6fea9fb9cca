/*
 * Checks the Edge getters and setters, equality that ignores direction, and ShareVertex on edges
 * between the points (1,1) to (4,4).
 */
package pritaren.implementation.scheduler_stuff;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class EdgeUnitTest extends TestCase {

    public EdgeUnitTest(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(EdgeUnitTest.class);
    }

    public void testEdgeFunctionality() {
        Vector2D v1 = new Vector2D(1.0f, 1.0f);
        Vector2D v2 = new Vector2D(2.0f, 2.0f);
        Vector2D v3 = new Vector2D(3.0f, 3.0f);
        Vector2D v4 = new Vector2D(4.0f, 4.0f);

        Edge e1 = new Edge( v1, v2 );
        Edge e2 = new Edge( v2, v3);
        Edge e3 = new Edge( v3, v4);
        Edge e4 = new Edge( v1, v2);
        
        //check if the getter works correctly.
        assertTrue(e1.GetVertex1().equals(v1));
        assertTrue(e1.GetVertex2().equals(v2));

        //check if the setter works correctly.
        e4.SetVertex1(v3);
        // e4 is now (v3, v2), which is e2 reversed, so the next assertion passes only because
        // equals accepts either direction.
        e4.SetVertex2(v2);

        //check if e4 = e2.
        assertTrue(e4.equals(e2));

        //test ShareVertex
        assertTrue(!e1.equals(e2) && e1.ShareVertex(e2));
        // e1 is (v1, v2) and e4 is (v3, v2). They differ but share v2 in the same slot.
        assertTrue(!e1.equals(e4) && e1.ShareVertex(e4));
        assertTrue(!e2.equals(e3) && e2.ShareVertex(e3));
        // e4 (v3, v2) and e3 (v3, v4) share v3 as their first vertex.
        assertTrue(!e4.equals(e3) && e4.ShareVertex(e3));
    }
}
