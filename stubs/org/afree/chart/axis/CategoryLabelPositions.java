/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.axis;

/** How category labels sit under the axis: turned up by an angle. */
public class CategoryLabelPositions {
	private final double angle;

	private CategoryLabelPositions(double angle) {
		this.angle = angle;
	}

	/** Labels turned anticlockwise by the angle in radians, each ending at its category. */
	public static CategoryLabelPositions createUpRotationLabelPositions(double angle) {
		return new CategoryLabelPositions(angle);
	}

	public double getAngle() {
		return angle;
	}
}
