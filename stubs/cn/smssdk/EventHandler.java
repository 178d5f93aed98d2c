package cn.smssdk;

/**
 * Stand-in for SMSSDK's event handler: told how each request ended.
 */
public class EventHandler {

	public void afterEvent(int event, int result, Object data) {
	}
}
