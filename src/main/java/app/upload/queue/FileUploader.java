/*
 * Keeps an ordered queue of local files keyed by upload key and uploads them one at a time through
 * the SDK Uploader. enqueue adds a file and calls uploadNext, which claims the single upload slot,
 * takes the oldest entry and requests an upload token through TokenFetchCallback. The token
 * callback either reports failure or starts the upload with result, progress and cancel callbacks
 * that read the shared cancelled, uploading and listener fields. UploadResultCallback frees the
 * slot and calls uploadNext again, which moves the queue forward file by file.
 */
package app.upload.queue;

import app.base.model.BaseComponent;
import app.base.util.KeyHelper;
import app.common.debug.log.Logger2;
import app.cloud.sdk.storage.UploadConfig;
import app.cloud.sdk.storage.UploadOptions;
import app.cloud.sdk.storage.Uploader;
import app.upload.service.ImUploadListener;
import app.upload.task.TaskExecutor;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * 用于处理文件上传的类
 */
public final class FileUploader extends BaseComponent {


    public Uploader					uploader;
    
    // 上传文件队列，使用LinkedHashMap以使文件可以有序上传
    public Map<String, String> pendingFiles;
    
    // 标记是否取消所有未上传文件
    public volatile boolean cancelled;

    //标记是否正在上传
    public volatile AtomicBoolean uploading;
    // 上传结果监听器
    public UploadListener 			listener;
    
    // ==================================================
    
    /**
     *
     * 初始化文件上传组件
     *
     * 设置上传文件的分片大小，重试次数，文件队列等信息
     */
    public FileUploader() {
        
        // 设置上传配置
        UploadConfig.Builder builder = new UploadConfig.Builder();
        // 0x80000 is 512 KiB per chunk and 0x100000 is 1 MiB per block.
        builder.chunkSize = 0x80000;
        builder.blockSize = 0x100000;
        builder.retryCount = 10;
        builder.resume = true;                                    // 是否支持断点续传
        builder.timeout = 60;                                    // 超时时间
        UploadConfig config = new UploadConfig(builder);
        
        // 创建上传对象
        uploader = new Uploader(config);
        
        // Insertion order decides upload order; enqueuing an existing key replaces its path but
        // keeps the key's original place in the queue.
        pendingFiles = new LinkedHashMap<>();
        
        cancelled = false;
        uploading = new AtomicBoolean(false);
    }
    
    // ==================================================
    
    /**
     * 
     * 上传结果监听接口
     */
    public interface UploadListener {
    }

    // ==================================================

    /**
     * 
     * 上传token获取回调
     *
     */
    public interface TokenCallback {

        void onToken(String token);
        
    }
    
    // ==================================================
    
    public final void uploadNext() {
        
    	// Atomically claims the single upload slot; if another upload holds it, the call returns
    	// and the file waits until that upload's result or failure calls uploadNext again.
    	if (uploading.getAndSet(true)) {
    		return;
    	}
    	final String key;
    	final String filePath;
    	synchronized (this) {
    	// An empty queue releases the slot it just claimed, otherwise every later call would
    	// return at the guard.
    	if (pendingFiles.size() == 0) {
    		uploading.set(false);
    		return;
    	}
    	
    	Set<String> keys = pendingFiles.keySet();
    	// The first key of the LinkedHashMap key set is the oldest pending entry, and it is
    	// removed under the same lock that enqueue uses.
    	key = keys.toArray()[0].toString();
    	filePath = pendingFiles.remove(key);
    	}
    	
        TokenCallback callback = new TokenCallback() {
        	
            @Override
            public void onToken(String token) {
            	
            	// After a cancel the dequeued file is reported failed and the slot freed, but
            	// uploadNext is not called here, so the rest of the queue stays pending until the
            	// next enqueue, which resets cancelled.
            	if (cancelled) {
            		uploading.set(false);
            		//调用发送失败回调
            		if (null != listener) {
            			((ImUploadListener) listener).onUploadFailed(filePath, key);
            		}
            		return;
            	}
                
                // A failed token fetch frees the slot and moves on to the next file before
                // reporting this one as failed.
                if (null == token) {
                    Logger2.log(FileUploader.class, "上传token获取失败，原因："+  "获取token失败", false);
                    uploading.set(false);
                    uploadNext();
                    //调用发送失败回调
                    if (null != listener) {
                        ((ImUploadListener) listener).onUploadFailed(filePath, key);
                    }
                    return;
                }
                
                File file = new File(filePath);
                uploader.upload(
                    file, key, token,
                    new UploadResultCallback(FileUploader.this, filePath, key),
                    new UploadOptions(
                        null,
                        null,
                        false,
                        new UploadProgressCallback(FileUploader.this, filePath, key),
                        new UploadCancelSignal(FileUploader.this)));
            }
        };
        
        TaskExecutor.execute(new TokenFetchCallback(this, callback));
    }
    
//    ===================================================================================
    
    /**
     * 
     * 上传文件入队
     *
     * @param filePath  本地文件路径，字符串类型
     * @param key       文件key，为null时自动生成
     * @return 文件key，filePath为null时返回null
     */
    public synchronized String enqueue(String filePath,String key) {
        
        // A null path enqueues nothing and returns null; a null key is replaced by one built from
        // a random UUID.
        if (null == filePath) return null;
        if(null == key){
            key = KeyHelper.toKey(UUID.randomUUID().toString());
        }
        pendingFiles.put(key, filePath);
        // Enqueuing clears an earlier cancel, so the new file and any files still queued are
        // uploaded.
        cancelled = false;
        
        uploadNext();
        
        return key;
    }
    
}
