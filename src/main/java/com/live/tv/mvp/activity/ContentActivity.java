/*
 * Activity that shows one of many screens, chosen by an int key in its launch intent. newIntent
 * builds the launching intent. onCreate inflates the container layout and, on a fresh start only,
 * puts the fragment returned by createFragment into R.id.fragmentContent. Screen-specific
 * arguments travel as more intent extras under fixed names, so the names that callers such as
 * BaseFragment's start methods put must match the names read in createFragment. A missing or
 * unknown key falls back to the login screen.
 */
package com.live.tv.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.live.tv.R;
import com.live.tv.mvp.fragment.ForgetPwdFragment1;
import com.live.tv.mvp.fragment.ForgetPwdFragment2;
import com.live.tv.mvp.fragment.LoginFragment;
import com.live.tv.mvp.fragment.RegisterFragment;
import com.live.tv.mvp.fragment.SeachCityFragment;
import com.live.tv.mvp.fragment.SeachFragment;
import com.live.tv.mvp.fragment.SettingFragment;
import com.live.tv.mvp.fragment.home.HomeClassTypeFragment;
import com.live.tv.mvp.fragment.home.HomeTeacherFragment;
import com.live.tv.mvp.fragment.home.NearbyClassInfoFragment;
import com.live.tv.mvp.fragment.home.NearbyClassListFragment;
import com.live.tv.mvp.fragment.home.NewsInfoFragment;
import com.live.tv.mvp.fragment.mine.CarHomeFragment;
import com.live.tv.mvp.fragment.mine.MineTabFragment;
import com.live.tv.mvp.fragment.mine.MyAccountFragment;
import com.live.tv.mvp.fragment.mine.NickNameFragment;
import com.live.tv.mvp.fragment.mine.PersonalInfoFragment;
import com.live.tv.mvp.fragment.mine.SelectSchoolFragment;
import com.live.tv.mvp.fragment.mine.SignatureFragment;
import com.live.tv.mvp.fragment.mine.StudyRecordFragment;
import com.live.tv.mvp.fragment.mine.SuggestFragment;
import com.live.tv.mvp.fragment.mine.SystemMessageFragment;
import com.live.tv.mvp.fragment.mine.UpClassFagment;
import com.live.tv.mvp.fragment.mine.UpGradeFagment;
import com.live.tv.mvp.fragment.school.ClassPayFragment;
import com.live.tv.mvp.fragment.school.ConfirmOrderFragment;
import com.live.tv.mvp.fragment.school.SchoolClassFragment;
import com.live.tv.mvp.fragment.school.SubscribeInfoFragment;

/**
 * Hosts one screen, chosen by the int extra "key_fragment".
 */
public class ContentActivity extends AppCompatActivity {

    public static final String KEY_FRAGMENT = "key_fragment";

    /**
     * Screen keys. Switch labels must be distinct, so a new screen needs an unused number and a
     * matching case in createFragment.
     */
    public static final int CLASS_TYPE = 96;
    public static final int SCHOOL_INFO = 99;
    public static final int LOGIN = 132;
    public static final int REGISTER = 140;
    public static final int FORGET_PWD1 = 141;
    public static final int FORGET_PWD2 = 142;
    public static final int SETTING = 143;
    public static final int SCHOOL_CLASS = 150;
    public static final int CLASS_PAY = 151;
    public static final int CONFIRM_ORDER = 152;
    public static final int SUB_INFO = 153;
    public static final int GOODS_SEARCH = 154;
    public static final int CITY_SEARCH = 160;
    public static final int NEARBY_LIST = 161;
    public static final int TEACHER = 162;
    public static final int NEWS_INFO = 163;
    public static final int PERSONAL_INFO = 170;
    public static final int NICK_NAME = 171;
    public static final int SIGNATURE = 172;
    public static final int SELECT_SCHOOL = 173;
    public static final int GRADE = 174;
    public static final int CLASS_NAME = 175;
    public static final int MY_SUBSCRIBE = 176;
    public static final int MY_COLLECTION = 177;
    public static final int STUDY_RECORD = 178;
    public static final int COUPON = 179;
    public static final int SUGGEST = 180;
    public static final int SYSTEM_MESSAGE = 181;
    public static final int MY_ACCOUNT = 182;
    public static final int JG_SUBSCRIBE = 183;
    public static final int JG_ORDER = 184;
    public static final int CART = 185;
    public static final int MY_ORDER = 186;

    /**
     * Callers chain their screen-specific extras onto the returned intent before starting it.
     */
    public static Intent newIntent(Context context, int key) {
        return new Intent(context, ContentActivity.class).putExtra(KEY_FRAGMENT, key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // After a configuration change or a state restore, the fragment manager re-creates the
        // previous fragment itself. Replacing it again here would build a second instance and
        // discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContent, createFragment(getIntent())).commit();
        }
    }

    private Fragment createFragment(Intent intent) {
        // LOGIN has no case of its own. An intent without the extra, or with a key not listed
        // below, reaches default and opens LoginFragment.
        switch (intent.getIntExtra(KEY_FRAGMENT, LOGIN)) {
            case CLASS_TYPE:
                // String extras missing from the intent arrive as null and are passed to the
                // fragments unchecked.
                return HomeClassTypeFragment.newInstance(intent.getStringExtra("classname"), intent.getStringExtra("classId"));
            case SCHOOL_INFO:
                return NearbyClassInfoFragment.newInstance(intent.getStringExtra("agencyId"));
            case REGISTER:
                return RegisterFragment.newInstance();
            case FORGET_PWD1:
                return ForgetPwdFragment1.newInstance();
            case FORGET_PWD2:
                return ForgetPwdFragment2.newInstance();
            case SETTING:
                return SettingFragment.newInstance();
            case SCHOOL_CLASS:
                // type falls back to 0 when the extra is absent.
                return SchoolClassFragment.newInstance(intent.getIntExtra("type", 0), intent.getStringExtra("name"));
            case CLASS_PAY:
                // agencyId can be an empty string, because BaseFragment's two-argument
                // startSchoolClassPay sends "" instead of leaving the extra out.
                return ClassPayFragment.newInstance(intent.getStringExtra("classId"),
                        intent.getStringExtra("agencyId"), intent.getStringExtra("studioCont"));
            case CONFIRM_ORDER:
                // The School extra is read back with getParcelableExtra, so the sender must have
                // stored it as a Parcelable.
                return ConfirmOrderFragment.newInstance(intent.getParcelableExtra("School"),
                        intent.getStringExtra("num"), intent.getStringExtra("zftype"));
            case SUB_INFO:
                return SubscribeInfoFragment.newInstance(intent.getStringExtra("agencyId"), intent.getStringExtra("classId"));
            case GOODS_SEARCH:
                return SeachFragment.newInstance();
            case CITY_SEARCH:
                return SeachCityFragment.newInstance();
            case NEARBY_LIST:
                return NearbyClassListFragment.newInstance();
            // The teacher id that startTeacher puts under Constants.TEACH_ID is not passed to
            // newInstance. It remains only in the activity's intent.
            case TEACHER:
                return HomeTeacherFragment.newInstance();
            case NEWS_INFO:
                return NewsInfoFragment.newInstance(intent.getStringExtra("newsId"));
            case PERSONAL_INFO:
                return PersonalInfoFragment.newInstance();
            case NICK_NAME:
                // NICK_NAME reads "USERNAME", the same key that SimpleFragment.BlackNick uses for
                // its result.
                return NickNameFragment.newInstance(intent.getStringExtra("USERNAME"));
            case SIGNATURE:
                return SignatureFragment.newInstance(intent.getStringExtra("name"));
            case SELECT_SCHOOL:
                return SelectSchoolFragment.newInstance(intent.getStringExtra("sqtId"));
            case GRADE:
                return UpGradeFagment.newInstance(intent.getStringExtra("name"));
            case CLASS_NAME:
                return UpClassFagment.newInstance(intent.getStringExtra("name"));
            // Six keys share MineTabFragment and differ only in the tab constant passed to it.
            case MY_SUBSCRIBE:
                return MineTabFragment.newInstance(MineTabFragment.SUBSCRIBE);
            case MY_COLLECTION:
                return MineTabFragment.newInstance(MineTabFragment.COLLECTION);
            case STUDY_RECORD:
                return StudyRecordFragment.newInstance();
            case COUPON:
                return MineTabFragment.newInstance(MineTabFragment.COUPON);
            case SUGGEST:
                return SuggestFragment.newIntance();
            case SYSTEM_MESSAGE:
                return SystemMessageFragment.newInstance();
            case MY_ACCOUNT:
                return MyAccountFragment.newInstance();
            case JG_SUBSCRIBE:
                return MineTabFragment.newInstance(MineTabFragment.JG_SUBSCRIBE);
            case JG_ORDER:
                return MineTabFragment.newInstance(MineTabFragment.JG_ORDER);
            case CART:
                return CarHomeFragment.newInstance();
            case MY_ORDER:
                return MineTabFragment.newInstance(MineTabFragment.ORDER);
            default:
                return LoginFragment.newInstance();
        }
    }
}
