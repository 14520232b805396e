/*
 * Keeps a GraphView's points sorted by x. The x bounds come straight from the first and last
 * point. The y bounds, and the y whose formatted label is longest, come from a scan of every
 * point.
 */
package org.ralvatra.libs.view;

import java.util.ArrayList;
import java.util.Collections;

import util.Formats;

/**
 * Points of a GraphView, kept in x order. An empty series answers 0 for every bound, since the
 * Viewport reads them before any point is added.
 */
class DataSeries
{
	private final ArrayList<DataPoint> points = new ArrayList<>();

	public int size()
	{
		return points.size();
	}

	public DataPoint getPoint(int i)
	{
		return points.get(i);
	}

	public void addPoint(int x, float y)
	{
		// The whole list is sorted again after every add. getMinX and getMaxX rely on that order
		// to read the ends.
		points.add(new DataPoint(x, y));
		// Stable, so points with equal x keep their insertion order.
		Collections.sort(points);
	}

	public int getMinX()
	{
		// Sorted by x, the first point holds the smallest x and the last holds the largest.
		return points.isEmpty() ? 0 : points.get(0).getX();
	}

	public int getMaxX()
	{
		return points.isEmpty() ? 0 : points.get(points.size() - 1).getX();
	}

	public float getMinY()
	{
		// The scan starts from the first point, not from 0. With y values 2 and 5 the minimum is
		// 2; a start of 0 would wrongly give 0. getMaxY does the same with all-negative values.
		float min = points.isEmpty() ? 0 : points.get(0).getY();
		for (DataPoint point : points)
			min = Math.min(min, point.getY());
		return min;
	}

	public float getMaxY()
	{
		float max = points.isEmpty() ? 0 : points.get(0).getY();
		for (DataPoint point : points)
			max = Math.max(max, point.getY());
		return max;
	}

	/**
	 * The y whose label, formatted as the y axis formats it, is the longest, so the axis can
	 * reserve room for it.
	 */
	public float getReferenceValueY()
	{
		// With no points the loop never runs and 0 is returned.
		float reference = 0;
		int longest = 0;
		for (DataPoint point : points)
		{
			int length = Formats.formatNumber(point.getY(), 2).length();
			// Only a strictly longer label replaces the reference. When two y values format to the
			// same length, the earlier one in x order stays.
			if (length > longest)
			{
				longest = length;
				reference = point.getY();
			}
		}
		return reference;
	}
}
