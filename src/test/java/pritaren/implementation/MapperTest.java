/*
 * Checks how Mapper assigns GPS points to zones, and how the map editor saves zone points to the
 * test database. The tables are dropped and rebuilt once before the tests, so the editor and
 * server start from the stored points. One test starts Mapper with a database connection on a
 * background thread. It then clicks save in the editor window that appears and collects the
 * constructor's result.
 */
package pritaren.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pritaren.implementation.rmi.TestSupport.click;
import static pritaren.implementation.rmi.TestSupport.count;
import static pritaren.implementation.rmi.TestSupport.waitFor;

import java.awt.Frame;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import pritaren.implementation.CabConsole.GPS;

/**
 * Zones from the map editor's points, and the editor saving them, against the test database.
 */
public class MapperTest
{
	@BeforeClass
	public static void freshTables()
	{
		new DataStoreConnection().dropAllTablesInDataStore();
		// creates and fills the tables, as the server's first start does
		new DataStoreConnection(null, null, null, Boolean.TRUE).ourDestructor();
	}

	@Test
	public void pointGoesToItsZoneOrTheNearestOne()
	{
		Mapper mapper = new Mapper();
		mapper.createzonelist(); // zone 0 is y 0..10, zone 1 is y -10..0

		assertEquals(1, mapper.gps2zone(new GPS(0, -5)));
		// (3,-50) lies in neither zone and goes to the nearer one, zone 1. Likewise (-3,40) goes
		// to zone 0.
		assertEquals(1, mapper.gps2zone(new GPS(3, -50)));
		assertEquals(0, mapper.gps2zone(new GPS(-3, 40)));
	}

	@Test
	public void serverStartWaitsForTheEditorsSave() throws Exception
	{
		final int storedPoints = count("select count(*) from polygonvertices");
		// The constructor is expected to wait for the editor's save, so it runs in a FutureTask on
		// another thread. get with a 10 s limit then collects its result.
		FutureTask<Mapper> start = new FutureTask<Mapper>(() -> new Mapper(new DataStoreConnection()));
		new Thread(start).start();
		final MapperUI[] editor = new MapperUI[1];
		waitFor("the map editor", () -> {
			for (Frame frame : Frame.getFrames())
				if (frame instanceof MapperUI && frame.isVisible()
						&& ((MapperUI) frame).GetZonePoints().size() == storedPoints)
					editor[0] = (MapperUI) frame;
			return editor[0] != null;
		});

		click(editor[0], "save");
		// The zone count is expected to equal the number of stored points.
		assertEquals(storedPoints, start.get(10, TimeUnit.SECONDS).getNumZones());
	}

	@Test
	public void standaloneEditorSavesItsPoints() throws Exception
	{
		MapperUI editor = new MapperUI();
		int storedPoints = editor.GetZonePoints().size();
		editor.getDrawingPad().addPoint(30, 200);

		click(editor, "save");
		assertTrue(editor.IsComplete());
		// The click adds exactly one vertex row, and mapdata holds a single row.
		assertEquals(storedPoints + 1, count("select count(*) from polygonvertices"));
		assertEquals(1, count("select count(*) from mapdata"));
	}
}
