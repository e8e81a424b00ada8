/*
 * Collects what a user submits to apply as a craftsman: a head photo, front and back ID photos, an
 * optional certificate photo, name, ID number, address, introduction, start date and an industry
 * chosen on another screen. Each photo slot opens a picture picker with its own request code from
 * 1 to 4. onActivityResult passes the chosen file and that code to changePic, which uploads it,
 * stores the returned attachment id in the matching AttachmentModel and shows the bitmap. The
 * industry choice comes back under request code 111. Submitting first checks for a head photo id
 * and a name, then becomeworker posts everything and shows a success dialog.
 */
package com.teltenex.craftsman.MyModule;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.craftsman.MyModule.mobile.AttachmentModel;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.camera.SelectPicPopupWindow;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.othermobile.SelectPicturesMobile;
import com.teltenex.craftsman.tools.PicturePathUtil;
import com.teltenex.craftsman.tools.ToastUtil;
import com.teltenex.craftsman.views.InputDialog;
import com.teltenex.craftsman.views.RoundImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Calendar;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class InfomationAct extends FragmentActivity {

    private View dialogview;
    private LayoutInflater inflater;
    InputDialog dialog;
    Calendar calendar;
    private int year;
    private int month;
    private int day;
    private DatePicker date;
    Bitmap image;
    /**
     * number is written in onClick, but changePic picks the slot from its own parameter, which
     * carries the request code.
     */
    int number;//标识第几个照片功能
    String pic;
    /**
     * Each model keeps the server id of one uploaded photo: attm is the front ID, attm2 the back
     * ID, attm3 the certificate and attm4 the head photo. The code treats a null id as no upload
     * for that slot.
     */
    private AttachmentModel attm = new AttachmentModel();
    private AttachmentModel attm2 = new AttachmentModel();
    private AttachmentModel attm3 = new AttachmentModel();
    private AttachmentModel attm4 = new AttachmentModel();
    TitleFragment titleFragment;
    @Bind(R.id.im_head_personal)
    RoundImageView im_head_personal;
    @Bind(R.id.et_name_infomation)
    EditText et_name;
    @Bind(R.id.et_id_number)
    EditText et_ID_number;
    @Bind(R.id.rl_zm_infomation)
    RelativeLayout rl_zm;
    @Bind(R.id.rl_fm_infomation)
    RelativeLayout rl_fm;
    @Bind(R.id.iv_zhengmian)
    ImageView im_zm;
    @Bind(R.id.iv_fanmian)
    ImageView im_fm;
    @Bind(R.id.im_cyzgzs)
    ImageView im_cyzgz;
    @Bind(R.id.et_adress_information)
    EditText et_adress;
    @Bind(R.id.et_infomation_person)
    EditText et_person;
    @Bind(R.id.tv_year_infomation)
    TextView tv_year;
    @Bind(R.id.tv_hangye_infomation)
    EditText tv_hy;
    @Bind(R.id.tv_conform_infomation)
    TextView tv_tj;
    @Bind(R.id.tv_number_information)
    TextView tv_number;
    @Bind(R.id.rl_head_Information)
    RelativeLayout rl_hy;
    /**
     * Holds the industry id returned by the industry screen. It stays 0 until an industry is
     * chosen, and that 0 is what gets posted if none was chosen.
     */
    int categoryId;
    /**
     * Keeps the introduction counter current. For example, 12 typed characters show 12/50. The
     * watcher only displays the count and does not enforce the limit.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tv_number.setText(s.length() + "/50");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        // Today's date is stored as the starting point for the date picker. Calendar.MONTH is
        // zero-based, which is why onDateSet adds 1 later.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        inittitle();
    }

    /**
     * 初始化标题
     */
    public void inittitle() {
        // The title fragment is declared in the activity layout, so it can be found as soon as
        // setContentView has run.
        titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(
                R.id.title_information);
        titleFragment.setLeftImage(R.drawable.back);
        titleFragment.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleFragment.setTitleText("提交审核资料");
        // Gives the ID number field a phone-style keypad instead of the full keyboard.
        et_ID_number.setInputType(InputType.TYPE_CLASS_PHONE);
        et_person.addTextChangedListener(watcher);
        // With no key listener, tv_hy cannot be typed into. Its text comes only from the industry
        // screen's result.
        tv_hy.setKeyListener(null);


    }

    //成为装修工
    public void becomeworker() {
        // Sends the application as form fields. Photo ids and categoryId are turned into strings
        // by appending an empty string.
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post()
                .url("http://203.0.113.10:8080/hzdd-craftsman/clientUserMobileController/applyCraftsman.do");
        postFormBuilder.addParams("id", MyApplication.userId);
        postFormBuilder.addParams("picId", attm4.getId() + "");
        postFormBuilder.addParams("idPic1", attm.getId() + "");
        postFormBuilder.addParams("idPic2", attm2.getId() + "");
        postFormBuilder.addParams("realname", et_name.getText().toString());
        // The certificate is the one optional photo: its parameter is added only when its upload
        // has produced an id.
        if (attm3.getId() != null) {
            postFormBuilder.addParams("certificatePic", attm3.getId() + "");
        }
        postFormBuilder.addParams("cityName", MyApplication.city);
        postFormBuilder.addParams("introduce", et_person.getText().toString());
        postFormBuilder.addParams("entrytime", tv_year.getText().toString());
        postFormBuilder.addParams("address", et_adress.getText().toString());
        postFormBuilder.addParams("categoryId", categoryId + "");
        // On a response, the body is parsed into ReturnsMobile. A success flag opens the
        // confirmation dialog; otherwise the server's message is shown as a toast.
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.show(InfomationAct.this, "服务器连接出错");
            }


            @Override
            public void onResponse(String response) {
                Gson mgson = new Gson();
                ReturnsMobile returnsMobile = mgson.fromJson(response, ReturnsMobile.class);
                if (returnsMobile.isSuccess()) {
                    dialog();
                } else {
                    ToastUtil.show(InfomationAct.this, returnsMobile.getMessage());
                }

            }
        });

    }

    //提交资料成功弹窗
    public void dialog() {
        inflater = LayoutInflater.from(InfomationAct.this);
        dialogview = inflater.inflate(R.layout.dialog_tj_item, null);
        dialog = new InputDialog(InfomationAct.this, dialogview, R.style.enregister_dialog);
        //控制窗口大小
        dialog.setGravity(Gravity.CENTER, 0.8f, 0.25f);
        //显示
        dialog.show();
        // The text views are looked up in dialogview, the view the dialog was built from, so they
        // are only available after it has been inflated.
        TextView tv_content = (TextView) dialogview.findViewById(R.id.tv_content_dialog_item);
        tv_content.setText("　　资料提交成功，等待后台审核通过，您就可以成为一名装修工，祝您工作顺利！");
        TextView tv_suffer = (TextView) dialogview.findViewById(R.id.tv_suffer_dialog_tj_item);
        tv_suffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a closing window.
                dialog.dismiss();
                finish();
            }
        });
    }


    @OnClick({R.id.im_head_personal, R.id.rl_zm_infomation, R.id.rl_fm_infomation, R.id.im_cyzgzs, R.id.tv_hangye_infomation, R.id.tv_year_infomation, R.id.tv_conform_infomation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_head_personal:
                // The request code names the photo slot: 1 front, 2 back, 3 certificate, 4 head.
                // onActivityResult passes the code unchanged to changePic, which uses it to choose
                // the model and image view.
                startActivityForResult(new Intent(InfomationAct.this, SelectPicPopupWindow.class), 4);
                number = 4;
                break;
            case R.id.rl_zm_infomation:
                startActivityForResult(new Intent(InfomationAct.this, SelectPicPopupWindow.class), 1);
                number = 1;
                break;
            case R.id.rl_fm_infomation:
                startActivityForResult(new Intent(InfomationAct.this, SelectPicPopupWindow.class), 2);
                number = 2;
                break;
            case R.id.im_cyzgzs:
                startActivityForResult(new Intent(InfomationAct.this, SelectPicPopupWindow.class), 3);
                number = 3;
                break;
            case R.id.tv_hangye_infomation:
                Intent it = new Intent(InfomationAct.this, IndustryAct.class);
                // Request code 111 marks the industry screen's result, which onActivityResult
                // writes into tv_hy and categoryId.
                startActivityForResult(it, 111);
                break;
            case R.id.tv_year_infomation:
                getDate();
                break;
            case R.id.tv_conform_infomation:
                // Only the head photo and the name are required here. The ID photos, certificate,
                // address and other fields are posted as they stand.
                if (attm4.getId() == null) {
                    ToastUtil.show(InfomationAct.this, "请完善审核信息");
                    return;
                }
                if ("".equals(et_name.getText().toString())) {
                    ToastUtil.show(InfomationAct.this, "请完善审核信息");
                    return;
                }
                becomeworker();
                break;
            default:
                break;
        }
    }

    /**
     * 日期控件的弹窗
     */
    private void getDate() {
        // The picker opens on the date taken in onCreate. Since monthOfYear is zero-based, year Y
        // with monthOfYear 2 and day 5 is shown as Y-3-5, without zero padding.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int years, int monthOfYear,
                                  int dayOfMonth) {
                tv_year.setText(years + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, month, day).show();
    }


    //上传图片
    public void changePic(final String pic, final int number) {

        // Uploads the file as the part files under the name heads.jpg, together with fixed num and
        // path values. The JSON under the response's object member is parsed again to read the new
        // attachment id.
        File file = new File(pic);
        OkHttpUtils.post().url("http://203.0.113.10:8080/hzdd-craftsman/attachmentController/fileUpload.do")
                .addFile("files", "heads.jpg", file)
                .addParams("num", "1")
                .addParams("path", "carouselfigure")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(InfomationAct.this, "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject jo = new JSONObject(object.get("object").toString());
                            // Codes 1, 2 and 4 match their own slots; any other value, in practice
                            // 3, goes to the certificate. The bitmap shown is the image field that
                            // onActivityResult set just before the upload started.
                            if (number == 1) {
                                attm.setId(jo.getLong("id"));
                            } else if (number == 2) {
                                attm2.setId(jo.getLong("id"));
                            } else if (number == 4) {
                                attm4.setId(jo.getLong("id"));
                            } else {
                                attm3.setId(jo.getLong("id"));
                            }
                            if (number == 1) {
                                im_zm.setImageBitmap(image);
                            } else if (number == 2) {
                                im_fm.setImageBitmap(image);
                            } else if (number == 4) {
                                im_head_personal.setImageBitmap(image);
                            } else {
                                im_cyzgz.setImageBitmap(image);
                            }


                        } catch (JSONException e) {
                            // A response that cannot be parsed leaves the slot's id as it was and
                            // only shows a failure toast, so a retry goes through the same path.
                            e.printStackTrace();
                            ToastUtil.show(InfomationAct.this, "上传失败");
                        }

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no Intent, such as a cancelled pick, is ignored for every request code.
        if (data != null) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                    SelectPicturesMobile mobile = PicturePathUtil.getPicturePath(InfomationAct.this, data);
                    // PicturePathUtil returns null when no picture can be resolved, and in that
                    // case nothing is uploaded.
                    if (mobile == null) {//没有取到图片
                        break;
                    }
                    pic = mobile.getImagePath();
                    // image is set before changePic runs, because the upload callback reads this
                    // field to show the picture.
                    image = mobile.getBitmap();
                    changePic(pic, requestCode);
                    break;
                case 111:
                    tv_hy.setText(data.getStringExtra("creatname"));
                    // The id extra falls back to 0 when it is missing, the same value categoryId
                    // starts with.
                    categoryId = data.getIntExtra("id", 0);
                    break;
                default:
                    break;
            }
        }
    }

}
