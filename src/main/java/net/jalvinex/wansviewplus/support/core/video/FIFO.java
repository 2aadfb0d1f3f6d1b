package net.jalvinex.wansviewplus.support.core.video;

import java.util.LinkedList;

import unnamed.DebugLog;

/**
 * Synchronized FIFO of byte arrays, the byte twin of FIFOShort. A chunk that would take the queue
 * past its chunk count or byte total is dropped.
 */
public class FIFO {

	private final int maxNum;
	private final long maxSize;
	long dataSize = 0;
	int nNum = 0;
	LinkedList<byte []> listData = new LinkedList<>();

	public FIFO() {
		this(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory());
	}

	public FIFO(int maxNum, long maxSize) {
		this.maxNum = maxNum;
		this.maxSize = maxSize;
	}

	/** Queues a copy of the first dataSize_Given bytes, so the caller may reuse its buffer. */
	public synchronized void addLast(final byte [] data, final int dataSize_Given) {
		if (data == null || dataSize_Given < 0 || dataSize_Given > data.length) {
			return;
		}
		if (nNum >= maxNum || dataSize + dataSize_Given > maxSize) {
			DebugLog.debug("FIFO", "---DROP---");
			return;
		}
		final byte tmp[] = new byte[dataSize_Given];
		System.arraycopy(data, 0, tmp, 0, dataSize_Given);
		listData.addLast(tmp);
		dataSize += dataSize_Given;
		nNum++;
	}

	public synchronized int getNum() {
		return nNum;
	}

	public synchronized boolean isEmpty() {
		return listData.isEmpty();
	}

	public synchronized void removeAll() {
		listData.clear();
		dataSize = 0; nNum = 0;
	}

	/** Takes the oldest chunk; null when empty. */
	public synchronized byte [] removeHead() {
		if (listData.isEmpty()) {
			return null;
		}
		byte [] result = listData.removeFirst();
		dataSize -= result.length;
		nNum--;
		return result;
	}
}
