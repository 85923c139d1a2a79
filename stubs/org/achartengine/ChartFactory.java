/* Stand-in for the AChartEngine library (org.achartengine), which no registry serves: only the members this app calls. */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/** Builds chart views. */
public class ChartFactory {
	private ChartFactory() {
	}

	/** A pie of the series' values, each slice in the colour of the renderer at its index. */
	public static GraphicalView getPieChartView(Context context, CategorySeries dataset, DefaultRenderer renderer) {
		if (dataset == null || renderer == null || dataset.getItemCount() != renderer.getSeriesRendererCount()) {
			throw new IllegalArgumentException("The series and the renderer must be given, with one series renderer an item");
		}
		return new GraphicalView(context, dataset, renderer);
	}
}
