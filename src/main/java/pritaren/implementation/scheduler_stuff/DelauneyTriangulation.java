package pritaren.implementation.scheduler_stuff;

import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * Incremental Delaunay triangulation in origin-centered coordinates, seeded with one large
 * triangle. Voronoi polygons are derived from the Voronoi points of the triangles around given
 * points.
 */
public class DelauneyTriangulation {

    private ArrayList _triangles; //delauney triangles
    /**
     * Used as cos 30 degrees = SQRT_3/2 when placing the seed triangle.
     */
    private float SQRT_3 = 1.73205f; //square root of three...


    public DelauneyTriangulation( float maxRadius )
    {
        _triangles = null;
        ResetTriangulation( maxRadius );
    }


    /**
     * Reset / initialize the triangulation method
     * @param maxRadius is the max extent of either x or y for the pixel based
     *                  screen and drawing area.
     */
    public void ResetTriangulation( float maxRadius )
    {
        // Seed triangle is equilateral, with vertices on the circle of radius maxRadius at 90, -30
        // and 210 degrees. For maxRadius 100 they are (0,100), (86.6,-50) and (-86.6,-50). Its
        // inscribed circle has radius maxRadius/2, the largest origin-centered disc it fully
        // covers.
        Vector2D v1 = new Vector2D(0, maxRadius);
	Vector2D v2 = new Vector2D(maxRadius*(SQRT_3/2), -maxRadius/2);
	Vector2D v3 = new Vector2D(-maxRadius*(SQRT_3/2), -maxRadius/2);

	Triangle tri = new Triangle(v1, v2, v3);

	// A reset discards every added point; only the seed triangle remains.
	if( _triangles == null )
            _triangles = new ArrayList();
        else
            _triangles.clear();

	_triangles.add(tri);
    }

    public void DrawDelauneyTriangles( float wd, float ht, Graphics2D buffer )
    {
        Vector2D center = new Vector2D( wd/2, ht/2 );
	for( int i = 0; i < _triangles.size(); i++ )
	{
            Triangle tri = (Triangle) _triangles.get(i);

	    Vector2D p1 = tri.GetVertex1();
	    Vector2D p2 = tri.GetVertex2();
	    Vector2D p3 = tri.GetVertex3();
            Vector2D vPoint = tri.GetVoronoiPoint();

	    // Maps to screen coordinates by flipping y and moving the origin to the center. For wd 800
	    // and ht 600, point (10,20) draws at (410,280).
	    p1 = center.Add( new Vector2D( p1.GetX(), -p1.GetY() ) );
	    p2 = center.Add( new Vector2D( p2.GetX(), -p2.GetY() ) );
            p3 = center.Add( new Vector2D( p3.GetX(), -p3.GetY() ) );
            vPoint = center.Add( new Vector2D( vPoint.GetX(), -vPoint.GetY() ));

            buffer.drawLine( (int) p1.GetX(), (int)p1.GetY(),
                           (int) p2.GetX(), (int)p2.GetY() );
            buffer.drawLine( (int) p2.GetX(), (int)p2.GetY(),
                           (int) p3.GetX(), (int)p3.GetY() );
            buffer.drawLine( (int) p3.GetX(), (int)p3.GetY(),
                           (int) p1.GetX(), (int)p1.GetY() );
	}
    }


    public void DrawVoronoiPolygons( float wd, float ht,
                                     Graphics2D buffer,
                                     ArrayList points )
    {
        ArrayList polygons = GetVoronoiPolygons( points );

        Vector2D center = new Vector2D( wd/2, ht/2 );
	for( int i = 0; i < polygons.size(); i++ )
	{
            ConvexPolygon poly = (ConvexPolygon) polygons.get(i);

            ArrayList edges = poly.GetEdges();
            for( int j = 0; j < edges.size(); j++ ){
                Edge edge = (Edge)edges.get(j);
                Vector2D p1 = edge.GetVertex1();
                Vector2D p2 = edge.GetVertex2();
	        p1 = center.Add( new Vector2D( p1.GetX(), -p1.GetY() ) );
	        p2 = center.Add( new Vector2D( p2.GetX(), -p2.GetY() ) );
                buffer.drawLine( (int) p1.GetX(), (int)p1.GetY(),
                            (int) p2.GetX(), (int)p2.GetY() );
            }
	}
    }

    /**
     * Inserts pt and returns true. If every triangle passes DelauneyTest for pt, nothing changes
     * and false is returned.
     */
    public boolean AddPoint( Vector2D pt )
    {
        //Find the triangle that does not satisfy the
        //Delauney circle test...
        Triangle badTri = FindInvalidDelaneyTriangle( pt );
        if( badTri == null )
            return false;

        //Fix up the cavity left by removing the old triangles...
        FixDelauneyCavity( pt, badTri );

        return true;
    }



    private void FixDelauneyCavity( Vector2D pt,
                                    Triangle currTri )
    {
        // Visited flags must be cleared first because the recursion uses them to visit each
        // triangle once. Neighbor links are rebuilt afterwards for the whole list.
        for( int i = 0; i < _triangles.size(); i ++ )
        {
            Triangle tri = (Triangle)_triangles.get(i);
            tri.SetVisited( false );
        }
        FixDelauneyCavity( pt, currTri, null );
        ReassociateNeighbors();
    }


    /**
     * Core routine for retriangulating
     * given that pt is in the triangle
     */
    private void FixDelauneyCavity( Vector2D pt,
                                    Triangle currTri,
                                    Triangle parentTri )
    {
        boolean aFixed = false;
        boolean bFixed = false;
        boolean cFixed = false;
        int numBadNeighbors = 0;

        // Recursive cavity removal. A visited triangle, or one that passes the test, is left in
        // place.
        if( currTri.GetVisited() == true )
            return;

        currTri.SetVisited( true );
        if( currTri != null && currTri.DelauneyTest( pt ) == true )
            return;


        // Neighbor A is treated as sharing edge V1-V2, B edge V2-V3 and C edge V3-V1. The new
        // triangles below depend on Triangle keeping that pairing.
        if( currTri.GetNeighborA() != null &&
            currTri.GetNeighborA().DelauneyTest( pt ) == false )
        {
            FixDelauneyCavity( pt, currTri.GetNeighborA(), currTri );
            aFixed = true;
            numBadNeighbors ++;
        }

        if( currTri.GetNeighborB() != null &&
            currTri.GetNeighborB().DelauneyTest( pt ) == false )
        {
            FixDelauneyCavity( pt, currTri.GetNeighborB(), currTri );
            bFixed = true;
            numBadNeighbors ++;
        }

        if( currTri.GetNeighborC() != null &&
            currTri.GetNeighborC().DelauneyTest( pt ) == false )
        {
            FixDelauneyCavity( pt, currTri.GetNeighborC(), currTri );
            cFixed = true;
            numBadNeighbors ++;
        }

        // Failing neighbors are handled first, then this triangle is removed. Each edge whose
        // neighbor passed the test or is missing becomes a new triangle with pt.
        _triangles.remove( currTri );


        // Two failing neighbors leave one boundary edge, one leaves two and none leaves three.
        // With three, nothing is added because the whole triangle lies inside the cavity.
        if( numBadNeighbors == 2 )
        {
            Triangle tri;
            if( !aFixed )
                tri = new Triangle( pt,
                                    currTri.GetVertex1(),
                                    currTri.GetVertex2() );
            else if( !bFixed )
                tri = new Triangle( pt,
                                    currTri.GetVertex2(),
                                    currTri.GetVertex3() );
            else
                tri = new Triangle( pt,
                                    currTri.GetVertex3(),
                                    currTri.GetVertex1() );

            _triangles.add( tri );
        }
        else if( numBadNeighbors == 1 )
        {
            Triangle tri1, tri2;
            if( aFixed )
            {
                tri1 = new Triangle( pt,
                                     currTri.GetVertex2(),
                                     currTri.GetVertex3() );
                tri2 = new Triangle( pt,
                                     currTri.GetVertex3(),
                                     currTri.GetVertex1() );
            }
            else if( bFixed )
            {
                tri1 = new Triangle( pt,
                                     currTri.GetVertex1(),
                                     currTri.GetVertex2() );
                tri2 = new Triangle( pt,
                                     currTri.GetVertex3(),
                                     currTri.GetVertex1() );
            }
            else
            {
                tri1 = new Triangle( pt,
                                     currTri.GetVertex1(),
                                     currTri.GetVertex2() );
                tri2 = new Triangle( pt,
                                     currTri.GetVertex2(),
                                     currTri.GetVertex3() );
            }

            _triangles.add( tri1 );
            _triangles.add( tri2 );
        }
        else if( numBadNeighbors == 0 )
        {
            Triangle tri1 = new Triangle( pt,
                                          currTri.GetVertex1(),
                                          currTri.GetVertex2() );
            Triangle tri2 = new Triangle( pt,
                                          currTri.GetVertex2(),
                                          currTri.GetVertex3() );
            Triangle tri3 = new Triangle( pt,
                                          currTri.GetVertex3(),
                                          currTri.GetVertex1() );
            _triangles.add( tri1 );
            _triangles.add( tri2 );
            _triangles.add( tri3 );
        }
    }


    /**
     * Links every ordered pair of triangles: n triangles mean n*(n-1) calls, so 100 triangles give
     * 9900.
     */
    private void ReassociateNeighbors()
    {
        //Iterate over the triangles and reassociate
        //all of the neighbors...
        for( int i = 0; i < _triangles.size(); i++ )
        {
            for( int j = 0; j < _triangles.size(); j ++ )
            {
                if( i != j )
                {
                    Triangle triA = (Triangle) _triangles.get(i);
                    Triangle triB = (Triangle) _triangles.get(j);
                    triA.ConnectPotentialNeighbors( triB );
                }
            }
        }
    }


    /**
     * Find the triangle that does not satisfy the Delauney
     * circle test; i.e., add the point and check each the
     * circles defined by all of the triangle in the tessellation
     */
    private Triangle FindInvalidDelaneyTriangle( Vector2D pt )
    {
        // Linear scan that returns the first failing triangle in list order, or null.
        for( int i = 0; i < _triangles.size(); i++ )
        {
            Triangle tri = (Triangle) _triangles.get(i);
            if( tri.DelauneyTest( pt ) == false )
                return tri;
        }
        return null;
    }



    /**
     * Builds one closed polygon per point from the Voronoi points of the triangles sharing that
     * point, in walk order. Returns null as soon as any point has no such triangle, dropping
     * polygons already built.
     */
    public ArrayList GetVoronoiPolygons( ArrayList clickPoints )
    {
        ArrayList polygons = new ArrayList();
        ArrayList adjacentTriangles = new ArrayList(); //if a triangle shares vertex
                                                       //with any of clickPoints

        //Find the adjacent triangles...
        for( int i = 0; i < clickPoints.size(); i++ )
        {
            //Construct the bounding polygon for the current point...
            adjacentTriangles = new ArrayList();
            ArrayList voronoiPoints = new ArrayList();
            Vector2D clkPt = (Vector2D) clickPoints.get(i);

            //add all triangles that have the given clkPt
            //as a vertex (Note: the representation of triangles
            //will be messed up here as we construct local
            //neighbors relative to the clkPt; thus, the interior
            //edges (context of a voronoi point) will all share
            //two members. As such, we need to reset all
            //of the neighbors before progressing
            for( int j = 0; j < _triangles.size(); j++ )
            {
                Triangle tri = (Triangle) _triangles.get(j);
                // These are copies, so the linking below leaves the neighbor links of _triangles
                // untouched. The walk relies on the copies starting unvisited.
                if( tri.PointIsVertex( clkPt ) )
                    adjacentTriangles.add( new Triangle( tri.GetVertex1(),
                                                         tri.GetVertex2(),
                                                         tri.GetVertex3() ) );

            }

            //double check the list...
            //...for each triangle
            for( int j = 0; j < adjacentTriangles.size(); j++ )
            {
                //...connect neighbors
                for( int k = 0; k < adjacentTriangles.size(); k++ )
                {
                    if( j != k )
                    {
                        Triangle triA = (Triangle) adjacentTriangles.get(j);
                        Triangle triB = (Triangle) adjacentTriangles.get(k);
                        triA.ConnectPotentialNeighbors( triB );
                    }
                }
            }

            //a point without adjacent triangles aborts the whole lookup
            if( adjacentTriangles == null || adjacentTriangles.size() <= 0 )
                return null;

            //construct a polygon starting from the first adjacent
            //triangle; we then move to an adjacent triangle
            //and create the polygon edge sequentially
            Triangle tri = (Triangle) adjacentTriangles.get(0);
            boolean deadEnd = false;

            // A greedy walk through unvisited neighbors collects Voronoi points in adjacency
            // order. It stops at the first triangle with no unvisited neighbor, so a fan that is
            // not a closed ring can be walked in one direction only.
            while( deadEnd == false )
            {
                voronoiPoints.add( tri.GetVoronoiPoint() );

                tri.SetVisited( true );

                //see if we have a neighbor that has not been visited
                Triangle triA = tri.GetNeighborA();
                Triangle triB = tri.GetNeighborB();
                Triangle triC = tri.GetNeighborC();
                if( triA != null && triA.GetVisited() == false )
                    tri = triA;
                else if( triB != null && triB.GetVisited() == false )
                    tri = triB;
                else if( triC != null &&  triC.GetVisited() == false )
                    tri = triC;
                else
                    deadEnd = true;
            }

            //Construct a polygon (as an array list of points, where
            //the points are the voronoi points and the edges are
            //sequentially listed (here straight line segments)
            ConvexPolygon poly = new ConvexPolygon();
            for( int j = 1; j < voronoiPoints.size(); j ++ )
            {
                Vector2D v1 = (Vector2D) voronoiPoints.get(j-1);
                Vector2D v2 = (Vector2D) voronoiPoints.get(j);

                //add the new edge...
                Edge edge = new Edge( v1, v2 );
                // Stops at the first edge AddEdge rejects; later points are not used.
                if( poly.AddEdge( edge ) == false )
                    break;
            }
            //add edge connecting bounding polygon
            Vector2D v1 = (Vector2D) voronoiPoints.get(0);
            Vector2D v2 = (Vector2D) voronoiPoints.get(voronoiPoints.size()-1);
            Edge edge = new Edge( v1, v2 );
            poly.AddEdge( edge );


            // Polygons that do not close are dropped without notice.
            if( poly.IsClosed() )
            {
                polygons.add( poly );
            }
        }
        return polygons;
    }


    /**
     * Returns the live list, so changes made by the caller change the triangulation.
     */
    public ArrayList GetDelauneyTriangles(){ return _triangles; }
    
    /**
     * Maps each polygon edge by x' = scalex*x + movex and y' = scaley*y + movey. For example,
     * scalex 2 and movex 10 map x 3 to 16. Input polygons are not modified, and the output keeps
     * input order.
     */
    public ArrayList GetVoronoi2GPSPolygons(ArrayList transform, float scalex, float scaley, float movex, float movey)
    {
        ArrayList aGPStransform = new ArrayList();

                for (int i = 0; i<transform.size(); i++)
                {
                    ConvexPolygon poly = (ConvexPolygon)transform.get(i);

                    ArrayList polysedges = poly.GetEdges();

                    //create new poly
                    ArrayList newedgelist = new ArrayList();
                    //populate edgelist

                    for (int j=0; j<polysedges.size(); j++)
                    {
                        float newx1; float newx2; float newy1; float newy2;

                    //edge a
                        Vector2D a = ((Edge)polysedges.get(j)).GetVertex1();
                        Vector2D b = ((Edge)polysedges.get(j)).GetVertex2();
                        float x1 = a.GetX(); float x2 = b.GetX();
                        float y1 = a.GetY(); float y2 = b.GetY();

                // transform x = scale*x+shiftx
                // transform y = scale*y+shifty
                        newx1 = scalex*x1+movex;
                        newy1 = scaley*y1+movey;

                        newx2 = scalex*x2+movex;
                        newy2 = scaley*y2+movey;

                        Vector2D newa = new Vector2D(newx1, newy1);
                        Vector2D newb = new Vector2D(newx2, newy2);
                        Edge newab = new Edge (newa, newb);
                        // Adding at index j is an append, since j always equals the current list
                        // size.
                        newedgelist.add(j, newab);
                    }

                    ConvexPolygon newpoly = new ConvexPolygon();
                    for (int k=0; k<newedgelist.size(); k++)
                         newpoly.AddEdge((Edge)newedgelist.get(k));

                     aGPStransform.add(i, newpoly);
                } //made new polys


       return aGPStransform;
    }


}
