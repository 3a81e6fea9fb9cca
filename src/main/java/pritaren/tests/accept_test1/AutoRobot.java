package pritaren.tests.accept_test1;

import java.awt.AWTException;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;

/**
 * Clicks the mouse for repeated manual runs of the dispatcher. Positions are taken relative to
 * the area given to the constructor.
 */
public class AutoRobot
{
	private Rectangle area;
	private Robot robot;

	public AutoRobot(Rectangle area)
	{
		this.area = area;
		try
		{
			robot = new Robot();
		}
		catch (AWTException e)
		{
			throw new IllegalStateException("No robot on this display: " + e);
		}
	}

	public void singleClick(int x, int y)
	{
		robot.mouseMove(area.x + x, area.y + y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	// pauses this many milliseconds; an overload, not Object.wait
	public void wait(int milliseconds)
	{
		robot.delay(milliseconds);
	}
}
