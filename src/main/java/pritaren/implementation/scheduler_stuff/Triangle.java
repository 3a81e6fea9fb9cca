package pritaren.implementation.scheduler_stuff;

public class Triangle {

    /**
     * This tolerance clamps the circumcenter denominator. It is also the margin a point must clear
     * beyond the circumcircle in DelauneyTest.
     */
    private float EPSILON = 1e-6f;

    private Vector2D _v1;
    private Vector2D _v2;
    private Vector2D _v3;

    /**
     * A null neighbor means no triangle is linked across that edge.
     */
    private Triangle _A;
    private Triangle _B;
    private Triangle _C;

    boolean _visited; // This is a flag to allow or prevent traversal of the triangles linked-list;
    /*
     This defines the triangle object used in the Delauney triangulation.
     Neighbor A shares the edge v1-v2, neighbor B shares the edge v2-v3
     and neighbor C shares the edge v3-v1.
    */

    public Triangle(){

        // All three vertices start at the origin, so TestIfDegenerate returns true until they are
        // set.
        _v1 = new Vector2D(0,0);
        _v2 = new Vector2D(0,0);
        _v3 = new Vector2D(0,0);

        _C = null;
        _B = null;
        _A = null;

        _visited = false;
    }

    public Triangle(Vector2D v1, Vector2D v2, Vector2D v3){
        _v1 = v1;
        _v2 = v2;
        _v3 = v3;
        _C = null;
        _B = null;
        _A = null;
    }

    public Triangle(Vector2D v1, Vector2D v2, Vector2D v3,
            Triangle A, Triangle B, Triangle C)
    {
        _v1 = v1;
        _v2 = v2;
        _v3 = v3;

        _A = A;
        _B = B;
        _C = C;
    }

    public Triangle GetNeighborA(){
        return _A;
    }

    public Triangle GetNeighborB(){
        return _B;
    }

    public Triangle GetNeighborC(){
        return _C;
    }

    public Vector2D GetVertex1(){
        return _v1;
    }

    public Vector2D GetVertex2(){
        return _v2;
    }

    public Vector2D GetVertex3(){
        return _v3;
    }

    /**
     * Only coinciding vertices, within 1e-6 per axis, count; three distinct collinear vertices do
     * not.
     */
    public boolean TestIfDegenerate(){
        if (_v1.equals(_v2) || _v2.equals(_v3) || _v1.equals(_v3)){
            return true;
        }
        return false;
    }

    public boolean PointIsVertex(Vector2D point){
        if ( _v1.equals(point) || _v2.equals(point) || _v3.equals(point) ){
            return true;
        }

        return false;
    }

    public boolean GetVisited(){
        return _visited;
    }

    public void SetNeighborA(Triangle A){
        //ToDo confirm that the triangles are connected by a common edge ( i.e., share two vertices)
        _A = A;
    }

    public void SetNeighborB(Triangle B){
        //ToDo confirm that the triangles are connected by a common edge ( i.e., share two vertices)
        _B = B;
    }

    public void SetNeighborC(Triangle C){
        //ToDo confirm that the triangles are connected by a common edge ( i.e., share two vertices)
        _C = C;
    }

    public void SetVertex1(Vector2D v1){
        _v1 = v1;
    }

    public void SetVertex2(Vector2D v2){
        _v2 = v2;
    }

    public void SetVertex3(Vector2D v3){
        _v3 = v3;
    }

    /*
     * This function will check triangle "tri" to determine if it is an adjacent
     * neighbor to this current triangle, and if so, record it.
     */
     public void ConnectPotentialNeighbors(Triangle tri) {
         //use the edges from the two triangles and check if they have two vertices in common
         Edge edgeAT1 = new Edge( GetVertex1(), GetVertex2() );
         Edge edgeBT1 = new Edge( GetVertex2(), GetVertex3() );
         Edge edgeCT1 = new Edge( GetVertex3(), GetVertex1() );

         Edge edgeAT2 = new Edge( tri.GetVertex1(), tri.GetVertex2() );
         Edge edgeBT2 = new Edge( tri.GetVertex2(), tri.GetVertex3() );
         Edge edgeCT2 = new Edge( tri.GetVertex3(), tri.GetVertex1() );

         // Only the first matching edge pair is linked, and it is linked in both triangles. Edge
         // equality ignores direction, so opposite windings still match. If no edge is shared
         // nothing changes, and existing links are overwritten, never cleared here.
         if (edgeAT1.equals(edgeAT2)){
              this.SetNeighborA(tri);
              tri.SetNeighborA(this);
         }else if (edgeAT1.equals(edgeBT2)){
              this.SetNeighborA(tri);
              tri.SetNeighborB(this);
         }else if (edgeAT1.equals(edgeCT2)){
              this.SetNeighborA(tri);
              tri.SetNeighborC(this);
         }else if (edgeBT1.equals(edgeAT2)){
              this.SetNeighborB(tri);
              tri.SetNeighborA(this);
         }else if (edgeBT1.equals(edgeBT2)){
              this.SetNeighborB(tri);
              tri.SetNeighborB(this);
         }else if (edgeBT1.equals(edgeCT2)){
              this.SetNeighborB(tri);
              tri.SetNeighborC(this);
         }else if (edgeCT1.equals(edgeAT2)){
              this.SetNeighborC(tri);
              tri.SetNeighborA(this);
         }else if (edgeCT1.equals(edgeBT2)){
              this.SetNeighborC(tri);
              tri.SetNeighborB(this);
         }else if (edgeCT1.equals(edgeCT2)){
              this.SetNeighborC(tri);
              tri.SetNeighborC(this);
         }
     }
    /* Marks whether this triangle has already been visited during a traversal.
     */
    public void SetVisited(boolean visited){
        _visited = visited;
    }

    /*
     * This function simply takes points p1 and p2, and verifies if they are on
     * the same side of the line defined by "a" and "b", and returns the answer.
     */
    private  boolean SameSide( Vector2D p1, Vector2D p2, Vector2D a, Vector2D b ) {
        // The sign of the cross product tells which side of line a-b a point lies on. With
        // a=(0,0), b=(1,0), p=(0,1) gives 1 and p=(0,-1) gives -1. A zero counts as the same side,
        // so points on an edge are inside.
        float cp1 = b.Subtract(a).GetCrossProduct(p1.Subtract(a));
        float cp2 = b.Subtract(a).GetCrossProduct(p2.Subtract(a));
        if ((cp1 * cp2) >= 0){
            return true;
        }
        return false;
    }

    /**
     * Check if the point p is contained in the triangle.
     */
    public boolean IsPointInTriangle( Vector2D p ){
         // We know that the point is in the triangle if it is on the same side for
         // each of the triangle's edges.
         if ( SameSide(p, _v1, _v2, _v3 ) && SameSide( p, _v2, _v1, _v3 ) && SameSide( p, _v3, _v1, _v2 ) ){
            return true;
         }
         return false;
     }//end IsPointInTriangle


    /**
     * This function computes the voronoi point associated with this triangle
     * in the delauney triangulation. To understand the basic
     * premise here, realize that the circumcircle that describes the triangle "touches"
     * the three vertices in the triangle. Your basic geometry tells us that if you take all the 
       lines that split of the edges of the triangle 
        at the midpoint (and make them perpendicular to the edges - this bisector) - then they 
        intersect at a single point - the center of the circumcircle.     
    */
    public Vector2D GetVoronoiPoint(){

        // Computed in double because the final terms are products of several coordinates; only the
        // result is cast back to float.
        double a1=0.000000, a2=0.000000, a3=0.000000;
        double b1=0.000000, b2=0.000000, b3=0.000000;
        double c1=0.000000, c2=0.000000, c3=0.000000;

        double A1=0.000000, A2=0.000000, A3=0.000000; // 2 x 2 determinants
        double B1=0.000000, B2=0.000000, B3=0.000000; // 2 x 2 determinants
        double bc1=0.000000, bc2=0.000000, bc3=2.000000;// This is just 2...
        double ac1=0.000000, ac2=0.000000, ac3=2.000000;// This is just 2...
        double Ap1=0.000000, Ap2=0.000000, Ap3=0.000000;// 2 x 2 determinants
        double Bp1=0.000000, Bp2=0.000000, Bp3=0.000000;// 2 x 2 determinants

        double v1=0.000000, v2=0.000000, v3=0.000000;
        a1 = this.GetVertex1().GetX();
        a2 = this.GetVertex1().GetY();
        a3 = 1.0f;
        b1 = this.GetVertex2().GetX();
        b2 = this.GetVertex2().GetY();
        b3 = 1.0f;
        c1 = this.GetVertex3().GetX();
        c2 = this.GetVertex3().GetY();
        c3 = 1.0f;
        
         // Lines through the edges in homogeneous coordinates, then the
         // perpendicular bisectors through the edge midpoints, intersected.
         
         A1 = b2*c3 - b3*c2;
         A2 = b3*c1 - b1*c3;
         A3 = b1*c2 - b2*c1;
         B1 = a2*c3 - a3*c2;
         B2 = a3*c1 - a1*c3;
         B3 = a1*c2 - a2*c1;
         // bc = b + c with third component 2 is the midpoint of b-c in homogeneous form; ac is the
         // same for a-c.
         bc1 = b1+c1;
         bc2 = b2+c2;
         ac1 = a1+c1;
         ac2 = a2+c2;
         // Ap turns A's normal (A1, A2) into (A2, -A1), which is perpendicular, and Ap3 places the
         // midpoint on the line: 2*A2*bc1/2 - 2*A1*bc2/2 + Ap3 = 0.
         Ap1 = A2*bc3;
         Ap2 = -A1*bc3;
         Ap3 = A1*bc2 - A2*bc1;
         Bp1 = B2*ac3;
         Bp2 = -B1*ac3;
         Bp3 = B1*ac2 - B2*ac1;
         // v is the intersection of the two bisectors; its scale and sign cancel in the division
         // by v3. v3 is zero when the bisectors are parallel.
         v1 = Bp3*Ap2 - Bp2*Ap3;
         v2 = Bp1*Ap3 - Bp3*Ap1;
         v3 = Bp2*Ap1 - Bp1*Ap2;
         
         // We should only get a zero here if the triangle is a straight line...
         if ((-EPSILON < v3) && (v3 < EPSILON)){
            if (v3 < 0.0f){
                v3 = -EPSILON; /// Clamp away from zero so that a nearly
                               /// degenerate triangle does not cause
                               /// a division by zero.
            }else{
               v3 = EPSILON;
            } 
         }
         
         // For example, (-10,10), (-10,-10), (10,10) gives (0,0), the midpoint of the hypotenuse.
         return new Vector2D( (float)(v1 / v3), (float)(v2 / v3));
    }//end GetVoronoiPoint


    /**
     * Returns true if the point passes the DelauneyTest - i.e., calculates
     * the circumcircle for the triangle - and its radius. Then it calculates
     * the distance from the given point to the center of the circumcircle. 
     * If the given point falls outside of the circumcircle then it passes the test.
     *
     */
     public boolean DelauneyTest( Vector2D pt ) {
         // The center is recomputed on every call. Every vertex is equidistant from it, so _v1
         // gives the radius.
         Vector2D voronoiPoint = GetVoronoiPoint();
         Vector2D radius = voronoiPoint.Subtract(_v1);
         Vector2D dist = voronoiPoint.Subtract(pt);
         float diff = dist.Length() - radius.Length();

         // A point on the circle, inside it, or less than EPSILON outside fails. With radius
         // 14.14, a point at distance 15 passes with diff 0.86.
         if (diff < EPSILON){
             return false;
         }else{
             return true;
         }
     }

} //end Triangle
