/*
 * Binds a list of cases to rows that show a title, date, address, a horizontal strip of pictures
 * and a favourite toggle. getView fills each row from its CaseMobile and sizes the inner grid
 * through setGridView so all pictures sit in one row. It also wires two listeners: the favourite
 * icon posts to the server and, on success, flips the case's collect status or removes it from the
 * shared list, then redraws; a picture tap opens ViewPagerFrg with that picture's id. The
 * constructor records a login flag in preferences and updates loginState through a Handler one
 * millisecond later.
 */
package com.teltenex.craftsman.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltenex.craftsman.HomeModule.ViewPagerFrg;
import com.teltenex.craftsman.MyModule.MyLoginFragment;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.othermobile.CaseMobile;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.teltenex.craftsman.views.GridViewForScrollView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Request;

public class CaseFragmentAdp extends BaseAdapter {
    private List<CaseMobile> list;
    Context context;
    Fragment activity;
    /**
     * Static, so it is shared by every instance; only the handler sets it, to 1 or 0, after
     * checkLogin queues a message.
     */
    private static int loginState = 0;
    /**
     * Chosen by the caller: with 1, a case stays in the list when it is unfavourited; with any
     * other value, it is removed.
     */
    int status;
    /**
     * Overwritten on each bind with the bound case's status: 0 means not favourited, any other
     * value means favourited.
     */
    int collectStatus;
    /**
     * Static and set on every bind, so it reflects only the row bound most recently: true when
     * that case was not favourited.
     */
    public static boolean isPoint=true;

    /**
     * context must be an Activity, because checkLogin casts it; list is kept by reference, so
     * removals made here show up in the caller's list too.
     */
    public CaseFragmentAdp(Context context, List<CaseMobile> list, Fragment activity, int status) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.status = status;
       // 给一个登录是没登录状态
        checkLogin();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null and id 0 for every row; the listeners read cases straight from list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Views are inflated and looked up once per new row; recycled rows reuse the holder stored
        // as the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(activity.getActivity(), R.layout.adapter_case, null);
            holder.tv_case_big = (TextView) convertView.findViewById(R.id.tv_case_big);
            holder.tv_case_coll = (TextView) convertView.findViewById(R.id.tv_case_coll);
            holder.tv_case_date = (TextView) convertView.findViewById(R.id.tv_case_date);
            holder.tv_case_place = (TextView) convertView.findViewById(R.id.tv_case_place);
            holder.gv = (GridViewForScrollView) convertView.findViewById(R.id.horizontal_gv);
            holder.iv_collec = (ImageView) convertView.findViewById(R.id.iv_collec);
            holder.rl_con = (RelativeLayout) convertView.findViewById(R.id.rl_con);
            holder.iv_collec = (ImageView) convertView.findViewById(R.id.iv_collec);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        collectStatus = list.get(position).getCollectStatus();
        // Icon, label and colour are drawn from the case itself on every bind, so a recycled view
        // never keeps the previous case's favourite state.
        if(collectStatus==0) {
            holder.iv_collec.setBackgroundResource(R.drawable.anlishoucangwei);
            holder.tv_case_coll.setText("收藏");
            holder.tv_case_coll.setTextColor(0xffaaaaaa);
            isPoint=true;
        }else{
            holder.iv_collec.setBackgroundResource(R.drawable.anlishoucangyi);
            holder.tv_case_coll.setText("已收藏");
            holder.tv_case_coll.setTextColor(0xff30c078);
            isPoint=false;
        }


        // A new picture adapter is built on each bind from this case's surroundings.
        HorizontaScrollViewAdp scrolladp = new HorizontaScrollViewAdp(context, list.get(position).getList());
        holder.gv.setAdapter(scrolladp);

        // getList() must not be null here, since its size sets both the column count and the grid
        // width.
        setGridView(list.get(position).getList().size(), holder.gv);
        holder.tv_case_big.setText(list.get(position).getTitle());
        holder.tv_case_date.setText(list.get(position).getCreateTime());// 发布日期
        holder.tv_case_place.setText(list.get(position).getAddress());// 地址
       // The network callback reaches this holder; if the row has been recycled by the time the
       // reply arrives, it paints whichever case that view now shows, until the notify after the
       // reply draws each row again from its own case.
        collectStatus = list.get(position).getCollectStatus();
        holder.iv_collec.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a logged-in user can toggle; otherwise the login screen is opened and a
                // toast shown.
                if (MyApplication.login) {
                    // The case is captured at tap time, so the reply updates that object even if
                    // the list has shifted in the meantime.
                    final CaseMobile item = list.get(position);
                    // One request, carrying the case id and the user id, serves both adding and
                    // removing; the server's message tells which happened.
                    OkHttpUtils.post()
                            .url("http://203.0.113.10:8080/hzdd-craftsman/serviceCollectMobileController/collectService.do")
                            .addParams("serviceId", list.get(position).getId() + "")
                            .addParams("createBy", MyApplication.userId)
                            .build()
                            .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                                         @Override
                                         public void onError(Request request, Exception e) {
                                             // A network failure only shows a toast; the case and
                                             // the row stay as they were.
                                             Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                                         }

                                         @Override
                                         public void onResponse(String response) {
                                             Gson gson = new Gson();
                                             // The reply is used without a null check, so it must
                                             // parse into a ReturnsMobile.
                                             ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                                             if (mobile.isSuccess()) {
                                                 // A message equal to the unfavourite-success text
                                                 // means the favourite was removed; any other success
                                                 // message is taken as added.
                                                 if(mobile.getMessage().equals("取消收藏成功")){
                                                     item.setCollectStatus(0);
                                                     // With status 1 the row stays and is repainted as
                                                     // not favourited; with any other status the case
                                                     // also leaves the list.
                                                     if(status==1){
                                                         holder.iv_collec.setBackgroundResource(R.drawable.anlishoucangwei);
                                                         holder.tv_case_coll.setText("收藏");
                                                         holder.tv_case_coll.setTextColor(0xffaaaaaa);
                                         }else{
                                                         // The case taken at the tap is removed, wherever the
                                                         // list has moved it since.
                                                         list.remove(item);
                                                         holder.iv_collec.setBackgroundResource(R.drawable.anlishoucangwei);
                                                         holder.tv_case_coll.setText("收藏");
                                                         holder.tv_case_coll.setTextColor(0xffaaaaaa);
                                                     }
                                         }else{
                                                     item.setCollectStatus(1);
                                                     holder.iv_collec.setBackgroundResource(R.drawable.anlishoucangyi);
                                                     holder.tv_case_coll.setText("已收藏");
                                                     holder.tv_case_coll.setTextColor(0xff30c078);
                                         }
                                                 // Redraws every visible row from list; this replaces
                                                 // the holder painting above and drops the row of a
                                                 // removed case.
                                                 notifyDataSetChanged();

                                                 Toast.makeText(context, mobile.getMessage(), Toast.LENGTH_SHORT).show();
                                     }else{
                                         Toast.makeText(context, mobile.getMessage(), Toast.LENGTH_SHORT).show();
                                     }

                                 }
                             }

                            );
         }else{
                    // The class is started through an Intent, so it must be an Activity declared
                    // in the manifest.
                    Intent intent = new Intent(context, MyLoginFragment.class);
                    context.startActivity(intent);
                    Toast.makeText(context, "您还未登录，请登录", Toast.LENGTH_SHORT).show();
                }

            }
        });


        holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // position is the outer case row and pos the tapped picture within it; the
                // picture's id is passed under the key "url".
                Intent intent = new Intent(context, ViewPagerFrg.class);
                intent.putExtra("url", list.get(position).getList().get(pos).getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    // 读取登录状态
    private void checkLogin() {
        // 获取xml数据
        SharedPreferences preferences = ((Activity) context).getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("logined", true);
        editor.commit();
        if (((Activity) context).getSharedPreferences("log", Context.MODE_PRIVATE).getBoolean("logined", false)) {
            // The handler receives the message one millisecond later, so loginState changes after
            // the constructor has returned, on the handler's looper.
            handler.sendEmptyMessageDelayed(1, 1);
        } else {
            handler.sendEmptyMessageDelayed(2, 1);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so that
     * thread must have one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 登录
                    loginState = 1;
                    break;
                case 2:// 退出
                    loginState = 0;
                    break;
                default:
                    break;
            }
        }
    };

    private void setGridView(int size, GridViewForScrollView gridview) {
        // Worked example: 3 pictures at density 2.0 give a grid 3 × 99 × 2 = 594 px wide with 190
        // px columns, so the grid is 4 dp per picture wider than its columns.
        int length = 95;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        gridview.setLayoutParams(params);
        gridview.setColumnWidth(itemWidth);//条目宽度
        gridview.setHorizontalSpacing(0);//间隔设置0
        gridview.setStretchMode(GridView.NO_STRETCH);
        // One column per picture keeps them all in one row that can be wider than the screen; a
        // size of 0 gives a grid of zero width.
        gridview.setNumColumns(size);
    }

    class ViewHolder {
        TextView tv_case_big, tv_case_coll, tv_case_date, tv_case_place;
        GridViewForScrollView gv;
        ImageView iv_collec;
        RelativeLayout rl_con;
    }
}
