/*
 * A mutable point pairing an integer x with a float y. Points compare by x alone, so two points
 * with the same x but different y compare as equal.
 */
package org.ralvatra.libs.view;

class DataPoint implements Comparable<DataPoint>
{
	private int x;
	private float y;
	
	public DataPoint(int x, float y) {
		super();
		setX(x);
		setY(y);
	}

	@Override
	public int compareTo(DataPoint another) 
	{
		if (x > another.x)
			return 1;
		else if (x < another.x)
			return -1;
		return 0;
	}

	public int getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}
