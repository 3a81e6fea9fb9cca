package pritaren.implementation;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JComponent;

import pritaren.implementation.CabConsole.GPS;
import pritaren.implementation.scheduler_stuff.DelauneyTriangulation;
import pritaren.implementation.scheduler_stuff.Vector2D;

/**
 * A drawing pad on which zone points are placed and their Voronoi zones drawn.
 */
public class DrawingPad extends JComponent {
	DelauneyTriangulation triangulation;
	Image image; // image that stores canvas it picture 
	Image background; // image that stores background
	Graphics2D graphics2d; // graphics of the canvas image
	String file;  // name of image file to open
	Vector pointsVector; // points the user adds or deletes
	/**
	 * Passed to the triangulation at creation and at every reset; both uses read this same field.
	 */
	float RADIUS = 600.0f; 
	float PAD_WIDTH;
	float PAD_HEIGHT;
	GPS gpsupper;
	GPS gpslower;

	
  public DrawingPad(GPS up, GPS low) {
	// Pad size in pixels; half of each is the origin of triangulation space.
	PAD_HEIGHT=250.0f;
	PAD_WIDTH=356.0f;
	gpslower=low;
	gpsupper=up;
    file=null;
    background=null;
    setDoubleBuffered(true);   // use double buffering? saves on flicker
    pointsVector = new Vector();
    triangulation = new DelauneyTriangulation(RADIUS);
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
    	System.out.println("Got mouse click @ x: " + e.getX() + " y: " + e.getY());
    	addPoint( e.getX(), e.getY() );
      }
    });
  }

 
  // adds point to GUI
  public void addPoint(int x, int y) {
	  System.out.println("Point added @ x: " + x + " y: " + y);
	  Vector2D pt = new Vector2D(x, y);
	  // Pixel to triangulation space: shift so the pad centre is the origin, then flip y so up is
	  // positive. E.g. (178,125) becomes (0,0) and (0,0) becomes (-178,125).
	  pt = pt.Subtract(new Vector2D(PAD_WIDTH/2.0f, PAD_HEIGHT/2.0f));
	  pt.Set(pt.GetX(), -pt.GetY());
	  // Added before the near-point check, so a removing click also reaches the triangulation; the
	  // reset below drops it again.
	  triangulation.AddPoint(pt);
	  boolean remove = false;
	  if(!(pointsVector.isEmpty())){
		  for(int i=0; i<pointsVector.size(); i++){
			  // A click removes the first stored point lying up to 10 pixels left of and above it,
			  // bounds inclusive. Points to the right of or below the click never match.
			  if(((Point)pointsVector.get(i)).getX()>=(x-10)&&((Point)pointsVector.get(i)).getX()<=x){
				  if(((Point)pointsVector.get(i)).getY()>=(y-10)&&((Point)pointsVector.get(i)).getY()<=y){
					  // clicked near an existing point: remove it
					  remove = true;
					  pointsVector.remove(i);
					  break;
				  }
			  }
		  }
	  }
	  // clear() replaces the image with a blank one, so surviving points are redrawn onto it.
	  clear();
	  if(remove){ 
		  // RESET and redraw the TRIANGULATION
		  triangulation.ResetTriangulation(RADIUS);
		  for(int j=0; j<pointsVector.size(); j++){
			  Point p = (Point)pointsVector.get(j);
			  p.draw(graphics2d);
			  // draw the jth point in the vector e.g side effect of clear()
			  pt = new Vector2D(p.getX(), p.getY());
			  pt= pt.Subtract(new Vector2D(PAD_WIDTH/2.0f, PAD_HEIGHT/2.0f));
			  // transform to delauney space coord
			  pt.Set(pt.GetX(), -pt.GetY());
			  // clear side effect of reset that triangulation is empty
			  triangulation.AddPoint(pt);
		  }
	  }
	  else{ //add new element
		  Point p = new Point(x,y);
	 	  pointsVector.addElement(p);
	  }
	  System.out.println("number of points: " + pointsVector.size());
	  // Builds every zone polygon just for this log line, on each click.
	  System.out.println("number of zones created: " + GetZonePolygons(gpsupper,gpslower).size());
      repaint();
  }

  public void paintComponent(Graphics g) {
      super.paintComponent(g);

      // createImage returns null until the component is displayable, so the off-screen image is
      // made on the first paint.
      if (image == null) {  // if we don't have an image
         clear();
      } 
      if(background !=null){
    	  graphics2d.drawImage(background,0,0,this);
      }
      else{
      		graphics2d.setPaint(java.awt.Color.lightGray); // set the background color to lightgrey
      		// Fixed 364 by 385 fill, independent of the pad size fields.
      		graphics2d.fillRect(0,0,364,385); // draw the BG rect
      }
      graphics2d.setPaint(java.awt.Color.black); // update color to black if not already there
      // draw the existing point
      for(int j=0; j<pointsVector.size(); j++){
		  Point p = (Point)pointsVector.get(j);
		  p.draw(graphics2d);
	  }
      graphics2d.setPaint(java.awt.Color.blue); // set color to draw the voronoi poly's
      // Voronoi drawing is skipped when there are no points.
      if(pointsVector.size()!=0){
    	  triangulation.DrawVoronoiPolygons(PAD_WIDTH, PAD_HEIGHT, graphics2d, GetDelauneySpacePoints() ); // draw the BOUNDING BOX and voronoi
      }
      // Everything is drawn on the off-screen image first and copied to the screen in one call.
      g.drawImage(image, 0, 0, this);
  }
  
  public void clear() {
      image = createImage(getSize().width, getSize().height);
      graphics2d = (Graphics2D)image.getGraphics();
      graphics2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      graphics2d.setPaint(Color.black);
     
      repaint();
  }

// pass file to load to this class for loading into BG
  public void ImageFileToLoad(String newfile){
	file = newfile;
	// getImage loads asynchronously and no repaint is requested here, so the background appears on
	// a later paint.
	background = Toolkit.getDefaultToolkit().getImage(file);
  }
  
  // remove the background image
  public void resetBackground(){
	  background=null;
	  repaint();
  }
  
  // wipe out side effects and reset the page to default status
  public void deleteAllElement(){
	  // Does not repaint; the old points stay on screen until the next paint.
	  if(!(pointsVector.isEmpty())){
		  pointsVector.removeAllElements();
	  }
	  triangulation.ResetTriangulation(RADIUS);
  }

  // get all the zone polygons
  public ArrayList GetZonePolygons(GPS upper, GPS lower ){
	  // Scale is GPS units per pixel and move is the centre of the GPS box. E.g. upper (100,100),
	  // lower (0,0) on a 356x250 pad gives scalex about 0.281, scaley 0.4 and move (50,50).
	  float scaley = ((upper.getGPSY() - lower.getGPSY())/PAD_HEIGHT);
	  float scalex = ((upper.getGPSX() - lower.getGPSX())/PAD_WIDTH );
	  float movey = (upper.getGPSY() + lower.getGPSY())/2.0f;
	  float movex = (upper.getGPSX() + lower.getGPSX())/2.0f;
	  
	  // FIRST GET THE VORONOI last CALL
	  ArrayList transform = triangulation.GetVoronoiPolygons(GetDelauneySpacePoints() );
	      // NEXT PASS THAT TO BE SCALED, MIRROR IMAGED AND TRANSLATED TO GPS SPACE
      return triangulation.GetVoronoi2GPSPolygons(transform, scalex, scaley, movex, movey);
      
  }
  // get the points placed on the pad
  public Vector GetZonePoints(){
	  // Returns the live vector, not a copy; caller changes alter the pad's points.
	  return pointsVector;
  }
 
  // get a list of all the points in dealauney space. 
  public ArrayList GetDelauneySpacePoints(){
	  ArrayList points = new ArrayList();
	  for(int i=0; i<pointsVector.size(); i++){
		Vector2D v;
        Point pt = (Point)pointsVector.get(i);
        v = new Vector2D(pt.getX(), pt.getY()); 
        // Same transform as in addPoint; the two must change together.
        v= v.Subtract( new Vector2D(PAD_WIDTH/2.0f, PAD_HEIGHT/2.0f) );
        v.Set(v.GetX(), -v.GetY());
		points.add(v);
	  }
	  return points;
  }
  
  public int getPadWidth(){
	  return (int)PAD_WIDTH;
  }
  
  public int getPadHeight(){
	  return (int)PAD_HEIGHT;
  }
  
}
