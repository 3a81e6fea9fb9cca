/*
 * Edits a map's boundary coordinates, background picture name and drawn zone points in a Swing
 * window, and stores them through a DataStoreConnection. Init reads the stored points, bounds and
 * picture name with loadDB, builds the DrawingPad and the form, then loads the picture and the
 * points onto the pad. The save button checks the four coordinate fields, replaces gpsupper and
 * gpslower, writes everything back with saveDB, disposes the window and sets isDone, which callers
 * read through IsComplete. Only the no-arg constructor opens its own connection, and only then
 * does the window close it, on save or on window close.
 */
package pritaren.implementation;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pritaren.exceptions.BadParamException;
import pritaren.implementation.CabConsole.GPS;

public class MapperUI extends JFrame{
	private Container content;
	private JLayeredPane layeredPane;

	private JPanel panel;
	private JButton clearMapButton;
	private JButton clearZoneButton;
	private JButton loadButton;
	private JButton saveButton;

        private DrawingPad drawingPad;
	private JTextField xUpperRight;
	private JTextField yUpperRight;
	private JTextField xLowerLeft;
	private JTextField yLowerLeft;
	private JTextField loadField;
	/**
	 * Volatile so that a thread other than the Swing event thread, one polling IsComplete, sees
	 * the value set by the save listener.
	 */
	private volatile boolean isDone;
        /**
         * True only from the no-arg constructor; it decides whether a successful save also closes
         * dsconn.
         */
        private boolean isManualDBLoad;

	/**
	 * Upper right and lower left corners; loadDB sets them first, then the save listener replaces
	 * them with the values typed into the form.
	 */
	private GPS gpsupper;
	private GPS gpslower;
        private String mapName = new String();
        private DataStoreConnection dsconn;

	/**
	 * Constructor for running the map UI on its own. It opens its own DataStoreConnection,
	 * loads the stored map from it and closes the connection again when the map is saved or
	 * the window is closed.
	 */
	public MapperUI(){
		super("MapperUI");
                isManualDBLoad = true;
                DataStoreConnection ds = new DataStoreConnection();
                Init(ds);
                addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                                dsconn.ourDestructor();
                        }
                });
	}

        /**
         * Constructor used from within the application. The given DataStoreConnection is
         * used to load and save the map and is left open.
         *
         * @param dataStore the connection to load the map from and save it to
         */
        public MapperUI(DataStoreConnection dataStore) {
                super("MapperUI");
                isManualDBLoad = false;
                Init(dataStore);
        }

        /**
         * Must run after dsconn-independent fields exist but before any listener fires. The map
         * bounds are read at the coordinate check below, so they must already have been set by
         * loadDB.
         */
        public void Init(DataStoreConnection dataStore){
                Vector points = null;
		dsconn = dataStore;

                if (dsconn != null) {
                        points = loadDB();
                        drawingPad = new DrawingPad(gpsupper, gpslower);
                }
                
		content = this.getContentPane();

		content.setLayout(new BorderLayout());

		layeredPane = new JLayeredPane();
		layeredPane.setLayout(new BorderLayout());
		layeredPane.add(drawingPad, BorderLayout.CENTER);

		content.add(layeredPane, BorderLayout.CENTER);

		panel = new JPanel();
		// GridLayout ignores the column count when rows is nonzero, so with 13 components and 4
		// rows it makes ceil(13/4) = 4 columns.
		panel.setLayout(new GridLayout(4,4));

		clearZoneButton = new JButton("clearZone");
		clearMapButton = new JButton("clearMap");
		loadButton = new JButton("load");
		saveButton = new JButton("save");


                float xdiff = Math.abs(gpsupper.getGPSX() - gpslower.getGPSX());
                float ydiff = Math.abs(gpsupper.getGPSY() - gpslower.getGPSY());
                

                // fall back to default map bounds when the stored ones are degenerate
                if(xdiff < .01f || ydiff < .01f) {
    			gpsupper = new GPS(GPS.GPStoDecimal(-121, 28, 16),
			    		GPS.GPStoDecimal(47, 50, 9));
        		gpslower = new GPS(GPS.GPStoDecimal(-122, 50, 30),
			    		GPS.GPStoDecimal(47, 9, 18));
                }

		xUpperRight = new JTextField(Float.toString(gpsupper.getGPSX()));
		yUpperRight = new JTextField(Float.toString(gpsupper.getGPSY()));
		xLowerLeft = new JTextField(Float.toString(gpslower.getGPSX()));
		yLowerLeft = new JTextField(Float.toString(gpslower.getGPSY()));
		loadField = new JTextField(mapName);

		isDone = false;

		class clearMapListener  implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				drawingPad.resetBackground();
			}
		}

		class clearZoneListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				drawingPad.deleteAllElement();
				drawingPad.clear();
			}
		}

		// Any exception from loading the named picture shows the same not-found dialog, and the
		// pad is left as it was.
		class loadMapListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					drawingPad.ImageFileToLoad(loadField.getText());
					drawingPad.repaint();
				}
				catch (Exception exception)
				{
					JOptionPane.showMessageDialog(null, "Could not find the specified file in the directory that the program is in. ", "File Not Found", JOptionPane.ERROR_MESSAGE);
				}
			}
		}

		// Text is parsed with Float, so "47.5" or "-122" pass, while "abc" throws
		// NumberFormatException and leaves the window open with isDone false.
		class saveMapListener implements ActionListener
		{
			public void actionPerformed(ActionEvent e)
			{
				try {
					float upperx = new Float(xUpperRight.getText()).floatValue();
					float uppery = new Float(yUpperRight.getText()).floatValue();

					float lowerx = new Float(xLowerLeft.getText()).floatValue();
					float lowery = new Float(yLowerLeft.getText()).floatValue();

					// Both axes need upper strictly greater than lower; equal values such as 47.0
					// and 47.0 are rejected too.
					if(upperx<=lowerx || uppery<=lowery) throw new BadParamException("Coordinates don't make sense.\n");

					// The new corners are assigned before saveDB runs, because saveDB reads
					// gpsupper and gpslower rather than the text fields.
					gpslower = new GPS(lowerx, lowery);
					gpsupper = new GPS(upperx, uppery);

                                        if (dsconn != null) {
                                                saveDB();
                                        }
                                        
                                        if (isManualDBLoad) {
                                                dsconn.ourDestructor();
                                        }

					// dispose does not send windowClosing, so the connection is closed on the line
					// above instead of by the window listener.
					dispose();
					isDone = true;
                                        System.out.println(lowerx);
                                        System.out.println(lowery);
                                        System.out.println(upperx);
                                        System.out.println(uppery);
				}
				catch(NumberFormatException invalidnum){
					 JOptionPane.showMessageDialog(null, "Coordintates must be integers or decimals, no letters.", "Improperly Formatted Coordinates", JOptionPane.ERROR_MESSAGE);			
					 isDone = false;
				}
				catch(BadParamException others){
					JOptionPane.showMessageDialog(null, "The following must be satisfied:\n\n x-upper right > x-lower left\n y-upper right > y-lower left" , "GPS Coordinate(s) Don't Make Sense", JOptionPane.ERROR_MESSAGE);
					isDone = false;
				}
			}
		}

		loadButton.addActionListener(new loadMapListener());
		clearZoneButton.addActionListener(new clearZoneListener());
		clearMapButton.addActionListener(new clearMapListener());
		saveButton.addActionListener(new saveMapListener());

		panel.add(new JLabel("x-upper right"));
		panel.add(xUpperRight);
		panel.add(new JLabel("x-lower left"));
		panel.add(xLowerLeft);
		panel.add(new JLabel("y-upper right"));
		panel.add(yUpperRight);
		panel.add(new JLabel("y-lower left"));
		panel.add(yLowerLeft);
		panel.add(loadButton);
		panel.add(loadField);
		panel.add(saveButton);
		panel.add(clearZoneButton);
		panel.add(clearMapButton);

		content.add(panel, BorderLayout.SOUTH);

		setSize(364, 385);
		setResizable(false);

		setVisible(true);

                // Runs after the window is visible; the picture named by the stored map data is
                // loaded before the points, so the points are drawn over it.
                if (mapName != null && mapName.length() > 0) {
                        drawingPad.ImageFileToLoad(mapName);
                        drawingPad.repaint();
                }

                // Each stored point is replayed in order through addPoint, which keeps the order
                // saveDB wrote them in.
                if (points != null) {
                        for (int i = 0; i < points.size(); i++) {
                                Point pt = (Point) points.get(i);
                                drawingPad.addPoint(pt.getX(), pt.getY());
                        }

                }
        }

	public static void main(String[] args){
		new MapperUI();
	}

	public ArrayList GetZonePolygons( GPS upper, GPS lower ){
		return drawingPad.GetZonePolygons( upper, lower );
	}

	public Vector GetZonePoints( ){
		return drawingPad.GetZonePoints( );
	}

	/**
	 * False until a save passes validation; a failed save sets it back to false.
	 */
	public boolean IsComplete(){
		return isDone;
	}

	public GPS getGPSlower() {
		return gpslower;
	}

	public GPS getGPSupper() {
		return gpsupper;
	}

	public DrawingPad getDrawingPad(){
		return drawingPad;
	}

	public void SetMapName( String newname ){
		mapName = newname;
	}

	public String GetMapName( ){
		return mapName;
	}

        /**
         * Reads the zone points and the map bounds and picture name from the data store.
         */
        private Vector loadDB() {
                Vector drawList = new Vector();
                DataStoreConnection.PolygonVertex polyVert;
                Point pt;
                // Zone ids are read from 1 upward and the loop ends at the first id with no
                // vertices, so a gap in the ids hides every later point.
                int zoneID = 1;
                Vector vertexList = dsconn.getAllPolygonVertices(zoneID);
                System.out.println("Try to read for points from Database");
                while(!vertexList.isEmpty()){
                        // Only the first vertex of each id is kept, and its coordinates are
                        // truncated to int by the casts.
                        polyVert = (DataStoreConnection.PolygonVertex) vertexList.get(0);
                        pt = new Point((int)polyVert.getX(), (int)polyVert.getY());
                        drawList.add(pt);
                        System.out.println("found x: " + Integer.toString(pt.getX()) + " y: " + Integer.toString(pt.getY()));
                        zoneID++;
                        vertexList = dsconn.getAllPolygonVertices(zoneID);
                }
                System.out.println("Finished reading from points from database");
                System.out.print(zoneID - 1);
                DataStoreConnection.MapData mapData = dsconn.getMapData();
                // Bounds are stored as integers scaled by 100000; for example a stored 4783583
                // becomes 47.83583.
                float x1 = (float) mapData.getX1() / 100000;
                float y1 = (float) mapData.getY1() / 100000;
                float x2 = (float) mapData.getX2() / 100000;
                float y2 = (float) mapData.getY2() / 100000;
                mapName = mapData.getPictureName();

                // The first stored corner becomes the upper right and the second the lower left,
                // the same order saveDB writes them in.
                gpsupper = new GPS(x1, y1);
                gpslower = new GPS(x2, y2);
                
                return drawList;
        }

        private void saveDB() {
                String pictName = loadField.getText();
                // Scaling by 100000 and casting truncates toward zero, so -121.47 becomes
                // -12147000 and digits past the fifth decimal are lost.
                int x1 = (int) (gpsupper.getGPSX() * 100000);
                int y1 = (int) (gpsupper.getGPSY() * 100000);
                int x2 = (int) (gpslower.getGPSX() * 100000);
                int y2 = (int) (gpslower.getGPSY() * 100000);
                // Old vertices are removed first so that a map with fewer points than before
                // leaves no stale ids for loadDB to find.
                dsconn.removeAllPolygonVertices();
                dsconn.addMapData(pictName, x1, y1, x2, y2);
                Vector zonePoints = drawingPad.GetZonePoints();
                Point pt;

                // Point i is written with i + 1 as its first argument, matching the 1-based ids
                // that loadDB walks until it finds an empty one.
                for (int i = 0; i < zonePoints.size(); i++) {
                        pt = (Point) zonePoints.get(i);
                        dsconn.addPolygonVertex(i + 1, 1, pt.getX(), pt.getY());
                }
        }
}
