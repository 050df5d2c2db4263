/*
 * Shows the signed-in member's profile and sends each edit back through the presenter. initData
 * reads the stored user, puts memberId, uuid and type into the shared map, then asks the presenter
 * for the city list and the profile; onCitys and onGetUser receive the answers. Edits arrive
 * through onActivityResult, keyed by request code, or through the city and exam-model dialog
 * callbacks. Each edit copies the shared map, adds only the changed fields and calls
 * updateMemberDetail. A new avatar goes through the Boxing picker with cropping, is compressed by
 * Luban and is posted as a multipart form through updateLogo.
 */
package com.live.tv.mvp.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.live.tv.Constants;
import com.live.tv.R;
import com.live.tv.bean.CitysBean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MyDataPersenter;
import com.live.tv.mvp.view.mine.IMyDataView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.CitySelectPopupWindow;
import com.live.tv.view.HighSchoolModelDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonalInfoFragment
    extends BaseFragment<IMyDataView, MyDataPersenter> implements IMyDataView {

    Unbinder unbinder;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tv_name_tittle) TextView tvNameTittle;
    @BindView(R.id.tv_name_content) TextView tvNameContent;
    @BindView(R.id.tv_phone_tittle) TextView tvPhoneTittle;
    @BindView(R.id.tv_phone_content) TextView tvPhoneContent;
    @BindView(R.id.tv_signature_tittle) TextView tvSignatureTittle;
    @BindView(R.id.tv_signature_content) TextView tvSignatureContent;
    @BindView(R.id.tv_class_tittle) TextView tvClassTittle;
    @BindView(R.id.tv_class_content) TextView tvClassContent;
    @BindView(R.id.tv_grade_tittle) TextView tvGradeTittle;
    @BindView(R.id.tv_grade_content) TextView tvGradeContent;
    @BindView(R.id.tv_gk_model_tittle) TextView tvGkModelTittle;
    @BindView(R.id.tv_gk_model_content) TextView tvGkModelContent;
    @BindView(R.id.tv_gk_address_tittle) TextView tvGkAddressTittle;
    @BindView(R.id.tv_gk_address_content) TextView tvGkAddressContent;
    @BindView(R.id.tv_school_tittle) TextView tvSchoolTittle;
    @BindView(R.id.tv_school_content) TextView tvSchoolContent;
    @BindView(R.id.tv_address_tittle) TextView tvAddressTittle;
    @BindView(R.id.tv_address_content) TextView tvAddressContent;
    /**
     * Hold the last name and signature returned by the editing screens, so they match what is
     * shown in the name and signature rows.
     */
    private String name = "";
    private String signature = "";
    public static final int CAMERA_REQUEST_CODE = 2;
    public static final int READ_CONTACTS_REQUEST_CODE = 0;
    private UserBean userBean;
    /**
     * Identity fields (memberId, uuid, type) filled once in initData; every update copies this map
     * before adding its own keys, so one edit's fields never leak into the next request.
     */
    private Map<String,String> map = new HashMap<>();

    public static PersonalInfoFragment newInstance() {
        Bundle args = new Bundle();
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public int getRootViewId() {
        return R.layout.fragment_personal_info;
    }

    @Override public void initUI() {
        tvTitle.setText("个人资料");
    }

    @Override public void initData() {
        // The stored user must already be present here, because its getters are called right away
        // to fill the map.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("memberId",userBean.getMemberId());
        map.put("uuid",userBean.getUuid());
        map.put("type",userBean.getType());
        // The city list is fetched up front so the address dialog can open at once; until onCitys
        // stores it, tapping the address row does nothing.
        getPresenter().getCitys();
        getPresenter().getUser(map);
    }

    @Override public MyDataPersenter createPresenter() {
        return new MyDataPersenter(getApp());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the root created by the base class, so every @BindView field is
        // usable only between this call and onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override public void showProgress() {

    }

    @Override public void onCompleted() {

    }

    /**
     * Any failed presenter request shows the exception message as a toast.
     */
    @Override public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(),e.getMessage());
    }

    @BindView(R.id.upload_img) View uploadImg;
    @BindView(R.id.bg_signature) View bgSignature;
    /**
     * Local path of the last picked image, written in onActivityResult and read by upImag when it
     * compresses the file.
     */
    private String path;
    @BindView(R.id.img) CircleImageView img;

    /**
     * Opens the Boxing picker for one image with cropping, under request code 1, which
     * onActivityResult handles; with no cache directory it shows the storage-denied message
     * instead of opening.
     */
    protected void show_img() {
        String cachePath = BoxingFileHelper.getCacheDir(context);
        if (TextUtils.isEmpty(cachePath)) {
            ToastUtils.showToast(context.getApplicationContext(),R.string.boxing_storage_deny);
        } else {
            // The crop target is a new file named after the current time in milliseconds, so each
            // pick writes a separate file into the cache directory.
            Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(cachePath)
                .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                .build();
            BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(destUri))
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
            Boxing.of(singleCropImgConfig)
                .withIntent(context, BoxingActivity.class).start(this, 1);
        }
    }

    /**
     * Each request code has its own branch; results that are not RESULT_OK are ignored, so
     * cancelling a screen leaves both the view and the server unchanged.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    // An ImageMedia result uses its thumbnail path, while any other media uses its
                    // plain path.
                    if (medias.get(0) instanceof ImageMedia) {
                        path = ((ImageMedia) medias.get(0)).getThumbnailPath();
                    } else {
                        path = medias.get(0).getPath();
                    }
                    // The avatar is shown locally at 480 by 480 before the upload starts, so the
                    // new picture appears even while the request is still in flight.
                    BoxingMediaLoader.getInstance().displayThumbnail(img, path, 480, 480);
                    upImag();
                }
                break;
            // The new name comes in the "USERNAME" extra; it is shown at once and sent as "name"
            // together with the identity fields.
            case 19:
                if (resultCode == Activity.RESULT_OK) {
                    name = data.getStringExtra("USERNAME");
                    tvNameContent.setText(name);
                    Map<String, String> mapName = new HashMap<>(map);
                    mapName.put("name",name);
                    getPresenter().updateMemberDetail(mapName);
                }
                break;
            // The signature comes in the "autograph" extra and is sent under the "signature" key.
            case 20:
                if (resultCode == Activity.RESULT_OK) {
                    signature = data.getStringExtra("autograph");
                    tvSignatureContent.setText(signature);
                    Map<String, String> mapSig = new HashMap<>(map);
                    mapSig.put("signature", signature);
                    getPresenter().updateMemberDetail(mapSig);
                }
                break;
            // A school result carries both id and name from the Constants keys; both go in one
            // request as school_id and school_name.
            case 22:
                if (resultCode == Activity.RESULT_OK) {
                    String school_id = data.getStringExtra(Constants.SCHOOL_ID);
                    String school_name = data.getStringExtra(Constants.SCHOOL_NAME);
                    tvSchoolContent.setText(school_name);
                    Map<String, String> mapSchool = new HashMap<>(map);
                    mapSchool.put("school_id",school_id);
                    mapSchool.put("school_name",school_name);
                    getPresenter().updateMemberDetail(mapSchool);
                }
                break;
            // Grade and class results also use the "USERNAME" extra key, so the request code alone
            // tells them apart from a name change.
            case 23:
                if (resultCode == Activity.RESULT_OK) {
                    String grade_name = data.getStringExtra("USERNAME");
                    tvGradeContent.setText(grade_name);
                    Map<String, String> mapGrade = new HashMap<>(map);
                    mapGrade.put("grade",grade_name);
                    getPresenter().updateMemberDetail(mapGrade);
                }
                break;
            // The class result is stored under the "class_name" key.
            case 24:
                if (resultCode == Activity.RESULT_OK) {
                    String class_name = data.getStringExtra("USERNAME");
                    tvClassContent.setText(class_name);
                    Map<String, String> mapClass = new HashMap<>(map);
                    mapClass.put("class_name",class_name);
                    getPresenter().updateMemberDetail(mapClass);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compresses the picked image with Luban and, on success, uploads the compressed file as the
     * new avatar.
     */
    private void upImag() {
        // ignoreBy(100) leaves images below about 100 KB uncompressed.
        Luban.with(context).load(path).ignoreBy(100).setCompressListener(
            new OnCompressListener() {
                @Override public void onStart() {
                }

                @Override public void onSuccess(File file) {
                    // The form carries memberId and uuid plus the file under the "logo" part;
                    // unlike the detail updates, "type" is not included.
                    RequestBody requestBody =
                        new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("memberId", userBean.getMemberId())
                            .addFormDataPart("uuid", userBean.getUuid())
                            .addFormDataPart("logo", file.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file))
                            .build();
                    getPresenter().updateLogo(requestBody);
                }

                // A compression failure only shows a toast, so no upload request is sent.
                @Override public void onError(Throwable e) {
                    ToastUtils.showToast(context.getApplicationContext(),"图片压缩:"+e.getMessage());
                }
            }).launch();
    }

    /**
     * One handler for all tappable rows; for most rows both the title and the content view lead to
     * the same action, but the name opens only from its title row and the signature opens only
     * from its background row.
     */
    @OnClick({
        R.id.ivLeft,
        R.id.tv_name_tittle, R.id.bg_signature, R.id.tv_class_content,
        R.id.tv_class_tittle, R.id.tv_grade_content, R.id.tv_grade_tittle,
        R.id.upload_img,R.id.tv_gk_model_content,R.id.tv_gk_model_tittle,
        R.id.tv_school_content,R.id.tv_school_tittle,R.id.tv_address_content,
        R.id.tv_address_tittle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_name_tittle:
                startNick(tvNameContent.getText().toString());
                break;
            case R.id.bg_signature:
                startSig(tvSignatureContent.getText().toString());
                break;
            case R.id.tv_class_content:
            case R.id.tv_class_tittle:
                startClass(tvClassContent.getText().toString());
                break;
            case R.id.tv_grade_content:
            case R.id.tv_grade_tittle:
                startGrade(tvGradeContent.getText().toString());
                break;
            case R.id.upload_img:
                show_img();
                break;
            case R.id.tv_gk_model_content:
            case R.id.tv_gk_model_tittle:
                showSelectSchoolModel();
                break;
            case R.id.tv_school_content:
            case R.id.tv_school_tittle:
                // The school list is filtered by sqt_id, so a location must be picked in the
                // address dialog first; otherwise a toast asks for it and no screen opens.
                if (TextUtils.isEmpty(sqt_id)){
                    ToastUtils.showToast(context.getApplicationContext(),"先选择学校所在地");
                   return;
                }
                startSelectSchool(sqt_id);
                break;
            case R.id.tv_address_content:
            case R.id.tv_address_tittle:
                showSeleceCityDialog("学校所在地");
                break;
                default:break;
        }
    }

    /**
     * Fills every row from the server profile and loads the avatar with Glide, falling back to a
     * placeholder drawable when loading fails.
     */
    @Override public void onGetUser(UserCenterBean data) {
        Glide.with(context).load("http://img.school-app.example/"+data.getLogo()).error(R.mipmap.zwt_f).into(img);
        tvPhoneContent.setText(data.getPhone());
        tvNameContent.setText(data.getName());
        tvSignatureContent.setText(data.getSignature());
        tvClassContent.setText(data.getClassX());
        tvGradeContent.setText(data.getGrade());
        // An empty exam model shows the "please choose" placeholder; "01" shows the science label,
        // and any other non-empty value shows the liberal-arts label.
        if (TextUtils.isEmpty(data.getHighSchoolModel())) {
            tvGkModelContent.setText("请选择");
        }else {
            tvGkModelContent.setText("01".equals(data.getHighSchoolModel())?"理科":"文科");
        }
        tvGkAddressContent.setText(data.getHigh_school_address());
        tvSchoolContent.setText(data.getSchool_name());
        // With a province the row reads province and city joined by a slash, for example "A/B"; an
        // empty province shows the placeholder instead.
        if (TextUtils.isEmpty(data.getProvince())) {
            tvAddressContent.setText("请选择");
        } else {
            tvAddressContent.setText(data.getProvince()+"/"+data.getCity());
        }
    }

    @Override public void onUpdateMemberDetail(String data) {
        ToastUtils.showToast(context.getApplicationContext(),data);
    }


    private List<CitysBean> cityData;
    /**
     * Region id that filters the school list; only the address dialog sets it, so it stays empty
     * after loading the profile until a location is picked on this screen.
     */
    private String sqt_id;
    @Override public void onCitys(List<CitysBean> data) {
        cityData = data;
    }

    @Override public void onUpdateLogo(String data) {
        ToastUtils.showToast(context.getApplicationContext(),"修改成功");
    }

    /**
     * Opens the city picker over the cached city list; the chosen location is sent as provinceId,
     * province, cityId and city, and high_school_address is set to the province name.
     */
    private void showSeleceCityDialog(String title){
        if (cityData!=null) {
            CitySelectPopupWindow.newInstaces(context, cityData)
                .setTitle(title)
                .setOnclickListener(new CitySelectPopupWindow.onclickListener() {
                    @Override
                    public void address(CitysBean province, CitysBean city, CitysBean area) {
                        Map<String, String> mapAddr = new HashMap<>(map);
                        mapAddr.put("provinceId",province.getId());
                        mapAddr.put("province", province.getName());
                        // If the pick stops at province level, the city fields are sent empty and
                        // sqt_id becomes the province id.
                        if (city==null||area==null){
                            mapAddr.put("cityId", "");
                            mapAddr.put("city", "");
                            sqt_id=province.getId();
                            tvAddressContent.setText(province.getName());
                        }else {
                            mapAddr.put("cityId", city.getId());
                            mapAddr.put("city", city.getName());
                            // With a full pick, sqt_id takes the area id, not the city id, while
                            // the address row shows only province and city.
                            sqt_id=area.getId();
                            tvAddressContent.setText(province.getName()+"/"+city.getName());
                        }
                        // The exam address always follows the province name, whichever branch ran
                        // above.
                        tvGkAddressContent.setText(province.getName());
                        mapAddr.put("high_school_address",province.getName());
                        getPresenter().updateMemberDetail(mapAddr);
                    }
                }).init();
        }
    }

    /**
     * Lets the user pick the exam model in a dialog, updating the label and the server in one
     * step.
     */
    private void showSelectSchoolModel() {
        HighSchoolModelDialog dialog = new HighSchoolModelDialog();
        dialog.setOnClickListener(new HighSchoolModelDialog.onClickListener() {
            @Override
            public void click(int type) {
                Map<String, String> mapModel = new HashMap<>(map);
                // "02" is liberal arts, "01" is science
                switch (type) {
                    case 1:
                        mapModel.put("high_school_model", "02");
                        tvGkModelContent.setText("文科");
                        break;
                    case 2:
                        mapModel.put("high_school_model", "01");
                        tvGkModelContent.setText("理科");
                        break;
                    // For any other type the label stays as it was, and the copied map is sent
                    // with only the identity fields.
                    default:
                        break;
                }
                getPresenter().updateMemberDetail(mapModel);
            }
        }).show(getFragmentManager(), getClass().getName());
    }
}
