/*
 * Reusable title bar fragment that inflates layout_title, binds its views with ButterKnife, and
 * offers setters for text, colours, images, sizes and click listeners. Host activities look the
 * fragment up and call the setters, as WebViewAty does in onCreate. Every setter dereferences a
 * bound field, so it only works between onCreateView and onDestroyView.
 */
package com.teltenex.craftsman.app;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.craftsman.R;
import com.teltenex.craftsman.tools.PixelUtil;

public class TitleFragment extends Fragment {
    View view;

    @Bind(R.id.title_left_show)
    TextView titleLeftShow;
    @Bind(R.id.title_left)
    RelativeLayout titleLeft;
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.title_right_show)
    TextView titleRightShow;
    @Bind(R.id.title_right)
    RelativeLayout titleRight;
    @Bind(R.id.title_rl)
    RelativeLayout titleRl;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Exposes the right button container's id for callers that need it outside this class.
     */
    public static final int titleRightId = R.id.title_right;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the XML root's layout_ attributes are not resolved against any
        // container.
        view = inflater.inflate(R.layout.layout_title, null, false);
        // Must run before any setter, because the fields stay null until bound.
        ButterKnife.bind(this, view);
        return view;
    }

    public RelativeLayout getTitle_rl() {
        return titleRl;
    }

    /**
     * @param resColor
     * @Title: setTitle_rlBj
     * @Description: 设置title布局的背景颜色
     * @return: void
     */
    public void setTitle_rlBj(int resColor) {
        // resColor is used as an ARGB colour value, not a colour resource id.
        titleRl.setBackgroundColor(resColor);

    }

    /**
     * @param resColor
     * @Title: setTitle_textColor
     * @Description: 设置title布局标题的文字颜色
     * @return: void
     */
    public void setTitle_textColor(int resColor) {
        // Like the background setter, this expects a resolved colour value rather than a resource
        // id.
        titleText.setTextColor(resColor);
    }
    public void setTitleText(String memo) {
        // Replaces the XML layout params with wrap-content size centred in the parent on every
        // call, which drops any other rules the title had.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        titleText.setLayoutParams(lp);

        titleText.setText(memo);
    }

    /**
     * @param val
     * @Title: setTitleTextSize
     * @Description: 设置titile使用的文字大小
     * @return: void
     */
    public void setTitleTextSize(int val) {
        // setTextSize(int) is read as scaled pixels.
        titleText.setTextSize(val);
    }

    /**
     * @param imgId
     * @Title: setTitleImage
     * @Description: 设置title显示的图片
     * @return: void
     */
    public void setTitleImage(int imgId) {

        // Sets the background of the rlTitle container rather than of the title text.
        rlTitle.setBackgroundResource(imgId);
    }

    /**
     * @param memo
     * @Title: setLeftText
     * @Description: 设置左边按钮显示文字
     * @return: void
     */
    public void setLeftText(String memo) {
        // The new params carry no rules, so any positioning rules from the XML on the left text
        // are dropped.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLeftShow.setLayoutParams(lp);
        titleLeftShow.setGravity(Gravity.CENTER);//设置内部文字局中

        titleLeftShow.setText(memo);

    }

    /**
     * @param memo
     * @Title: setRightText
     * @Description: 设置右边按钮文字
     * @return: void
     */
    public void setRightText(String memo) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleRightShow.setLayoutParams(lp);
        titleRightShow.setGravity(Gravity.CENTER);//设置内部文字居中

        titleRightShow.setText(memo);

    }

    /**
     * @param imgID
     * @Title: setLeftImage
     * @Description: 设置左边显示的图片
     * @return: void
     */
    public void setLeftImage(int imgID) {
        // The image goes on the left container's background, whereas setRightImage targets the
        // right text view.
        titleLeft.setBackgroundResource(imgID);

    }

    /**
     * @param imgID
     * @Title: setRightImage
     * @Description: 设置右边显示的图片
     * @return: void
     */
    public void setRightImage(int imgID) {

        // The image lands on the right text view, while setRightOnClick attaches the listener to
        // the right container.
        titleRightShow.setBackgroundResource(imgID);
    }

    /**
     * @param listener
     * @Title: setLeftOnClick
     * @Description: 设置左边点击事件
     * @return: void
     */
    public void setLeftOnClick(View.OnClickListener listener) {
        titleLeft.setOnClickListener(listener);
    }

    /**
     * @param listener
     * @Title: setRightOnClick
     * @Description: 设置右边点击事件
     * @return: void
     */
    public void setRightOnClick(View.OnClickListener listener) {
        titleRight.setOnClickListener(listener);
    }

    /**
     * @param listener
     * @Title: showTitleArrow
     * @Description: 显示标题栏左边箭头
     * @return: void
     */
    public void showTitleArrow(View.OnClickListener listener) {
        // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic size is
        // applied first; the arrow sits to the right of the left text.
        Drawable drawable = getResources().getDrawable(R.mipmap.jt);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        titleLeftShow.setCompoundDrawables(null, null, drawable, null);
        titleLeftShow.setCompoundDrawablePadding(PixelUtil.dpToPx(getActivity(), 5));
        // Replaces any listener set earlier through setLeftOnClick.
        titleLeft.setOnClickListener(listener);

    }

    /**
     * @param textSize
     * @Title: setLeftTextSize
     * @Description: 设置左边文字的大小
     * @return: void
     */
    public void setLeftTextSize(int textSize) {
        titleLeftShow.setTextSize(textSize);
    }

    /**
     * 根据标题栏的位置设置左边按钮的内边距，参数未使用
     */
    public void setImageSize(int height, int width) {
        // Before layout all four measurements read 0, giving padding 10, 0, 10, 0; with a bar at x
        // 0, right 720, top 0 and bottom 96 the padding is 10, 240, 10, 96.
        titleLeft.setPadding((int) (titleRl.getX() + 10), titleRl.getRight() / 3, titleRl.getTop() + 10, titleRl.getBottom());
    }

    /**
     * @param height
     * @param width
     * @Title: setRightImageSize
     * @Description: 设置右边的图标大小
     * @return: void
     */
    public void setRightImageSize(int height, int width) {
        // Sets exact pixel dimensions on the right text view.
        titleRightShow.setHeight(height);
        titleRightShow.setWidth(width);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so a setter called after this point throws a
        // NullPointerException.
        ButterKnife.unbind(this);
    }

    public void showCenterTitleArrow(View.OnClickListener listener) {
        // Same arrow setup as showTitleArrow, applied to the centred title, and the whole bar
        // receives the click.
        Drawable drawable= getResources().getDrawable(R.mipmap.jt);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        titleText.setCompoundDrawables(null, null, drawable, null);
        titleText.setCompoundDrawablePadding(PixelUtil.dpToPx(getActivity(),5));
        titleRl.setOnClickListener(listener);
    }
}
