/*
 * Base start screen that shows a swipeable set of full-screen guide images with page dots, then
 * moves on to nextActivity. Pages come from files downloaded into filesDir/guide when any exist,
 * otherwise from the assets guide folder. On first install every page is shown and
 * installStatistical is called, while later launches delete all but the first downloaded file and
 * show one page. With one page the screen leaves by itself after three seconds; with several it
 * leaves three seconds after the last page is reached, or at once when the skip text or enter
 * button is tapped. Subclasses supply nextActivity and installStatistical.
 */
package com.mividex.ptv.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mividex.h5library.base.BaseActivity;
import com.mividex.h5library.util.PreferenceUtil;
import com.mividex.ptv.R;
import com.mividex.ptv.utils.AppConstant;
import com.mividex.ptv.utils.UpdateGuidePageService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public abstract class BaseAppStartActivity extends BaseActivity implements View.OnClickListener{
    /**
     * One inflated view per guide page, in display order; the adapter serves these same views.
     */
    private List<View> mGuidePagesList;
    /**
     * One dot per page, filled only when there are two or more pages; stays empty for a single
     * page.
     */
    private List<ImageView> mPointsList;
    private ViewPager vpGuidePage;
    private LinearLayout llPoints;
    /**
     * Absolute path of filesDir plus "/guide/", ending in a slash so a file name can be appended
     * directly.
     */
    private String mGuidePageDir;
    /**
     * Read once when the instance is created. saveFirstInstall writes the preference but leaves
     * this field unchanged for the rest of the launch.
     */
    private boolean isFirstInstall = PreferenceUtil.getBoolean(AppConstant.APP_FIRST_INSTALL_KEY,true);
    /**
     * Any message posted here opens the next screen and finishes this one; the two delayed sends
     * in this class are its only sources.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            nextActivity();
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);


        // initView must run first because it sets mGuidePageDir. The pages must exist before
        // bindData attaches the adapter.
        initView();
        initGuidePage(getServerGuidePages());
        bindData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        startService(new Intent(this,UpdateGuidePageService.class));

        // A single page never fires a last-page selection to start the timer, so its three-second
        // exit is scheduled here.
        if (mGuidePagesList.size() == 1) {
            Message msg = Message.obtain();
            mHandler.sendMessageDelayed(msg,3000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A freshly obtained Message has what 0, the same as the posted ones, so this drops a
        // pending exit while the screen is hidden; onResume schedules it again for a single page.
        mHandler.removeMessages(Message.obtain().what);
    }

    private void bindData() {
        GuideAdapter adapter = new GuideAdapter();
        vpGuidePage.setAdapter(adapter);
    }

    private void initView() {
        vpGuidePage = (ViewPager) findViewById(R.id.activity_app_start_vp_page);
        llPoints = (LinearLayout) findViewById(R.id.activity_app_start_ll_point);

        mGuidePageDir = getFilesDir().getAbsolutePath()+"/guide/";

        setListener();
    }

    private void setListener() {
        vpGuidePage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchPointStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fills the dot at the selected position and empties the rest. Reaching the last of two or
     * more pages schedules the three-second exit, and any other page cancels it; with three pages,
     * selecting 2 schedules it and going back to 1 removes it.
     */
    private void switchPointStatus(int position) {
        for (int i = 0; i < mPointsList.size(); i++) {
            ImageView imageView = mPointsList.get(i);
            if (position == i) {
                imageView.setImageResource(R.drawable.selected_point_bg);
            } else {
                imageView.setImageResource(R.drawable.normal_point_bg);
            }
        }

        if (mPointsList.size()>1 && position == mPointsList.size()-1) {
            Message msg = Message.obtain();
            mHandler.sendMessageDelayed(msg,3000);
        } else {
            mHandler.removeMessages(Message.obtain().what);
        }
    }

    /**
     * Downloaded files are used when at least one exists, otherwise the asset list.
     * getDefaultGuide runs a second time only for the count, so it repeats its flag handling or
     * trimming.
     */
    private void initGuidePage(File[] files) {
        mGuidePagesList = new ArrayList<>();
        mPointsList = new ArrayList<>();

        if (files != null && files.length > 0) {
            addPage(files,false);
            initPoint(files.length);
        } else {
            addPage(getDefaultGuide(),true);
            initPoint(getDefaultGuide().length);
        }
    }

    /**
     * Wraps each asset name of the guide folder in a File holding just that name, which addPage
     * later reduces back to the name. Returns null when the folder lists nothing or cannot be
     * read.
     */
    private File[] getDefaultGuide(){
        File[] files = null;

        String[] guideFiles = null;
        try {
            guideFiles = getAssets().list("guide");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (guideFiles != null && guideFiles.length != 0) {
            files = new File[guideFiles.length];
            for (int i = 0; i < guideFiles.length; i++) {
                files[i] = new File(guideFiles[i]);
            }

            // isFirstInstall holds the value read at construction, so on the launch where
            // getServerGuidePages already cleared the preference this branch still sees true and
            // keeps every asset.
            if (isFirstInstall) {
                saveFirstInstall(false);
            } else {
                deleteGuidePage(files);

                if (files != null && files.length != 1) {
                    files = new File[]{files[0]};
                }
            }
        }

        return files;
    }

    /**
     * Deletes every file after index 0, so only the first entry survives; null and single-entry
     * arrays are left alone. With the sorted array from getServerGuidePages, the survivor is the
     * first in the orderByName ordering.
     */
    private void deleteGuidePage(File[] files) {
        if (files != null && files.length > 1) {
            for (int i = 1; i < files.length; i++) {
                File file = files[i];
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    private void addPage(File[] files,boolean isDefault) {
        View view = null;
        String url;
        for (int i = 0; i < files.length; i++) {
            String path = files[i].getName();

            if (isDefault) {
                view = createGuidePage("assets://guide/"+path,i,files.length-1);
                url = "assets://guide/"+path;
            } else {
                url = "file://"+mGuidePageDir+path;
                view = createGuidePage("file://"+mGuidePageDir+path,i,files.length-1);
            }

            LogUtil.e("引导页："+url);
            mGuidePagesList.add(view);
        }
    }

    private void initPoint(int pointSize) {
        ImageView imageView = null;
        // No dots are made for a single page; the first dot starts filled because the pager opens
        // at position 0.
        if (pointSize > 1) {
            for (int i = 0; i < pointSize; i++) {
                if (i == 0) {
                    imageView = createPoint(R.drawable.selected_point_bg);
                } else {
                    imageView = createPoint(R.drawable.normal_point_bg);
                }

                mPointsList.add(imageView);
                llPoints.addView(imageView);
            }
        }
    }

    private ImageView createPoint(int resID) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resID);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//WRAP_CONTENT=-2
        params.setMargins(10,5,10,5);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * With two or more pages, position 0 shows the skip text, the last position shows the enter
     * button, and every other page shows neither. A lone page (max 0) shows neither and relies on
     * the timed exit. For example, three pages give max 2, so page 0 skips, page 1 is bare and
     * page 2 enters.
     */
    private View createGuidePage(String path,int position,int max){
        View view = LayoutInflater.from(this).inflate(R.layout.guide_page_layout,null);

        ImageView imageView = (ImageView) view.findViewById(R.id.guide_page_iv_picture);
        Button toHome = (Button) view.findViewById(R.id.guide_page_btn_experience_immediately);
        TextView ignore = (TextView) view.findViewById(R.id.guide_page_tv_ignore);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // The image is decoded at full screen size, stretched with FIT_XY and cached in memory.
        ImageOptions options = new ImageOptions.Builder().setSize(width, height).setCrop(true).setImageScaleType(ImageView.ScaleType.FIT_XY).setUseMemCache(true).build();
        x.image().bind(imageView, path, options);

        if (position == 0 && max>=1) {
            ignore.setVisibility(View.VISIBLE);
            toHome.setVisibility(View.GONE);
            ignore.setOnClickListener(this);
        } else if (position == max && max>=1) {
            toHome.setVisibility(View.VISIBLE);
            ignore.setVisibility(View.GONE);
            toHome.setOnClickListener(this);
        } else {
            ignore.setVisibility(View.GONE);
            toHome.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // Both the skip text and the enter button land here, so either one leaves at once.
        nextActivity();
        finish();
    }

    /**
     * Pages are prebuilt views. instantiateItem adds the view and returns the view itself as the
     * key, which is why isViewFromObject compares by identity, and destroyItem only detaches the
     * view, so it can be added again later.
     */
    class GuideAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return mGuidePagesList == null ? 0 : mGuidePagesList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mGuidePagesList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mGuidePagesList.get(position),0);
            return mGuidePagesList.get(position);
        }
    }

    /**
     * 跳转到下一个页面。
     */
    public abstract void nextActivity();

    /**
     * 获取服务器引导页地址。
     */
    public File[] getServerGuidePages() {
        // 创建引导页文件夹
        File file = new File(mGuidePageDir);
        // Creates the folder so that listFiles has a directory to read.
        if (!file.exists()) {
            file.mkdirs();
        }

        // 按名称排序所有引导页文件
        File[] files = orderByName(mGuidePageDir);

        // 判断是否首次安装
        if (isFirstInstall) {
            // First install: clear the flag, report the install and keep every downloaded file.
            saveFirstInstall(false);
            installStatistical();
        } else {
            // Later launches keep only the first file on disk and pass on just that one; with no
            // files the array stays null and the assets are used.
            deleteGuidePage(files);

            if (files != null && files.length != 1) {
                files = new File[]{files[0]};
            }
        }

        return files;
    }

    /**
     * 按名称排序，有子目录的放在最上面.
     * @param fliePath 文件目录路径。
     * @return 排好序的File[]数组。
     */
    private File[] orderByName(String fliePath) {
        // Arrays.asList gives a fixed-size list backed by the array, which Collections.sort orders
        // in place.
        List<File> fileList = Arrays.asList((new File(fliePath)).listFiles());

        File[] files = null;
        if (null != fileList && !fileList.isEmpty()) {
            Collections.sort(fileList,new Comparator<File>(){
                // Directories come before files, then names follow case-sensitive String order, so
                // "10.png" sorts before "2.png" and "B.png" before "a.png".
                public int compare(File file, File newFile) {
                    if (file.isDirectory() && newFile.isFile())
                        return -1;
                    else if (file.isFile() && newFile.isDirectory())
                        return 1;
                    else
                        return file.getName().compareTo(newFile.getName());
                }
            });

            // An empty folder yields null instead of an empty array, which callers treat as no
            // downloaded pages.
            files = fileList.toArray(new File[fileList.size()]);
        }

        return files;
    }

    /**
     * 保存是否首次安装的标记。
     * @param firstInstall 是否首次安装。
     */
    private void saveFirstInstall(boolean firstInstall) {
        PreferenceUtil.putBoolean(AppConstant.APP_FIRST_INSTALL_KEY,firstInstall);
    }

    /**
     * 装机统计。
     */
    protected abstract void installStatistical();
}
