/*
 * Switches four tab fragments inside one container. Each fragment is created on its first
 * selection and is afterwards only hidden or shown, so a tab keeps its state while another is
 * visible. TAB_IDS and fragments share indices: position i is both the clickable view and that
 * tab's fragment slot, and createTab maps the index to a fragment type.
 */
package com.live.tv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.live.tv.mvp.fragment.home.HomeFragment;
import com.live.tv.mvp.fragment.listen.ListenFragment;
import com.live.tv.mvp.fragment.mine.MineHomeFragment;
import com.live.tv.mvp.fragment.school.XTHomeFragment;

/**
 * The main screen: four tabs (home, school, listen, personal centre), opening on home.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The order fixes each tab's index (0 home, 1 school, 2 listen, 3 mine) to match createTab's
     * cases; every id must be a TextView because showTab casts it.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_school, R.id.tab_listen, R.id.tab_mine};
    /**
     * A null slot means that tab's fragment has not been created yet; once filled, the slot keeps
     * its fragment for the activity's lifetime.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A view id that is not in TAB_IDS matches no index and changes nothing.
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * index must be between 0 and 3; a larger value throws ArrayIndexOutOfBoundsException at
     * fragments[index].
     */
    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden, the target included; for a target that already
        // exists, the show later in the same transaction undoes that hide.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.fragmentContent, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // Recolours all tabs: showTab(2), for example, paints tab_listen in colorPrimary and the
        // other three in colorTextG6.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources()
                    .getColor(i == index ? R.color.colorPrimary : R.color.colorTextG6));
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return XTHomeFragment.newInstance();
            case 2:
                return ListenFragment.newInstance();
            case 3:
                return MineHomeFragment.newInstance();
            // Index 0 and any index that matches no case fall through to the home fragment.
            default:
                return HomeFragment.newInstance();
        }
    }
}
