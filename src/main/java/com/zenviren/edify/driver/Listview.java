/*
 * Custom view that draws a label of up to 40 characters as four centred white lines of 10
 * characters each at fixed coordinates. The constructor splits and stores the text along with the
 * colour, and onDraw renders the four pieces.
 */
package com.zenviren.edify.driver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

public class Listview extends View {

	String text = "";
	String text2 = "";
	String text3 = "";
	String text4 = "";
	int radius;
	
	int r,g,b;
	private ShapeDrawable mDrawable;
	
	

	/**
	 * Parameter text1 goes to field text2 and parameter text2 to field text3; the label overwrites
	 * text2 once it reaches 10 characters and text3 once it reaches 20. A null text throws on
	 * length().
	 */
	public Listview(Context context, int r, int g, int b, String text, String text1, String text2) {
		super(context);
		this.r = r;
		this.g = g;
		this.b = b;
		this.text = text;
		this.text2 = text1;
		this.text3 = text2;
		// Split the text into lines of at most 10 characters
		if(text.length() > 9)
		{
			this.text = text.substring(0,10);
			this.text2 = text.substring(10,text.length());
		}
		// Each later check rewrites the earlier fields: a 25-character label ends as pieces 0-10,
		// 10-20 and 20-25, with text4 left "". Exactly 10 characters gives text2 = "".
		if(text.length() > 9 && text.length() > 19)
		{
			this.text = text.substring(0,10);
			this.text2 = text.substring(10,20);
			this.text3 = text.substring(20,text.length());
		}
		if(text.length() > 9 && text.length() > 19 && text.length() > 29)
		{
			this.text = text.substring(0,10);
			this.text2 = text.substring(10,20);
			this.text3 = text.substring(20,30);
			this.text4 = text.substring(30,text.length());
		}
		// Above 40 characters the fourth line is capped at characters 30-40 and the rest is
		// dropped.
		if(text.length() > 9 && text.length() > 19 && text.length() > 29 && text.length() > 39)
		{
			this.text = text.substring(0,10);
			this.text2 = text.substring(10,20);
			this.text3 = text.substring(20,30);
			this.text4 = text.substring(30,40);
		}
	}
	

	@Override
	protected void onDraw(Canvas canvas) {

		Paint paint = new Paint();
		paint.setARGB(255, r, g, b);
		Paint textpaint = new Paint();
		textpaint.setColor(Color.WHITE);
		textpaint.setTextAlign(Paint.Align.CENTER);
		textpaint.setTextSize(15);
		paint.setStyle(Paint.Style.FILL);
		// Lines sit 15 px apart from y 150 to 195, matching the 15 px text size, and are centred
		// on x = 150.
		canvas.drawText(text, 150, 150, textpaint);
		canvas.drawText(text2, 150, 165, textpaint);
		canvas.drawText(text3, 150, 180, textpaint);
		canvas.drawText(text4, 150, 195, textpaint);
	}

}
