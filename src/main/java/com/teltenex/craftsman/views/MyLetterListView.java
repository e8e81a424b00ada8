/*
 * Draws the letters A to Z in equal-height rows over the view's height and turns a touch into the
 * letter of its row. Each touch event maps the finger's y to a row index clamped to the 26 rows;
 * when the row changes it calls the listener, shows the letter in the set TextView and redraws
 * with that row highlighted. Lifting or cancelling clears the highlight, the tinted background and
 * the TextView.
 */
package com.teltenex.craftsman.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index bar beside the city list. Touching or sliding over it reports the letter under the
 * finger and shows that letter in the given TextView until the finger lifts.
 */
public class MyLetterListView extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView mTextDialog;
    /**
     * Index of the highlighted letter, or -1 when no finger is down; comparing against it keeps
     * the listener from being called again for the same row.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    /**
     * The TextView that shows the touched letter while the finger is down.
     */
    public void setTextView(TextView textView) {
        this.mTextDialog = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Centres the text in its row: ascent is negative, so subtracting half of descent plus
            // ascent puts the baseline half the text height below the row's middle.
            float y = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int height = getHeight();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            setBackgroundColor(Color.TRANSPARENT);
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Before layout no row can be computed, so the event is only consumed.
        if (height <= 0) {
            return true;
        }
        // With height 260, y 75 gives 75/260*26 = 7.5, truncated to row 7, the letter H; a y above
        // or below the view is clamped to A or Z.
        int c = (int) (event.getY() / height * LETTERS.length);
        if (c < 0) {
            c = 0;
        } else if (c >= LETTERS.length) {
            c = LETTERS.length - 1;
        }
        // Only the press tints the background; later moves keep the tint.
        if (action == MotionEvent.ACTION_DOWN) {
            setBackgroundColor(Color.parseColor("#40000000"));
        }
        if (c != choose) {
            choose = c;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
