/*
 * Shows a list of photo URLs full-screen in a ViewPager over black, and reacts to taps and long
 * presses that the adapter reports back through the PreviewListener methods. onCreate builds the
 * content and then runs initData, initViews and initPreview in that order. Each step uses fields
 * set by the one before: initData fills the URLs and position, initViews finds the pager, and
 * initPreview needs both.
 */
package cn.lanlarex.businessbase.preview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.lanlarex.businessbase.R;
import cn.lanlarex.businessbase.base.BaseActivity;

import xin.jmspace.coworking.ui.feed.adapter.PreviewAdapter;
import xin.jmspace.coworking.ui.utils.ListDialog;

/**
 * Full-screen pager of photos. Started with the extras of putSinglePhotoExtras; a caller that
 * also puts "from" (its class name: a screen that picked the photo) gets a delete button, and
 * RESULT_OK when it is pressed. A tap closes the preview, a long press offers to save the photo
 * to the gallery.
 * <p>
 * Subclasses may set their own layout after super.onCreate and run initData, initViews and
 * initPreview again; the pager is the first ViewPager of the content.
 */
public class PreviewActivity extends BaseActivity implements PreviewAdapter.PreviewListener {

    /**
     * putSinglePhotoExtras and initData both use these keys, so they must stay in step.
     */
    private static final String EXTRA_URLS = "imageUrls";
    private static final String EXTRA_THUMB = "thumbUrl";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_FROM = "from";

    protected ArrayList<String> imageUrls;
    protected String thumbUrl;
    protected String sourceClassName;
    protected int position;
    protected ViewPager viewPager;

    /**
     * @param view     the tapped image
     * @param url      the photo shown
     * @param thumbUrl the copy already on screen, shown while the photo loads
     */
    public static void putSinglePhotoExtras(Intent intent, View view, String url, String thumbUrl) {
        // A single photo is wrapped in a one-entry list and opened at index 0.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_THUMB, thumbUrl);
        intent.putExtra(EXTRA_POSITION, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
        initData();
        initViews();
        initPreview();
    }

    private View createContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // The pager is added before the delete button, so the FrameLayout draws the button on top
        // of it.
        root.addView(new ViewPager(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The button appears for any non-null "from", including an empty string.
        if (getIntent().getStringExtra(EXTRA_FROM) != null) {
            TextView deleteView = new TextView(this);
            // Converts 14 dp to pixels, e.g. 42 px at density 3.0.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    getResources().getDisplayMetrics());
            deleteView.setPadding(padding, padding, padding, padding);
            deleteView.setTextColor(Color.WHITE);
            deleteView.setText(R.string.delete);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RESULT_OK with no data intent is the only signal of the delete that reaches
                    // the caller.
                    setResult(RESULT_OK);
                    finish();
                }
            });
            root.addView(deleteView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    protected void initData() {
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra(EXTRA_URLS);
        thumbUrl = intent.getStringExtra(EXTRA_THUMB);
        // Absent extras leave imageUrls, thumbUrl and sourceClassName null and position 0.
        position = intent.getIntExtra(EXTRA_POSITION, 0);
        sourceClassName = intent.getStringExtra(EXTRA_FROM);
    }

    protected void initViews() {
        // The search starts from the platform's content container, so it finds the pager in
        // whatever layout was set last.
        viewPager = findViewPager(findViewById(android.R.id.content));
    }

    protected void initPreview() {
        PreviewAdapter adapter = new PreviewAdapter(this);
        adapter.setData(imageUrls, thumbUrl, sourceClassName, position);
        viewPager.setAdapter(adapter);
        // This call follows setAdapter because the pager ignores a current item while it has no
        // adapter.
        viewPager.setCurrentItem(position);
    }

    /**
     * Walks the tree depth-first in child order, testing the view itself first. It returns the
     * first ViewPager met, or null when there is none.
     */
    private static ViewPager findViewPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findViewPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onImageTap() {
        // The activity finishes without setResult, so a caller that started it for a result gets
        // RESULT_CANCELED.
        finish();
    }

    @Override
    public void onImageLongPress(String imageUrl, final Bitmap bitmap) {
        final ListDialog dialog = new ListDialog(this);
        // The menu has one entry, so any item click means save.
        dialog.setItems(new String[]{getString(R.string.save)});
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // Adds the bitmap to the device's image store with a null title and description.
                // The dialog is dismissed only after the insert call returns.
                MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
