package com.live.tv.mvp.fragment.school;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.tv.AppTestCase;
import com.live.tv.mvp.activity.ContentActivity;

/** Helpers of the school screens' tests: list rows as a person sees them, and routes. */
public abstract class SchoolTestCase extends AppTestCase {

    /** The RecyclerView with the id, or the one inside an EasyRecyclerView with it. */
    protected static RecyclerView list(View root, int id) {
        View view = root.findViewById(id);
        return (RecyclerView) (view instanceof RecyclerView ? view : ((ViewGroup) view).getChildAt(0));
    }

    /** The view of a row (adapter position, headers included), laid out as on screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds the number of rows (headers and footers included). */
    protected static void waitForRows(RecyclerView list, int count) throws Exception {
        waitUntil(() -> list.getAdapter().getItemCount() == count);
    }

    /** The intent the activity started last. */
    protected static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent classPay(String classId, String agencyId, String studioCont) {
        return ContentActivity.newIntent(app(), ContentActivity.CLASS_PAY).putExtra("classId", classId)
                .putExtra("agencyId", agencyId).putExtra("studioCont", studioCont);
    }
}
