// Stand-in for the DormeFen payment SDK's callback type, which is not served.
package com.dormefen.xianyusdk_standalone;

public interface CallbackListener<T> {
	// status 0 paid, 1 unpaid, 2 cancelled
	void callback(int status, T result);
}
