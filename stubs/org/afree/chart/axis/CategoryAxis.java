/* Stand-in for the AFreeChart library (org.afree), which no registry serves: only the members this app calls. */
package org.afree.chart.axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.afree.data.category.CategoryDataset;

/** The horizontal axis: one slot a category, with margins at the ends and between slots. */
public class CategoryAxis extends Axis {
	/**
	 * Unlike the library, the lower and between-category margins are fixed here. Only the upper
	 * margin has a setter. The values match the library's defaults of 5% and 20%.
	 */
	private static final double LOWER_MARGIN = 0.05;
	private static final double CATEGORY_MARGIN = 0.2;
	private double upperMargin = 0.05;
	private int maximumCategoryLabelLines = 1;
	private float maximumCategoryLabelWidthRatio = 1f;
	private CategoryLabelPositions labelPositions = CategoryLabelPositions.createUpRotationLabelPositions(0);

	public CategoryAxis(String label) {
		super(label);
	}

	public void setUpperMargin(double margin) {
		upperMargin = margin;
	}

	public void setMaximumCategoryLabelLines(int lines) {
		maximumCategoryLabelLines = lines;
	}

	/** A label may be this many slot widths wide before it wraps. */
	public void setMaximumCategoryLabelWidthRatio(float ratio) {
		maximumCategoryLabelWidthRatio = ratio;
	}

	public void setCategoryLabelPositions(CategoryLabelPositions positions) {
		labelPositions = positions;
	}

	public float getCategoryWidth(int count, RectF area) {
		double margins = LOWER_MARGIN + upperMargin + (count > 1 ? CATEGORY_MARGIN : 0);
		return (float) (area.width() * (1 - margins) / Math.max(1, count));
	}

	public float getCategoryStart(int column, int count, RectF area) {
		float gap = count > 1 ? (float) (area.width() * CATEGORY_MARGIN / (count - 1)) : 0;
		return (float) (area.left + area.width() * LOWER_MARGIN + column * (getCategoryWidth(count, area) + gap));
	}

	public float getCategoryMiddle(int column, int count, RectF area) {
		return getCategoryStart(column, count, area) + getCategoryWidth(count, area) / 2;
	}

	/** Room under the data area for the category labels and the axis label. */
	public float reserveHeight(CategoryDataset dataset, RectF area) {
		float height = 6;
		if (tickLabelsVisible) {
			Paint paint = tickLabelPaint();
			double angle = labelPositions.getAngle();
			float tallest = 0;
			for (int column = 0; column < dataset.getColumnCount(); column++) {
				List<String> lines = lines(dataset.getColumnKey(column).toString(), paint, dataset.getColumnCount(), area);
				float widest = 0;
				for (String line : lines) {
					widest = Math.max(widest, paint.measureText(line));
				}
				tallest = Math.max(tallest, (float) (widest * Math.sin(angle) + lines.size() * paint.getFontSpacing() * Math.cos(angle)));
			}
			height += tallest + paint.getFontSpacing() / 2;
		}
		if (hasLabel()) {
			height += labelPaint(area).getFontSpacing() + 4;
		}
		return height;
	}

	public void draw(Canvas canvas, RectF area, CategoryDataset dataset) {
		canvas.drawLine(area.left, area.bottom, area.right, area.bottom, axisLinePaint(area));
		Paint paint = tickLabelPaint();
		float spacing = paint.getFontSpacing();
		double angle = labelPositions.getAngle();
		int count = dataset.getColumnCount();
		for (int column = 0; column < count; column++) {
			float x = getCategoryMiddle(column, count, area);
			if (tickMarksVisible) {
				canvas.drawLine(x, area.bottom, x, area.bottom + 4, paint);
			}
			if (!tickLabelsVisible) {
				continue;
			}
			List<String> lines = lines(dataset.getColumnKey(column).toString(), paint, count, area);
			if (angle == 0) {
				paint.setTextAlign(Paint.Align.CENTER);
				for (int i = 0; i < lines.size(); i++) {
					canvas.drawText(lines.get(i), x, area.bottom + 6 + (i + 1) * spacing - paint.descent(), paint);
				}
			} else {
				// Each label ends at its category and runs down to the left, turned up by the angle.
				paint.setTextAlign(Paint.Align.RIGHT);
				float y = area.bottom + 6 - paint.ascent();
				canvas.save();
				canvas.rotate((float) -Math.toDegrees(angle), x, y);
				for (int i = 0; i < lines.size(); i++) {
					canvas.drawText(lines.get(i), x, y + i * spacing, paint);
				}
				canvas.restore();
			}
		}
		if (hasLabel()) {
			Paint label = labelPaint(area);
			label.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(getLabel(), area.centerX(), area.bottom + reserveHeight(dataset, area) - 4 - label.descent(), label);
		}
	}

	/** The label broken at spaces into at most the maximum number of lines, the last taking the rest. */
	private List<String> lines(String text, Paint paint, int count, RectF area) {
		float width = getCategoryWidth(count, area) * maximumCategoryLabelWidthRatio / (float) Math.cos(labelPositions.getAngle());
		List<String> lines = new ArrayList<String>();
		String line = "";
		for (String word : text.trim().split(" +")) {
			String longer = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && paint.measureText(longer) > width && lines.size() < maximumCategoryLabelLines - 1) {
				lines.add(line);
				line = word;
			} else {
				line = longer;
			}
		}
		lines.add(line);
		return lines;
	}
}
