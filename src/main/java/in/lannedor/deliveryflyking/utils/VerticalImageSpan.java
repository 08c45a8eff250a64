/*
 * Places an image span so its drawable is centred on the midpoint of the font's ascent and
 * descent, not on the baseline. It widens the line's metrics when the image is taller than the
 * text.
 */
package in.lannedor.deliveryflyking.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

// An ImageSpan drawn centred on the text line instead of sitting on the baseline.
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            // The ascent is negative, so the centre sits above the baseline; for example, ascent
            // -30 and descent 10 give a centre of -10.
            int centre = (pfm.ascent + pfm.descent) / 2;
            // A 60-pixel image with centre -10 spans -40 to 20, so the line grows to ascent -40
            // and descent 20 unless the font already reaches further.
            fm.ascent = fm.top = Math.min(pfm.ascent, centre - rect.height() / 2);
            fm.descent = fm.bottom = Math.max(pfm.descent, centre + rect.height() / 2);
        }
        // The width is the bounds' right edge, so the drawable's bounds must be set before the
        // span is measured.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        canvas.save();
        // y is the baseline; shifting by the metrics' centre minus half the image height puts the
        // image's middle on the text's middle.
        canvas.translate(x, y + (fm.ascent + fm.descent) / 2f - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
