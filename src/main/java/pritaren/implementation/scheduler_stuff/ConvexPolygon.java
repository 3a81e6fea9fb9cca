/*
 * Keeps a chain of Edge objects that grows one edge at a time. An edge is accepted only if it is
 * new and shares a vertex with the chain's first or last edge, and the shape is marked closed once
 * three or more edges join end to start. Point and distance queries first orient the edges so each
 * starts where the previous ended, then treat every edge's first vertex as a corner.
 */
package pritaren.implementation.scheduler_stuff;

import java.util.ArrayList;
import java.util.Iterator;

public class ConvexPolygon {
	
	boolean _isClosed = false;
	boolean _isOriented = false;
	private ArrayList _edges = new ArrayList();
	
	public boolean IsClosed() {
		
		return _isClosed;
	
	}
	
	/**
	 * An edge toggles the result only when it straddles the point's horizontal line, counting its
	 * lower end but not its upper, and crosses to the right of the point. That straddle test also
	 * keeps the division away from equal y values. For the square with corners at ±10, point (5,2)
	 * crosses only the x=10 edge, giving one toggle and true.
	 */
	private boolean pointInPolyHelper(ArrayList vertices, Vector2D pt) {
		//ray-casting test: toggles on every edge crossed by a ray from the point

		boolean c = false;
		
		int npol = vertices.size();
		for (int i = 0, j = npol-1; i < npol; j = i++)
		{
			Vector2D vi = (Vector2D)vertices.get(i);
			Vector2D vj = (Vector2D)vertices.get(j);
			
			if ((((vi.GetY()<=pt.GetY()) && (pt.GetY()<vj.GetY())) ||
					((vj.GetY()<=pt.GetY()) && (pt.GetY()<vi.GetY()))) &&
					(pt.GetX() < (vj.GetX()-vi.GetX())*(pt.GetY()-vi.GetY()) / (vj.GetY()-vi.GetY()) + vi.GetX()))
		      c = !c;
		}
		return c;

	}
	
	public float GetDistance(Vector2D point)
	{
		if(_edges.size()<=0)
		{
			return Float.POSITIVE_INFINITY;
		}
		
		OrientPolygon();
		
		Vector2D avgVertex = new Vector2D(0,0);
		
		ArrayList vertices = new ArrayList();
		
		//Average the first vertex of every edge
		for (int i = 0; i < _edges.size(); i++)
		{
			
			Edge edge = (Edge)_edges.get(i);
			Vector2D v = edge.GetVertex1();
			avgVertex = avgVertex.Add(v);
			
		}
		
		avgVertex = avgVertex.Divide(_edges.size());
		
		// Distance is measured to the mean of the corners, not to the boundary.
		return point.Subtract(avgVertex).Length();
	}
	
	private void OrientPolygon()
	{

		if(_edges.size()<1)
		{
			return;
		}
		
		if (_isOriented) {
			
			return;
			
		}
		
		Vector2D prevVertex;		
		// Start from the first edge's vertex that the second edge does not share, so the first edge
		// is flipped only when its first vertex is the one shared with the second.
		Edge first = (Edge)_edges.get(0);
		// For edges [b-a, b-c], a is not in b-c, so the walk starts from a, flips b-a to a-b and
		// keeps b-c. A single edge is paired with itself and is never flipped.
		Edge second = (Edge)_edges.get(_edges.size() > 1 ? 1 : 0);
		if (first.GetVertex2().equals(second.GetVertex1()) || first.GetVertex2().equals(second.GetVertex2()))
			prevVertex = first.GetVertex1();
		else
			prevVertex = first.GetVertex2();
		
		for (int i = 0; i < _edges.size(); i++)
		{
			
			Edge edge = (Edge)_edges.get(i);
			
			if (edge.GetVertex2().equals(prevVertex))
			{
				
				Vector2D temp = edge.GetVertex1();
				edge.SetVertex1(edge.GetVertex2());
				edge.SetVertex2(temp);
				
			}
			
			prevVertex = edge.GetVertex2();
			
		}
		
		_isOriented = true;
		
	}
	
	public boolean IsPointInPolygon(Vector2D pt)
	{
		
		OrientPolygon();
		
		ArrayList vertices = new ArrayList();
		
		//Create the list of vertices to test against
		for (int i = 0; i < _edges.size(); i++)
		{
			Edge edge = (Edge)_edges.get(i);
			Vector2D v = edge.GetVertex1();
			vertices.add(v);
		}
		
		return pointInPolyHelper(vertices, pt);
		
	}
	
	private boolean IsUniqueEdge(Edge edge)
	{
		
		if (_edges.size() <= 0)
		{
			
			return true;
			
		}
		
		Iterator itr = _edges.iterator();
		
		while (itr.hasNext() == true)
		{
			
			Edge anEdge = (Edge)itr.next();
			
			if(anEdge.equals(edge))
			{
				
				return false;
				
			}
			
		}
		
		return true;
		
	}

	private void TryToClose()
	{
		
		if (_edges.size() >= 3) {
			
			Edge start = (Edge)(_edges.get(0));
			Edge end = (Edge)(_edges.get(_edges.size() - 1));
			
			if (start.ShareVertex(end)) {
				
				_isClosed = true;
				
			}
			
		}
		
	}
	
	/**
	 * The front is tried before the back. For example, adding v1-v2, v2-v3, v4-v1 and then v3-v4
	 * gives [v3-v4, v2-v3, v1-v2, v4-v1], which closes because v3-v4 and v4-v1 share v4. After
	 * that, every edge is refused.
	 */
	private boolean ConnectToMe(Edge edge)
	{
		
		if (_isClosed)
		{
			
			return false;
			
		}
		
		if (_edges.size() <= 0)
		{
			
			_edges.add(edge);
			
			return true;
			
		}
		else if (edge.ShareVertex((Edge)_edges.get(0)))
		{
			
			// add this to front
			_edges.add(0, edge);
			
			TryToClose();
			
			return true;
         
		}
		else if (edge.ShareVertex((Edge)_edges.get(_edges.size() - 1)))
		{
			
			// add this to back
			_edges.add(edge);
			
			TryToClose();
			
			return true;
         
		}
		
		return false;
		
	}
	
	public boolean AddEdge(Edge edge)
	{
		
		if (IsUniqueEdge(edge)) {
			
			return ConnectToMe(edge);
			
		}
		
		return false;
		
	}
	
	public ArrayList GetEdges() {
		
		// Returns the live list, so edges added through it skip the uniqueness, adjacency and
		// closing checks.
		return _edges;
		
	}
	
	/**
	 * The comparison ignores order: polygons are equal when their sizes match and every edge of a
	 * is found here by equals.
	 */
	public boolean IsEqual(ConvexPolygon a)
	{
		
	   ArrayList aEdges = a._edges;
	   
	   if (aEdges.size() != _edges.size())
	   {
		   
		   return false;
		   
	   }
	   
	   for (int i = 0; i < aEdges.size(); i++)
	   {
		   
	      if(_edges.indexOf(aEdges.get(i)) == -1) {
	    	  
	         return false;
	         
	      }
	      
	   }
	   
	   return true;
	   
	}
	
	public boolean IsNeighbor(ConvexPolygon poly) {
		
		for (int i = 0; i < _edges.size(); i++) {
			
			Edge edgeA = (Edge) _edges.get(i);
			
			for (int j = 0; j < poly._edges.size(); j++) {
				
				Edge edgeB = (Edge) poly._edges.get(j);
				
				if (edgeA.equals(edgeB)) {
					
					return true;
					
				}
				
			}
			
		}
		
		return false;
		
	}
	
}
