/*
 * Appends stat events to manager.logFile once manager.timeOffset is set, draining two queues the
 * same way the sender does. On each pass it shifts the buffered events by timeOffset, serializes
 * writeBuffer with StatEvent.writeTo, and appends the bytes to the file. It then adds the batch
 * size to the little-endian 4-byte record count at the start of the file. All file work runs under
 * the manager.logFile lock, and a file larger than 4096 bytes triggers
 * manager.sendThread.requestTrim. While timeOffset is null the thread blocks until wakeUp, add or
 * addAll notifies it.
 */
package app.stats;

import android.util.Log;

import app.util.ByteEncoder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

/**
 * 把event写入日志文件。
 * 	 包括未获取到服务器时间时的event和提交到服务器失败的event。
 * 日志文件超过4K时通知CacheUploader上传。
 */
final class EventWriter extends Thread {

	private volatile boolean waiting = false;
	//事件列表
	private List pendingEvents = new ArrayList();
	private List bufferedEvents = new ArrayList();
	private List writeBuffer = new ArrayList();
	//应用管理者
	final StatsCore manager;
	
	private EventWriter(StatsCore m){
		manager = m;
	}
	
	EventWriter(StatsCore m, byte unused){
		this(m);
	}
	
	/**
	 * Also needed once timeOffset becomes non-null, because a thread blocked on a null offset does
	 * not check it again unless it is notified.
	 */
	public final void wakeUp(){
		synchronized(this){
			if(waiting){
				this.notify();
			}
		}
	}
	
	public final void add(StatEvent event){
		synchronized(pendingEvents){
			pendingEvents.add(event);
		}
		wakeUp();
	}
	
	/**
	 * The list is raw; the run loop casts each element to StatEvent.
	 */
	public final void addAll(List l){
		synchronized(pendingEvents){
			pendingEvents.addAll(l);
		}
		wakeUp();
	}
	
	public final void enqueue(StatEvent event){
		synchronized(bufferedEvents){
			//超过300个则抛弃最早的。
			if(bufferedEvents.size() >= 3 * 100){
				bufferedEvents.remove(0);
				Log.w("Statistics", "未获取服务器时间event 缓冲数量超过300部分被抛弃。");
			}
			bufferedEvents.add(event);
		}
	}
	
	@Override
	public void run() {
		while(true){
			// Nothing is written until the offset exists; until then both lists only grow.
			if(manager.timeOffset != null){
				//修改事件列表
				synchronized(bufferedEvents){
					if(!bufferedEvents.isEmpty()){
						for(StatEvent e : (List<StatEvent>) bufferedEvents){
							e.setTime(e.getTime() + manager.timeOffset);
						}
						writeBuffer.addAll(bufferedEvents);
						bufferedEvents.clear();
					}
				}
				
				synchronized(pendingEvents){
					if(!pendingEvents.isEmpty()){
						writeBuffer.addAll(pendingEvents);
						pendingEvents.clear();
					}
				}
				
				//写入文件。
				if(!writeBuffer.isEmpty()){
					//文件前4个字节表示记录数，之后追加event数据。
					ByteArrayBuffer buffer = new ByteArrayBuffer(writeBuffer.size() * 50);
					
					// The initial capacity of 50 bytes per event is only a starting size, and
					// ByteArrayBuffer grows when more is appended.
					for(Object e: writeBuffer){
						((StatEvent)e).writeTo(buffer);
					}
					
					//截取前4位计算新的数量，最后放置。
					synchronized(manager.logFile){
						RandomAccessFile r = null;
						try{
							// A new file gets a zero count header first, so the count read back
							// below starts at 0.
							if(! manager.logFile.exists()){
								r = new RandomAccessFile(manager.logFile, "rw");
								r.seek(0);
								r.write(ByteEncoder.toBytes(0));
							}
							else{
								r = new RandomAccessFile(manager.logFile, "rw");
							}
		
							// Records are appended at the end of the file, after the header and
							// any earlier records.
							r.seek(r.length());
							r.write(buffer.toByteArray());
		
							r.seek(0);
							byte[] b = new byte[4];
							r.read(b);
							// Rebuilds the header in little-endian order, matching
							// ByteEncoder.toBytes: bytes 03 00 00 00 give 3, and a batch of 2
							// makes it 5.
							int count = (b[0] & 0xFF) | 
								    	(b[1] & 0xFF) << 8 |
								    	(b[2] & 0xFF) << 16 |
							    		(b[3] & 0xFF) << 24;
							
							count += writeBuffer.size();
		
							r.seek(0);
							r.write(ByteEncoder.toBytes(count));
		
							// Cleared only after a complete write; after an exception the batch
							// stays and is written again, because the wait loop does not block
							// while writeBuffer is non-empty.
							writeBuffer.clear();
						}catch(Exception e){
							e.printStackTrace();
						}finally{
							if(r != null){
								try {
									r.close();
								} catch (IOException e) {
									//do nothing.
								}
							}
							
							//检查尺寸并决定是否上传。
							if(manager.logFile.exists() && manager.logFile.length() > 1 * 1024 * 4){
								// This runs in finally, so the size check happens even when the
								// write failed; 1 * 1024 * 4 is 4096 bytes.
								manager.sendThread.requestTrim();
							}
						}				
					}//synchronized。
				}
			}//if
			
			synchronized(this){
				// && binds tighter than ||, so the thread waits while all three lists are empty,
				// and also whenever timeOffset is null no matter what is pending.
				while(pendingEvents.isEmpty() && bufferedEvents.isEmpty() && writeBuffer.isEmpty() || manager.timeOffset == null){
					try {
						waiting = true;
						this.wait();
						waiting = false;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
