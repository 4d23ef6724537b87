/*
 * Builds a title bar from the topbar_view layout with a back control, a title and a share button,
 * filled from XML attributes or setters. init inflates the layout into this view and looks up the
 * child views. The XML-aware constructor then reads title1, showBack and showShare. The back icon
 * finishes its Activity unless another listener replaces that behaviour.
 */
package com.mividex.h5library.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mividex.h5library.R;

/**
 * The Class TopBarView.
 */
public class TopBarView extends RelativeLayout {

    /**
     * Instantiates a new top bar view.
     *
     * @param context
     *            the context
     */
    public TopBarView(final Context context) {
        super(context);
        init();
    }

    /**
     * Instantiates a new top bar view.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public TopBarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // init must run first, since the attribute handling below writes to the views it looks up.
        init();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);

            String title = a.getString(R.styleable.TopBarView_title1);
            if (!TextUtils.isEmpty(title)) {
                // A slashed title is a resource reference: @string/home looks up home in the app's
                // package, @android:string/ok in the platform's. Any other prefix sets nothing;
                // text without a slash is used literally.
                int i = title.indexOf("/");
                if (i >= 0) {
                    String name = title.substring(i + 1);
                    String value = null;
                    if (title.startsWith("@string")) {
                        value = getResources().getString(getResources().getIdentifier(name, "string", getContext().getPackageName()));
                    } else if (title.startsWith("@android:string")) {
                        value = getResources().getString(getResources().getIdentifier(name, "string", "android"));
                    }
                    if (!TextUtils.isEmpty(value) && common_title != null) {
                        common_title.setText(value);
                    }
                } else if (common_title != null) {
                    common_title.setText(title);
                }
            }
            // showBack defaults to true and shows or hides the whole back container, not only the
            // icon.
            boolean back = a.getBoolean(R.styleable.TopBarView_showBack, true);

            if (back) {
                backLly.setVisibility(View.VISIBLE);
            } else {
                backLly.setVisibility(View.GONE);
            }

            boolean share = a.getBoolean(R.styleable.TopBarView_showShare, false);

            if (share) {
                btnShare.setVisibility(View.VISIBLE);
            } else {
                btnShare.setVisibility(View.GONE);
            }
            // Returns the TypedArray to the framework; it must not be read after this.
            a.recycle();
        }
    }

    /**
     * Replaces the default listener set in init, so back no longer finishes the Activity unless
     * the new listener does it.
     */
    public void setOnBackClickListener(View.OnClickListener listener){
        if(common_back_ib!=null){
            common_back_ib.setOnClickListener(listener);
        }

    }

    public void setOnShareClickListener(View.OnClickListener listener){

        if(btnShare!=null){
            btnShare.setOnClickListener(listener);
        }
    }


    /**
     * 设置标题文字信息
     * @param title
     */
    public void setTitle(String title){
        // Null or empty text leaves the current title unchanged.
        if(!TextUtils.isEmpty(title)&&common_title!=null){
            common_title.setText(title);
        }
    }

    /**
     * 设置标题文字信息
     * @param resId
     */
    public void setTitle(int resId){
        // Zero or negative ids are skipped, leaving the title as it is.
        if(resId > 0){
            String title = getResources().getString(resId);
            if(!TextUtils.isEmpty(title)&&common_title!=null){
                common_title.setText(title);
            }

        }

    }

    /**
     * 设置标题栏背景
     * @param color
     */
    @SuppressLint("ResourceAsColor")
    public void setTitleBackground(int color){


        // The value is applied as a packed ARGB colour, such as 0xFFFF0000 for red, not as a
        // colour resource id.
        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.topbar_view);

        topBar.setBackgroundColor(color);
    }

    /** The back button. */
    private ImageView common_back_ib;

    /** The header title. */
    private TextView common_title;

    /**
     * Parent of the back icon; its visibility is what showBack controls.
     */
    private LinearLayout backLly;

    /** The share button. */
    private Button btnShare;

    /**
     * Initializes the view.
     */
    private void init() {
        // Only when no layout params exist yet does the bar default to full width and wrap-content
        // height.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.topbar_view, this);

        common_back_ib = (ImageView) this.findViewById(R.id.iv_back);
        btnShare = (Button) this.findViewById(R.id.iv_share);
        backLly = (LinearLayout) this.findViewById(R.id.ll_back);
        common_title = (TextView) this.findViewById(R.id.tv_header_title);

        common_back_ib.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing only happens when the context is an Activity; in any other context the
                // tap does nothing.
                if(getContext() instanceof Activity){
                    ((Activity) getContext()).finish();
                }

            }
        });

    }
}
