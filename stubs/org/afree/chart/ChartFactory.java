/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.renderer.category.BarRenderer;
import org.afree.chart.renderer.category.LineAndShapeRenderer;
import org.afree.data.category.CategoryDataset;

/**
 * Builds charts with the usual parts. The charts are always vertical, and have no tooltips or
 * links: those arguments are taken and not used.
 */
public class ChartFactory {
	private ChartFactory() {
	}

	public static AFreeChart createBarChart(String title, String categoryAxisLabel, String valueAxisLabel,
			CategoryDataset dataset, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls) {
		return new AFreeChart(title, new CategoryPlot(dataset, new CategoryAxis(categoryAxisLabel),
				new NumberAxis(valueAxisLabel), new BarRenderer()), legend);
	}

	public static AFreeChart createLineChart(String title, String categoryAxisLabel, String valueAxisLabel,
			CategoryDataset dataset, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls) {
		return new AFreeChart(title, new CategoryPlot(dataset, new CategoryAxis(categoryAxisLabel),
				new NumberAxis(valueAxisLabel), new LineAndShapeRenderer()), legend);
	}
}
