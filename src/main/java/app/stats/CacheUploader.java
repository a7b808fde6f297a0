/*
 * Uploads the file at manager.sendFile through manager.uploader, retrying every ten seconds until
 * the upload succeeds or a trim request arrives, and then deletes the file in either case. After
 * each round it waits ten seconds and then renames manager.logFile to sendFile if the log holds
 * more than its 4-byte header. Another thread calls requestTrim to end a retry loop, but the
 * request only counts while this thread is in a timed wait.
 */
package app.stats;

import android.util.Log;

/**
 * 定时把日志文件提交到服务器，提交后删除。
 */
final class CacheUploader extends Thread {

	/**
	 * Set to true just before each timed wait, so requestTrim can tell whether a notify would
	 * reach this thread.
	 */
	public volatile boolean sleeping = false;
	/**
	 * The retry loop reads this without holding the lock; volatile makes the value written by
	 * requestTrim visible.
	 */
	public volatile boolean trimRequested = false;
	final StatsCore manager;
	
	private CacheUploader(StatsCore m){
		manager = m;
	}
	
	CacheUploader(StatsCore m, byte unused){
		this(m);
	}
	
	public final void requestTrim(){
		synchronized(this){
			// A request is dropped unless the thread is in one of its timed waits.
			if(sleeping){
				trimRequested = true;
				this.notify();
			}
		}
	}
	
	@Override
	public void run() {
		while(true){
			if(manager.sendFile.exists()){
				//成功或者失败都删除它。
				while(! manager.uploader.uploadFile(manager.sendFile)){
					if(trimRequested){
						trimRequested = false;
						Log.w(StatsCore.TAG,"统计缓存数据过多，且发送失败，进行部分删除！");
						break;
					}
					// 失败后等待10秒再重试；等待中requestTrim()可以让它放弃。
					synchronized(this){
						try {
							sleeping = true;
							this.wait(10 * 1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						sleeping = false;
					}
				}
				
				// Deleted after a trim as well as after a success, so the events in the file are
				// dropped in the trim case.
				manager.sendFile.delete();
			}
			
			synchronized(this){
				try {
					sleeping = true;
					this.wait(10 * 1000);
					sleeping = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			//切换缓存文件名。
			synchronized(manager.logFile){
				if(manager.logFile.exists() && manager.logFile.length() > 4){
					manager.logFile.renameTo(manager.sendFile);
				}
			}
		}//while
	}//run

}//class
