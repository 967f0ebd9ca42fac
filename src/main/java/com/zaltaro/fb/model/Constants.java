/*
 * Fixed strings that FeedbackInfo.buildDeviceInfo writes as the sdk_type, sdk_version and os
 * fields of the device description.
 */
package com.zaltaro.fb.model;

public class Constants {
	public static final String SDK_TYPE = "Android";
	public static final String SDK_VERSION = "4.3.1.20130620";
	public static final String OS = "Android";

	private void noOp1() {
	};

	private void noOp2() {
	};

	private void noOp3() {
	};

	private void noOp4() {
	};

	private void noOp5() {
	};
}
