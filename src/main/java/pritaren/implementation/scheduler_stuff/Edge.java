package pritaren.implementation.scheduler_stuff;

/**
 *
 * This class stores an edge - which is simply two vertices.
 * There are several functions you can call on a pair of
 * edges, to check for equality and to check if they have
 * vertices in common - which is important in our case when doing
 * a Voronoi diagram calculation.
 */
public class Edge {
    private Vector2D _v1;
    private Vector2D _v2;

    public Edge(Vector2D v1, Vector2D v2){
        _v1 = v1;
        _v2 = v2;
    }

    public Vector2D GetVertex1(){
        return _v1;
    }

    public Vector2D GetVertex2(){
        return _v2;
    }
    /**
     * Tests if the edge contains the same vertices - in either direction.
     */
    public boolean equals( Object obj ) {
        // Matches (a,b) against both (a,b) and (b,a), comparing each vertex with Vector2D's 1e-6
        // tolerance.
        Edge edge = (Edge)obj;
        if ((edge.GetVertex1().equals(this.GetVertex1()) &&
                edge.GetVertex2().equals(this.GetVertex2())) ||
                (edge.GetVertex1().equals(this.GetVertex2()) &&
                edge.GetVertex2().equals(this.GetVertex1())))
        {
            return true;
        }
        return false;
    }//end equals

    /**
     * This function simply tests to see if the two edges have any vertices in
     * common -- either vertex1 or vertex2 of the first edge match the incoming
     * edge's vertex1 or vertex2.
     */
    public boolean ShareVertex( Edge edge ) {
        // All four vertex pairings are checked, so an edge shares a vertex with itself and with
        // its reverse.
        if (!edge.GetVertex1().equals(this.GetVertex1()) && !edge.GetVertex2().equals(this.GetVertex2())
                && !edge.GetVertex1().equals(this.GetVertex2()) && !edge.GetVertex2().equals(this.GetVertex1())) {
            return false;
        }else{
        return true;
        }
    }

    /**
     * Setters change what equals and ShareVertex report for an existing edge.
     */
    public void SetVertex1(Vector2D v1){
       _v1 = v1;
    }

    public void SetVertex2(Vector2D v2){
       _v2 = v2;
    }

}
