// Replacement of the tikt library's GlideCircleTransform (Glide 3 circle crop): written from the app's callers; it does the real work.
package com.tikt.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleTransform extends BitmapTransformation {
    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
        if (src == null) return null;
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap out = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (out == null) out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        else out.eraseColor(0);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setTranslate(-(src.getWidth() - size) / 2f, -(src.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(shader);
        float r = size / 2f;
        new Canvas(out).drawCircle(r, r, r, p);
        return out;
    }

    @Override
    public String getId() {
        return "com.tikt.widget.GlideCircleTransform";
    }
}
