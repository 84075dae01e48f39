/*
 * Generic host activity that shows a fragment named by its launch intent beneath a shared header.
 * The intent's key_content extra holds the fragment class and key_title an optional string
 * resource id; every other extra becomes the fragment's arguments. onCreate builds the view tree,
 * then either creates and inserts the fragment on a fresh start or, when state is restored, only
 * reapplies the title, because the fragment manager restores the fragment itself.
 */
package cn.lanlarex.businessbase.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.lanlarex.businessbase.R;

public class SimpleFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());
        initHeaderListeners();
        // setUpViews also does the first load.
        if (savedInstanceState == null) {
            setUpViews();
        } else {
            // 0 is the default when key_title is absent and leaves the title unchanged.
            int titleRes = getIntent().getIntExtra("key_title", 0);
            if (titleRes!=0)setTitleRes(titleRes);
        }
    }

    private View buildContentView(){
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout parent = new LinearLayout(this);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setLayoutParams(mlp);
        View view = LayoutInflater.from(this).inflate(R.layout.head_all_layout, parent, false);
        parent.addView(view);

        FrameLayout content = new FrameLayout(this);
        content.setLayoutParams(mlp);
        // replace() in setUpViews finds the container by this id.
        content.setId(R.id.fragment_content);
        parent.addView(content);
        return parent;
    }

    @Override
    public void setUpViews() {
        int titleRes = getIntent().getIntExtra("key_title", 0);
        if (titleRes!=0)setTitleRes(titleRes);
        Fragment fragment = createFragment();
        if (fragment == null) return;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content,fragment).commit();
    }

    private Fragment createFragment(){
        Class<Fragment> contentClass = (Class<Fragment>) getIntent().getSerializableExtra("key_content");
        Fragment fragment;
        try {
            Bundle bundle = getIntent().getExtras();
            // The two routing keys are removed so only caller data reaches the fragment.
            bundle.remove("key_title");
            bundle.remove("key_content");

            // Needs a public no-argument constructor; if instantiation fails the exception is
            // printed, null is returned and setUpViews skips the transaction.
            fragment = contentClass.newInstance();
            fragment.setArguments(bundle);
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

}
