package com.brivivik.ecard.pay;

/**
 * 一次支付的结果。resultStatus："9000" 支付成功，"8000" 正在处理，"6001" 用户取消，其他为失败。
 */
public class PayResult {
	private final String resultStatus;
	private final String memo;

	public PayResult(String resultStatus, String memo) {
		this.resultStatus = resultStatus;
		this.memo = memo;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "}";
	}
}
