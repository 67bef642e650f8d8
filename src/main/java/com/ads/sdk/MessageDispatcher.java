/*
 * Posts DispatchEvent objects through a handler built on the main looper and hands them back to a
 * single listener. dispatch() wraps the event in message code 111, and onMessage, registered as
 * the handler's callback, drops any message with another code or object type. It also drops the
 * message when no listener is set at handling time rather than at dispatch time.
 */
package com.ads.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

public final class MessageDispatcher implements WeakHandler.Callback {
	public static interface MessageListener {
		public abstract void onMessage(DispatchEvent event);
	}

	public MessageListener listener;
	public final WeakHandler weakHandler = new WeakHandler(Looper.getMainLooper(), this);

	public static MessageDispatcher newInstance() {
		return new MessageDispatcher();
	}

	@Override
	public void onMessage(Message message) {
		if ((this.listener == null) || (message.what != 111) || (!(message.obj instanceof DispatchEvent)))
			return;
		this.listener.onMessage((DispatchEvent)message.obj);
	}

	public void setListener(@NonNull MessageListener listener) {
		this.listener = listener;
	}

	public void dispatch(DispatchEvent event) {
		Handler handler = this.weakHandler;
		handler.sendMessage(handler.obtainMessage(111, event));
	}
}
