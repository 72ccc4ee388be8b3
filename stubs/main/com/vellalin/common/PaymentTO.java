// Stand-in for the Vellalin sign-in and payment SDK: the order that mgPayment gets.
package com.vellalin.common;

public class PaymentTO {
	public String uid;
	public String usn;
	public String gid;
	public String sid;
	public String nickname;
	public String fixedmoney;
	public String eif;
	public String paymoney;

	@Override
	public String toString() {
		return "uid=" + uid + " usn=" + usn + " gid=" + gid + " sid=" + sid + " nickname=" + nickname
				+ " fixedmoney=" + fixedmoney + " eif=" + eif + " paymoney=" + paymoney;
	}
}
