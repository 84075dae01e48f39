/*
 * Hosts one fragment chosen at runtime. The "class" extra names a Fragment class, which is created
 * reflectively through its no-argument constructor and added to news_context. The optional "title"
 * extra replaces the header text.
 */
package xin.jmspace.coworking.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import xin.jmspace.coworking.R;

public class FragmentManagerActivity extends NewBaseActivity {


    @Bind(R.id.head_title)
    TextView mHeadTitle;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_layout);
        // Binding must follow setContentView, so that head_title exists in the view hierarchy.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String fragmenType = intent.getStringExtra("class");
        String title = intent.getStringExtra("title");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        try {
            // The named class needs an accessible no-argument constructor. If lookup or creation
            // fails, the error is only printed, currentFragment stays null and the container stays
            // empty.
            currentFragment = (Fragment) Class.forName(fragmenType).newInstance();
            transaction.add(R.id.news_context, currentFragment);
            transaction.commit();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // A null or empty title keeps the header text from the layout.
        if(!TextUtils.isEmpty(title)){
            mHeadTitle.setText(title);
        }
    }
}
