// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.drawee.generic;

/** Rounding settings as the callers give them; this stand-in does not draw them. */
public class RoundingParams {

    private boolean roundAsCircle;
    private float[] cornersRadii;
    private int borderColor;
    private float borderWidth;

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    public RoundingParams setCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornersRadii = new float[]{topLeft, topRight, bottomRight, bottomLeft};
        return this;
    }

    public RoundingParams setBorder(int color, float width) {
        borderColor = color;
        borderWidth = width;
        return this;
    }
}
