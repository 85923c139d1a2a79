/*
 * Custom view that paints a solid circle in a caller-given RGB colour and writes a white, centred
 * caption over it in up to four lines. The constructor breaks the caption into 10-character lines.
 * onDraw paints at fixed pixel coordinates whatever the view's size.
 */
package com.zenviren.edify;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

public class CircleDrawing extends View {

	private ShapeDrawable mDrawable;
	int r, g, b, radius;
	String text = "", text2 = "", text3 = "", text4 = "";

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            The current context.
	 */
	public CircleDrawing(Context context, int r, int g, int b, int radius,
			String text) {
		super(context);
		this.r = r;
		this.g = g;
		this.b = b;
		this.text = text;

		// Splits the text into lines of up to 10 characters
		if (text.length() > 9) {
			this.text = text.substring(0, 10);
			text2 = text.substring(10, text.length());
		}

		if (text.length() > 9) {
			if (text.length() > 19) {
				this.text = text.substring(0, 10);
				text2 = text.substring(10, 20);
				text3 = text.substring(20, text.length());
			}
		}

		if (text.length() > 9) {
			if (text.length() > 19) {
				if (text.length() > 29) {
					this.text = text.substring(0, 10);
					text2 = text.substring(10, 20);
					text3 = text.substring(20, 30);
					text4 = text.substring(30, text.length());
				}
			}
		}

		if (text.length() > 9) {
			if (text.length() > 19) {
				if (text.length() > 29) {
					if (text.length() > 39) {
						this.text = text.substring(0, 10);
						text2 = text.substring(10, 20);
						text3 = text.substring(20, 30);
						text4 = text.substring(30, 40);
					}
				}
			}
		}

		this.radius = radius;
		System.out.println("r::" + r + "g::" + g + "b::" + b + "radius::"
				+ radius);
	}

	/**
	 * Draw the view - a filled circle centred at 150,150 with the text lines
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Paint mPaint = new Paint();
		mPaint.setARGB(255, r, g, b);

		Paint textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(15);

		mPaint.setStyle(Paint.Style.FILL);
		// radius is halved, so the constructor argument acts as a diameter; integer division makes
		// 101 draw a radius of 50.
		canvas.drawCircle(150, 150, radius / 2, mPaint);

		canvas.drawText(text, 150, 150, textPaint);

		// Lines sit 15 pixels apart, matching the text size; empty parts draw nothing.
		canvas.drawText(text2, 150, 165, textPaint);

		canvas.drawText(text3, 150, 180, textPaint);

		canvas.drawText(text4, 150, 195, textPaint);
	}
}
