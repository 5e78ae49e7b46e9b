package com.brivivik.ecard.content;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.brivivik.ecard.net.ServiceCodeTable;

@RunWith(RobolectricTestRunner.class)
public class RechargeRecordTest {

	@Test
	public void recordSurvivesParcelInWrittenOrder() {
		RechargeRecord record = new RechargeRecord();
		record.orderId = "R1";
		record.cardNo = "1000113300001234";
		record.amount = 200.5;
		record.balance = 1200.25;
		record.createTime = "2026-12-14 08:00:00";
		record.status = "1";
		Parcel parcel = Parcel.obtain();
		record.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		RechargeRecord read = (RechargeRecord) RechargeRecord.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		assertEquals("R1", read.orderId);
		assertEquals("1000113300001234", read.cardNo);
		assertEquals(200.5, read.amount, 0);
		assertEquals(1200.25, read.balance, 0);
		assertEquals("2026-12-14 08:00:00", read.createTime);
		assertEquals("1", read.status);
	}

	@Test
	public void serviceCodeOfKnownAndUnknownCommand() {
		assertEquals("100002", ServiceCodeTable.getServiceCode(25));
		assertEquals("", ServiceCodeTable.getServiceCode(9999));
	}
}
