/*
 * Shares one pool of five fixed threads for background work. Tasks beyond five wait in the pool's
 * queue until a thread is free.
 */
package cn.com.evlenex.internetrequest.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求线程池
 */
public class DefaultThreadPool {
	private static DefaultThreadPool instance;
	private final ExecutorService pool = Executors.newFixedThreadPool(5);

	private DefaultThreadPool() {
	}

	/**
	 * Synchronized so that two first callers cannot create two pools.
	 */
	public static synchronized DefaultThreadPool getInstance() {
		if (instance == null) {
			instance = new DefaultThreadPool();
		}
		return instance;
	}

	public void execute(Runnable r) {
		pool.execute(r);
	}
}
