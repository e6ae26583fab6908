package jp.Adlantis.Android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad network's view: it shows no ad, only a plain grey strip filling the space
 * its layout gives it.
 */
public class AdlantisView extends View {

	public AdlantisView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
	}
}
