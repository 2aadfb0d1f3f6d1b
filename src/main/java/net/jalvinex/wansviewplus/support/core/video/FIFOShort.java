/*
 * Queues copies of short arrays in arrival order, keeping a running element total and a node count
 * that addLast raises and removeHead lowers. All list access is synchronized on the instance.
 */
package net.jalvinex.wansviewplus.support.core.video;

import java.util.LinkedList;

import unnamed.DebugLog;

public class FIFOShort {
	
	public static final int MAXSIZE_CONTAIN = 256*1024;
	int dataSize = 0;
	int nNum = 0;
	LinkedList<short []> listData = new LinkedList<>();
	
	public synchronized void addLast(final short [] data, final int dataSize_Given) {
		try {
			// Compares the incoming length with maxMemory minus the queued element count. When the
			// incoming chunk is larger, it is dropped and only logged.
			long nLeftSize = Runtime.getRuntime().maxMemory() - dataSize;
			if (nLeftSize < dataSize_Given) {
				DebugLog.debug("FIFO", "---DROP---");
				return;
			}			
			dataSize += dataSize_Given; nNum++;
			// Copying exactly dataSize_Given elements makes each stored array's length equal the
			// amount counted, which removeHead relies on when it subtracts result.length.
			final short tmp[] = new short[dataSize_Given];
			System.arraycopy(data, 0, tmp, 0, dataSize_Given);
			listData.addLast(tmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public short [] getFirstNode() {	
		synchronized(this) {
			if(!listData.isEmpty()) {
				return listData.getFirst();
			}
		}
		
		return null;
	}
	
	public synchronized int getNum() {
		return nNum;
	}
	
	public int getSize() {
		return dataSize;
	}
	public synchronized boolean isEmpty() {
		return listData.isEmpty();	
	}
	public synchronized void removeAll() {
		if(!listData.isEmpty()) {
			listData.clear();
		}
		dataSize = 0; nNum = 0;
	}
	public short [] removeHead() {
		synchronized(this) {
			if(!listData.isEmpty()) {
				short [] result = listData.removeFirst();
				dataSize -= result.length;
				nNum--;
				return result;
			}		
		}
		
		return null;
	}
}
