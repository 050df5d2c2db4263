// First-launch guide, three text pages and "立即体验"; clears the config "guide" flag.
package com.live.tv.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.tv.MainActivity;
import com.live.tv.R;
import com.live.tv.util.SpSingleInstance;

public class GuideActivity extends AppCompatActivity {

    /**
     * The pager has one page per entry, and getCount follows this array's length.
     */
    private static final String[] PAGES = {"名校名师 在线课程", "附近机构 一键预约", "学习记录 随时回看"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ((ViewPager) findViewById(R.id.view_pager)).setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own TextView, and instantiateItem returns that view as the page
                // key, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new TextView is built each time. destroyItem removes pages that leave the
                // pager's window, so the container holds only live pages.
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written with apply(), an asynchronous write, before the guide
                // leaves, and it is set to false whichever screen follows.
                getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("guide", false).apply();
                // A stored user goes straight to the main screen. Otherwise the login screen is
                // opened through ContentActivity.
                if (SpSingleInstance.getSpSingleInstance().getUserBean() != null) {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(GuideActivity.this, ContentActivity.class).putExtra(ContentActivity.KEY_FRAGMENT, ContentActivity.LOGIN));
                }
                // Finishing removes the guide from the back stack, so Back does not return to it.
                finish();
            }
        });
    }
}
