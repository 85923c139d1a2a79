/* Stand-in for the AChartEngine library (org.achartengine), which no registry serves: only the members this app calls. */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;

/**
 * A pie chart view: the title at the top, the legend at the bottom, and the pie with each slice's
 * name beside it. A highlighted slice is drawn pulled out of the pie.
 */
public class GraphicalView extends View {
	private final CategorySeries series;
	private final DefaultRenderer renderer;
	private float centerX;
	private float centerY;
	private float radius;
	private boolean touched;
	private float touchX;
	private float touchY;

	/**
	 * The library's view is built from a chart object. This stub's view takes the series and
	 * renderer directly, and it can only draw a pie.
	 */
	public GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
		super(context);
		this.series = series;
		this.renderer = renderer;
	}

	/** Draws the chart again; may be called from any thread. */
	public void repaint() {
		postInvalidate();
	}

	/** The slice under the last touch, or null when that touch missed the pie or there was none. */
	public SeriesSelection getCurrentSeriesAndPoint() {
		float dx = touchX - centerX;
		float dy = touchY - centerY;
		if (!touched || dx * dx + dy * dy > radius * radius) {
			return null;
		}
		double angle = ((Math.toDegrees(Math.atan2(dy, dx)) - renderer.getStartAngle()) % 360 + 360) % 360;
		double total = total();
		double start = 0;
		for (int i = 0; i < series.getItemCount(); i++) {
			start += series.getValue(i) / total * 360;
			if (angle < start) {
				// Only the slice index is set here. The library's selection also carries the
				// series index and the values.
				return new SeriesSelection(i);
			}
		}
		return null;
	}

	/**
	 * Touches are only recorded here. There is no zoom or pan handling as in the library's view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (renderer.isClickEnabled()) {
			touched = true;
			touchX = event.getX();
			touchY = event.getY();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		RectF area = new RectF(10, 10, getWidth() - 10, getHeight() - 10);
		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setColor(Color.DKGRAY);
		if (series.getTitle() != null && series.getTitle().length() > 0) {
			text.setTextSize(renderer.getChartTitleTextSize());
			text.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(series.getTitle(), area.centerX(), area.top - text.ascent(), text);
			area.top += text.getFontSpacing() + 4;
		}
		if (renderer.isShowLegend()) {
			area.bottom = drawLegend(canvas, area);
		}
		centerX = area.centerX();
		centerY = area.centerY();
		radius = Math.min(area.width(), area.height()) / 2 * 0.65f;
		double total = total();
		if (total <= 0) {
			return;
		}
		Paint slice = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setTextSize(renderer.getLabelsTextSize());
		float angle = renderer.getStartAngle();
		for (int i = 0; i < series.getItemCount(); i++) {
			float sweep = (float) (series.getValue(i) / total * 360);
			double middle = Math.toRadians(angle + sweep / 2);
			float cos = (float) Math.cos(middle);
			float sin = (float) Math.sin(middle);
			float shift = renderer.getSeriesRendererAt(i).isHighlighted() ? radius / 10 : 0;
			float x = centerX + cos * shift;
			float y = centerY + sin * shift;
			slice.setColor(renderer.getSeriesRendererAt(i).getColor());
			canvas.drawArc(new RectF(x - radius, y - radius, x + radius, y + radius), angle, sweep, true, slice);
			text.setColor(Color.DKGRAY);
			text.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
			canvas.drawText(series.getCategory(i), x + cos * (radius + 10), y + sin * (radius + 10) - (text.ascent() + text.descent()) / 2, text);
			if (renderer.isDisplayValues()) {
				text.setColor(Color.WHITE);
				text.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(new DecimalFormat("0.##").format(series.getValue(i)), x + cos * radius * 0.6f, y + sin * radius * 0.6f - (text.ascent() + text.descent()) / 2, text);
			}
			angle += sweep;
		}
	}

	/** A coloured square and the name of each item, in rows at the bottom; returns the legend's top. */
	private float drawLegend(Canvas canvas, RectF area) {
		int count = series.getItemCount();
		if (count == 0) {
			return area.bottom;
		}
		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setColor(Color.DKGRAY);
		text.setTextSize(renderer.getLegendTextSize());
		float spacing = text.getFontSpacing();
		float box = spacing * 0.6f;
		float[] xs = new float[count];
		int[] rows = new int[count];
		float x = area.left;
		int row = 0;
		for (int i = 0; i < count; i++) {
			float width = box + 6 + text.measureText(series.getCategory(i)) + 16;
			if (x + width > area.right && x > area.left) {
				row++;
				x = area.left;
			}
			xs[i] = x;
			rows[i] = row;
			x += width;
		}
		float top = area.bottom - (row + 1) * spacing;
		Paint square = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (int i = 0; i < count; i++) {
			float y = top + rows[i] * spacing;
			square.setColor(renderer.getSeriesRendererAt(i).getColor());
			canvas.drawRect(xs[i], y + (spacing - box) / 2, xs[i] + box, y + (spacing + box) / 2, square);
			canvas.drawText(series.getCategory(i), xs[i] + box + 6, y - text.ascent(), text);
		}
		return top - 4;
	}

	private double total() {
		double total = 0;
		for (int i = 0; i < series.getItemCount(); i++) {
			total += series.getValue(i);
		}
		return total;
	}
}
