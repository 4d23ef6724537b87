/*
 * Checks a server-supplied version record against the installed version code and, when the
 * server's is newer, leads the user through dialogs to download and install a new APK. checkUpdate
 * stores the download URL and the force flag, and showDownloadDialog builds the progress dialog
 * and starts downloadApkTask. The background thread then posts progress and completion messages to
 * the handler, which calls clearOldApkData and installApk. The instance fields carry state between
 * these steps: the URL, the save path that the download thread writes and installApk reads, and
 * the cancel flag that the download loop checks. installApk launches the installer only when the
 * downloaded archive has this app's package name and signatures.
 */
package com.mividex.h5library.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.mividex.h5library.R;
import com.mividex.h5library.base.BaseApplication;
import com.mividex.h5library.vo.AppCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;
import org.xutils.common.util.IOUtil;

public class AppInfoUtils {

	/**
	 * checkUpdate sets this from the "fileUrl" field, and downloadApkTask reads it, so it must be
	 * set before any download starts.
	 */
	private String APK_DOWN_LOAD_URL;

	private Dialog downloadDialog;
	/* 下载保存路径 */
	private String savePath;

	/* 记录进度条数量 */
	private ProgressBar progressBar;
	/* 是否取消更新 */
	private boolean cancel = false;

	/**
	 * Last percentage the handler applied to the progress bar.
	 */
	private int progress = 0;

	/**
	 * Name under which the downloaded package is saved inside the download directory.
	 */
	private String APK_FILE_NAME = "Ptv.apk";
	
	/**
	 * Content length reported by the server; HttpURLConnection.getContentLength returns -1 when
	 * the length is unknown.
	 */
	private int fileSize = 0;
	
	/**
	 * Set when checkUpdate sees forceUpdate "1". It makes cancelling the download exit the app and
	 * makes installApk record a flag in AppCache.
	 */
	private boolean isForceUpdate = false;

	/**
	 * Handler() binds to the Looper of the thread that constructs this object, so build the object
	 * on the main thread; the download thread's messages then update the bar and start
	 * installation there. what 1 carries an Integer percentage and what 2 carries the Context.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				progress = (Integer) msg.obj;
				progressBar.setProgress(progress);
				break;
			case 2:
				// 下载完成
				clearOldApkData((Context)msg.obj);
				// installApk reads savePath, which the download thread has already extended to the
				// full file path.
				installApk((Context)msg.obj);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * @Title: getLocalVersion
	 * @Description: 获得版本信息
	 */
	public static PackageInfo getLocalVersion(Context ctx) {
		// Returns null, after printing the stack trace, when the package manager cannot find this
		// app's own package.
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(ctx.getPackageName(), 0);
			return pi;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi;
	}

	/**
	 * 获得当前的versionCode
	 */
	public int getVersionCode(Context context) {
		// 1 is the fallback when getLocalVersion returns null and dereferencing it throws.
		int versionCode = 1;
		try {
			versionCode = getLocalVersion(context).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获得当前的versionName
	 */
	public static String getVersionName(Context context) {
		// "1.0" is the fallback when getLocalVersion returns null and dereferencing it throws.
		String versionName = "1.0";
		try {
			versionName = getLocalVersion(context).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * @Title: downloadApkTask
	 * @Description: 在后台线程中下载安装包
	 * @param @param context
	 * @return void 返回类型
	 */
	public void downloadApkTask(final Context context) {

		// Network and file I/O run off the calling thread; progress and completion come back only
		// through the handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					String sdpath = null;
					// 判断SD卡是否存在，并且是否具有读写权限。Android 7.0 起安装包留在应用私有目录，
					// 其他应用无法在签名校验之后、安装之前替换它
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						sdpath = Environment.getExternalStorageDirectory()
								.toString();
					}

					// Example: on Android 6 with storage mounted, the directory becomes the
					// external root plus /Ptv/check_update_app_download/. On Android 7 or later,
					// or with no mounted storage, it is the app's files directory plus
					// check_update_app_download/.
					if (TextUtils.isEmpty(sdpath)) {
						sdpath = context.getFilesDir() + File.separator;
					} else {
						sdpath = sdpath + File.separator + "Ptv"
								+ File.separator;
					}
					sdpath = sdpath + "check_update_app_download"
							+ File.separator;
					
					// At this point savePath holds only the directory; it is extended to the file
					// path below, and installApk relies on that final value.
					savePath = sdpath;
					
					URL url = new URL(APK_DOWN_LOAD_URL);
					
					// 创建连接
					conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					// 获取文件大小
					fileSize = conn.getContentLength();
					// 获取输入流
					is = conn.getInputStream();
					
					// A directory that cannot be created shows up as an exception when the output
					// stream opens, and the catch below prints it.
					File file = new File(savePath);
					// 判断文件目录是否存在
					if (!file.exists()) {
						file.mkdirs();
					}
					
					savePath = savePath + "/" + APK_FILE_NAME;
					File apkFile = new File(savePath);
					fos = new FileOutputStream(apkFile);
					
					int count = 0;
					// 缓存
					byte buf[] = new byte[1024];
					// 写入到文件中
					do {
						// Each chunk sends one progress message. Example: 51200 bytes counted of a
						// 102400-byte file gives (0.5)*100 = 50.
						int len = is.read(buf);
						count += len;
						// 计算进度条位置
						int progress = (int) (((float) count / fileSize)*100); 
						handler.sendMessage(handler.obtainMessage(1,progress));
						// A read of zero or less ends the stream, and the completion message
						// carries the Context the handler needs to install. The progress message
						// for that read is sent before this check.
						if (len <= 0) {
							handler.sendMessage(handler.obtainMessage(2,context));
							break;
						}
						// The loop stops after the chunk in which cancel became true. No
						// completion message is sent then, so nothing is installed.
						fos.write(buf, 0, len);
					} while (!cancel);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// 关闭文件，读写出错时也关闭
					IOUtil.closeQuietly(fos);
					IOUtil.closeQuietly(is);
					// The finally block closes the streams and the connection whether the download
					// finished, was cancelled or threw.
					if (conn != null) {
						conn.disconnect();
					}
				}
				// 取消下载对话框显示
				if (downloadDialog!=null) {
					// This runs after the finally block on every exit from the try.
					downloadDialog.dismiss();
				}
			}
		}).start();
	}

	/**
	 * 
	 * @Title: showDownloadDialog
	 * @Description: 显示下载框
	 * @param @param context 设定文件
	 */
	private void showDownloadDialog(final Context context) {
		// The dialog cannot be dismissed with the back key, so the negative button is the only way
		// to stop from the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		builder.setTitle("正在更新");
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View v = inflater.inflate(R.layout.update_app, null);
		// The progressBar field is assigned here, before downloadApkTask starts, because the
		// handler calls setProgress on it.
		progressBar = (ProgressBar) v.findViewById(R.id.updat_app_progressbar);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 设置取消状态
						cancel = true;
						if (isForceUpdate) {
							BaseApplication.getInstance().exit();
						}
					}
				});
		downloadDialog = builder.create();
		downloadDialog.show();
		// The download starts as soon as the dialog is shown.
		downloadApkTask(context);
	}

	/**
	 * 检测软件更新
	 * 
	 * @param context
	 */
	public void checkUpdate(final Context context, String dataObject) {
		try {
			// Expected keys are "version" (an integer string), "fileUrl", "versionName" and
			// "forceUpdate". A missing key or a non-numeric version throws, the catch below prints
			// it, and no dialog appears.
			JSONObject jsonObject = new JSONObject(dataObject);
			if (jsonObject != null) {
				// 获取当前软件版本
				int localcode = getVersionCode(context);
				String version = jsonObject.getString("version");
				// Example: installed code 5 with "version" "6" gives 5 < 6, so a dialog shows; "5"
				// shows nothing.
				int serverCode = Integer.parseInt(version);
				// 版本判断
				if (localcode < serverCode) {
					// 显示提示对话框
					APK_DOWN_LOAD_URL = jsonObject.getString("fileUrl");
					String versionName = jsonObject.getString("versionName");
					// 判断升级是否强制升级
					if (jsonObject.getString("forceUpdate").equals("1")) {
						
						// Set before any dialog, so the download dialog's cancel button and
						// installApk both see it.
						isForceUpdate = true;
						
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context);
						// Both update dialogs cannot be cancelled, so the user has to press one of
						// the two buttons.
						builder.setCancelable(false);
						builder.setTitle("软件更新");
						builder.setMessage("发现新版本 " + versionName
								+ " ，系统需升级.");
						// 更新
						builder.setPositiveButton("马上更新",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// 显示下载对话框
										showDownloadDialog(context);
										dialog.dismiss();
									}
								});
						// 退出应用
						builder.setNegativeButton("退出应用",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
										// With a forced update, declining exits the app.
										BaseApplication.getInstance().exit();
									}
								});
						Dialog noticeDialog = builder.create();
						noticeDialog.show();
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context);
						builder.setCancelable(false);
						builder.setTitle("软件更新");
						builder.setMessage("发现新版本 " + versionName);
						// 更新
						builder.setPositiveButton("马上更新",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// 显示下载对话框
										showDownloadDialog(context);
										dialog.dismiss();
									}
								});
						// 稍后更新
						builder.setNegativeButton("暂不更新",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// With an optional update, declining only closes the
										// notice.
										dialog.dismiss();
									}
								});
						Dialog noticeDialog = builder.create();
						noticeDialog.show();
					}
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 安装新版本apk
	 * 
	 * @param context
	 */
	public void installApk(Context context) {
		// savePath must already hold the full path set by a download; if no download has run it is
		// null, and the File constructor throws NullPointerException.
		File apkFile = new File(savePath);
		if (!apkFile.exists()) {
			return;
		}
		// The installer is not launched unless the archive matches this app's package name and
		// signatures.
		if (!isSignedLikeInstalled(context, apkFile)) {
			return;
		}

		if (isForceUpdate) {
			// Records "forceInstallFailed" = true in AppCache's deliver map before the installer
			// starts.
			AppCache.getInstance().getDeliverMap().put("forceInstallFailed", true);
		}
		
		// 通过Intent安装APK文件
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// From Android 7.0 the APK is in the app's private folder, which the installer reads
		// through the FileProvider with a read grant.
		Uri apkUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
				? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile)
				: Uri.parse("file://" + apkFile.toString());
		// The read grant lets the installer open the content URI; the authority used above must
		// match a FileProvider declared for the package name plus ".fileprovider".
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(apkUri,
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	/**
	 * Returns true only when the archive parses, has this app's package name, and carries a
	 * non-empty signature array equal to the installed one.
	 */
	private static boolean isSignedLikeInstalled(Context context, File apkFile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(),
				PackageManager.GET_SIGNATURES);
		// getPackageArchiveInfo returns null when the file cannot be parsed as a package.
		if (archive == null || !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the arrays element by element with Signature.equals, so both
			// arrays must have the same count in the same order.
			return archive.signatures != null && archive.signatures.length > 0
					&& installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void clearOldApkData(Context context) {
		try {
			boolean isForceUpdate = this.isForceUpdate;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the flag the download loop checks; the flag keeps that value until this method changes
	 * it again.
	 */
	public void stopDownload(boolean isStop) {
		cancel = isStop;
	}
}
