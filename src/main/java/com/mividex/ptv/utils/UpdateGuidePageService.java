/*
 * Started service that fetches the guide-page list and downloads its images in the background. A
 * start that arrives while an update runs is ignored. The list callback either hands the array to
 * the download task or ends the update. Every path, including the download task's, ends in
 * finishUpdate, which clears the flag and stops the service.
 */
package com.mividex.ptv.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.mividex.h5library.util.Constans;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 更新引导页：从服务器获取引导页列表，把图片下载到 files/guide/，下次启动时 BaseAppStartActivity 按文件名顺序显示。
 * 文件名以列表序号开头，名称顺序即服务器给出的顺序；全部下载成功后才替换原有引导页。
 */
public class UpdateGuidePageService extends Service {
    /**
     * True from the first start until finishUpdate. It prevents a second update from running in
     * parallel.
     */
    private boolean isUpdating;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isUpdating) {
            isUpdating = true;
            getGuidePages();
        }
        // Not sticky, so if the process is killed the service is not restarted to retry.
        return START_NOT_STICKY;
    }

    private void getGuidePages() {
        RequestParams params = new RequestParams(Constans.GET_GUIDE_PAGE_VERSION);
        params.addQueryStringParameter("category", "guide");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray list = json.optJSONArray("dataObject");
                    // Downloads start only when the success flag is set and dataObject is a
                    // non-empty array. Anything else is logged and ends the update.
                    if (json.optBoolean("success") && list != null && list.length() > 0) {
                        downloadGuidePages(list);
                        return;
                    }
                    LogUtil.e(result);
                } catch (Exception e) {
                    LogUtil.e(Log.getStackTraceString(e));
                }
                finishUpdate();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("引导页更新失败：" + ex.getMessage());
                finishUpdate();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                finishUpdate();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 后台线程中逐个下载到临时目录，全部成功后换掉 files/guide/ 中的旧文件。
     */
    private void downloadGuidePages(final JSONArray list) {
        final File guideDir = new File(getFilesDir(), "guide");
        final File tmpDir = new File(getFilesDir(), "guide_tmp");
        x.task().run(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears files left by an earlier run that stopped partway, so only this
                    // list's images are moved.
                    deleteFiles(tmpDir);
                    tmpDir.mkdirs();
                    for (int i = 0; i < list.length(); i++) {
                        String url = list.getJSONObject(i).getString("imageUrl");
                        // The two-digit prefix makes name order follow list order for up to 100
                        // entries. For example, index 3 with a URL ending in a.png becomes
                        // 03_a.png.
                        String name = String.format("%02d_%s", i, url.substring(url.lastIndexOf('/') + 1));
                        RequestParams params = new RequestParams(url);
                        params.setSaveFilePath(new File(tmpDir, name).getAbsolutePath());
                        // getSync blocks this worker thread until the file is saved and throws on
                        // failure. One failed image therefore skips the swap below, and the old
                        // guide stays.
                        x.http().getSync(params, File.class);
                    }
                    guideDir.mkdirs();
                    // Old guide files are deleted only after every download has succeeded.
                    deleteFiles(guideDir);
                    for (File file : tmpDir.listFiles()) {
                        file.renameTo(new File(guideDir, file.getName()));
                    }
                } catch (Throwable e) {
                    LogUtil.e(Log.getStackTraceString(e));
                }
                // Runs on success and failure alike, removing partial downloads and any file the
                // rename did not move.
                deleteFiles(tmpDir);
                tmpDir.delete();
                finishUpdate();
            }
        });
    }

    private void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void finishUpdate() {
        isUpdating = false;
        stopSelf();
    }
}
