/*
 * Exercises the profile screen: it reads the student's fields, edits name, signature, class and
 * grade through editor screens, picks a place in a popup and then a school, picks a study track in
 * a dialog, and picks, crops and uploads an avatar. Each accepted change is handed back with
 * deliver, confirmed by the success toast, then checked on a reopened profile or through the API.
 * edit opens one editor, checks its prefilled text, types the new text and confirms.
 */
package com.live.tv.mvp.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class PersonalInfoFragmentTest extends MineTestCase {

    private static AppCompatActivity profile() throws Exception {
        AppCompatActivity activity = open(ContentActivity.PERSONAL_INFO);
        // The phone number shows once the member data has loaded, so callers read other fields
        // only after this returns.
        waitText(activity, "13800000001");
        return activity;
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens an editor from the profile, types the text and confirms; returns the editor. */
    private static Activity edit(Activity profile, int row, String before, String after) {
        click(profile, row);
        Activity editor = follow(profile);
        // Whichever of the two input ids the editor has is used, so the same helper serves every
        // edited row.
        EditText field = (EditText) (editor.findViewById(R.id.nickname_activity_name) != null
                ? editor.findViewById(R.id.nickname_activity_name) : editor.findViewById(R.id.signature_activity_name));
        assertEquals(before, field.getText().toString());
        field.setText(after);
        click(editor, R.id.tvRight);
        return editor;
    }

    @Test
    public void showsTheMemberAndSavesEachEditedText() throws Exception {
        signInStudent();
        AppCompatActivity activity = profile();
        assertEquals("小明", shown(activity, R.id.tv_name_content));
        assertEquals("理科", shown(activity, R.id.tv_gk_model_content));
        assertEquals("南洋模范中学", shown(activity, R.id.tv_school_content));
        assertEquals("上海市/上海市", shown(activity, R.id.tv_address_content));
        // Row ids are stored as strings so they sit beside the texts in one array and are parsed
        // back in the loop; each triple is clicked row, expected prefill, new value.
        String[][] edits = {{"" + R.id.tv_name_tittle, "小明", "小红"}, {"" + R.id.bg_signature, "好好学习", "天天向上"},
                {"" + R.id.tv_class_tittle, "3班", "5班"}, {"" + R.id.tv_grade_tittle, "高三", "高二"}};
        for (String[] e : edits) {
            Activity editor = edit(activity, Integer.parseInt(e[0]), e[1], e[2]);
            // A finishing editor means the entry was accepted; deliver then passes its result back
            // to the profile.
            assertTrue(editor.isFinishing());
            deliver(activity, editor);
            waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
            // Toast history is reset so the next round waits for its own success toast rather than
            // matching this one.
            ShadowToast.reset();
        }
        AppCompatActivity again = profile();
        assertEquals("小红", shown(again, R.id.tv_name_content));
        assertEquals("天天向上", shown(again, R.id.tv_signature_content));
        assertEquals("5班", shown(again, R.id.tv_class_content));
        assertEquals("高二", shown(again, R.id.tv_grade_content));
    }

    @Test
    public void editorsRefuseAnEmptyEntry() throws Exception {
        signInStudent();
        AppCompatActivity activity = profile();
        int[] rows = {R.id.tv_name_tittle, R.id.bg_signature, R.id.tv_class_tittle, R.id.tv_grade_tittle};
        String[] before = {"小明", "好好学习", "3班", "高三"};
        for (int i = 0; i < rows.length; i++) {
            // Three spaces count as empty: the editor stays open after confirming, so nothing is
            // delivered.
            Activity editor = edit(activity, rows[i], before[i], "   ");
            assertFalse(editor.isFinishing());
        }
    }

    @Test
    public void schoolIsChosenAmongTheSchoolsOfThePlaceChosen() throws Exception {
        signInStudent();
        final AppCompatActivity activity = profile();
        click(activity, R.id.tv_school_tittle);
        assertEquals("先选择学校所在地", ShadowToast.getTextOfLatestToast());
        // The address row may not open its popup on the first click, so the click is repeated
        // until a popup window exists.
        waitUntil(() -> {
            click(activity, R.id.tv_address_tittle);
            return shadowOf(app()).getLatestPopupWindow() != null;
        });
        final PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertEquals("学校所在地", ((TextView) popup.getContentView().findViewById(R.id.tv_title)).getText().toString());
        // Only the province is tapped; after confirming, the address shows that province with a
        // city, and tv_gk_address_content shows the province alone.
        click(row(waitText(popup::getContentView, "江苏省")));
        click(popup.getContentView().findViewById(R.id.bt_ok));
        assertFalse(popup.isShowing());
        assertEquals("江苏省/南京市", shown(activity, R.id.tv_address_content));
        assertEquals("江苏省", shown(activity, R.id.tv_gk_address_content));

        click(activity, R.id.tv_school_tittle);
        Activity schools = follow(activity);
        click(row(waitText(schools, "南京外国语学校")));
        click(schools, R.id.tvRight);
        // The school list returns its choice through deliver, and the school field updates before
        // the save toast arrives.
        deliver(activity, schools);
        assertEquals("南京外国语学校", shown(activity, R.id.tv_school_content));
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        AppCompatActivity again = profile();
        assertEquals("江苏省/南京市", shown(again, R.id.tv_address_content));
        assertEquals("南京外国语学校", shown(again, R.id.tv_school_content));
    }

    @Test
    public void studyTrackIsPickedInTheDialogAndSaved() throws Exception {
        signInStudent();
        AppCompatActivity activity = profile();
        click(activity, R.id.tv_gk_model_tittle);
        // The picker dialog is registered under the fragment's class name, which is how it is
        // found here.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PersonalInfoFragment.class.getName());
        click(dialog.getView().findViewById(R.id.model_wk));
        assertEquals("文科", shown(activity, R.id.tv_gk_model_content));
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("文科", shown(profile(), R.id.tv_gk_model_content));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedCompressedAndUploaded() throws Exception {
        UserBean user = signInStudent();
        AppCompatActivity activity = profile();
        // The stored logo does not load here, so the avatar draws its grey placeholder.
        ImageView avatar = (ImageView) activity.findViewById(R.id.img);
        // With native graphics the avatar is drawn into a bitmap and its centre pixel compared
        // with the opaque light grey value; the loop waits until layout and the placeholder draw
        // produce it.
        waitUntil(() -> {
            Bitmap drawn = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
            avatar.draw(new Canvas(drawn));
            return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2) == 0xFFE0E0E0;
        });
        click(activity, R.id.upload_img);
        Activity boxing = follow(activity);
        assertEquals(BoxingActivity.class, boxing.getClass());
        // The picker in turn asks the system for content; the test answers that request with a
        // file it writes itself.
        ShadowActivity.IntentForResult pick = shadowOf(boxing).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File image = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 300 by 200 PNG is written to the cache dir and its file Uri returned as the picked
            // content.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(boxing).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The picker finishes once the image comes back, and deliver passes its result on to the
        // profile.
        assertTrue(boxing.isFinishing());
        deliver(activity, boxing);
        assertNotNull(((ImageView) activity.findViewById(R.id.img)).getDrawable());
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> map = new HashMap<>();
        map.put("memberId", user.getMemberId());
        map.put("uuid", user.getUuid());
        // The stored logo is read back straight from the API service to confirm the upload; the
        // message argument prints it when the prefix does not match.
        String logo = app().getAppComponent().getAPIService().getUserCenter(map).blockingFirst().getData().getLogo();
        assertTrue(logo, logo.startsWith("upload/logo/1-"));
    }
}
