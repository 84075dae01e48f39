/*
 * Handles touches itself by feeding every event to a ScaleGestureDetector and a GestureDetector.
 * Pinch and double tap go through setZoom, which clamps the scale, applies it as view scale about
 * the gesture point and resets the translation at 1x. Drags while zoomed shift the view's
 * translation. The scale field is shared state: both detectors read it, and it decides whether the
 * parent may intercept touches.
 */
package xin.jmspace.coworking.ui.widget.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * A photo that can be pinched (or double-tapped) to zoom between 1x and 3x and dragged while
 * zoomed. A single tap is a click and, when enabled, a long press is a long click.
 */
public class ZoomableDraweeView extends DraweeView<GenericDraweeHierarchy> {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    /**
     * This is the optional receiver of confirmed single taps; when it is null, a tap becomes
     * performClick.
     */
    private GestureDetector.SimpleOnGestureListener tapListener;

    public ZoomableDraweeView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHierarchy(new GenericDraweeHierarchy());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    // onSingleTapConfirmed fires only after the double-tap timeout, so a double
                    // tap never also reaches the tap listener.
                    return tapListener.onSingleTapUp(e);
                }
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setPivotX(e.getX());
                setPivotY(e.getY());
                // Toggles the zoom: any scale above 1x returns to 1x, otherwise the photo zooms to
                // 2x about the tapped point.
                setZoom(scale > 1f ? 1f : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x the scroll is not consumed, so the photo cannot be dragged out of place.
                if (scale <= 1f) {
                    return false;
                }
                // distanceX is the previous position minus the new one, so subtracting it moves
                // the photo with the finger.
                setTranslationX(getTranslationX() - distanceX);
                setTranslationY(getTranslationY() - distanceY);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                // Scale factors multiply: at 2x, a pinch factor of 1.2 gives 2.4x.
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    /**
     * Receives single taps (onSingleTapUp) once a tap is known not to start a double tap.
     */
    public void setTapListener(GestureDetector.SimpleOnGestureListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        gestureDetector.setIsLongpressEnabled(enabled);
    }

    private void setZoom(float newScale) {
        // Clamps the scale to the range 1 to 3; for example, 3.6 becomes 3 and 0.8 becomes 1.
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        // Back at 1x, the drag offset is cleared so the photo returns to its place.
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
        // While zoomed, drags move the photo instead of turning the pager's page.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent clears any earlier disallow request at each ACTION_DOWN, so a zoomed photo
        // must ask again at the start of each gesture to keep drags from turning the page.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returns true for every event, so the view keeps receiving the rest of each gesture.
        return true;
    }
}
