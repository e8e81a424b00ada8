/*
 * Shows and edits the signed-in user's nickname and head picture. onCreate binds the views, then
 * init fills them from the serialized "info" extra. Tapping the name opens a bottom input dialog
 * whose confirm button shows the text and posts it through changeName. Tapping the head area
 * starts a picture picker, and onActivityResult stores the picked path and bitmap in fields and
 * passes the path to changePic. changePic uploads the file, puts the returned attachment id into
 * attm, and only then calls changephoto to link that id to the user.
 */
package com.teltenex.craftsman.MyModule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.craftsman.MyModule.mobile.AttachmentModel;
import com.teltenex.craftsman.MyModule.mobile.DetailsMoble;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CompletePersonalAct extends FragmentActivity {

    /**
     * Looked up in init from the layout, so it is only usable after setContentView.
     */
    TitleFragment titleFragment;

    @Bind(R.id.et_name_person)
    TextView tv_name;

    @Bind(R.id.rl_head_peson)
    RelativeLayout rl_head;

    @Bind(R.id.im_head_personal_data)
    RoundImageView iv_head;

    /**
     * Null when the intent has no "info" extra; the name and head views then keep their layout
     * defaults.
     */
    DetailsMoble dm;

    /**
     * These dialog fields are replaced on every getname call, so they always point at the most
     * recently opened dialog.
     */
    private LayoutInflater inflater;
    private InputDialog dialog;
    private TextView dialog_title;

    private EditText dialog_input_text;
    Button dialog_cancel;
    private Button dialog_certain;
    private View dialogview;
    /**
     * Set by onActivityResult and shown in the head view only after the upload callback succeeds.
     */
    Bitmap image;
    private String pic;
    /**
     * Carries the id returned by the upload into changephoto, so changephoto must run after setId
     * has been called.
     */
    private AttachmentModel attm = new AttachmentModel();
    int number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_personal);
        // Binding must follow setContentView because the views are looked up in the content just
        // set, and init reads tv_name right after.
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        titleFragment= (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.title_person);
                titleFragment.setTitleText("个人资料");
        titleFragment.setLeftImage(R.drawable.back);
        titleFragment.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dm = (DetailsMoble) getIntent().getSerializableExtra("info");
        if(dm != null){
            tv_name.setText(dm.getNickname());
            ImageLoader imageLoader=ImageLoader.getInstance();
            // Concatenating with the empty string hands the loader a String in every case; a null
            // path becomes the text "null".
            imageLoader.displayImage("" + dm.getPicPath(), iv_head);
        }
    }

    @OnClick({ R.id.et_name_person,R.id.rl_head_peson})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.et_name_person:
                getname();
                break;
            case R.id.rl_head_peson:
                // The picker's answer arrives in onActivityResult, which switches on the result
                // code rather than this request code.
                startActivityForResult(new Intent(this, SelectPicPopupWindow.class),1);
                break;
        }
    }
    /**
     * Builds a fresh input dialog each time the name is tapped, wires its cancel and confirm
     * buttons, and sets its title.
     */
    public void getname() {
        inflater = LayoutInflater.from(this);
        dialogview = inflater.inflate(R.layout.dialog_inputtext, null);
        dialog = new InputDialog(this, dialogview, R.style.enregister_dialog);
        dialog.setGravity(Gravity.BOTTOM, 1, 0.3f);
        dialog.show();
        dialog_cancel = (Button) dialogview.findViewById(R.id.dialog_cancel);
        dialog_certain = (Button) dialogview.findViewById(R.id.dialog_certain);
        dialog_title = (TextView) dialogview.findViewById(R.id.dialog_title);
        // Confirm is made visible on every open because its own click handler hides it.
        dialog_certain.setVisibility(View.VISIBLE);
        dialog_input_text = (EditText) dialogview.findViewById(R.id.dialog_input_text);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog_title.setText("昵称");
        dialog_certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is updated before the server replies, so after a failed request the
                // screen shows the new name while the server keeps the old one.
                tv_name.setText(dialog_input_text.getText().toString());
                dialog_certain.setVisibility(View.GONE);
                String name=dialog_input_text.getText().toString();
                changeName(name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the user id and the new nickname; the reply only produces a toast and leaves the
     * screen unchanged.
     */
    public void changeName(String name) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/hzdd-craftsman/clientUserMobileController/updateClientNicknameById.do")
                .addParams("id", MyApplication.userId)
                .addParams("nickname", name)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(CompletePersonalAct.this, "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {

                        // Both branches show the server's message, so success and failure look
                        // alike apart from the text.
                        Gson gson = new Gson();
                        ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                        if (mobile.isSuccess() == true) {
                            ToastUtil.show(CompletePersonalAct.this, mobile.getMessage());
                        } else {

                            ToastUtil.show(CompletePersonalAct.this, mobile.getMessage());
                        }

                    }
                });

    }

    /**
     * Uploads the picked file under the form field "files" with the fixed name heads.jpg, then
     * continues to changephoto from the success callback.
     */
    public void changePic(final String pic,int number) {
        File file = new File(pic);
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/hzdd-craftsman/attachmentController/fileUpload.do")
                .addFile("files", "heads.jpg", file)
                .addParams("num", "1")
                .addParams("path", "carouselfigure")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(CompletePersonalAct.this, "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object=new JSONObject(response);
                            // The "object" member is turned into a string and parsed again, so it
                            // works whether the server sends a nested object or a JSON string; a
                            // missing id throws JSONException, which shows the upload-failed
                            // toast.
                            JSONObject jo=new JSONObject(object.get("object").toString());
                            attm.setId(jo.getLong("id"));
                            // The head view shows the bitmap stored in onActivityResult only once
                            // the upload has returned an id.
                            iv_head.setImageBitmap(image);
                            // Called here rather than after the request is queued, so attm already
                            // holds the new id when it is read.
                            changephoto();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show(CompletePersonalAct.this, "上传失败");
                        }
                    }
                });

    }

    /**
     * Sends the user id and the attachment id as text; only a successful reply shows a long toast,
     * and a failed one shows nothing.
     */
    public void changephoto(){
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/hzdd-craftsman/clientUserMobileController/updateClientPicIdById.do")
                .addParams("id", MyApplication.userId)
                .addParams("picId",attm.getId()+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(CompletePersonalAct.this, "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson=new Gson();
                        ReturnsMobile rm=gson.fromJson(response,ReturnsMobile.class);
                        if (rm.isSuccess()){
                            ToastUtil.showLong(CompletePersonalAct.this,rm.getMessage());
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 means the picker returned a picture; any other code does nothing.
        switch (resultCode) {
            case 1:
                // Turns the returned intent into a path and a bitmap; null means no picture was
                // obtained, and then nothing is uploaded.
                SelectPicturesMobile selectPicturesMobile = PicturePathUtil.getPicturePath(this, data);
                if (selectPicturesMobile == null) {//没有取到图片
                    break;
                }
                selectPicturesMobile.getImagePath();
                // Both fields are set before changePic so its callback can show the bitmap that
                // belongs to the uploaded file.
                pic = selectPicturesMobile.getImagePath();
                image = selectPicturesMobile.getBitmap();
                changePic(pic, number);
                break;

        }
    }
}
