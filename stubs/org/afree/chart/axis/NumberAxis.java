/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.axis;

/** A value axis of plain numbers; by default its ticks may fall between whole numbers. */
public class NumberAxis extends ValueAxis {
	public NumberAxis(String label) {
		super(label, new NiceTickUnits(false));
	}

	/** Ticks of 1, 2 or 5 times a power of ten, never below 1. */
	public static TickUnitSource createIntegerTickUnits() {
		return new NiceTickUnits(true);
	}

	/** Tick sizes of 1, 2 or 5 times a power of ten. */
	private static class NiceTickUnits implements TickUnitSource {
		private final boolean integers;

		NiceTickUnits(boolean integers) {
			this.integers = integers;
		}

		public double getCeilingTickUnit(double size) {
			double power = Math.pow(10, Math.floor(Math.log10(size)));
			double unit = size <= power ? power : size <= 2 * power ? 2 * power : size <= 5 * power ? 5 * power : 10 * power;
			return integers ? Math.max(1, unit) : unit;
		}
	}
}
