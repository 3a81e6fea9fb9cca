package pritaren.implementation.scheduler_stuff;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class Vector2DUnitTest extends TestCase {

    public Vector2DUnitTest(String name) {
        super(name);
    }

    public static Test suite() {
        return new TestSuite(Vector2DUnitTest.class);
    }

    public void testVectorOps() {
        Vector2D A = new Vector2D();
        Vector2D B = new Vector2D( 2.0f, 5.0f );

        //check init and getter funcs
        assertTrue(A.GetX() == 0 && A.GetY() == 0);
        // Exact == on floats holds here because every value is a small integer, exactly
        // representable.
        assertTrue(B.GetX() == 2 && B.GetY() == 5);

        //check add
        Vector2D C = A.Add(B);
        assertTrue(C.GetX() == 2 && C.GetY() == 5);
        Vector2D D = C.Subtract(C);
        assertTrue(D.GetX() == 0 && D.GetY() == 0);
        Vector2D E = B.Multiply(2.0f);
        assertTrue(E.GetX() == 4 && E.GetY() == 10);

        //check divide
        E = E.Divide(2.0f);
        assertTrue(E.GetX() == 2 && E.GetY() == 5);
        assertTrue(E.equals(B));

        //check equality & dotproduct
        assertTrue(A.DotProduct(B) == 0);
        // 2*2 + 5*5 = 29.
        assertTrue(B.DotProduct(B) == 29);

        //check crossproduct
        assertTrue(B.GetCrossProduct(B) == 0);

        //check GetNormal function + dotproduct
        Vector2D F = B.GetNormal();
        // The normal of (2,5) is (-5,2), so the dot product is -10 + 10 = 0.
        assertTrue(F.DotProduct(B) == 0);

        //check the length function
        assertTrue(A.Length() == 0);
        // Length is about 5.385, and its square is compared against 29 with no tolerance.
        assertTrue(B.Length()*B.Length() == B.DotProduct(B));//square spot check

        //check the Set function
        A.Set(1,1);
        assertTrue(A.GetX() == 1 && A.GetY() == 1);

    }//end testVectorOps
}//end Vector2DUnitTest
