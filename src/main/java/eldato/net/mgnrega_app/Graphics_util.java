package eldato.net.mgnrega_app;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Crops a bitmap to a circle, for the profile photo in the drawer.
 */
public class Graphics_util {

    /**
     * Returns a square bitmap of the smaller side of bm, showing bm's centre inside a circle
     * whose edge lies padding pixels inside the square.
     */
    public Bitmap getCircleBitmap(Bitmap bm, int padding) {
        int size = Math.min(bm.getWidth(), bm.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        BitmapShader shader = new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        canvas.translate(-(bm.getWidth() - size) / 2f, -(bm.getHeight() - size) / 2f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float radius = Math.max(size / 2f - padding, 1);
        canvas.drawCircle(bm.getWidth() / 2f, bm.getHeight() / 2f, radius, paint);
        return output;
    }
}
