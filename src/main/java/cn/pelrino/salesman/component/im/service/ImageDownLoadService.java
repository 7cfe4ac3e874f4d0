/*
 * Downloads images named in start intents into a directory, one at a time. onStartCommand turns
 * the URL extras into ImageTask entries on taskQueue and calls processQueue. processQueue takes
 * the oldest task and reports a file that already exists at once; otherwise it starts a
 * FileDownloader. Every outcome clears the running flag and calls processQueue again for the next
 * task, and an empty queue stops the service. The running flag keeps a single task in progress,
 * and results go to the listener field, which is cast to StickerImageLoader.Callback.
 */
package cn.pelrino.salesman.component.im.service;

import android.Manifest;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import app.core.base.feature.im.sticker.loader.StickerImageLoader;
import app.core.base.storage.StorageConfig;

import com.titandroid.common.BaseService;
import com.titandroid.common.PermissionUtil;

import app.common.debug.log.Logger2;
import lib.framework.net.download.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImageDownLoadService extends BaseService {

	public List<ImageTask> taskQueue;
	/**
	 * Set while a task is being handled; processQueue's getAndSet makes any overlapping call
	 * return without starting a second download.
	 */
	public AtomicBoolean running;
	public DownloadBinder binder;
	/**
	 * Default target directory, set by onCreate to a folder under the public Pictures directory
	 * and overridable by the defaultImageSaveDir extra.
	 */
	public String saveDir;


	public interface DownloadListener {
	}
	/**
	 * Each report casts this to StickerImageLoader.Callback, so any listener assigned here has to
	 * implement that interface.
	 */
	public DownloadListener listener;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Directory precedence: the defaultImageSaveDir extra, then the saveDir already set, then
		// a cache folder under StorageConfig.basePath when onCreate left saveDir null.
		if (intent.hasExtra("defaultImageSaveDir")) {
			saveDir = intent.getStringExtra("defaultImageSaveDir");
		}
		else if (saveDir == null) {
			saveDir = StorageConfig.basePath + "cache" + File.separator;
		}

		// A single imageUrl and an imageUrls list may be combined in one intent; all of them share
		// one target directory.
		if (intent.hasExtra("imageUrl") || intent.hasExtra("imageUrls")) {
			List<String> imageUrls = new ArrayList<String>();
			if (intent.hasExtra("imageUrl"))
				imageUrls.add(intent.getStringExtra("imageUrl"));
			if (intent.hasExtra("imageUrls"))
				imageUrls.addAll(intent.getStringArrayListExtra("imageUrls"));

			String imageSaveDir = saveDir;
			if (intent.hasExtra("imageSaveDir"))
				imageSaveDir = intent.getStringExtra("imageSaveDir");
			String fileName = null;
			// A given file name is honoured only for a single URL, so several downloads never
			// write to the same name.
			if (imageUrls.size() == 1 && intent.hasExtra("imageFileName"))
				fileName = intent.getStringExtra("imageFileName");

			for (String s : imageUrls) {
				ImageTask task = new ImageTask();
				task.url = s;
				task.saveDir = imageSaveDir;
				task.fileName = fileName;
				if (taskQueue != null)
					taskQueue.add(task);

				// Permission is checked once per URL. Because processQueue returns at once while
				// running is set, later calls in this loop only leave their tasks queued.
				if (PermissionUtil.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
					processQueue();
				else {
					Logger2.log(ImageDownLoadService.class, new Exception("下载服务，缺少权限！"));
					if (listener != null)
						((StickerImageLoader.Callback)listener).onError(s, "no permission");
					// Without permission the service stops; tasks already queued are not processed
					// or reported.
					running.set(false);
					stopSelf();
				}
			}
		}

		return START_NOT_STICKY;
	}
	@Override
	public IBinder onBind(Intent intent) {
		if (binder == null)
			binder = new DownloadBinder();
		return binder;
	}
	@Override
	public void onCreate() {
		super.onCreate();

		taskQueue = new ArrayList<>();
		running = new AtomicBoolean(false);

		File savePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), StorageConfig.picturesFolder);
		// If the folder can neither be found nor created, saveDir stays null and onStartCommand
		// falls back to the cache folder.
		if (!savePath.exists() && !savePath.mkdirs())
			return;
		saveDir = savePath.getPath() + File.separator;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Leaving running set after destruction makes any late processQueue call return
		// immediately.
		running.set(true);
	}

	public final void processQueue() {
		if (running.getAndSet(true)) return;

		if (taskQueue.size() == 0) {
			running.set(false);
			stopSelf();
			return;
		}

		ImageTask task = taskQueue.remove(0);
		final String url = task.url;
		String dir = task.saveDir;

		// An empty or blank URL is reported as an error and skipped. running is cleared first so
		// the recursive call can take the next task.
		if (url == null || url.trim().equals("")) {
			if (listener != null)
				((StickerImageLoader.Callback)listener).onError(url, "url error");
			running.set(false);
			processQueue();
			return;
		}

		String filename = task.fileName;
		if (filename == null) { // 取 url 最后一段作为文件名
			int idx = url.lastIndexOf("/");
			if (idx < 0) {
				if (listener != null)
					((StickerImageLoader.Callback)listener).onError(url, "url error");
				running.set(false);
				processQueue();
				return;
			}
			filename = url.substring(idx + 1);
			if (filename.equals("")) {
				if (listener != null)
					((StickerImageLoader.Callback)listener).onError(url, "url error");
				running.set(false);
				processQueue();
				return;
			}
		}

		// The directory and name are joined without adding a separator, so every save directory
		// has to end with File.separator, as both default directories do.
		File f = new File(dir + filename);
		// An existing file counts as a success without downloading, so repeated requests for the
		// same image are cheap.
		if (f.exists()) {
			if (listener != null)
				((StickerImageLoader.Callback)listener).onSuccess(url, f.getPath());
			running.set(false);
			processQueue();
			return;
		}

		// 下载回调
		final FileDownloader.Listener downloadListener = new FileDownloader.Listener() {
			@Override
			public void onFailure(String reason) {
				Logger2.log(getClass(), "下载图片失败---> " + reason, false);
				// The next task starts before the listener hears about this one, so callbacks can
				// interleave with the following download.
				running.set(false);
				processQueue();
				if (listener != null)
					((StickerImageLoader.Callback)listener).onError(url, reason);
			}
			@Override
			public void onSuccess(String path) {
				Logger2.log(getClass(), "下载图片成功---> " + path, false);
				running.set(false);
				processQueue();
				if (listener != null) {
					((StickerImageLoader.Callback)listener).onSuccess(url, path);
				}
			}

			@Override
			public void onProgress(int total, int cur) {
				Logger2.log(getClass(), "正在下载图片---> " + cur + " / " + total, false);
			}
		};

		new FileDownloader().download(url, dir, filename, false, true, 3, downloadListener);
	}


	public class DownloadBinder extends Binder {

	}
	public static class ImageTask {
		public String url;
		public String saveDir;
		public String fileName;
	}
}
