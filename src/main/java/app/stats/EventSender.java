/*
 * Gathers stat events in two queues and sends them in batches through manager.uploader once the
 * server time is known. It polls fetchServerTime every second, and when that succeeds it stores
 * timeOffset, wakes manager.cacheThread, and then loops forever. On each pass the buffered events
 * get the offset added to their time, both queues are drained into writeBuffer and uploaded, and a
 * failed batch is passed to manager.cacheThread.addAll. add notifies a waiting thread; enqueue
 * does not.
 */
package app.stats;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取服务器时间后把event提交到服务器，
 * 提交失败的event交给EventWriter写入日志文件。
 */
final class EventSender extends Thread {

	private volatile boolean waiting = false;
	//事件列表
	private List pendingEvents = new ArrayList();
	/**
	 * Holds events whose time still needs timeOffset added; enqueue caps it at 300.
	 */
	private List bufferedEvents = new ArrayList();
	/**
	 * Only the run loop touches this list, so it is used without a lock.
	 */
	private List writeBuffer = new ArrayList();
	//应用管理者
	final StatsCore manager;
	
	private EventSender(StatsCore m){
		manager = m;
	}
	
	EventSender(StatsCore m, byte unused){
		this(m);
	}
	
	/**
	 * Sends a notify only when the thread is blocked in wait; otherwise the loop finds the event
	 * on its next pass.
	 */
	public final void add(StatEvent event){
		synchronized(pendingEvents){
			pendingEvents.add(event);
		}
		synchronized(this){
			if(waiting){
				this.notify();
			}
		}
	}
	
	public final void enqueue(StatEvent event){
		synchronized(bufferedEvents){
			//超过300个则抛弃最早的。
			if(bufferedEvents.size() >= 3 * 100){
				bufferedEvents.remove(0);
				Log.w("Statistics", "未获取到服务器时间，且event 缓冲数量超过300部分被抛弃。");
			}
			bufferedEvents.add(event);
		}
	}
	
	@Override
	public void run() {
		while(true){
			//获取服务器时间，并记录偏差
			Long serverTime = manager.uploader.fetchServerTime();
			
			// The offset is in seconds: server time 1000 with a local clock of 995000 ms gives
			// 1000 - 995 = 5.
			if(serverTime != null){
				//记录时间偏移量
				manager.timeOffset = serverTime - System.currentTimeMillis() / 1000;
				//唤醒缓存线程
				manager.cacheThread.wakeUp();
				
				// This loop never breaks, so the server time is fetched only once per run.
				while(true){
					
					synchronized(bufferedEvents){
						// Each buffered event is shifted once here and then moved out of the list,
						// so no event is shifted twice.
						if(!bufferedEvents.isEmpty()){
							for(StatEvent e : (List<StatEvent>) bufferedEvents){
								e.setTime(e.getTime() + manager.timeOffset);
							}
							writeBuffer.addAll(bufferedEvents);
							bufferedEvents.clear();
						}
					}
					
					//修改事件列表
					synchronized(pendingEvents){
						if(!pendingEvents.isEmpty()){
							writeBuffer.addAll(pendingEvents);
							pendingEvents.clear();
						}
					}
					
					// The batch is cleared whether or not the upload succeeds; on failure it goes
					// to manager.cacheThread.addAll first.
					if(!writeBuffer.isEmpty()){
						//提交到服务器。
						//失败则记录到本地日志文件。
						if(! manager.uploader.uploadEvents(writeBuffer)){
							manager.cacheThread.addAll(writeBuffer);
						}
						writeBuffer.clear();
					}
					
					synchronized(this){
						// Waits with no timeout, and the lists are checked again after every
						// wake-up.
						while(pendingEvents.isEmpty() && bufferedEvents.isEmpty() && writeBuffer.isEmpty()){
							try {
								waiting = true;
								this.wait();
								waiting = false;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}//while
				
			}//if serverTime
			else{
				Log.w(StatsCore.TAG, "未获取到服务器时间，1秒后重新获取。");
				try {
					Thread.sleep(1 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
