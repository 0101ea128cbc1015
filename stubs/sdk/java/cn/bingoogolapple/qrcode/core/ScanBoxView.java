// Stand-in for BGAQRCode's ScanBoxView: draws the scan frame and the tip text (attribute
// qrcv_qrCodeTipText when the layout sets it).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "";

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).endsWith("qrcv_qrCodeTipText")) {
                int res = attrs.getAttributeResourceValue(i, 0);
                tipText = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
            }
        }
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    /**
     * Only a plain green frame and the tip lines are drawn here; BGAQRCode's ScanBoxView also
     * draws the dimmed mask, corner marks and the moving scan line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density, size = Math.min(getWidth(), getHeight()) * 0.65f;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * d);
        paint.setColor(Color.GREEN);
        canvas.drawRect(left, top, left + size, top + size, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = top + size + 24 * d;
        for (String line : tipText.split("\n")) {
            canvas.drawText(line, getWidth() / 2f, y, paint);
            y += 20 * d;
        }
    }
}
