/*
 * Runs ReportDisplayFrame.main with no arguments and passes when some open frame of that class is
 * visible.
 */
package pritaren.implementation.ManagerUI;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

public class ReportDisplayFrameTest
{
	@Test
	public void mainShowsAnEmptyReport()
	{
		ReportDisplayFrame.main(new String[0]);

		boolean shown = false;
		for (Frame frame : Frame.getFrames())
			shown |= frame instanceof ReportDisplayFrame && frame.isVisible();
		assertTrue(shown);
	}
}
