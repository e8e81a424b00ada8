/*
 * A screen for writing a comment: the user picks one of three rating rows, types text and may
 * attach pictures, then the title bar's right button posts the comment. The picture grid shows the
 * image list, whose last item is always the plus tile, and tapping any tile opens
 * SelectPicPopupWindow with the tile position as request code. onActivityResult passes the
 * returned picture through BitmapImage.comp, writes it to a JPEG file and uploads it. The
 * attachment id from the upload reply goes into imageId, in the same order as the pictures before
 * the plus tile. On submit the ids are joined and posted with the level code, the text, the
 * craftsman id and the user id.
 */
package com.teltenex.craftsman.HomeModule;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltenex.craftsman.MyModule.mobile.AttachmentModel;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.camera.SelectPicPopupWindow;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.tools.BitmapImage;
import com.teltenex.craftsman.tools.SDCardUtil;
import com.teltenex.craftsman.tools.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 写评论类
 */
public class WriteContentFrg extends FragmentActivity {
    /*文字内容*/
    @Bind(R.id.et_mess)
    EditText etMess;
    @Bind(R.id.rl1)
    RelativeLayout rl1;
    @Bind(R.id.rl2)
    RelativeLayout rl2;
    @Bind(R.id.rl3)
    RelativeLayout rl3;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.iv_icon1)
    ImageView ivIcon1;
    @Bind(R.id.iv_icon2)
    ImageView ivIcon2;

    @Bind(R.id.gv_upload)
    GridView gvUpload;
    @Bind(R.id.horizontalScrollView1)
    HorizontalScrollView horizontalScrollView1;
    /**
     * Stays null until a rating row is tapped, and gonInfo refuses to post while it is empty.
     */
    String level = null;

    private TitleFragment titleFragment;
    /**
     * The plus tile stays last, so a list of size n holds n-1 chosen pictures.
     */
    private List<Bitmap> image;
    /**
     * One id per chosen picture: id i belongs to picture i in image.
     */
    private List<Long> imageId;
    String content;
    gvAdp gvadp;
    private File file;
    /**
     * Set to the folder by setPicToView, then to the full file path in onActivityResult's extras
     * branch.
     */
    private String picPath;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.writemess);
        ButterKnife.bind(this);

        // Keeps the soft keyboard hidden when the screen opens, until the user taps the text
        // field.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Must follow ButterKnife.bind, because intoView reads etMess.
        intoView();


        image = new ArrayList<>();
        //GridView动态加载图片内容，加号图片
        Bitmap map = BitmapFactory.decodeResource(WriteContentFrg.this
                .getResources(), R.drawable.picturek);
        image.add(map);
        imageId = new ArrayList<>();
        gvUpload.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(WriteContentFrg.this,
                        SelectPicPopupWindow.class);
                // The tile position becomes the request code, so onActivityResult knows which tile
                // to fill; the plus tile's position equals image.size()-1.
                startActivityForResult(intent, position);
            }
        });
        gvadp = new gvAdp(image);

        gvUpload.setAdapter(gvadp);
        // With only the plus tile this is one tile wide.
        setGridView(image.size(), gvUpload);// 根据list数量设置gridview宽度

    }

    private void intoView() {

        // Read once, while the field still holds its layout text; gonInfo receives this value but
        // posts etMess's current text.
        content = etMess.getText().toString();

        titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
        titleFragment.setTitleText("添加评论");
        titleFragment.setLeftImage(R.drawable.back);
        titleFragment.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleFragment.setRightText("提交");
        titleFragment.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gonInfo(content);
            }
        });

    }


    /**
     * The three rows work as a single choice. The picked row gets the selected icon, the others
     * get the unselected one, and level holds the level code sent with the comment.
     */
    @OnClick({R.id.rl1, R.id.rl2, R.id.rl3})
    public void viewClick(View v) {
        // Any other id falls to default and leaves the icons and level unchanged.
        switch (v.getId()) {
            case R.id.rl1:
                ivIcon.setImageResource(R.drawable.pinlunyi);
                ivIcon1.setImageResource(R.drawable.pinglunwei);
                ivIcon2.setImageResource(R.drawable.pinglunwei);
                level = "004001";
                break;
            case R.id.rl2:
                ivIcon.setImageResource(R.drawable.pinglunwei);
                ivIcon1.setImageResource(R.drawable.pinlunyi);
                ivIcon2.setImageResource(R.drawable.pinglunwei);
                level = "004002";
                break;
            case R.id.rl3:
                ivIcon.setImageResource(R.drawable.pinglunwei);
                ivIcon1.setImageResource(R.drawable.pinglunwei);
                ivIcon2.setImageResource(R.drawable.pinlunyi);
                level = "004003";
                break;
            default:
                break;
        }
    }


    //上传信息内容
    private void gonInfo(String content) {
        // Stays "" when no picture is attached, so picIds is still sent, as an empty value.
        String ids = "";
        StringBuffer uploadpictureurl = new StringBuffer();
        if (imageId.size()!=0){
            for (int i=0;i<imageId.size();i++){
                uploadpictureurl.append(imageId.get(i).toString()+",");
                Log.i("1",imageId.get(i).toString());
            }
            // Drops the trailing comma: ids 12 and 7 build "12,7," and end up as "12,7".
            uploadpictureurl.deleteCharAt(uploadpictureurl.length() - 1);
            ids=uploadpictureurl.toString();
        }
        // The level is checked before the text, so with both missing only the rating toast shows.
        if ((TextUtils.isEmpty(level))) {
            Toast.makeText(this, "请选择合适的评论", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etMess.getText().toString())) {
            Toast.makeText(this, "请填写相关评论内容", Toast.LENGTH_SHORT).show();
        } else {
            // craftsmanId is read from the static ManMoreFrg.id at submit time; createBy comes
            // from MyApplication.userId.
            OkHttpUtils.post()
                    .url("http://203.0.113.26:8080/craftsman-server/craftsmanCommentMobileController/addCraftsmanComment.do")
                    .addParams("craftsmanId", ManMoreFrg.id + "")
                    .addParams("createBy", MyApplication.userId)
                    .addParams("content", etMess.getText().toString())
                    .addParams("level", level)
                    .addParams("picIds", ids)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtil.show(WriteContentFrg.this, "服务器连接失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            Gson gson = new Gson();
                            ReturnsMobile mobile = gson.fromJson(response,
                                    ReturnsMobile.class);
                            // A successful post closes the screen. Otherwise the server's message
                            // is shown and the input is kept; a network error is toasted and the
                            // input kept too.
                            if (mobile.isSuccess()) {
                                finish();
                            } else {
                                Toast.makeText(WriteContentFrg.this,
                                        mobile.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // A null data Intent changes nothing in the grid or the ids.
        if (data != null) {

            // A picture can come back either as a content URI, read through MediaStore, or as a
            // bitmap in the "data" extra.
            Uri mImageCaptureUri = data.getData();
            if (mImageCaptureUri != null) {
                try {
                    Bitmap image = MediaStore.Images.Media
                            .getBitmap(this
                                            .getContentResolver(),
                                    mImageCaptureUri);
                    if (image != null) {
                        // The compressed bitmap replaces the loaded one and is what gets saved,
                        // uploaded and shown.
                        image= BitmapImage.comp(image);

                        String path = setPicToView(image);

                        // The request code is passed along so the upload reply fills the tapped
                        // tile.
                        upLoadPictrue(path, image, requestCode);
                    }
                } catch (Exception e) {
                    // A failure while loading or saving is only printed, and no tile changes.
                    e.printStackTrace();
                }

            } else {
                Bundle extras = data.getExtras();

                if (extras != null) {
                    Bitmap image = extras.getParcelable("data");
                    if (image != null) {
                        image=BitmapImage.comp(image);
                        setPicToView(image);
                        picPath = setPicToView(image);
                        upLoadPictrue(picPath, image, requestCode);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上傳圖片到伺服器
     *
     * @param picPath       圖片路徑
     * @param image         圖片BITMAP
     * @param requestCode   點擊的格子位置
     */
    private void upLoadPictrue(String picPath, final Bitmap image,
                               final int requestCode) {

        // This is the file setPicToView just wrote, always the same head.jpg.
        final File file = new File(picPath);

        // The file is sent under the part name "files" with the fixed name head.jpg; path and type
        // are fixed form fields.
        OkHttpUtils.post()
                .addFile("files", "head.jpg", file)
                .url("http://203.0.113.26:8080/craftsman-server/attachmentController/fileUpload.do")
                .addParams("path", "GPicture")
                .addParams("type", "bmf,bng,jpg,png,gif,jpeg,bmp,tiff")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(WriteContentFrg.this, "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        ReturnsMobile msg = new Gson().fromJson(response,
                                ReturnsMobile.class);
                        // On a failed reply nothing is added or replaced, but the grid is still
                        // refreshed below.
                        if (msg.isSuccess()) {

                            AttachmentModel img = new Gson().fromJson(
                                    new Gson().toJson(msg.getObject()),
                                    AttachmentModel.class);
                            // 点击的是最后一格（加号）时新增，否则替换
                            if (requestCode == WriteContentFrg.this.image.size() - 1) {
                                imageId.add(0, img.getId());
                                WriteContentFrg.this.image.add(0, image);
                            } else {
                                // Replacing keeps both sizes, and the same index works in both
                                // lists because ids line up with the pictures ahead of the plus
                                // tile.
                                imageId.set(requestCode, img.getId());
                                WriteContentFrg.this.image
                                        .set(requestCode, image);
                            }
                        }
                        // The adapter holds the same list object as this.image, so a notify is
                        // enough to show the change.
                        gvadp.notifyDataSetChanged();
                        // The width is recomputed for the new tile count.
                        setGridView(WriteContentFrg.this.image.size(), gvUpload);// 根据list数量设置gridview宽度
                    }
                });
    }

    private String setPicToView(Bitmap bitmap) {
        FileOutputStream fos = null;
        picPath = SDCardUtil.getSDCardPath() + File.separatorChar;
        file = new File(picPath);
        // Creates the folder if it is absent; the boolean result is not used.
        file.mkdirs();// 创建文件夹
        // The same name is used every time, so each picture overwrites the last file, and the
        // upload reads it right after.
        String fileName = picPath + "head.jpg";// 图片路径
        try {
            fos = new FileOutputStream(fileName);
            // JPEG at quality 100. If the stream cannot open, nothing is written but the path is
            // still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The finally block flushes and closes whenever the stream opened, even when compress
            // failed.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileName;

    }

    /*动态加载GridView*/
    private void setGridView(int size, GridView gridview) {
        int allWidth;
        int count;// 列宽
        int padding = 5;
        int split = 6;
        int width = 100;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;

        // Each tile takes 104 dp: with density 2 and 3 tiles the width is 3*104*2 = 624 px.
        float count2 = size * 104 * density;
        // Only at exactly 6 tiles is the width cut to 5 tiles, 1040 px at density 2.
        if (size == split) {
            count2 = (size - 1) * 104 * density;
        }

        allWidth = (int) count2;

        // Column width of 100 dp, which is 200 px at density 2.
        count = (int) (width * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        gridview.setLayoutParams(params);
        gridview.setColumnWidth(count);
        gridview.setHorizontalSpacing(padding);
        gridview.setVerticalSpacing(padding);
        // NO_STRETCH keeps columns at the computed width instead of spreading them over the grid's
        // width.
        gridview.setStretchMode(GridView.NO_STRETCH);
        gridview.setNumColumns(5);
    }

    /**
     * Shows each bitmap of the shared list in the oneimage layout.
     */
    public class gvAdp extends BaseAdapter {
        List<Bitmap> image;


        public gvAdp(List<Bitmap> image) {
            this.image = image;
        }

        @Override
        public int getCount() {
            return image.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return fixed values; the item listener uses only the position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when none is recycled, and its ImageView is cached in the
            // tag for reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(WriteContentFrg.this)
                        .inflate(R.layout.oneimage, null);
                holder.img = (ImageView) convertView
                        .findViewById(R.id.iv_one);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The plus tile is just the last bitmap, drawn like any picture.
            holder.img.setImageBitmap(image.get(position));
            return convertView;
        }

        public class ViewHolder {
            ImageView img;
        }

    }
}
