package cn.trinea.android.common.entity;

/**
 * Replacement for trinea android-common: why an image could not be got.
 */
public class FailedReason {

	private final Throwable cause;

	public FailedReason(Throwable cause) {
		this.cause = cause;
	}

	public Throwable getCause() {
		return cause;
	}

	@Override
	public String toString() {
		return String.valueOf(cause);
	}
}
