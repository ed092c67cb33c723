/*
 * Holds one process-wide Volley request queue behind a lazily created singleton; init must run
 * before getRequestQueue, which otherwise throws IllegalStateException.
 */
package com.valtavan.common.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RequestManager mInstance;
    private static RequestQueue mRequestQueue;

	public RequestManager() {
		
	}

    public void init(Context context){
        // Each call replaces the static queue.
        mRequestQueue = Volley.newRequestQueue(context);
    }
    
    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }
    
    public static RequestManager getInstance() {
		if (mInstance == null) {
			synchronized (RequestManager.class) {
				if (mInstance == null) {
					mInstance = new RequestManager();
				}
			}
		}
		return mInstance;
	}

}
