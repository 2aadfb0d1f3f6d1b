/*
 * Links processing steps into a singly linked chain over one shared payload. Each node runs
 * process and records its result code and elapsed time. A result of 0 starts the next node, or
 * tells the listener the chain finished if this is the last node. Any other result stops the chain
 * and reports this node's failure. start runs a node inline, or on the shared executor when async
 * is set, and toJsonChain reports name, code and cost from this node onward.
 */
package com.vivo.push.restructure.node;

import com.vivo.push.restructure.message.PushPayload;
import com.vivo.push.util.LogUtil;
import com.vivo.push.util.ThreadManager;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class AbstractMessageNode<T> {
	protected T payload;
	/**
	 * Both -1 values mark a node that has not run yet, and toJson reports them as they are until
	 * dispatch sets them.
	 */
	private long costMillis = -1L;
	private int resultCode = -1;
	private AbstractMessageNode next;
	private boolean async = false;
	private NodeListener listener;
	private String name;

    public static void execute2(AbstractMessageNode node) {
        node.dispatch();
    }

	public AbstractMessageNode(String name, PushPayload payload, ChainListener listener) {
		this.name = name;
		this.payload = (T) payload;
		this.listener = listener;
	}

	public abstract int process(T payload);

	public final void start() {
		if (async) {
			ThreadManager.getExecutor().execute(new AsyncNodeTask(this));
		} else {
			dispatch();
		}
	}

	private void dispatch() {
		long start = System.currentTimeMillis();
		resultCode = process(payload);
		costMillis = System.currentTimeMillis() - start;
		if (resultCode == 0) {
			// A result of 0 passes the payload on to the next node, or ends the chain.
			if (next != null) {
				next.start();
			} else if (listener != null) {
				listener.onChainFinished(payload);
			}
		} else if (listener != null) {
			listener.onNodeFailed(this, payload, resultCode);
		}
	}

	public synchronized String toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("name", name);
			obj.put("code", resultCode);
			obj.put("cost", costMillis);
		} catch (Exception e) {
			LogUtil.error("AbstractMessageNodeMoni", e);
		}
		return obj.toString();
	}

	public final JSONArray toJsonChain() {
		JSONArray array = new JSONArray();

		for (AbstractMessageNode node = this; node != null; node = node.next) {
			try {
				array.put(node.toJson());
			} catch (Exception e) {
        LogUtil.error("AbstractMessageNodeMoni", e);
				break;
			}
		}
		return array;
	}

	public final void setNext(AbstractMessageNode node) {
		// A self-link would make dispatch restart the same node and make toJsonChain loop forever.
		if (this != node) {
			this.next = node;
		}
	}

	public final void setCost(long costMillis) {
		this.costMillis = costMillis;
	}
}
