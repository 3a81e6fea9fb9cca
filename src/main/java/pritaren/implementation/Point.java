package pritaren.implementation;

import java.awt.Graphics2D;

/**
 * A zone point placed on the DrawingPad, in pad pixels.
 */
public class Point
{
	private int x;
	private int y;

	public Point(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX() { return x; }

	public int getY() { return y; }

	/**
	 * Marks the point as a 10 by 10 dot below and right of it, the area where DrawingPad.addPoint
	 * takes a click as one on this point.
	 */
	public void draw(Graphics2D g)
	{
		g.fillOval(x, y, 10, 10);
	}
}
